/*
 * RecyclerView footer row showing one of three states: nothing, a loading label or an end-of-list
 * label. Both labels start hidden.
 */
package com.peltania.merchant.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltania.merchant.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    TextView loadingText;
    TextView endText;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        loadingText = (TextView) itemView.findViewById(R.id.item_recycler_loading);
        endText = (TextView) itemView.findViewById(R.id.item_recycler_end);
        loadingText.setVisibility(View.GONE);
        endText.setVisibility(View.GONE);
    }

    /**
     * Any string other than "normal", "loading" or "end" leaves visibility unchanged; a null
     * string throws NullPointerException in the switch.
     */
    public void setData(String data) {
        switch (data) {
            case "normal":
                loadingText.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);
                break;
            case "loading":
                loadingText.setVisibility(View.VISIBLE);
                endText.setVisibility(View.GONE);
                break;
            case "end":
                loadingText.setVisibility(View.GONE);
                endText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
