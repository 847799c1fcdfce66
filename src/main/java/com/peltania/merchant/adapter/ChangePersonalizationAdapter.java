/*
 * Binds each project item to a row of a shared layout in one of three modes chosen by clickFlag.
 * Mode 1 is a personalization change with name, amount, unit, unit price and total. Mode 2 is a
 * product with the same figures plus name, model and specification, and mode 3 is a rejection
 * reason with time and text. Every text field is cleared first; each mode then shows its own
 * sections and fills only the fields it uses, and the one-based row number is set last in every
 * case. The mode is read on each bind, so the screen sets it through setClickFlag before the list
 * is shown.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ChangePersonalizationProjectBean;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

/**
 * 开始修改个性化失败,或者提交成功的适配
 */
public class ChangePersonalizationAdapter extends
		BaseItemAdapter<ChangePersonalizationProjectBean.ProjectItem> {

	/**
	 * 判断提交成功,还是开始修改
	 * 1:个性化修改,2:商品,3:驳回原因
	 */
	private int clickFlag;
	
	public ChangePersonalizationAdapter(Context context, List<ChangePersonalizationProjectBean.ProjectItem> items) {
		super(context, items);
	}

	private static class ChangePersonalizationViewHolder {
		TextView number;
		TextView changeName;
		TextView amount;
		TextView unit;
		TextView unitPrice;
		TextView total;
		TextView productName;
		TextView productModel;
		TextView productSpecification;
		LinearLayout productLayout;
		LinearLayout changeLayout;
		LinearLayout reasonLayout;
		LinearLayout productDetailLayout;
		TextView reasonTime;
		TextView reasonContent;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ChangePersonalizationViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_change_personalization_project, parent,
					false);
			holder = new ChangePersonalizationViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.tv1);
			holder.changeName = (TextView) convertView.findViewById(R.id.tv2);
			holder.amount = (TextView) convertView.findViewById(R.id.tv3);
			holder.unit = (TextView) convertView.findViewById(R.id.tv4);
			holder.unitPrice = (TextView) convertView.findViewById(R.id.tv5);
			holder.total = (TextView) convertView.findViewById(R.id.tv6);
			holder.productName = (TextView) convertView.findViewById(R.id.tv7);
			holder.productModel = (TextView) convertView.findViewById(R.id.tv8);
			holder.productSpecification = (TextView) convertView.findViewById(R.id.tv9);
			holder.productLayout = (LinearLayout) convertView.findViewById(R.id.ll_product);
			holder.changeLayout = (LinearLayout) convertView.findViewById(R.id.ll_tv2);
			holder.reasonLayout = (LinearLayout) convertView.findViewById(R.id.ll_change_reason);
			holder.productDetailLayout = (LinearLayout) convertView.findViewById(R.id.ll_03);
			holder.reasonTime = (TextView) convertView.findViewById(R.id.reason_time);
			holder.reasonContent = (TextView) convertView.findViewById(R.id.reason_content);
			convertView.setTag(holder);
		} else {
			holder = (ChangePersonalizationViewHolder) convertView.getTag();
		}
		ChangePersonalizationProjectBean.ProjectItem item = items.get(position);
		// Clearing first matters because the fills below skip empty strings; without it a recycled
		// row would keep text from the item it showed before.
		holder.number.setText("");
		holder.changeName.setText("");
		holder.amount.setText("");
		holder.unit.setText("");
		holder.unitPrice.setText("");
		holder.total.setText("");
		holder.productName.setText("");
		holder.productModel.setText("");
		holder.productSpecification.setText("");
		holder.reasonTime.setText("");
		holder.reasonContent.setText("");
		/* 1:改变个性化,2:商品,3:驳回原因 */
		switch (clickFlag) {
		case 1:
			holder.reasonLayout.setVisibility(View.GONE);
			holder.productDetailLayout.setVisibility(View.VISIBLE);
			holder.productLayout.setVisibility(View.GONE);
			holder.changeLayout.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmptyString(item.getChangeProjectName())) {
				holder.changeName.setText(item.getChangeProjectName());
			}
			// Amount, unit price and total are turned into text by concatenation with an empty
			// string and are shown unconditionally, while the text fields are filled only when
			// non-empty.
			holder.amount.setText(item.getIndividuationProjectAmount() + "");
			if (!StringUtils.isEmptyString(item.getIndividuationProjectUnit())) {
				holder.unit.setText(item.getIndividuationProjectUnit());
			}
			holder.unitPrice.setText(item.getIndividuationProjectUnitPrice() + "");
			holder.total.setText(item.getIndividuationProjectTotal() + "");
			break;
		case 2:
			holder.productDetailLayout.setVisibility(View.VISIBLE);
			holder.reasonLayout.setVisibility(View.GONE);
			holder.productLayout.setVisibility(View.VISIBLE);
			holder.changeLayout.setVisibility(View.GONE);
			// Product mode reuses the same amount, unit, unit price and total views as mode 1 and
			// swaps which name block is visible.
			holder.amount.setText(item.getProductAmount() + "");
			if (!StringUtils.isEmptyString(item.getProductUnit())) {
				holder.unit.setText(item.getProductUnit());
			}
			holder.unitPrice.setText(item.getProductUnitPrice()+"");
			holder.total.setText(item.getProductTotal() + "");
			if (!StringUtils.isEmptyString(item.getProductName())) {
				holder.productName.setText(item.getProductName());
			}
			if (!StringUtils.isEmptyString(item.getProductModel())) {
				holder.productModel.setText(item.getProductModel());
			}
			if (!StringUtils.isEmptyString(item.getProductSpecification())) {
				holder.productSpecification.setText(item.getProductSpecification());
			}
			break;
		case 3:
			// Reason mode hides the whole detail section and fills only the time and reason views.
			holder.reasonLayout.setVisibility(View.VISIBLE);
			holder.productDetailLayout.setVisibility(View.GONE);
			if (!StringUtils.isEmptyString(item.getCreateTime())) {
				holder.reasonTime.setText(item.getCreateTime());
			}
			if (!StringUtils.isEmptyString(item.getSubmitReasons())) {
				holder.reasonContent.setText(item.getSubmitReasons());
			}
			break;
		}
		holder.number.setText((position + 1) + "");
		return convertView;
	}

	public int getClickFlag() {
		return clickFlag;
	}

	/**
	 * Rows already on screen keep their old mode until the list rebinds them.
	 */
	public void setClickFlag(int clickFlag) {
		this.clickFlag = clickFlag;
	}

}
