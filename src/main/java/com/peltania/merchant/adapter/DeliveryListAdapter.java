/*
 * Lists delivered goods so the receiver can enter lack and damage counts per line. It recomputes
 * the signed quantity as delivered minus lack minus damage and writes all three back into the
 * row's entity. Each bind attaches one TextWatcher to both inputs; it acts only while editing is
 * set, which a touch on either field turns on, and it validates against the delivered count before
 * storing anything. Touches also record which field and row were used last, so that field gets
 * focus again when its row is rebound. A non-zero confirms value shows the stored counts
 * read-only.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.PurchaseGoodsListBean;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

public class DeliveryListAdapter extends BaseItemAdapter<PurchaseGoodsListBean.DataEntity> {

	// non-zero locks the lack/damage inputs
	private int confirms;
	/**
	 * Marks which of the two inputs was touched last. The watcher reads it to decide which value
	 * to validate, and the bind reads it to decide which field to refocus.
	 */
	private boolean lackFocused;
	private boolean damageFocused;
	/**
	 * Guards the shared TextWatcher. It is cleared while a row is bound and restored afterwards;
	 * only a touch on a lack or damage field sets it.
	 */
	private boolean editing;
	/**
	 * Adapter position of the row touched last, or -1 before any touch; only that row requests
	 * focus when it is bound.
	 */
	int focusedIndex = -1;

	public void setConfirms(int confirms) {
		this.confirms = confirms;
	}

	private BaseApp app;


	public DeliveryListAdapter(Context context, List<PurchaseGoodsListBean.DataEntity> items) {
		super(context, items);
		app = BaseApp.getInstance();
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {


		DeliveryViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_delivery_list, parent, false);
			holder = new DeliveryViewHolder();
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.item_delivery_list_linear);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_delivery_list_tv1);
			holder.specText = (TextView) convertView.findViewById(R.id.item_delivery_list_tv2);
			holder.originalText = (TextView) convertView.findViewById(R.id.item_delivery_list_tv3);
			holder.actionText = (TextView) convertView.findViewById(R.id.item_delivery_list_btn3);
			holder.finalText = (TextView) convertView.findViewById(R.id.item_delivery_list_et4);
			holder.lackEdit = (EditText) convertView.findViewById(R.id.item_delivery_list_et5);
			holder.damageEdit = (EditText) convertView.findViewById(R.id.item_delivery_list_et6);
			convertView.setTag(holder);
		} else {
			holder = (DeliveryViewHolder) convertView.getTag();
		}


		// While the fields are reset below, a recycled view still carries the watcher of the row
		// it showed before. Clearing editing keeps that watcher from writing into the previous
		// row's entity, and the saved value is restored once the new watcher is attached.
		final boolean wasEditing = editing;
		editing = false;
		holder.nameText.setText("");
		holder.specText.setText("");
		holder.originalText.setText("");
		holder.finalText.setText("");
		holder.lackEdit.setText("");
		holder.damageEdit.setText("");

		final PurchaseGoodsListBean.DataEntity entity = items.get(position);
		if (entity.getCommodityName() != null) {
			holder.nameText.setText(entity.getCommodityName());
		} else {
			holder.nameText.setText("");
		}
		if (entity.getSpecification() != null) {
			holder.specText.setText(entity.getSpecification());
		} else {
			holder.specText.setText("");
		}

		holder.specText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MaterialIntroActivity_.class);
				intent.putExtra("id", items.get(position).getMaterialId());
				context.startActivity(intent);
			}
		});
		holder.originalText.setText(entity.getOriginalQuantity() + "");
		holder.finalText.setText(entity.getFinalQuantity() + "");
		// A zero or negative count shows as an empty field rather than 0 while editing is allowed.
		if (entity.getLackQuantity() > 0) {
			holder.lackEdit.setText(entity.getLackQuantity() + "");
		} else {
			holder.lackEdit.setText("");
		}

		if (entity.getDamageQuantity() > 0) {
			holder.damageEdit.setText(entity.getDamageQuantity() + "");
		} else {
			holder.damageEdit.setText("");
		}
		// Confirmed lists show every stored count, including 0, and disable both inputs.
		if (confirms != 0) {
			holder.finalText.setText(entity.getFinalQuantity() + "");
			holder.lackEdit.setText(entity.getLackQuantity() + "");
			holder.damageEdit.setText(entity.getDamageQuantity() + "");
			holder.lackEdit.setEnabled(false);
			holder.damageEdit.setEnabled(false);
		}


		// The watcher is kept in each EditText's tag so the one from the previous bind can be
		// removed; otherwise every rebind would stack another watcher on the same field.
		if (holder.lackEdit.getTag() instanceof TextWatcher) {
			holder.lackEdit.removeTextChangedListener((TextWatcher) holder.lackEdit.getTag());
		}
		if (holder.damageEdit.getTag() instanceof TextWatcher) {
			holder.damageEdit.removeTextChangedListener((TextWatcher) holder.damageEdit.getTag());
		}
		// Blocking parent interception while the finger is down keeps the list from taking the
		// gesture. On release the field and row are recorded and editing is turned on, and
		// returning false lets the EditText still handle the touch.
		holder.lackEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);

				int action = event.getAction();

				if (action == MotionEvent.ACTION_UP) {
					lackFocused = true;
					damageFocused = false;
					editing = true;
					focusedIndex = position;
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
		holder.damageEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				int action = event.getAction();

				if (action == MotionEvent.ACTION_UP) {
					focusedIndex = position;
					damageFocused = true;
					lackFocused = false;
					editing = true;
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});


		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Both fields are parsed each time, so a change in either one recomputes the final
				// count from the current lack and damage text; empty text counts as 0.
				if (editing) {
					int originalQuantity = entity.getOriginalQuantity();
					int finalQuantity = entity.getFinalQuantity();

					if (!StringUtils.isEmptyString(holder.finalText.getText().toString())) {
						finalQuantity = Integer.parseInt(holder.finalText.getText().toString());
					}
					int lackQuantity = 0;
					int damageQuantity = 0;
					try {
						if (!StringUtils.isEmptyString(holder.lackEdit.getText().toString())) {
							lackQuantity = Integer.parseInt(holder.lackEdit.getText().toString());
						}
						if (!StringUtils.isEmptyString(holder.damageEdit.getText().toString())) {
							damageQuantity = Integer.parseInt(holder.damageEdit.getText().toString());
						}
					} catch (NumberFormatException e) {
						// Text that is not an integer, such as a number past int range, shows a
						// toast and leaves the entity unchanged.
						Toast.makeText(context, "您输入的格式错误，请重新输入", Toast.LENGTH_LONG).show();
						return;
					}

					if (holder.lackEdit.isFocusable() && lackFocused) {

						// Only the field touched last is checked and stored. Example: delivered
						// 10, lack 3 and damage 2 give a final count of 10 - 3 - 2 = 5. Lack 8
						// with damage 5 gives -3, so the lack field is cleared and nothing is
						// saved.
						if (lackQuantity < 0) {

							Toast.makeText(context, "填入缺少数量不能小于0", Toast.LENGTH_LONG).show();
							holder.lackEdit.setText("");
							return;
						} else if (lackQuantity > originalQuantity) {
							Toast.makeText(context, "缺少数量不能大于送货数量", Toast.LENGTH_LONG).show();
							holder.lackEdit.setText("");
							return;
						} else {
							finalQuantity = originalQuantity - lackQuantity - damageQuantity;

							if (finalQuantity < 0) {
								Toast.makeText(context, "签收数量+缺少数量+破损数量 不能大于送货数量", Toast.LENGTH_LONG).show();
								holder.lackEdit.setText("");
								return;
							} else {
								entity.setLackQuantity(lackQuantity);
							}
						}
					}

					// The damage field gets the same checks: a count above the delivered quantity,
					// or a total above it, clears the damage field.
					if (holder.damageEdit.isFocusable() && damageFocused) {
						if (damageQuantity < 0) {
							Toast.makeText(context, "填入破损数量不能小于0", Toast.LENGTH_LONG).show();
							holder.damageEdit.setText("");
							return;

						} else if (damageQuantity > originalQuantity) {
							Toast.makeText(context, "破损数量不能大于送货数量", Toast.LENGTH_LONG).show();
							holder.damageEdit.setText("");
							return;
						} else {
							finalQuantity = originalQuantity - lackQuantity - damageQuantity;

							if (finalQuantity < 0) {
								Toast.makeText(context, "签收数量+缺少数量+破损数量 不能大于送货数量", Toast.LENGTH_LONG).show();
								holder.damageEdit.setText("");
								return;
							} else {
								entity.setDamageQuantity(damageQuantity);
							}
						}
					}

					// Reached only after the checked field has passed, so the entity and the shown
					// signed quantity stay in step.
					entity.setFinalQuantity(finalQuantity);
					holder.finalText.setText(finalQuantity + "");
				}
			}
		};
		holder.lackEdit.addTextChangedListener(textWatcher);
		holder.lackEdit.setTag(textWatcher);
		holder.damageEdit.addTextChangedListener(textWatcher);
		holder.damageEdit.setTag(textWatcher);
		editing = wasEditing;


		// Focus is dropped on every bind and restored only on the row at focusedIndex, so a reused
		// view does not keep focus meant for another row. Only the field last touched requests
		// the focus.
		holder.lackEdit.clearFocus();
		holder.damageEdit.clearFocus();

		if (focusedIndex != -1 && focusedIndex == position) {

			if (holder.lackEdit.isClickable() && lackFocused) {
				holder.lackEdit.requestFocus();
			}
			if (holder.damageEdit.isClickable() && damageFocused) {
				holder.damageEdit.requestFocus();
			}

		}

		// After focus is restored, the cursor moves to the end of each field's text so typing
		// continues after what is shown.
		holder.lackEdit.setSelection(holder.lackEdit.getText().length());
		holder.damageEdit.setSelection(holder.damageEdit.getText().length());


		return convertView;
	}

	private static class DeliveryViewHolder {
		LinearLayout rootLayout;
		TextView nameText;
		TextView specText;
		TextView originalText;
		TextView actionText;
		TextView finalText;
		EditText lackEdit;
		EditText damageEdit;
	}
}
