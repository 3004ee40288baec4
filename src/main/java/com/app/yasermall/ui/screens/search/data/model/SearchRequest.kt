/*
 * Body for searchSuggest, where thumbnails are off and width is 100 unless set, and categoryId is
 * serialized as category_id.
 */
package com.app.yasermall.ui.screens.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchRequest(
  var search: String,
  @SerializedName( "category_id") var categoryId: String? = null,
  var return_thumb: Boolean = false,
  var width: Int = 100
)
