package com.peltania.merchant.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 滑到底部时加载下一页
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (layoutManager.getItemCount() > 0 && lastVisibleItem == layoutManager.getItemCount() - 1) {
                onLoadNextPage(recyclerView);
            }
        }
    }

    /**
     * 加载下一页，由子类实现
     */
    public void onLoadNextPage(View view) {
    }
}
