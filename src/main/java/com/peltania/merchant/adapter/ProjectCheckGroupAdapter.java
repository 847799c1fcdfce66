/*
 * Drives an expandable list of inspection stages. Each group is a stage title with an arrow, and
 * its single child is a nested MyListView that shows the stage's sub-items. getChildrenCount
 * reports one child per group. getChildView fills that child by building a
 * ProjectCheckChildAdapter over the group's children and passing down the module id. The module id
 * is read only at bind time, so setModuleId must be called before any group is expanded.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ProjectCheckListBean;
import com.peltania.merchant.custom.MyListView;

import java.util.List;

public class ProjectCheckGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProjectCheckListBean.DataEntity> dataList;
    private String moduleId;

    public ProjectCheckGroupAdapter(Context context, List<ProjectCheckListBean.DataEntity> list) {
        this.context = context;
        this.dataList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildListHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_project_checkchild_list,viewGroup,false);
            holder=new ChildListHolder();
            holder.childListView=(MyListView)convertView.findViewById(R.id.item_project_checkchild_listview);

            convertView.setTag(holder);
        }else{
            holder=(ChildListHolder)convertView.getTag();
        }

        // A new child adapter is created on every bind, so a recycled child view always shows the
        // current group's sub-items with the current module id.
        ProjectCheckChildAdapter childAdapter = new ProjectCheckChildAdapter(context,dataList.get(groupPosition).getChildren());
        childAdapter.setModuleId(moduleId);
        holder.childListView.setAdapter(childAdapter);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the whole sub-item list is drawn inside that one nested
        // list rather than as separate children.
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
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_project_check_list,viewGroup,false);
            holder=new ViewHolder();
            holder.arrowView=(ImageView)convertView.findViewById(R.id.item_project_check_arrow);
            holder.titleView=(TextView)convertView.findViewById(R.id.item_project_check_title);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        if (dataList.get(groupPosition).getItemName()!=null){
            holder.titleView.setText(dataList.get(groupPosition).getItemName());
        }else{
            holder.titleView.setText("");
        }

        // The flag is the expanded state. Expanded groups show arrow_down and collapsed groups
        // show arrow_up.
        if(b){
            holder.arrowView.setImageResource(R.mipmap.arrow_down);
        }else{
            holder.arrowView.setImageResource(R.mipmap.arrow_up);
        }

        return convertView;
    }

    private static class ViewHolder{
        ImageView arrowView;
        TextView titleView;
    }

    private static class ChildListHolder{
        MyListView childListView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that are not tied to the data, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A child row as a whole cannot be selected. Input happens through the radio buttons
        // inside the nested list.
        return false;
    }

    /**
     * Stored for getChildView, which forwards it to each nested adapter on the next bind.
     */
    public void setModuleId(String moduleId){this.moduleId = moduleId;}

}
