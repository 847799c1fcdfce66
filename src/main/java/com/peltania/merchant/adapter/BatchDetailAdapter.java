/*
 * Binds each batch item to a row showing name, model, original quantity, unit and an editable
 * final quantity, and writes edits back into the item. Tapping the model opens the material intro
 * screen with that item's material id. Whether the quantity can be edited depends on userType,
 * seeFlag and isConstruction, which the screen sets through the setters before rows are bound. An
 * adapter-wide inputTouched flag lets the text watcher save only text typed after a touch.
 * selectedPosition gives focus back to the touched row after notifyDataSetChanged rebinds the
 * list.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.BatchDetialsListBean;
import com.peltania.merchant.ui.material.BatchDetailActivity;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

/**
 * 批次详情adapter
 */
public class BatchDetailAdapter extends BaseItemAdapter<BatchDetialsListBean.BatchDetailsData.BatchDetailItem> {

	private BaseApp app = BaseApp.getInstance();
	private BatchDetailActivity activity;
	/**
	 * Position of the row whose quantity field was last tapped, or -1 when none; used after a
	 * rebind to give that row focus again.
	 */
	int selectedPosition = -1;
	/**
	 * Shared by all rows, not kept per row: true only while a user tap has armed the quantity
	 * fields, so text set by the adapter itself is not saved into items.
	 */
	private boolean inputTouched;
	private int userType;
	private int seeFlag;
	private int isConstruction;
	private int batchId;

	public BatchDetailAdapter(Context context,
			List<BatchDetialsListBean.BatchDetailsData.BatchDetailItem> items) {
		super(context, items);
		// The cast means this adapter can only be built with a BatchDetailActivity as its context;
		// any other context throws ClassCastException here.
		activity = (BatchDetailActivity) context;
	}

	private static class BatchDetailViewHolder {
		LinearLayout linear;
		TextView commodityName;
		TextView model;
		TextView quantity;
		TextView unit;
		EditText quantityEdit;
		ImageView minusButton;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		BatchDetailViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_batch_detail_list, parent, false);
			holder = new BatchDetailViewHolder();

