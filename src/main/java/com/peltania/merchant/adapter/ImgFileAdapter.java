/*
 * Lists image records, each with a thumbnail, its download address and an optional name, and a
 * divider before every row except the first. Tapping the thumbnail opens the image viewer over all
 * records' URLs at that row's index. Tapping the address hands the URL to the system with a VIEW
 * intent. A row is inflated once and its children are cached in a holder stored as the tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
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

/**
 * 查看图片及下载地址
 */
public class ImgFileAdapter extends BaseItemAdapter<LooknNewImgBean.Data.ChangeDetail> {

    /**
     * Shared by all rows: memory and disk caching, with loading9 shown while loading, for an empty
     * URL and on failure.
     */
    private DisplayImageOptions imageOptions;


    public ImgFileAdapter(Context context, List<LooknNewImgBean.Data.ChangeDetail> items) {
        super(context, items);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading9).showImageForEmptyUri(R.mipmap.loading9)
                .showImageOnFail(R.mipmap.loading9).build();
    }

    @Override
    public View getItemView(final int position, View contentView, ViewGroup parent) {
        ImgFileViewHolder viewHolder;
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.item_look_imgandfile_list, parent, false);
            viewHolder = new ImgFileViewHolder();
            viewHolder.lineView = (TextView) contentView.findViewById(R.id.item_look_line);
            viewHolder.downloadUrlView = (TextView) contentView.findViewById(R.id.item_look_download_address);
            viewHolder.imageView = (ImageView) contentView.findViewById(R.id.item_look_img);
            viewHolder.nameView = (TextView) contentView.findViewById(R.id.iv_name);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ImgFileViewHolder) contentView.getTag();
        }
        // The first row has no divider above it and every later row shows one; both branches are
        // needed because rows are recycled.
        if (position == 0) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        // The label is built by string concatenation, so a null URL is shown as "下载地址：null".
        viewHolder.downloadUrlView.setText("下载地址：" + items.get(position).getImgUrl());
        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), viewHolder.imageView, imageOptions);
        // When the name is empty the field is cleared, so a recycled row does not keep an old
        // name.
        if (!StringUtils.isEmptyString(items.get(position).getImgName())) {
            viewHolder.nameView.setText("图片名称：" + items.get(position).getImgName());
        } else {
            viewHolder.nameView.setText("");
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every item's URL in list order so the viewer's index matches the row
                // position.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    list.add(items.get(i).getImgUrl());
                }
                Intent intent = new Intent(context, LookImg2Activity_.class);
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) list);
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
        viewHolder.downloadUrlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_VIEW intent with the URL as its data lets the system choose an app,
                // such as a browser, to open it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(items.get(position).getImgUrl());
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
        return contentView;
    }

    static class ImgFileViewHolder {
        // 分割线
        TextView lineView;
        // 下载地址
        TextView downloadUrlView;
        // 图
        ImageView imageView;
        // 名
        TextView nameView;
    }
}
