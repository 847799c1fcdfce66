/*
 * Renders each feedback entry as a row with its note, up to nine image thumbnails, its creation
 * time and a nested list of comments that can grow in place. Each bind creates a fresh
 * ImageGridAdapter and CommentListAdapter over the entry's data. The comment adapter wraps the
 * entry's own comment list, so comments added through CommentDialog callbacks are appended to the
 * bean and survive rebinding. The owning activity supplies the order number and the outer ListView
 * through the setters, because both are handed to CommentDialog when a comment is started.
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
import com.peltania.merchant.bean.LookFeedBackBean;
import com.peltania.merchant.bean.LookFeedBackBean.FeedBackData.FeedBackComment;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.ui.LookFeedBackActivity;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.utils.CommentDialog;
import com.peltania.merchant.utils.CommentDialog.CommitCallback;
import com.peltania.merchant.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看反馈的adapter
 */

public class FeedBackAdapter extends BaseItemAdapter<LookFeedBackBean.FeedBackData> {

    /**
     * The hosting activity, used for the screen width, the toasts and the comment dialog.
     */
    private LookFeedBackActivity activity;
    /**
     * The outer list and the order number are null until their setters run; this class only passes
     * them on to CommentDialog.inputComment.
     */
    private ListView listView;
    private String orderNo;
    private DisplayImageOptions imageOptions;
    /**
     * Read once in the constructor; the thumbnail cell size is derived from it.
     */
    private int screenWidth; // 分辨率宽度
    /**
     * Reassigned on every bind. Each grid view keeps its own adapter, so this field only points at
     * the most recently created one.
     */
    private ImageGridAdapter imageGridAdapter;

