/*
 * Lists search results grouped by module, each row showing the module name above a nested list of
 * that module's matching orders. Rows are recycled through a holder kept in the view tag. Each
 * bind builds a new OrderSearchListAdapter for the module's orders and configures it before
 * attaching it.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderSearchListBean;
import com.peltania.merchant.custom.MyListView;

import java.util.List;

public class SearchListAdapter extends BaseItemAdapter<OrderSearchListBean.SearchModule> {

	public SearchListAdapter(Context context, List<OrderSearchListBean.SearchModule> items) {
		super(context, items);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		SearchListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_module_list, parent, false);
			holder = new SearchListHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_order_title);
			holder.list = (MyListView) convertView.findViewById(R.id.item_order_list);
			convertView.setTag(holder);
		}else
			holder = (SearchListHolder) convertView.getTag();
		
		OrderSearchListBean.SearchModule module = items.get(position);
		// A null module name clears whatever title the recycled row already shows.
		if (module.getModuleName() != null) {
			holder.title.setText(module.getModuleName());
		} else {
			holder.title.setText("");
		}
		// The same module id is passed as both the module id and the superior id, along with the
		// module's function id list.
		OrderSearchListAdapter orderAdapter = new OrderSearchListAdapter(context, module.getOrderList());
		orderAdapter.setModuleId(module.getModuleId());
		orderAdapter.setSuperiorId(module.getModuleId());
		orderAdapter.setFunctionList(module.getFunctionIdList());
		holder.list.setAdapter(orderAdapter);
		return convertView;
	}
	
	private static class SearchListHolder {
		TextView title;
		MyListView list;
	}

}
