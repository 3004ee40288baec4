package androidx.databinding;

// Stands for the merged DataBinderMapperImpl that the data-binding compiler generates.
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.yasermall.DataBinderMapperImpl());
  }
}
