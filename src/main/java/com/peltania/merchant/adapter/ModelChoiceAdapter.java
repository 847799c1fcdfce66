/*
 * Lists second-level material models with trade name, model, norms and a number, and lets one be
 * chosen at a time through its checkbox. A checkbox click sets check to 0 on every item, sets it
 * to 1 on the clicked one and redraws the list. The checked state therefore always comes from the
 * items rather than from the widget.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialInfoBean;

import java.util.List;

public class ModelChoiceAdapter extends BaseItemAdapter<MaterialInfoBean.DataEntity.Material1ListEntity.Material2ListEntity> {

	public ModelChoiceAdapter(Context context, List<MaterialInfoBean.DataEntity.Material1ListEntity.Material2ListEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		ModelChoiceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_model_list, parent, false);
			holder = new ModelChoiceViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_choose_model_box1);
			holder.tradeNameText = (TextView) convertView.findViewById(R.id.item_choose_model_tv2);
			holder.modelText = (TextView) convertView.findViewById(R.id.item_choose_model_tv3);
			holder.normsText = (TextView) convertView.findViewById(R.id.item_choose_model_tv4);
			holder.numberEdit = (EditText) convertView.findViewById(R.id.item_choose_model_et5);
			convertView.setTag(holder);
		} else {
			holder = (ModelChoiceViewHolder) convertView.getTag();
		}

		MaterialInfoBean.DataEntity.Material1ListEntity.Material2ListEntity entity = items.get(position);

		// The texts are cleared first and set only when a value is non-null, so a recycled row
		// never shows the previous model's values.
		holder.tradeNameText.setText("");
		holder.modelText.setText("");
		holder.normsText.setText("");
		// The checked state is set from the item on every bind, because a recycled CheckBox keeps
		// whatever the last row left in it.
		if (items.get(position).getCheck() == 1) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setCheck(0);

				}
				items.get(position).setCheck(1);
				notifyDataSetChanged();
			}
		});

		if (entity.getTradeName() != null) {
			holder.tradeNameText.setText(entity.getTradeName());
		}
		if (entity.getModels() != null) {
			holder.modelText.setText(entity.getModels());
		}
		if (entity.getNorms() != null) {
			holder.normsText.setText(entity.getNorms());
		}

		// Appending an empty string turns the number into text. The field is rewritten on every
		// bind, and nothing here reads edits back into the item.
		holder.numberEdit.setText(entity.getNumbers() + "");


		return convertView;
	}

	private static class ModelChoiceViewHolder {
		CheckBox checkBox;
		TextView tradeNameText;
		TextView modelText;
		TextView normsText;
		EditText numberEdit;
	}
}
