/*
 * Drives paging for a RecyclerView. On each scroll event it finds the last visible adapter
 * position and calls loadMore once that position comes within the threshold of the last item.
 * Subclasses supply ignoreChecking, to skip the check, and loadMore, to fetch more items.
 */
package com.app.yasermall.utils.customviews;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener{

    private static final int DEFAULT_LOAD_MORE_THRESHOLD = 3;

    /**
     * Number of items from the end at which loading starts; three when the no-argument constructor
     * is used.
     */
    private final int LOAD_MORE_THRESHOLD;

    public LoadMoreOnScrollListener() {
        this(DEFAULT_LOAD_MORE_THRESHOLD);
    }

    public LoadMoreOnScrollListener(int loadMoreCount){
        super();
        this.LOAD_MORE_THRESHOLD = loadMoreCount;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (recyclerView.getAdapter() == null)
            return;

        if (ignoreChecking(recyclerView))
            return;

        int lastItemIndex = recyclerView.getAdapter().getItemCount() -1;

        // With 20 items lastItemIndex is 19, so with a threshold of 3, loadMore runs once position
        // 16 is visible, and again on every later scroll event that still meets this. With no
        // items lastItemIndex is -1, so the condition holds for any non-negative threshold.
        if (findLastVisibleItemPosition(recyclerView) + LOAD_MORE_THRESHOLD >= lastItemIndex)
            loadMore(recyclerView);
    }

    /**
     * Returns 0 when the layout manager is missing or is none of the three handled types; the grid
     * and linear branches can return -1 when no item is visible.
     */
    private int findLastVisibleItemPosition(RecyclerView recyclerView){
        int lastVisibleItemPosition = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // In RTL layouts the last span sits at index 0
            int spanIndex = layoutManager.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL
                    ? 0
                    : ((StaggeredGridLayoutManager) layoutManager).getSpanCount() - 1;

            // Passing null makes the manager allocate a new array with one entry per span.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null);

            lastVisibleItemPosition = lastVisibleItemPositions[spanIndex];
        } else if (layoutManager instanceof GridLayoutManager)
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        else if (layoutManager instanceof LinearLayoutManager)
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        return lastVisibleItemPosition;
    }

    public abstract boolean ignoreChecking(RecyclerView recyclerView);

    public abstract void loadMore(RecyclerView recyclerView);
}