    /**
     * The cast means context must be a LookFeedBackActivity, or construction throws
     * ClassCastException.
     */
    public FeedBackAdapter(Context context, List<LookFeedBackBean.FeedBackData> items) {

        super(context, items);
        this.activity = (LookFeedBackActivity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Images are cached in memory and on disk, and the same loading1 image is shown while
        // loading, for an empty URL and on failure.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1).showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1).build();
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {

        FeedBackViewHolder viewHolder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_feed_back_list, parent, false);
            viewHolder = new FeedBackViewHolder();

            viewHolder.contentView = (TextView) contentView.findViewById(R.id.item_construction_content);
            viewHolder.imageGridView = (MyGridView) contentView.findViewById(R.id.item_construction_grid);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.item_construction_time);
            viewHolder.commentListView = (MyListView) contentView.findViewById(R.id.item_construction_list);
            viewHolder.commentButton = (TextView) contentView.findViewById(R.id.item_construction_comment_btn);
            viewHolder.stageView = (TextView) contentView.findViewById(R.id.item_log_stage);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (FeedBackViewHolder) contentView.getTag();
        }
        // Clears both texts first so a recycled row never shows the previous entry's note or time
        // when the new entry has none.
        viewHolder.contentView.setText("");
        viewHolder.timeView.setText("");
        final LookFeedBackBean.FeedBackData feedBack = items.get(position);
        if (feedBack.getNote() != null) {
            viewHolder.contentView.setText(feedBack.getNote());
        }
        // Copying into a new ArrayList gives the grid a non-null list even when the bean has none.
        // It also makes the later cast to ArrayList in the image click handler hold.
        List<String> urls = new ArrayList<>();
        if (feedBack.getImgUrlList() != null) {
            urls.addAll(feedBack.getImgUrlList());
        }
        imageGridAdapter = new ImageGridAdapter(urls);
        viewHolder.imageGridView.setAdapter(imageGridAdapter);
        if (feedBack.getCreateTime() != null) {
            viewHolder.timeView.setText(feedBack.getCreateTime());
        }
        // Gives the bean an empty list when it has none, so the adapter and both commit callbacks
        // share one list object that lives on the bean.
        if (feedBack.getCommentList() == null) {
            feedBack.setCommentList(new ArrayList<LookFeedBackBean.FeedBackData.FeedBackComment>());
        }
        final CommentListAdapter commentListAdapter = new CommentListAdapter(feedBack.getCommentList());
        viewHolder.commentListView.setAdapter(commentListAdapter);
        viewHolder.commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compares the app's token with the tapped comment's commentId; a match shows a
                // "cannot reply to yourself" toast instead of opening the dialog. Here position is
                // the tapped comment's index within the nested list, not the row's.
                if (BaseApp.getInstance().token.equals(feedBack.getCommentList().get(position).getCommentId())) {
                    Toast.makeText(activity, "不能回复自己", Toast.LENGTH_SHORT).show();
                } else {
                    // Reply path: the tapped comment is passed to the dialog as the comment being
                    // answered.
                    CommentDialog.inputComment(activity, orderNo, listView, view, feedBack.getId(), feedBack.getCommentList().get(position), new CommitCallback() {

                        @Override
                        public void onCommitComment(String commentId, String commentName, String replyName, String comment) {

                            // The new comment is built from the values the dialog reports and
                            // appended to the bean's list. The nested adapter is then told to
                            // redraw, so the comment appears without a reload.
                            FeedBackComment feedBackComment = new FeedBackComment();
                            feedBackComment.setCommentId(commentId);
                            feedBackComment.setCommentName(commentName);
                            feedBackComment.setReplyName(replyName);
                            feedBackComment.setContent(comment);
                            feedBack.getCommentList().add(feedBackComment);
                            commentListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top-level path: passing null as the target comment starts a comment that is not
                // a reply to anyone.
                CommentDialog.inputComment(activity, orderNo, listView, v, feedBack.getId(), null, new CommitCallback() {
                    @Override
                    public void onCommitComment(String commentId, String commentName, String replyName, String comment) {

                        FeedBackComment feedBackComment = new FeedBackComment();
                        feedBackComment.setCommentId(commentId);
                        feedBackComment.setCommentName(commentName);
                        feedBackComment.setReplyName(replyName);
                        feedBackComment.setContent(comment);
                        feedBack.getCommentList().add(feedBackComment);
                        commentListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        return contentView;
    }

    public ListView getListView() {
        return listView;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Cached in each row's tag so the views are looked up only when the row is first inflated.
     */
    private static class FeedBackViewHolder {
        // 备注说明
        TextView contentView;
        // 图片
        MyGridView imageGridView;
        // 发布时间
        TextView timeView;
        // 评论列表
        MyListView commentListView;
        // 评论按钮
        TextView commentButton;
        // 施工阶段
        TextView stageView;
    }

    /**
     * Adapter over one entry's comments; the list it holds is the same object stored on the bean,
     * so appends made elsewhere show after notifyDataSetChanged.
     */
    class CommentListAdapter extends BaseAdapter {

        private List<FeedBackComment> comments;

        public CommentListAdapter(List<FeedBackComment> comments) {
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

        /**
         * Builds a new TextView with 5dp top padding on every call rather than reusing
         * contentView.
         */
        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            TextView textView = new TextView(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(0, CommonUtils.dp2px(context, 5.0F), 0, 0);
            if (comments != null && comments.size() > 0) {
                String commentName = comments.get(position).getCommentName();
                String replyName = comments.get(position).getReplyName();
                // The content gets a leading colon so it follows the names directly.
                String content = ":" + comments.get(position).getContent();

                // With no commenter name, the TextView is returned empty.
                if (commentName != null && !"".equals(commentName)) {
                    SpannableString spannableString;
                    // Trace: commentName "Ann", replyName "Bo" and content ":hi" give
                    // "Ann回复Bo:hi", which is 10 characters. style1 covers 0–3 and 5–7 (the two
                    // names), and style2 covers 3–5 ("回复") and 7–10 (the text).
                    if (replyName != null && !"".equals(replyName)) {
                        spannableString = new SpannableString(commentName + "回复" + replyName + content);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length(), commentName.length() + "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), commentName.length() + "回复".length(), commentName.length() + "回复".length() + replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length() + "回复".length() + replyName.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Without a reply target, "Ann" and ":hi" give "Ann:hi", with style1 on
                        // 0–3 and style2 on 3–6.
                        spannableString = new SpannableString(commentName + content);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), commentName.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
            }
            return textView;
        }
    }

    /**
     * Adapter for one entry's image thumbnails, showing at most nine cells.
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<String> imageUrls;

        public ImageGridAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Caps the count at 9: 4 URLs give 4 cells, and 12 URLs give 9.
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
        public View getView(final int position, View contentView, ViewGroup parent) {
            ImageGridViewHolder imageGridViewHolder;
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.item_log_img_list, parent, false);
                imageGridViewHolder = new ImageGridViewHolder();
                imageGridViewHolder.itemLayout = (RelativeLayout) contentView.findViewById(R.id.item_log_relative);
                imageGridViewHolder.imageView = (ImageView) contentView.findViewById(R.id.item_log_img);
                imageGridViewHolder.moreLayout = (LinearLayout) contentView.findViewById(R.id.item_log_more_linear);
                imageGridViewHolder.moreTextView = (TextView) contentView.findViewById(R.id.item_log_more_tv);
                contentView.setTag(imageGridViewHolder);
            } else {
                imageGridViewHolder = (ImageGridViewHolder) contentView.getTag();
            }
            // Cells are square, each a third of the screen width after subtracting 60dp. If dp2px
            // returns 180 for 60, a 1080-pixel screen gives (1080 - 180) / 3 = 300 pixels.
            int width = (screenWidth - CommonUtils.dp2px(context, 60.0F)) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            imageGridViewHolder.itemLayout.setLayoutParams(layoutParams);
            // 超过9张时在第9张上显示剩余数量
            if (imageUrls.size() > 9) {
                // The overlay goes on the ninth cell (index 8), so 12 URLs show "+3". Every other
                // cell hides it, which also resets recycled cells.
                if (position == 8) {
                    imageGridViewHolder.moreLayout.setVisibility(View.VISIBLE);
                    imageGridViewHolder.moreTextView.setText("+" + (imageUrls.size() - 9));
                } else {
                    imageGridViewHolder.moreLayout.setVisibility(View.GONE);
                }
            } else {
                imageGridViewHolder.moreLayout.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageGridViewHolder.imageView, imageOptions);

            // Tapping opens the viewer at this cell's index over the full URL list, not just the
            // nine shown cells. The cast holds because the list was built as an ArrayList in
            // getItemView.
            imageGridViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LookImg2Activity_.class);
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>) imageUrls);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            });
            return contentView;
        }
    }

    private static class ImageGridViewHolder {

        RelativeLayout itemLayout;
        ImageView imageView;
        LinearLayout moreLayout;
        TextView moreTextView;
    }
}
