package androidx.databinding;

// Stands for the DataBindingComponent interface that the data-binding compiler generates.
public interface DataBindingComponent {
}
