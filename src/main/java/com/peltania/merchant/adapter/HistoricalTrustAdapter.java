/*
 * Lists earlier entrust records for an order. Each row shows its reason, a nested grid of up to
 * nine proof images, and reauthorize and share buttons whose visibility depends on audit status,
 * stage, accept details and superiorId. Reauthorize either opens EntrustActivity_ or returns the
 * record to the calling activity with result code 2 and finishes it. Share builds a link from the
 * record id and the owner id held in orderDetailBean, then opens the OnekeyShare panel. The inner
 * EntrustProofAdapter uses this class's screenWidth, inflater, context and imageOptions. The
 * context must be a HistoricalTrustActivity.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.HistoricalTrustBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.ui.EntrustActivity_;
import com.peltania.merchant.ui.HistoricalTrustActivity;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoricalTrustAdapter extends BaseItemAdapter<HistoricalTrustBean.DataEntity> {

    private HistoricalTrustActivity activity;
    /**
     * Width in pixels, read once in the constructor; the proof grid uses it to size square tiles.
     */
    private int screenWidth;
    /**
     * Must be set before a share button is tapped, because shareEntrust reads the owner id through
     * getData().
     */
    private OrderDetailBean orderDetailBean;
    private int receiptsProperty;
    /**
     * Only "140100" lets the share and reauthorize buttons appear; any other value, including
     * null, hides both.
     */
    private String superiorId;
    private int entrustStage;
    private ListView listView;
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound last.
     */
    private EntrustProofAdapter proofAdapter;
    private String orderNo;
    /**
     * A value of 1 makes reauthorize open the entrust screen; any other value sends the record
     * back as a result.
     */
    private int seeFlag;

    /**
     * Caches in memory and on disk, and uses the same placeholder while loading, for an empty URI
     * and on failure.
     */
    private DisplayImageOptions imageOptions;

    public HistoricalTrustAdapter(Context context, List<HistoricalTrustBean.DataEntity> items1) {
        super(context, items1);
        activity = (HistoricalTrustActivity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1)
                .build();
    }

    private void shareEntrust(long entrustId) {
        final String shareUrl = "http://www.merchant-app.example/static/wap/engineering/entrust_accept.html?entrustId=" + entrustId + "&userId=" + orderDetailBean.getData().getOwnerId();

        OnekeyShare oks = new OnekeyShare();

        // Both hidden platforms are removed from the share panel. The callback below still sets
        // Weibo text, title, link and image if that platform is used.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        // Turns off single sign-on through installed clients when a platform asks for
        // authorization.
        oks.disableSSOWhenAuthorize();
        oks.setTitle("委托单分享");
        oks.setTitleUrl(shareUrl);
        oks.setText("示例平台品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setUrl(shareUrl);
        oks.setImageUrl("http://static.example/app_logo.png");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("示例平台品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("委托单分享");
                    paramsToShare.setUrl(shareUrl);

                    // The logo is attached only when DataLoader.isSinaClient returns true;
                    // otherwise an empty image URL is sent.
                    if (DataLoader.isSinaClient(context)) {
                        paramsToShare.setImageUrl("http://static.example/app_logo.png");
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });

        oks.show(context);
    }

    public int getEntrustStage() {
        return entrustStage;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        HistoricalViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_historical_trust, parent, false);
            holder = new HistoricalViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_construction_content);
            holder.gridProofs = (MyGridView) convertView.findViewById(R.id.item_construction_grid);
            holder.tvReauthorize = (TextView) convertView.findViewById(R.id.item_reauthorize);
            holder.tvShare = (TextView) convertView.findViewById(R.id.item_share);
            convertView.setTag(holder);
        } else {
            holder = (HistoricalViewHolder) convertView.getTag();

        }

        holder.tvContent.setText("");

        final HistoricalTrustBean.DataEntity entity = items.get(position);
        if (entity.getEntrustReason() != null) {
            holder.tvContent.setText(entity.getEntrustReason());
        }
        // Reauthorize shows only for audit status 2; the superiorId check below can still hide it.
        if (entity.getAuditStatus() == 2) {
            holder.tvReauthorize.setVisibility(View.VISIBLE);
        } else {
            holder.tvReauthorize.setVisibility(View.GONE);
        }

        // Share shows only when the record has no accept details, the stage is 1 and the audit
        // status is 0. The detail list must be non-null, since size() is called on it.
        if (entity.getOrderEntrustAcceptDetailDtoList().size() == 0) {
            if (entity.getEntrustOrderStage() == 1 && entity.getAuditStatus() == 0) {
                holder.tvShare.setVisibility(View.VISIBLE);
            } else {
                holder.tvShare.setVisibility(View.GONE);
            }
        } else {
            holder.tvShare.setVisibility(View.GONE);
        }

        // Runs after both checks above, so it overrides whatever they chose.
        if (!"140100".equals(superiorId)) {
            holder.tvShare.setVisibility(View.GONE);
            holder.tvReauthorize.setVisibility(View.GONE);
        }


        // Each bind copies the details into a new list and a new grid adapter, so the grid never
        // shares the entity's own list.
        List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> proofs = new ArrayList<>();
        proofs.addAll(entity.getOrderEntrustAcceptDetailDtoList());
        proofAdapter = new EntrustProofAdapter(proofs);
        holder.gridProofs.setAdapter(proofAdapter);

        holder.tvReauthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass the same record, stage, order number and property. Only the
                // first branch also passes the title and orderDetailBean.
                if (seeFlag == 1) {//查看
                    Intent intent = new Intent(activity, EntrustActivity_.class);
                    intent.putExtra("entrustBean", items.get(position));
                    intent.putExtra("entrustStage", entrustStage);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("receiptsProperty", receiptsProperty);
                    intent.putExtra("title", "委托申请");
                    intent.putExtra("id", items.get(position).getId());
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("entrustBean", items.get(position));
                    intent.putExtra("entrustStage", entrustStage);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("receiptsProperty", receiptsProperty);
                    intent.putExtra("id", items.get(position).getId());
                    // Result code 2 carries the record back, and finish() returns control to the
                    // caller's onActivityResult.
                    activity.setResult(2, intent);
                    activity.finish();
                }

            }
        });

        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the entity captured at bind time, so the shared id is the one shown in this
                // row.
                shareEntrust(entity.getId());
            }
        });

        return convertView;
    }

    public ListView getListView() {
        return listView;
    }

    public OrderDetailBean getOrderDetailBean() {
        return orderDetailBean;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReceiptsProperty() {
        return receiptsProperty;
    }

    public int getSeeFlag() {
        return seeFlag;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setEntrustStage(int entrustStage) {
        this.entrustStage = entrustStage;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiptsProperty(int receiptsProperty) {
        this.receiptsProperty = receiptsProperty;
    }

    public void setSeeFlag(int seeFlag) {
        this.seeFlag = seeFlag;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    private static class HistoricalViewHolder {
        TextView tvContent;
        MyGridView gridProofs;
        TextView tvReauthorize;
        TextView tvShare;

    }

    /**
     * moreLayout covers the last visible tile and shows how many proofs are hidden.
     */
    private static class ProofViewHolder {
        RelativeLayout proofItemLayout;
        ImageView ivProof;

        LinearLayout moreLayout;

        TextView tvMoreCount;
    }

    class EntrustProofAdapter extends BaseAdapter {
        private List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> proofs;

        public EntrustProofAdapter(List<HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList> proofs) {
            this.proofs = proofs;
        }

        @Override
        public int getCount() {
            // Caps the grid at nine tiles; for example, 12 proofs show 9 tiles.
            return proofs.size() <= 9 ? proofs.size() : 9;
        }

        @Override
        public Object getItem(int position) {
            return proofs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProofViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_log_img_list, parent, false);
                holder = new ProofViewHolder();
                holder.proofItemLayout = (RelativeLayout) convertView.findViewById(R.id.item_log_relative);
                holder.ivProof = (ImageView) convertView.findViewById(R.id.item_log_img);
                holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_log_more_linear);
                holder.tvMoreCount = (TextView) convertView.findViewById(R.id.item_log_more_tv);
                convertView.setTag(holder);
            } else {

                holder = (ProofViewHolder) convertView.getTag();
            }

            //每个item图片的大小
            int itemWidth = (screenWidth - CommonUtils.dp2px(context, 60.0f)) / 3;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            holder.proofItemLayout.setLayoutParams(layoutParams);
            // Only tile 8, the ninth, shows the overlay, with the hidden count: 12 proofs give
            // "+3". Other tiles reset it to GONE because grid cells are recycled.
            if (proofs.size() > 9) {
                if (position == 8) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.tvMoreCount.setText("+" + (proofs.size() - 9));
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(proofs.get(position).getEntrustProof(), holder.ivProof, imageOptions);

            holder.ivProof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets every proof URL, including those past the ninth, plus the
                    // tapped index, so hidden images can be reached there.
                    ArrayList<String> list = new ArrayList<>();
                    for (HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList item : proofs) {
                        list.add(item.getEntrustProof());
                    }

                    Intent intent = new Intent(context, LookImg2Activity_.class);
                    intent.putStringArrayListExtra("urlList", list);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
