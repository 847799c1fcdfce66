/*
 * Shows each job option as a checkbox row and writes the user's tick back into the backing list.
 * getView binds the row's name and checked flag from the list, and its click listener stores 1 or
 * 0 in the item's checked field. Callers read the choices by reading that same list after the user
 * is done.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.AdjustableJobListBean;

import java.util.List;

public class AdjustableJobAdapter extends BaseAdapter {
	private List<AdjustableJobListBean.DictItem> items;
	private Context context;
	
	public AdjustableJobAdapter(Context context, List<AdjustableJobListBean.DictItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element, so callers of getItem must index the
		// list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AdjustableJobViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new AdjustableJobViewHolder();
			// Inflates with a null parent, so the item layout's root layout parameters are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adjustable_job_item, null);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_adjust);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AdjustableJobViewHolder) convertView.getTag();
		}
		
		viewHolder.checkBox.setText(items.get(position).getDictName());
		// Only the value 1 counts as checked; any other value shows the box unticked.
		if(items.get(position).getChecked() == 1) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		
		final AdjustableJobViewHolder holder = viewHolder;
		// The listener is replaced on every bind, so a recycled row always writes to the item at
		// its current position rather than the one it first showed.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(holder.checkBox.isChecked()){
					items.get(position).setChecked(1);
				} else {
					items.get(position).setChecked(0);
				}
			}
		});
		return convertView;
	}
	
	static class AdjustableJobViewHolder {
		CheckBox checkBox;
	}
}
