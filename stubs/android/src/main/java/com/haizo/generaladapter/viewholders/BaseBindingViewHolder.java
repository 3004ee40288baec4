// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.viewholders;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haizo.generaladapter.interfaces.BaseActionCallback;
import com.haizo.generaladapter.model.ListItem;

/**
 * Row holder built by the adapter from (binding, callback, extra params...). The adapter sets the
 * current item before it calls onBind, so subclasses may read getListItem() later, e.g. in click
 * listeners. Written in Java so Kotlin callers may use both context and getContext().
 */
public abstract class BaseBindingViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    private T listItem;

    public BaseBindingViewHolder(ViewDataBinding binding, BaseActionCallback actionCallback) {
        super(binding.getRoot());
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public T getListItem() {
        return listItem;
    }

    public void setListItem(T listItem) {
        this.listItem = listItem;
    }

    public abstract void onBind(T listItem);
}
