/*
 * Lists designers with a check icon and allows exactly one to be chosen. Tapping a row's icon sets
 * that item's check flag and clears all others, then redraws the list. While binding, the checked
 * row records its user id in designId, which callers read through getDesignId.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.SelectDesignListBean;

import java.util.List;

public class SelectDesignAdapter extends BaseItemAdapter<SelectDesignListBean.DesignPage.DesignUser> {

	/**
	 * Updated only when a checked row is bound, and never cleared when a row is unchecked. It
	 * therefore holds the id of the last checked row that was drawn, or whatever setDesignId
	 * stored.
	 */
	private String designId;
	
	public SelectDesignAdapter(Context context, List<SelectDesignListBean.DesignPage.DesignUser> items) {
		super(context, items);
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		SelectDesignViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_design_list, parent, false);
			viewHolder = new SelectDesignViewHolder();
			viewHolder.checkIcon = (ImageView)convertView.findViewById(R.id.item_select_design_check);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_select_design_name);
			viewHolder.mobileText = (TextView)convertView.findViewById(R.id.item_select_design_mobile);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SelectDesignViewHolder)convertView.getTag();
		}
		
		if(items.get(position).isCheck()){
            viewHolder.checkIcon.setImageResource(R.mipmap.check_success);
            // For example, after tapping row 2 the list redraws, row 2 binds as checked and
            // designId becomes row 2's user id. If the checked row is never drawn, designId keeps
            // its earlier value.
            designId = items.get(position).getUserId(); //选中设计师则存储ID
		}else{
            viewHolder.checkIcon.setImageResource(R.mipmap.check_normal);
        }
		
		/*设计师选中*/
        viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
		  
		   @Override
		   public void onClick(View arg0) {
			// Looping over every item keeps the rule that only one item is checked at a time.
			for(int i=0;i<items.size();i++){
			    if(i == position){
			      items.get(i).setCheck(true);
			       }else{
			        items.get(i).setCheck(false);
			       }
			      }
			    // The redraw is what refreshes every icon and lets the bind step above store the
			    // new designId.
			    notifyDataSetChanged();
			   }
			 });
		
		// Null name or mobile is written as empty text, so recycled rows do not show another
		// designer's data.
		if(items.get(position).getUserName() != null) {
			viewHolder.nameText.setText(items.get(position).getUserName());
		} else {
			viewHolder.nameText.setText("");
		}

		if(items.get(position).getMobile() != null) {
			viewHolder.mobileText.setText(items.get(position).getMobile());
		} else {
			viewHolder.mobileText.setText("");
		}
		return convertView;
	}

	private static class SelectDesignViewHolder {
		
		ImageView checkIcon;

		TextView nameText;
		
		TextView mobileText;
		
	}

    public String getDesignId() {
        return designId;
    }

    /**
     * Lets the caller preset the id before any row is bound.
     */
    public void setDesignId(String designId) {
        this.designId = designId;
    }
}
