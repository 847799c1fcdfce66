/*
 * Inflates kq_company_list rows. On each bind it sets the name text, then picks the text colour by
 * comparing the item's id, turned into a string, with the value the app holds for this adapter's
 * login type. While app is null no row can match, so every row is drawn in black2 until the screen
 * calls setApp and setLoginType.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.UserEnterpriseOrProjectBean;

import java.util.List;

/**
 * One row per enterprise (loginType 1) or project (loginType 2) the user belongs to, showing its
 * name. The one the app is currently switched to (app.selectedTab with app.districtName for an
 * enterprise, app.gardenName for a project) is shown in the attendance colour.
 */
public class EnterpriseOrProjectAdapter extends BaseItemAdapter<UserEnterpriseOrProjectBean.EnterpriseOrProjectItem> {

    private BaseApp app;
    private int loginType;

    public EnterpriseOrProjectAdapter(Context context, List<UserEnterpriseOrProjectBean.EnterpriseOrProjectItem> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        NameHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kq_company_list, parent, false);
            holder = new NameHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (NameHolder) convertView.getTag();
        }
        UserEnterpriseOrProjectBean.EnterpriseOrProjectItem item = items.get(position);
        holder.nameText.setText(item.getProjectOrCompanyName());
        String currentId = null;
        // There is an id to match only when the app's selected tab equals this adapter's
        // loginType. Any loginType other than 1 reads gardenName.
        if (app != null && app.selectedTab == loginType) {
            currentId = loginType == 1 ? app.districtName : app.gardenName;
        }
        // Appending an empty string turns the id into a string, so id 7 matches only a currentId
        // of "7". A null currentId never matches, because equals(null) is false.
        if ((item.getId() + "").equals(currentId)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.kq_bg_color1));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black2));
        }
        return convertView;
    }

    public void setApp(BaseApp app) {
        this.app = app;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    private static class NameHolder {
        TextView nameText;
    }
}
