package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ProjectCheckListBean;

import java.util.List;

/**
 * One title row per check stage. The icon is chosen by an exact match on the item name.
 */
public class ProjectCheckTitleAdapter extends BaseItemAdapter<ProjectCheckListBean.DataEntity> {

    public ProjectCheckTitleAdapter(Context context, List<ProjectCheckListBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_projectcheck1_list,parent,false);
            holder = new ViewHolder();
            holder.titleView=(TextView)convertView.findViewById(R.id.item_project_check1_title);
            holder.iconView=(ImageView)convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // A switch on a null String throws NullPointerException, so this null check also guards
        // the switch.
        if (items.get(position).getItemName()!=null){
            holder.titleView.setText(items.get(position).getItemName());

            switch (items.get(position).getItemName()){
                case "水电验收":
                    holder.iconView.setImageResource(R.mipmap.icon_sdys);
                    break;

                case "泥木验收":
                    holder.iconView.setImageResource(R.mipmap.icon_nsys);
                    break;
                case "油漆工程":
                    holder.iconView.setImageResource(R.mipmap.icon_yqgc);
                    break;
                case "安装工程":
                    holder.iconView.setImageResource(R.mipmap.icon_azgc);
                    break;
                case "竣工验收":
                    holder.iconView.setImageResource(R.mipmap.icon_jgys);
                    break;
                // Names not listed clear the icon.
                default:
                    holder.iconView.setImageDrawable(null);
                    break;
            }
        } else {
            holder.titleView.setText("");
            holder.iconView.setImageDrawable(null);
        }

        return convertView;
    }

    private static class ViewHolder{

        TextView titleView; //展示施工项title
        ImageView iconView;

    }

}
