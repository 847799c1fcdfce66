/*
 * Binds each construction log entry to a list row that shows its note, stage text, creation time,
 * a grid of image thumbnails and a nested list of comments. Each row builds its own ImageAdapter
 * over a copy of the entry's image URLs and its own CommentAdapter over the entry's own comment
 * list, so the row and the entry share that comment list. Adding a comment or a reply goes through
 * CommentUtil.inputComment with the stored orderNo and listView, so setOrderNo and setListView
 * should be called before rows are tapped. The callback appends the new comment to the shared list
 * and refreshes only that row's comment adapter.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.LookConstructionLogBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.ui.LookConstructionLogActivity;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.utils.CommentUtil;
import com.peltania.merchant.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 施工记录适配器
 */
public class LookConstructionLogAdapter extends
        BaseItemAdapter<LookConstructionLogBean.LookConstructionLog> {

    /**
     * Host screen, obtained by casting the constructor's context; it is passed to CommentUtil and
     * used for toasts and for the window width.
     */
    private LookConstructionLogActivity activity;
    private ListView listView;
    private String orderNo;
    /**
     * Shared loading options: memory and disk caching, with the same placeholder drawable shown
     * while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Display width in pixels, read once at construction and used to size the image cells.
     */
    private int screenWidth;
    // 图片adpater
    private ImageAdapter imageAdapter;

    public LookConstructionLogAdapter(Context context,
                                      List<LookConstructionLogBean.LookConstructionLog> list) {
        super(context, list);
        // The cast requires the adapter to be created with a LookConstructionLogActivity; any
        // other Context throws ClassCastException here.
        activity = (LookConstructionLogActivity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1).build();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        // 布局
        ItemHolder holder = null;
        // View-holder recycling: the child views are looked up once when a row is inflated and are
        // reused through the tag afterwards.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_construction_log_list,
                    parent, false);
            holder = new ItemHolder();
            // 施工记录
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.item_construction_content);
            holder.imageGrid = (MyGridView) convertView
                    .findViewById(R.id.item_construction_grid);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.item_construction_time);
            holder.commentList = (MyListView) convertView
                    .findViewById(R.id.item_construction_list);
            holder.commentButton = (TextView) convertView
                    .findViewById(R.id.item_construction_comment_btn);
            holder.stageText = (TextView) convertView
                    .findViewById(R.id.item_log_stage);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // 重置控件
        holder.contentText.setText("");
        holder.timeText.setText("");
        holder.stageText.setText("");
        final LookConstructionLogBean.LookConstructionLog log = items
                .get(position);
        // 设置施工记录
        if (log.getNote() != null) {
            holder.contentText.setText(log.getNote());
        }
        // The URLs are copied into a new ArrayList, which the viewer intent later casts to
        // ArrayList<String> when an image is tapped.
        List<String> imgList = new ArrayList<>();
        imgList.addAll(log.getImgUrlList());
        // A fresh image adapter is created on every bind, so this field only refers to the most
        // recently bound row's adapter.
        imageAdapter = new ImageAdapter(imgList);
        // 设置图片
        holder.imageGrid.setAdapter(imageAdapter);
        // 设置时间
        if (log.getCreateTime() != null) {
            holder.timeText.setText(log.getCreateTime());
        }
        // The entry gets an empty, mutable comment list when it has none, because the comment
        // adapter and both callbacks below read and append to this exact list.
        if (log.getCommentList() == null) {
            log.setCommentList(new ArrayList<LookConstructionLogBean.LookConstructionLog.CommentItem>());
        }
        if (log.getOrderStatusDesc() != null) {
            // 阶段
            holder.stageText.setText(log.getOrderStatusDesc());
        }
        // Declared final so the callbacks can refresh it after appending; because it wraps the
        // entry's own list, a newly added comment stays with the entry when the row is rebound.
        final CommentAdapter commentAdapter = new CommentAdapter(
                log.getCommentList());
        holder.commentList.setAdapter(commentAdapter);
        // 点击回复
        holder.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // When the app token equals the tapped comment's commentId, only a toast is shown
                // and no input opens; otherwise the tapped comment is passed as the one being
                // replied to.
                if (BaseApp.getInstance().token.equals(log.getCommentList().get(position).getCommentId())){
                    Toast.makeText(activity,"不能回复自己",Toast.LENGTH_SHORT).show();
                }else{
                    CommentUtil.inputComment(activity, orderNo, listView, view, log.getId(), log.getCommentList().get(position),
                            new CommentUtil.CommentCallback() {
                                @Override
                                public void onCommitComment(String commentId, String commentName, String replyName, String content) {
                                    // Builds the local comment from the callback's values and adds
                                    // it to the end of the list, so it appears last after the
                                    // refresh.
                                    LookConstructionLogBean.LookConstructionLog.CommentItem inquiry = new LookConstructionLogBean.LookConstructionLog.CommentItem();
                                    inquiry.setCommentId(commentId);
                                    inquiry.setCommentName(commentName);
                                    inquiry.setReplyName(replyName);
                                    inquiry.setContent(content);
                                    log.getCommentList().add(inquiry);
                                    commentAdapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        });


        // 添加评论
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button path passes null where the reply path passes the tapped comment, and
                // its callback appends the result the same way.
                CommentUtil.inputComment(activity, orderNo, listView, v, log.getId(), null,
                        new CommentUtil.CommentCallback() {
                            @Override
                            public void onCommitComment(String commentId, String commentName, String replyName, String content) {
                                LookConstructionLogBean.LookConstructionLog.CommentItem inquiry = new LookConstructionLogBean.LookConstructionLog.CommentItem();
                                inquiry.setCommentId(commentId);
                                inquiry.setCommentName(commentName);
                                inquiry.setReplyName(replyName);
                                inquiry.setContent(content);
                                log.getCommentList().add(inquiry);
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });




        return convertView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ListView getListView() {
        return listView;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Feeds one row's image grid; it shows at most nine cells even when more URLs are present.
     */
    class ImageAdapter extends BaseAdapter {
        private List<String> imageUrls;

        public ImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Caps the cell count at nine; for 12 URLs the grid has 9 cells and the remaining 3
            // are reported on the last cell.
            return imageUrls.size() <= 9 ? imageUrls.size() : 9;
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ImageHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_log_img_list,
                        parent, false);
                holder = new ImageHolder();
                // 图片
                // 相对布局
                holder.imageLayout = (RelativeLayout) convertView
                        .findViewById(R.id.item_log_relative);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_log_img);
                // 查看更多布局
                holder.moreLayout = (LinearLayout) convertView
                        .findViewById(R.id.item_log_more_linear);
                // 文本
                holder.moreText = (TextView) convertView
                        .findViewById(R.id.item_log_more_tv);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // 设置图片大小
            int num = 3;
            // Three equal square cells per grid row: the screen width minus 60dp is divided by
            // three, so a 1080px screen where 60dp is 180px gives 300px cells.
            int itemWidth = (screenWidth - CommonUtils.dp2px(context, 60))
                    / num;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    itemWidth, itemWidth);
            holder.imageLayout.setLayoutParams(params);
            // 判断是否查看更多图片
            if (imageUrls.size() > 9) {
                if (position == 8) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreText.setText("+" + (imageUrls.size() - 9));
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            // 默认
            ImageLoader.getInstance().displayImage(imageUrls.get(position),
                    holder.image, imageOptions);
            // The tap opens the viewer with the full URL list, including URLs beyond the ninth,
            // and the tapped position as the start index.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            LookImg2Activity_.class);
                    intent.putStringArrayListExtra("urlList",
                            (ArrayList<String>) imageUrls);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

    }

    // 评论adapter
    class CommentAdapter extends BaseAdapter {
        // 评论
        private List<LookConstructionLogBean.LookConstructionLog.CommentItem> comments;
        /**
         * Wraps the entry's comment list itself rather than a copy, which is what lets the
         * callbacks add to it and then refresh this adapter.
         */
        public CommentAdapter(List<LookConstructionLogBean.LookConstructionLog.CommentItem> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new TextView is built for every position and convertView is not reused; its top
            // padding is 5dp.
            TextView text = new TextView(context);
            text.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            text.setPadding(0, CommonUtils.dp2px(context, 5), 0, 0);
            if (comments != null && comments.size() > 0) {
                String commentName = comments.get(position).getCommentName();
                String replyName = comments.get(position).getReplyName();
                // The content always starts with a colon, so the text reads name:content, or reply
                // name, the reply word, then name:content.
                String content = ":"+comments.get(position).getContent();
                // Entries with a null or empty commentName leave the TextView blank.
                if (commentName != null && !"".equals(commentName)) {
                    if (replyName != null && !"".equals(replyName)) {
                        String commentStr = replyName + "回复" + commentName + content;
                        // 变色
                        SpannableString spanString = new SpannableString(commentStr);
                        // Offsets follow the pieces of commentStr: with replyName "Ann" and
                        // commentName "Bo", style1 covers 0 to 3, style2 covers the two-character
                        // reply word at 3 to 5, style1 covers 5 to 7 and style2 covers the colon
                        // and content from 7 to the end.
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style1), 0, replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style2), replyName.length(),replyName.length() + "回复".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style1),replyName.length() + "回复".length(),replyName.length() + "回复".length() + commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style2),replyName.length() + "回复".length() + commentName.length(),spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setText(spanString, TextView.BufferType.SPANNABLE);
                    } else {
                        String commentStr = commentName + content;
                        // 变色
                        SpannableString spanString = new SpannableString(commentStr);
                        // Without a reply name, style1 covers the commenter name and style2 covers
                        // the colon and the content.
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style1), 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(context,R.style.style2), commentName.length(),spanString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setText(spanString, TextView.BufferType.SPANNABLE);
                    }
                }
            }
            return text;
        }

    }

    /**
     * Holds a row's views after the first inflate so rebinding skips findViewById.
     */
    private static class ItemHolder {
        TextView contentText;
        MyGridView imageGrid;
        TextView timeText;
        MyListView commentList;
        TextView commentButton;
        TextView stageText;
    }

    /**
     * Holds one grid cell's views: the sized container, the thumbnail and the overflow overlay
     * with its count text.
     */
    private static class ImageHolder {
        RelativeLayout imageLayout;
        ImageView image;
        LinearLayout moreLayout;
        TextView moreText;
    }
}
