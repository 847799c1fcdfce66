/*
 * Lists the sub-items of one inspection stage, each with a name and two yes/no radio groups: one
 * for the supervision verdict and one for the owner verdict. getItemView inflates and caches the
 * row views, then sets the name, the divider and both radio groups from the item's status codes.
 * On every bind all four buttons are made non-clickable. Only the supervision pair is re-enabled,
 * and only for the module ids listed in the switch. The button listeners write the choice back
 * into the item list, so the selection is kept in the data and not only in the view.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ProjectCheckListBean;
import com.peltania.merchant.utils.Logger;

import java.util.List;

/**
 * 展示工程验收、整改--内容分项
 */

public class ProjectCheckChildAdapter extends BaseItemAdapter<ProjectCheckListBean.DataEntity> {

    /**
     * Decides whether rows allow re-selecting the supervision verdict. It is used as the selector
     * of a String switch in getItemView, so it must be set before binding, because switching on a
     * null String throws NullPointerException.
     */
    private String moduleId;


    public ProjectCheckChildAdapter(Context context, List<ProjectCheckListBean.DataEntity> list) {
        super(context, list);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_project_checkchild_itemlist,parent,false);

            holder = new ViewHolder();
            holder.lineView=(TextView)convertView.findViewById(R.id.item_project_checkchild_line);
            holder.contentView=(TextView)convertView.findViewById(R.id.item_project_checkchild_content);

            holder.supervisionGroup=(RadioGroup)convertView.findViewById(R.id.item_project_sup_rgs);
            holder.supervisionYesButton=(RadioButton)convertView.findViewById(R.id.item_project_sup_rb1);
            holder.supervisionNoButton=(RadioButton)convertView.findViewById(R.id.item_project_sup_rb2);

            holder.ownerGroup=(RadioGroup)convertView.findViewById(R.id.item_project_owner_rgs);
            holder.ownerYesButton=(RadioButton)convertView.findViewById(R.id.item_project_owner_rb1);
            holder.ownerNoButton=(RadioButton)convertView.findViewById(R.id.item_project_owner_rb2);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // A null name is written as empty text so that a recycled row does not keep the previous
        // name.
        if (items.get(position).getItemName()!=null){
            holder.contentView.setText(items.get(position).getItemName());
        }else {
            holder.contentView.setText("");
        }

        if (position==0){
            holder.lineView.setVisibility(View.INVISIBLE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // All four buttons start each bind non-clickable, which makes both groups read-only by
        // default. Only the module switch below can re-enable the supervision pair, and nothing in
        // this method re-enables the owner pair.
        holder.ownerYesButton.setClickable(false);
        holder.ownerNoButton.setClickable(false);
        holder.supervisionYesButton.setClickable(false);
        holder.supervisionNoButton.setClickable(false);

        // Status 1 checks Yes and 2 checks No. Any other value clears the radio group.
        switch (items.get(position).getSupervisionStatus()){
            case 1:
                holder.supervisionYesButton.setChecked(true);
                break;
            case 2:
                holder.supervisionNoButton.setChecked(true);
                break;
            default:
                holder.supervisionGroup.clearCheck();
                break;
        }
        // Owner status uses the same codes as supervision: 1 checks Yes, 2 checks No, and any
        // other value clears the group.
        switch (items.get(position).getOwnerStatus()){
            case 1:

                holder.ownerYesButton.setChecked(true);

                break;
            case 2:

                holder.ownerNoButton.setChecked(true);
                break;
            default:
                holder.ownerGroup.clearCheck();
                break;
        }

        Logger.e("SupervisionStatus---"+items.get(position).getSupervisionStatus()+"---position---"+position+"---supRb1---"+holder.supervisionYesButton.isChecked()+"---supRb2---"+holder.supervisionNoButton.isChecked());
        // Module ids that are not listed match no case, so the supervision buttons stay
        // non-clickable as set above.
        switch (moduleId){
            case "140100120":
            case "140100130":
            case "140100140":
            case "140100150":
            case "140100160":
                // 这些模块下，未选择或正在修改时可重新选择监理状态
                if(items.get(position).getSupervisionStatus()==0||(items.get(position).getAmendStatus()==1)){
                    holder.supervisionYesButton.setClickable(true);
                    holder.supervisionNoButton.setClickable(true);
                    // A click writes the choice into the item at this position and sets its amend
                    // status to 1, so the verdict stays editable on later binds even after a
                    // status is stored. For example, tapping No on an item with status 0 stores
                    // status 2 and amend status 1, and the next bind still enables both buttons.
                    holder.supervisionYesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            items.get(position).setAmendStatus(1);
                            items.get(position).setSupervisionStatus(1);
                        }
                    });
                    holder.supervisionNoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            items.get(position).setAmendStatus(1);
                            items.get(position).setSupervisionStatus(2);
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    private static class ViewHolder{
        TextView lineView;
        TextView contentView;
        RadioGroup supervisionGroup;
        RadioButton supervisionYesButton;
        RadioButton  supervisionNoButton;
        //业主
        RadioGroup ownerGroup;
        RadioButton ownerYesButton;
        RadioButton ownerNoButton;

    }

    /**
     * Takes effect on each row's next bind. The group adapter calls this with its own module id
     * each time it builds this adapter.
     */
    public void setModuleId(String moduleId){this.moduleId = moduleId;}

}