			holder.linear = (LinearLayout) convertView.findViewById(R.id.item_batchdetail_list_linear);
			holder.commodityName = (TextView) convertView.findViewById(R.id.item_batchdetail_list_tv1);// 商品名称
			holder.model = (TextView) convertView.findViewById(R.id.item_batchdetail_list_tv2);// 型号
			holder.quantity = (TextView) convertView.findViewById(R.id.item_batchdetail_list_tv3);// 初始数量
			holder.unit = (TextView) convertView.findViewById(R.id.item_batchdetail_list_tv4);// 单位
			holder.quantityEdit = (EditText) convertView.findViewById(R.id.item_batchdetail_list_et5);// 终版数量
			holder.minusButton = (ImageView) convertView.findViewById(R.id.item_batchdetail_list_minus5);// 减终版数量
			convertView.setTag(holder);
		} else {
			holder = (BatchDetailViewHolder) convertView.getTag();
		}

		final BatchDetialsListBean.BatchDetailsData.BatchDetailItem item = items.get(position);
		// The flag is cleared before the field text is set below because the watcher from this
		// view's previous bind stays attached until it is removed further down. With the flag
		// false, that watcher ignores the programmatic text. The saved value is put back once the
		// new watcher is in place.
		final boolean wasTouched = inputTouched;
		inputTouched = false;

		if (item.getCommodityName() != null) {
			holder.commodityName.setText(item.getCommodityName());
		}else{
			holder.commodityName.setText("");
		}
		if (item.getModel() != null) {
			holder.model.setText(item.getModel());
		}else{
			holder.model.setText("");
		}
		holder.model.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MaterialIntroActivity_.class);
				// Reads the list at click time, so it sends the material id of whatever item sits
				// at this position then.
				intent.putExtra("id", items.get(position).getMaterialId());
				context.startActivity(intent);
			}
		});
		holder.quantity.setText(item.getOriginalQuantity() + "");// 数量
		if (item.getUnit() != null) {
			holder.unit.setText(item.getUnit());
		}else{
			holder.unit.setText("");
		}

		// Editing is off for userType 1, for userType 2 unless seeFlag is 2, and whenever
		// isConstruction is 1; for example, userType 2 with seeFlag 2 and isConstruction 0 leaves
		// the field editable.
		if (userType == 1 || (userType == 2 && seeFlag != 2) || isConstruction == 1) {
			holder.minusButton.setVisibility(View.GONE);
			holder.quantityEdit.setEnabled(false);// 禁用
		}

		// For userType 2 a zero final quantity shows as an empty field, so the minus button taking
		// 1 down to 0 clears the text; other user types see 0.
		if (userType == 2 && (item.getFinalQuantity() == null || item.getFinalQuantity() == 0)) {
			holder.quantityEdit.setText("");
		} else {
			holder.quantityEdit.setText(item.getFinalQuantity() == null ? "" : item.getFinalQuantity() + "");
		}

		holder.minusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 终版数量为空时无法再减
				if (item.getFinalQuantity() == null) {
					return;
				}
				// Stops at zero: 3 becomes 2 and 1 becomes 0, while from 0 the result -1 is
				// dropped and nothing changes.
				int num = item.getFinalQuantity() - 1;
				if (num >= 0) {
					item.setFinalQuantity(num);
					// Only the item was changed, not the field, so rebinding the list is what
					// shows the new value.
					notifyDataSetChanged();
				}
			}
		});

		// 设置ViewHolder 实际是获取之前TextWatcher 并删除
		if (holder.quantityEdit.getTag() instanceof TextWatcher) {
			TextWatcher watcher = (TextWatcher) holder.quantityEdit.getTag();
			holder.quantityEdit.removeTextChangedListener(watcher);
		}

		holder.quantityEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);// 告诉父view，我的单击事件我自行处理，不要阻碍我。
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Remembered so that rows rebuilt by a later notifyDataSetChanged can hand
					// focus back to this field.
					selectedPosition = position;
					v.getParent().requestDisallowInterceptTouchEvent(false);// 重置
					// Arms the watcher: from here on, text changes in the quantity fields are
					// written to their items.
					inputTouched = true;
				}
				// Returning false lets the EditText still handle the touch itself, so it gains
				// focus and shows the cursor.
				return false;
			}
		});
		final BatchDetailViewHolder currentHolder = holder;
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Changes made while the flag is false, such as the setText during binding, leave
				// the item untouched.
				if (!inputTouched) {
					return;
				}
				// An empty field stores 0 and a positive number is stored as typed. A value of 0
				// or less, or text that is not a number within int range, shows a toast and leaves
				// the item unchanged.
				if (StringUtils.isEmptyString(currentHolder.quantityEdit.getText().toString())) {
					item.setFinalQuantity(0);// 如果为空,则清空
				} else {
					int finalCount;
					try {
						finalCount = Integer.parseInt(currentHolder.quantityEdit.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(context, "您输入的格式错误，请重新输入", Toast.LENGTH_LONG).show();
						return;
					}
					if (finalCount <= 0) {
						Toast.makeText(context, "输入的数量不能小于0", Toast.LENGTH_LONG).show();
						return;
					}
					item.setFinalQuantity(finalCount);
				}
			}
		};
		// 再设置监听器
		holder.quantityEdit.addTextChangedListener(watcher);
		inputTouched = wasTouched;
		// Storing the watcher on the field lets the next bind of this recycled view find and
		// remove it, so the field stops writing to the item it showed before.
		holder.quantityEdit.setTag(watcher);
		// A recycled view may still hold focus from the row it showed earlier; focus is cleared
		// here and then given only to the selected row.
		holder.quantityEdit.clearFocus();
		if (selectedPosition != -1 && selectedPosition == position) {
			holder.quantityEdit.requestFocus();
		}
		// Puts the cursor after the last character of whatever text the field now shows.
		holder.quantityEdit.setSelection(holder.quantityEdit.getText().length());

		return convertView;
	}

	public int getSeeFlag() {
		return seeFlag;
	}

	public int getUserType() {
		return userType;
	}

	public void setSeeFlag(int seeFlag) {
		this.seeFlag = seeFlag;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getIsConstruction() {
		return isConstruction;
	}

	public void setIsConstruction(int isConstruction) {
		this.isConstruction = isConstruction;
	}

	public int getBatchId() {
		return batchId;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

}
