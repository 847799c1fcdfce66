/*
 * Shows the lines of a refund or change detail and lets the user edit each line's change quantity
 * in place, writing the value back to the item. The host activity sets lookTag, which picks the
 * column layout, and deliveryOrderStatus and executeTag, which decide whether the quantity can be
 * edited; all three are read only while binding. getItemView rebinds every view of a recycled row
 * and swaps the row's TextWatcher for one tied to the current item. The userEditing flag ensures
 * only the user's typing changes data, and focusedPosition keeps focus on the field the user
 * touched across redraws. Tapping a model opens the material intro screen for that line's
 * material.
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
import com.peltania.merchant.bean.RefundDetialsListBean;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.ui.material.RefundDetailActivity;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

public class RefundDetailAdapter extends BaseItemAdapter<RefundDetialsListBean.DataEntity> {
    /**
     * True only after a touch is released on a quantity field. It is cleared while a row is bound
     * and restored afterwards, so text set while binding never reaches an item.
     */
    private boolean userEditing;
    /**
     * Position of the last quantity field that received a finished touch; -1 means none. The row
     * at this position asks for focus when it is rebound.
     */
    private int focusedPosition = -1;
    private BaseApp app = BaseApp.getInstance();
    private RefundDetailActivity activity;
    /**
     * Column layout selector read in getItemView; the values 3, 4 and 5 are handled.
     */
    private int lookTag;
    private int executeTag;
    private int deliveryOrderStatus;

    public int getDeliveryOrderStatus() {
        return deliveryOrderStatus;
    }

    public int getExecuteTag() {
        return executeTag;
    }

    public RefundDetailAdapter(Context context, List<RefundDetialsListBean.DataEntity> items) {
        super(context, items);
        // The context must be a RefundDetailActivity; any other context fails this cast with a
        // ClassCastException.
        activity = (RefundDetailActivity) context;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        RefundDetailHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_refund_detail_list, parent, false);
            holder = new RefundDetailHolder();
            holder.commodityView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv1);
            holder.modelView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv2);
            holder.finalQuantityView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv3);
            holder.quantityEdit = (EditText) convertView.findViewById(R.id.item_refunddetail_list_tv4);
            holder.changeCommodityView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv5);
            holder.changeModelView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv6);
            holder.unitView = (TextView) convertView.findViewById(R.id.item_refunddetail_list_tv7);
            convertView.setTag(holder);
        } else {
            holder = (RefundDetailHolder) convertView.getTag();
        }

        // The saved value is restored at the end of the bind, so a user who is typing in another
        // row stays in editing mode after this row is redrawn.
        final boolean wasEditing = userEditing;
        userEditing = false;
        final RefundDetialsListBean.DataEntity item = items.get(position);
        // lookTag 5 shows the replacement commodity and model columns and hides the unit. 4 and 3
        // hide the replacement columns and show the unit. Any other value leaves the column
        // visibility from the row's previous use.
        switch (lookTag) {
            case 5:
                // A width of 0 with a weight makes LinearLayout share the width by weight. The six
                // weights here add up to 6.7, so the quantity field gets 1.2 of those 6.7 parts.
                holder.commodityView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                holder.modelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                holder.finalQuantityView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                holder.changeCommodityView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
                holder.changeModelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                holder.quantityEdit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                holder.quantityEdit.setText(item.getChangesQuantity() + "");
                holder.changeCommodityView.setVisibility(View.VISIBLE);
                holder.changeModelView.setVisibility(View.VISIBLE);
                holder.unitView.setVisibility(View.GONE);

                if (item.getChangeCommodityName() != null) {
                    holder.changeCommodityView.setText(item.getChangeCommodityName());
                } else {
                    holder.changeCommodityView.setText("");
                }

                if (item.getChangeModel() != null) {
                    holder.changeModelView.setText(item.getChangeModel());
                    // The item is read when the view is tapped, not when it is bound, so the tap
                    // opens the replacement material id of whatever item is at this position at
                    // that time.
                    holder.changeModelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MaterialIntroActivity_.class);
                            intent.putExtra("id", items.get(position).getMaterialId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.changeModelView.setText("");
                }
                break;
            case 4:
                holder.changeCommodityView.setVisibility(View.GONE);
                holder.changeModelView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.changeCommodityView.setVisibility(View.GONE);
                holder.changeModelView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.VISIBLE);
                break;
        }
        // Unit, quantity, enabled state, names and final quantity are bound for every lookTag
        // value.
        if (item.getUnit() != null) {
            holder.unitView.setText(item.getUnit());
        } else {
            holder.unitView.setText("");
        }
        // changesQuantity is checked for null so that a missing value shows an empty field instead
        // of the text "null".
        if (item.getChangesQuantity() != null) {
            holder.quantityEdit.setText(item.getChangesQuantity() + "");
        } else {
            holder.quantityEdit.setText("");
        }
        // Editing is allowed only when deliveryOrderStatus is 0 and executeTag is non-zero. For
        // example, status 0 with tag 1 gives an enabled, framed field, while status 1 with any tag
        // gives a disabled field on a white background.
        if (deliveryOrderStatus == 0 && executeTag != 0) {
            holder.quantityEdit.setEnabled(true);
            holder.quantityEdit.setBackgroundResource(R.drawable.corner_rectangle_kuang8);
        } else {
            holder.quantityEdit.setEnabled(false);
            holder.quantityEdit.setBackgroundResource(R.color.white);
        }
        if (item.getCommodityName() != null) {
            holder.commodityView.setText(item.getCommodityName());
        } else {
            holder.commodityView.setText("");
        }
        if (item.getModel() != null) {
            holder.modelView.setText(item.getModel());
        } else {
            holder.modelView.setText("");
        }
        holder.finalQuantityView.setText(item.getFinalQuantity() + "");
        // This opens the original material id, while the replacement model in layout 5 opens the
        // replacement material id.
        holder.modelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaterialIntroActivity_.class);
                intent.putExtra("id", items.get(position).getOriginalMaterialId());
                context.startActivity(intent);
            }
        });
        // The previous watcher is kept in the EditText's tag. Removing it first leaves a recycled
        // field with a single watcher bound to its current item, instead of stacked watchers that
        // would also write into earlier items.
        if (holder.quantityEdit.getTag() instanceof TextWatcher) {
            holder.quantityEdit.removeTextChangedListener((TextWatcher) holder.quantityEdit.getTag());
        }
        holder.quantityEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down, the parent is asked not to intercept, so the touch
                // goes to the field instead of starting a scroll. On release, interception is
                // allowed again, the row is remembered for focus and user edits are accepted.
                // Returning false lets the EditText handle the touch and place the cursor.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusedPosition = position;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    userEditing = true;
                }
                return false;
            }
        });
        // A final copy is made so the anonymous watcher can read the field it belongs to.
        final RefundDetailHolder capturedHolder = holder;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 0. Text that is not a number or is out of int range, e.g.
                // "3000000000", is refused with a toast and keeps the last stored quantity.
                if (userEditing) {//用户编辑
                    if (!StringUtils.isEmptyString(capturedHolder.quantityEdit.getText().toString())) {
                        try {
                            item.setChangesQuantity(Integer.parseInt(capturedHolder.quantityEdit.getText().toString()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "您输入的格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        item.setChangesQuantity(0);
                    }
                }
            }
        };
        holder.quantityEdit.addTextChangedListener(watcher);
        // Stored in the tag so the next bind of this view can find this watcher and remove it.
        holder.quantityEdit.setTag(watcher);
        userEditing = wasEditing;


        // Focus is cleared and given back only to the remembered row, so a recycled field does not
        // keep focus for a different item. The cursor is then placed after the last character.
        holder.quantityEdit.clearFocus();
        if (focusedPosition != -1 && focusedPosition == position) {
            holder.quantityEdit.requestFocus();
        }
        holder.quantityEdit.setSelection(holder.quantityEdit.getText().length());


        return convertView;
    }

    public int getLookTag() {
        return lookTag;
    }

    public void setDeliveryOrderStatus(int deliveryOrderStatus) {
        this.deliveryOrderStatus = deliveryOrderStatus;
    }

    public void setExecuteTag(int executeTag) {
        this.executeTag = executeTag;
    }

    /**
     * Read only during binding, so a new value shows after the list is redrawn; the other two
     * setters work the same way.
     */
    public void setLookTag(int lookTag) {
        this.lookTag = lookTag;
    }

    private static class RefundDetailHolder {
        TextView commodityView;
        TextView modelView;
        TextView finalQuantityView;
        EditText quantityEdit;
        TextView changeCommodityView;
        TextView changeModelView;
        TextView unitView;
    }
}
