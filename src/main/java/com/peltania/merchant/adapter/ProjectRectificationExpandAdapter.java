/*
 * Drives the outer level of a two-level expandable list of inspection stages. Each group row shows
 * a stage name, an expand arrow and an optional entrust link. Each group's single child holds a
 * nested ExpandableListView backed by ProjectRectificationAdapter. The image list, superior id,
 * module id and order detail are shared state, set through the constructor and setters, and handed
 * down to the nested adapters or to the screens this adapter launches. Tapping the entrust link
 * opens either an entrust request screen or a history screen, chosen by the same flags that decide
 * the link's label and visibility.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.ProjectRectificationListBean;
import com.peltania.merchant.ui.EntrustActivity_;
import com.peltania.merchant.ui.HistoricalTrustActivity_;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.List;

public class ProjectRectificationExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This reference is passed to each nested adapter when it is built. After setImageList, the
     * new list reaches only the nested adapters created on later binds.
     */
    private List<ImageItem> imageList;
    private List<ProjectRectificationListBean.DataEntity> dataList;
    private String moduleId;
    private String superiorId;    //工程模块ID
    /**
     * Sent as an extra by both entrust actions. It stays null until setOrderDetailBean is called.
     */
    private OrderDetailBean orderDetailBean;

    public ProjectRectificationExpandAdapter(Context context, List<ProjectRectificationListBean.DataEntity> mlistData,List<ImageItem> imageList) {
        this.context = context;
        this.dataList = mlistData;
        this.inflater = LayoutInflater.from(context);
        this.imageList=imageList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return dataList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder ;
        if(convertView==null){
            viewHolder=new ChildViewHolder();
            convertView=View.inflate(context, R.layout.item_expand_group_child,null);
            viewHolder.childList=(ExpandableListView)convertView.findViewById(R.id.expand_group_item);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ChildViewHolder)convertView.getTag();
        }

        // A new inner adapter is built on every bind, so the nested list uses this group's
        // children and id with the current superiorId and moduleId. setSuperiorId and setModuleId
        // must be called before groups are expanded.
        final ProjectRectificationAdapter adapter=new ProjectRectificationAdapter(context,dataList.get(groupPosition).getChildren(),imageList,dataList.get(groupPosition).getId(),superiorId);
        adapter.setModuleId(moduleId);
        viewHolder.childList.setAdapter(adapter);
        // Expanding one inner group collapses every other one, so at most one inner group is open
        // at a time. For example, with three inner groups, expanding index 1 collapses indexes 0
        // and 2.
        viewHolder.childList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int y = 0; y < adapter.getGroupCount(); y++) {
                    if (y != i) {
                        viewHolder.childList.collapseGroup(y);
                    }
                }
            }
        });

        return convertView;
    }

    static class ChildViewHolder {
        ExpandableListView childList ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the whole inner list is drawn inside that single child view.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.fire_tab_parent_group_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.parentGroupTV);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_parent_group_indicator);
            viewHolder.entrustView=(TextView)convertView.findViewById(R.id.item_delegate);
            // The layout's initial label text is captured once, when the row is first inflated.
            // This lets it be restored after a recycled row has shown the history label.
            viewHolder.entrustText=viewHolder.entrustView.getText();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(dataList.get(groupPosition).getItemName());

        if(isExpanded){
            viewHolder.arrowView.setImageResource(R.mipmap.arrow_down);
        }else{
            viewHolder.arrowView.setImageResource(R.mipmap.arrow_up);
        }
        // With entrust flag 1, the captured original label is shown only when superiorId equals
        // "140100"; otherwise the link is hidden. Without that flag, a bills flag of 1 shows the
        // history label, and any other combination hides the link.
        if(dataList.get(groupPosition).getEntrustFlag()==1){
            if("140100".equals(superiorId)) {
                viewHolder.entrustView.setText(viewHolder.entrustText);
                viewHolder.entrustView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.entrustView.setVisibility(View.GONE);
            }
        }else {
            if(dataList.get(groupPosition).getEntrustBillsFlag()==1){
                viewHolder.entrustView.setText("查看历史委托");
                viewHolder.entrustView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.entrustView.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind and re-reads the flags at click time. With
        // entrust flag 1 it opens the request screen and passes a title built from the item name,
        // the order number, the group id as entrustStage, receiptsProperty 2 and the order detail.
        // Otherwise, a bills flag of 1 opens the history screen with the same extras, no title,
        // and seeFlag 1.
        viewHolder.entrustView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(dataList.get(groupPosition).getEntrustFlag()==1){
                //委托申请
                Intent intent = new Intent(context, EntrustActivity_.class);
                intent.putExtra("title", dataList.get(groupPosition).getItemName()+"委托申请");
                intent.putExtra("orderNo", dataList.get(groupPosition).getOrderNo());
                intent.putExtra("entrustStage", dataList.get(groupPosition).getId());
                intent.putExtra("receiptsProperty", 2);
                intent.putExtra("orderDetailBean", orderDetailBean);
                context.startActivity(intent);
            }else {
                if(dataList.get(groupPosition).getEntrustBillsFlag()==1){
                    //查看历史委托
                    Intent intent=new Intent(context, HistoricalTrustActivity_.class);
                    intent.putExtra("orderNo", dataList.get(groupPosition).getOrderNo());
                    intent.putExtra("entrustStage", dataList.get(groupPosition).getId());
                    intent.putExtra("seeFlag", 1);
                    intent.putExtra("receiptsProperty", 2);
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    context.startActivity(intent);
                }
            }
            }
        });

        return convertView;
    }

    static class  GroupViewHolder {
        TextView titleView;
        ImageView arrowView;
        TextView entrustView;
        CharSequence entrustText;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setModuleId(String moduleId){this.moduleId = moduleId;}

    public String getSuperiorId() {
        return superiorId;
    }

    /**
     * This value is read both when nested adapters are built and when the entrust label is chosen,
     * so it should be set before the list is first laid out.
     */
    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public OrderDetailBean getOrderDetailBean() {
        return orderDetailBean;
    }

    /**
     * Sent to both entrust screens, so it should be set before the user can tap the link.
     */
    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }
}
