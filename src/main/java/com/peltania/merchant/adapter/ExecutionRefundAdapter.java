/*
 * Shows refund detail rows: name, model, final quantity and an editable change quantity, which is
 * written back into each DataEntity. executeTag chooses the mode. Mode 1 changes the column
 * weights and adds a change column that opens ChoiceMaterialActivity_ for a result. Modes 2 and 3
 * show the unit. A TextWatcher copies typed quantities into the bound item only while userEditing
 * is set. focusedPosition brings focus back to the tapped row after a rebind. The context must be
 * an ExecutionRefundActivity, and the setters must run before the list binds, because every bind
 * reads these fields.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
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
import com.peltania.merchant.ui.material.ChoiceMaterialActivity_;
import com.peltania.merchant.ui.material.ExecutionRefundActivity;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ExecutionRefundAdapter extends BaseItemAdapter<RefundDetialsListBean.DataEntity> {

    /**
     * Chooses the branch in getItemView; any value other than 1, 2 or 3 leaves the change column
     * empty, since it is cleared at the start of each bind.
     */
    private int executeTag;
    private int batchId;
    private int explanationTag;
    /**
     * Read only in mode 1: a value of 1 marks a first application, which clears the item's chosen
     * model and disables quantity input.
     */
    int firstFlag;
    private String orderNo;
    private ExecutionRefundActivity activity;

    /**
     * Position of the quantity field last tapped, or -1 if none; each bind gives focus only to the
     * row at this position.
     */
    int focusedPosition = -1;
    private boolean pendingFlag = false;
    /**
     * Set only by a tap on a quantity field and cleared while each bind runs. This lets the watcher tell
     * typing apart from setText calls made by the adapter.
     */
    private boolean userEditing = false;
    private BaseApp app = BaseApp.getInstance();

    public ExecutionRefundAdapter(Context context, List<RefundDetialsListBean.DataEntity> items1) {
        super(context, items1);
        // The cast throws ClassCastException for any other context; the activity is needed to
        // start the choice screen for a result.
        activity = (ExecutionRefundActivity) context;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getExecuteTag() {
        return executeTag;
    }

    public int getExplanationTag() {
        return explanationTag;
    }

    public int getFirstFlag() {
        return firstFlag;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ExecutionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_execution_refund_list, parent, false);
            holder = new ExecutionViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.item_execution_list_linear);
            holder.tvCommodityName = (TextView) convertView.findViewById(R.id.item_execution_list_tv1);
            holder.tvModel = (TextView) convertView.findViewById(R.id.item_execution_list_tv2);
            holder.tvQuantity = (TextView) convertView.findViewById(R.id.item_execution_list_tv3);
            holder.tvChangeModel = (TextView) convertView.findViewById(R.id.item_execution_list_tv4);
            holder.etChangeQuantity = (EditText) convertView.findViewById(R.id.item_execution_list_tv5);
            convertView.setTag(holder);
        } else {
            holder = (ExecutionViewHolder) convertView.getTag();

        }
        final RefundDetialsListBean.DataEntity item = items.get(position);

        // While the bind runs, the watcher added by the previous bind is still attached and still
        // points at the previous item. Clearing the flag stops the setText calls below from
        // writing into that item.
        boolean wasEditing = userEditing;
        userEditing = false;

        // Recycled rows still hold another item's text, so every field is blanked before it is
        // filled.
        holder.tvCommodityName.setText("");
        holder.tvModel.setText("");
        holder.tvQuantity.setText("");
        holder.tvChangeModel.setText("");
        holder.etChangeQuantity.setText("");
        if (item.getCommodityName() != null) {
            holder.tvCommodityName.setText(item.getCommodityName());
        }
        if (item.getModel() != null) {
            holder.tvModel.setText(item.getModel());
        }
        holder.tvQuantity.setText(item.getFinalQuantity() + "");
        // The quantity is compared with null, so it is an object and must be checked before
        // unboxing. Zero or a negative value leaves the box empty, which lets the hint show.
        if (item.getChangesQuantity() != null && item.getChangesQuantity() > 0) {
            holder.etChangeQuantity.setText(item.getChangesQuantity() + "");
        } else {
            holder.etChangeQuantity.setText("");
        }

        holder.tvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaterialIntroActivity_.class);
                // Reads the list at click time, so the id comes from whatever item is at this
                // position when the tap happens.
                intent.putExtra("id", items.get(position).getOriginalMaterialId()); //原材料id
                context.startActivity(intent);
            }
        });

        switch (executeTag) {
            case 1:

                // Weights total 6.5, so a 1.5-weight column gets 1.5/6.5, about 23% of the row
                // width, and a 1.0 column about 15%.
                holder.tvCommodityName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
                holder.tvModel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                holder.tvQuantity.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                holder.tvChangeModel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
                holder.etChangeQuantity.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));

                holder.tvCommodityName.setText(item.getChangeCommodityName());

                // A first application writes an empty model into the item itself, so a model
                // chosen before is dropped from the data, not only from the view.
                if (firstFlag == 1) {//第一次申请
                    holder.tvChangeModel.setText("更换");
                    holder.tvChangeModel.setTextColor(Color.parseColor("#ffb400"));
                    item.setChangeModel("");
                    SpannableString hint = new SpannableString("未更换商品");
                    holder.etChangeQuantity.setHint(hint);
                    holder.etChangeQuantity.setEnabled(false);
                } else { //再次申请
                    // On a later application, quantity input opens only after a model has been
                    // chosen; otherwise the row looks the same as on a first application.
                    if (!StringUtils.isEmptyString(item.getChangeModel())) {
                        holder.tvChangeModel.setText(item.getChangeModel());
                        holder.tvChangeModel.setTextColor(Color.RED);
                        holder.etChangeQuantity.setEnabled(true);
                        SpannableString hint = new SpannableString("请输入数量");
                        holder.etChangeQuantity.setHint(hint);
                    } else {
                        holder.tvChangeModel.setText("更换");
                        holder.tvChangeModel.setTextColor(Color.parseColor("#ffb400"));
                        SpannableString hint = new SpannableString("未更换商品");
                        holder.etChangeQuantity.setHint(hint);
                        holder.etChangeQuantity.setEnabled(false);
                    }
                }

                // Sends the whole list and this position, so the list must be a Serializable
                // implementation. The result comes back to the activity under request code 1.
                holder.tvChangeModel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ChoiceMaterialActivity_.class);
                        intent.putExtra("materialId", item.getOriginalMaterialId());
                        intent.putExtra("changeMaterialId", item.getMaterialId());
                        intent.putExtra("title", item.getCommodityName());
                        intent.putExtra("executionList", (Serializable) items);
                        intent.putExtra("exePositon", position);
                        intent.putExtra("orderNo", orderNo);
                        activity.startActivityForResult(intent, 1);

                    }
                });
                break;
            // Modes 2 and 3 show the same thing, the unit in the change column, with no extra
            // listener.
            case 2:
                if (item.getUnit() != null) {
                    holder.tvChangeModel.setText(item.getUnit());
                } else {
                    holder.tvChangeModel.setText("");
                }
                break;
            case 3:
                if (item.getUnit() != null) {
                    holder.tvChangeModel.setText(item.getUnit());
                } else {
                    holder.tvChangeModel.setText("");
                }
                break;
        }

        final ExecutionViewHolder finalHolder = holder;

        // The watcher kept in the tag is removed first. Without this, each bind of a recycled
        // EditText adds another watcher, and every old one keeps writing into its own stale item.
        if (finalHolder.etChangeQuantity.getTag() instanceof TextWatcher) {
            finalHolder.etChangeQuantity.removeTextChangedListener((TextWatcher) finalHolder.etChangeQuantity.getTag());
        }

        // While the finger is down, the parent is asked not to steal the gesture. On release, the
        // parent may intercept again and this row is recorded as the one being edited. Returning
        // false leaves the normal EditText handling of focus and cursor in place.
        finalHolder.etChangeQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusedPosition = position;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    userEditing = true;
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
                // Only typing after a tap changes the item. Text such as "12" stores 12, and
                // clearing the box stores 0.
                if (userEditing) {
                    if (!StringUtils.isEmptyString(finalHolder.etChangeQuantity.getText().toString())) {
                        // Text that is not digits within int range is refused with a toast and
                        // keeps the last stored quantity.
                        try {
                            item.setChangesQuantity(Integer.parseInt(finalHolder.etChangeQuantity.getText().toString()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "您输入的格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        item.setChangesQuantity(0);
                    }
                }
            }
        };

        finalHolder.etChangeQuantity.addTextChangedListener(textWatcher);
        // The tag keeps the watcher so the next bind of this view can find and remove it.
        finalHolder.etChangeQuantity.setTag(textWatcher);


        // Focus is cleared on every row and requested back only on the tapped one. For example,
        // after a tap on row 3 and a redraw, only row 3 asks for focus.
        finalHolder.etChangeQuantity.clearFocus();

        if (focusedPosition != -1) {
            if (focusedPosition == position) {
                finalHolder.etChangeQuantity.requestFocus();
            }

        }

        finalHolder.etChangeQuantity.setSelection(finalHolder.etChangeQuantity.getText().length());
        // Restoring the flag lets typing that goes on after a redraw keep writing into the item.
        userEditing = wasEditing;

        return convertView;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    /**
     * Setters take effect at the next bind; the visible rows change only after the list redraws.
     */
    public void setExecuteTag(int executeTag) {
        this.executeTag = executeTag;
    }

    public void setExplanationTag(int explanationTag) {
        this.explanationTag = explanationTag;
    }

    public void setFirstFlag(int firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private static class ExecutionViewHolder {

        EditText etChangeQuantity;
        LinearLayout linearLayout;
        TextView tvCommodityName;
        TextView tvModel;
        TextView tvChangeModel;
        TextView tvQuantity;

    }
}
