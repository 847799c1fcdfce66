/*
 * ListView that installs its own scroll listener: doOnScroll records whether the last item is
 * visible, and doOnScrollStateChanged, when scrolling stops there, calls the get-more listener
 * once. isLoading then blocks further calls until getMoreComplete clears it.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时加载更多的 ListView。
 * 页面自己设置 OnScrollListener 时，需在其中调用 doOnScroll / doOnScrollStateChanged。
 */
public class GetMoreListView extends ListView {
    private OnGetMoreListener onGetMoreListener;
    private boolean isLoading;
    private boolean isLastRow;

    public GetMoreListView(Context context) {
        super(context);
        init();
    }

    public GetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                doOnScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void setOnGetMoreListener(OnGetMoreListener onGetMoreListener) {
        this.onGetMoreListener = onGetMoreListener;
    }

    public void doOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First visible 10, 5 visible, 15 total gives true; an empty list is never treated as the
        // last row.
        isLastRow = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    public void doOnScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling comes to rest, so a fling past the end triggers one load
        // when it stops.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && isLastRow && !isLoading && onGetMoreListener != null) {
            // Set before the callback, so every later idle event is ignored until getMoreComplete;
            // never calling it stops all further loads.
            isLoading = true;
            onGetMoreListener.onGetMore();
        }
    }

    /**
     * 加载更多结束（本页加载完或没有更多数据）
     */
    public void getMoreComplete() {
        // Must be called after each load, including a failed one, to allow the next.
        isLoading = false;
    }

    public interface OnGetMoreListener {
        void onGetMore();
    }
}
