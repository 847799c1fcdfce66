/*
 * Binds image entries to list rows. Each row shows a thumbnail through Universal Image Loader, the
 * image URL as a download link and an optional name. The item's data flag decides whether the
 * row's taps work. Tapping the thumbnail opens LookImg2Activity_ with every item's URL and the
 * tapped index. Tapping the link hands the URL to whichever app handles a VIEW intent. Each new
 * row is inflated once, and a recycled row is reached through the ViewHolder kept in its tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.LooknNewImgBean;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LookImgAdapter extends BaseItemAdapter<LooknNewImgBean.Data.LookImgItem> {
    /**
     * One set of options is shared by every row of this adapter. The same loading9 placeholder is
     * shown while loading, for a null or empty URL and on failure, and loaded images are cached in
     * memory and on disk.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.loading9)
            .showImageForEmptyUri(R.mipmap.loading9)
            .showImageOnFail(R.mipmap.loading9).build();
    public LookImgAdapter(Context context, List<LooknNewImgBean.Data.LookImgItem> items) {
        super(context, items);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_imgandfile_list, parent, false);
            holder = new ViewHolder();
            holder.lineText = (TextView) convertView.findViewById(R.id.item_look_line);
            holder.downloadAddressText = (TextView) convertView.findViewById(R.id.item_look_download_address);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_look_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.iv_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The item_look_line view is hidden only on the first row, so it appears between rows and
        // never above the first one. Both branches are needed because a recycled row keeps its old
        // visibility.
        if (position == 0) {
            holder.lineText.setVisibility(View.GONE);
        } else {
            holder.lineText.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.imageView, displayOptions);
        // A data flag of 0 disables the link and the thumbnail, so a tap on either does not reach
        // the click listeners set below. Any other value enables both again, which a recycled row
        // needs after it has shown a flag-0 item.
        if(items.get(position).getDataFlag() == 0) {
            holder.downloadAddressText.setLinkTextColor(Color.parseColor("#999999"));
            holder.downloadAddressText.setEnabled(false);
            holder.imageView.setEnabled(false);
        }else {
            holder.downloadAddressText.setLinkTextColor(Color.parseColor("#2e55ff"));
            holder.downloadAddressText.setEnabled(true);
            holder.imageView.setEnabled(true);
        }
        // The link text is a fixed label followed by the same URL that the thumbnail loads and the
        // link opens.
        holder.downloadAddressText.setText("下载地址："+items.get(position).getImgUrl());
        // The name is cleared rather than left alone when it is empty, so a recycled row never
        // keeps the previous item's name.
        if(!StringUtils.isEmptyString(items.get(position).getImgName())) {
            holder.nameText.setText("图片名称："+items.get(position).getImgName());
        }else {
            holder.nameText.setText("");
        }

        // Listeners are replaced on each bind, so the captured position always matches the item
        // this row now shows. The URL list is rebuilt from the whole adapter list at tap time, in
        // list order. For example, with three items and a tap on the second, the viewer gets all
        // three URLs and index 1.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> urlList=new ArrayList<String>();
                for (int i=0;i<items.size();i++) {
                    urlList.add(items.get(i).getImgUrl());
                }
                Intent intent=new Intent(context,LookImg2Activity_.class);
                intent.putStringArrayListExtra("urlList",(ArrayList<String>)urlList);
                intent.putExtra("index",position);
                context.startActivity(intent);
            }
        });
        holder.downloadAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The URL is parsed into a Uri as it is and sent as an implicit VIEW intent, so an
                // app registered for that scheme opens it, such as a browser for an http or https
                // URL.
                Uri content_url = Uri.parse(items.get(position).getImgUrl());
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView lineText;
        TextView downloadAddressText;
        TextView nameText;
        ImageView imageView;
    }
}
