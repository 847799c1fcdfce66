/*
 * Lists AMap point-of-interest results as rows, each with a title, an address and a check icon
 * that shows only on the selected row. The host replaces the list with setData and moves the mark
 * with setSelectedPosition. Neither call redraws the list, so the host has to trigger the redraw
 * itself. getView inflates each row once and keeps a PoiHolder in the view's tag. The holder binds
 * every position against the adapter's shared poiItems and selectedPosition fields.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.peltania.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> poiItems;
    /**
     * Starts at 0, so the first row is marked until the host picks another row;
     * getSelectedPosition reports the current mark back.
     */
    private int selectedPosition = 0;

    public PoiAdapter(Context context) {
        this.context = context;
        poiItems = new ArrayList<>();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setData(List<PoiItem> data) {
        // Keeps a reference to the caller's list rather than copying it, so later changes to that
        // list show up in getCount and in binding.
        this.poiItems = data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiAdapter.PoiHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_baidu_list, parent, false);
            holder = new PoiAdapter.PoiHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PoiAdapter.PoiHolder) convertView.getTag();
        }

        holder.bindView(position);
        return convertView;
    }

    /**
     * Declared as an inner class so that bindView reads the adapter's current poiItems and
     * selectedPosition each time a row is bound.
     */
    class PoiHolder{
        TextView nameView;
        TextView addressView;
        ImageView checkIcon;

        public PoiHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.item_baidu_name);
            addressView = (TextView) convertView.findViewById(R.id.item_baidu_address);
            checkIcon = (ImageView) convertView.findViewById(R.id.item_baidu_check_icon);
        }

        public void bindView(int i) {
            // A position past the end of the list is skipped, and the recycled row keeps whatever
            // it showed before.
            if (i < poiItems.size()) {
                PoiItem poiItem = poiItems.get(i);
                // Row 0 gets a fixed current-location prefix in front of its title; every other
                // row shows the title alone.
                if (i == 0) {
                    nameView.setText("[当前位置]" + poiItem.getTitle());
                } else {
                    nameView.setText(poiItem.getTitle());
                }
                // The address is city, district and snippet joined with no separator.
                addressView.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                // INVISIBLE rather than GONE keeps the icon's space, so marked and unmarked rows
                // line up.
                checkIcon.setVisibility(i == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
