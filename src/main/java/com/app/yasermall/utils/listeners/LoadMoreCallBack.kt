/*
 * Lets a list ask its owner to load the given page number.
 */
package com.app.yasermall.utils.listeners

interface LoadMoreCallBack {
    fun loadMore(page: Int)
}
