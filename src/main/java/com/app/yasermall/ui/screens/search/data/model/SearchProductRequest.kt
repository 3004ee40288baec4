/*
 * Body for productSearch, where only search is required, page 1 and limit 10 are the defaults, and
 * categoryId is serialized as category_id.
 */
package com.app.yasermall.ui.screens.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchProductRequest(
  var search: String,
  var sort: String?= null,
  var order: String? = null,
  var page: Int? = 1,
  @SerializedName("category_id")  var categoryId: String?  = null,
  var limit: Int? = 10
)
