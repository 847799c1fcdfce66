/*
 * Lists order modules, each row showing the module title above a grid of its child modules. Rows
 * are recycled through a holder kept in the view tag, and every bind attaches a new
 * OrderGridAdapter and a new click listener. Tapping a grid cell opens an order list for that
 * child and records the parent and child ids on the app instance.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.ui.OrderListActivity_;
import com.peltania.merchant.ui.OrderPretreatmentListActivity_;

import java.util.List;

public class OrderListAdapter2 extends BaseItemAdapter<OrderBean.ModuleItem> {

	public OrderListAdapter2(Context context, List<OrderBean.ModuleItem> items) {
		super(context, items);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		OrderListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_module_list, parent, false);
			holder = new OrderListHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_order_title);
			holder.grid = (MyGridView) convertView.findViewById(R.id.item_order_grid);
			convertView.setTag(holder);
		}else
			holder = (OrderListHolder) convertView.getTag();
		
		// Cleared first so that a recycled row whose module has a null alias does not keep the
		// previous module's title.
		holder.title.setText("");
		final OrderBean.ModuleItem module = items.get(position);
		if (module.getAlias() != null) {
			holder.title.setText(module.getAlias());
		}
		final OrderGridAdapter gridAdapter = new OrderGridAdapter(context, module.getChildren());
		holder.grid.setAdapter(gridAdapter);
		
		// Inside this listener, position is the tapped grid cell rather than the outer row, and it
		// indexes module.getChildren().
		holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent intent;
				// Module id 120130 goes to the pretreatment list, and every other module opens the
				// regular order list.
				if("120130".equals(module.getModuleId())){
					intent = new Intent(context , OrderPretreatmentListActivity_.class);
				}else {
					intent = new Intent(context , OrderListActivity_.class);
				}
				intent.putExtra("superiorId" , module.getModuleId());
				intent.putExtra("moduleId" , module.getChildren().get(position).getModuleId());
				context.startActivity(intent);
				// The child id is stored in BaseApp's userPassword field and the parent id in
				// userPhone.
				BaseApp.getInstance().userPassword = module.getChildren().get(position).getModuleId();
				BaseApp.getInstance().userPhone = module.getModuleId();
			}
		});

		return convertView;
	}
	
	private static class OrderListHolder {
		TextView title;
		MyGridView grid;
	}

}
