/*
 * Opens a full-screen translucent comment-input dialog and posts the entered text as a feedback
 * comment or reply. inputComment builds the hint and a CommentListener, then calls
 * showCommentDialog, which wires the dialog's views to that listener. About 300 ms after showing,
 * the listener gets the input bar's screen position and scrolls the list so the target row sits
 * just above the bar. Publishing disables the button, posts JSON to the server and re-enables the
 * button when the request ends. On success it reports the new comment through CommitCallback.
 */
package com.peltania.merchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.FeedbackReplyInfo;
import com.peltania.merchant.bean.LookFeedBackBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CommentDialog {

    /**
     * Callbacks from showCommentDialog to the caller; every call is skipped when the listener
     * passed in is null.
     */
    interface CommentListener {
        /**
         * location holds the input container's on-screen x and y, in that order.
         */
        void onShow(int[] location);

        void onDismiss();

        void onClickPublish(Dialog dialog, EditText editText, TextView textView);
    }

    /**
     * A concrete class with an empty method, so callers override only the method they need.
     */
    public static class CommitCallback {
        public void onCommitComment(String fromUserId, String fromUserName, String toUserName, String content) {

        }
    }

    /**
     * Uses the calling thread's Looper, through new Handler(), so it must be called from the UI
     * thread; returns the dialog already shown.
     */
    static Dialog showCommentDialog(final Activity activity, final CharSequence hintText, final CommentListener listener) {
        final Dialog fullBottomDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        fullBottomDialog.setContentView(R.layout.dialog_comment_input);

        // The outer container fills the screen, so a tap outside the input bar closes the dialog
        // and notifies the listener.
        fullBottomDialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullBottomDialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        final EditText inputComment = (EditText) fullBottomDialog.findViewById(R.id.input_comment);
        inputComment.setHint(hintText);

        final TextView btnPublish = (TextView) fullBottomDialog.findViewById(R.id.btn_publish_comment);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPublish(fullBottomDialog, inputComment, btnPublish);
                }
            }
        });

        fullBottomDialog.setCancelable(true);
        fullBottomDialog.show();

        // The delay gives the dialog time to be laid out before its position is read; a read
        // straight after show() may not reflect the final layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    View inputCommentContainer = fullBottomDialog.findViewById(R.id.input_comment_container);
                    final int[] location = new int[2];
                    inputCommentContainer.getLocationOnScreen(location);
                    listener.onShow(location);
                }
            }
        }, 300);

        return fullBottomDialog;
    }

    /**
     * When listView is non-null, view must be non-null too, because its position and height drive
     * the scroll. The callback is used with no null check when a post succeeds, so it must be
     * non-null.
     */
    public static void inputComment(final Activity activity, final String orderNo, final ListView listView, final View view, final long parentCommentId,
                                    final LookFeedBackBean.FeedBackData.FeedBackComment toComment, final CommitCallback callback) {
        String hint;
        if (toComment == null) {
            hint = "我也说一句";
        } else {
            hint = "回复 " + toComment.getCommentName();
        }
        // The anchor view's position is captured before the dialog opens, so later scrolling is
        // measured from where the row was on screen.
        final int[] location = new int[2];
        if (listView != null) {
            view.getLocationOnScreen(location);
        }
        showCommentDialog(activity, hint, new CommentListener() {
            @Override
            public void onShow(int[] y) {
                if (listView != null) {
                    int offset;
                    // The comment button row aligns its top with the input bar; any other view
                    // aligns its bottom edge, so its height is added.
                    if (view.getId() == R.id.item_construction_comment_btn) {
                        offset = 0;
                    } else {
                        offset = view.getHeight();
                    }
                    // Example: a view at y=1200 with height 80 and an input bar at y=900 scrolls
                    // the list by 80+1200-900=380 px over 1000 ms.
                    listView.smoothScrollBy(offset + location[1] - y[1], 1000);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickPublish(final Dialog dialog, final EditText editText, final TextView textView) {
                // Text that is only whitespace counts as empty, gets a toast, and sends no
                // request.
                final String comment = editText.getText().toString();
                if ("".equals(comment.trim())) {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button blocks repeat posts while a request is in flight.
                    // onFailure and onResponse make it clickable again.
                    textView.setClickable(false);

                    String newLkComment;
                    // A top-level comment sends null as the reply target; a reply sends the id of
                    // the comment it answers. Both use the same parent id and token.
                    if (toComment == null) {
                        FeedbackReplyInfo feedbackReplyInfo=new FeedbackReplyInfo(BaseApp.getInstance().token,orderNo,parentCommentId,comment,null,BaseApp.getInstance().token,22);
                        newLkComment = JSON.toJSONString(feedbackReplyInfo);
                    } else {
                        FeedbackReplyInfo feedbackReplyInfo=new FeedbackReplyInfo(BaseApp.getInstance().token,orderNo,parentCommentId,comment,toComment.getCommentId(),BaseApp.getInstance().token,22);
                        newLkComment = JSON.toJSONString(feedbackReplyInfo);
                    }
                    // The sid query parameter carries the app's user type, and the body is the
                    // JSON-serialized FeedbackReplyInfo.
                    OkHttpUtils
                            .postString()
                            .url("https://api.shop-service.example/orderConstructionSiteFeedback/addComment"+"?sid="+BaseApp.getInstance().userType)
                            .content(newLkComment)
                            .build()
                            .execute(new ResultCallback() {
                                @Override
                                public void onFailure(Call call, Response response, Exception e) {
                                    super.onFailure(call, response, e);
                                    textView.setClickable(true);
                                }

                                @Override
                                public void onResponse(String response) {
                                    super.onResponse(response);
                                    textView.setClickable(true);
                                }

                                @Override
                                public void onSuccess(String response) {
                                    // The caller's callback gets the current user's token and name
                                    // as the author. The recipient name is null for a top-level
                                    // comment.
                                    if (toComment == null) {
                                        callback.onCommitComment(BaseApp.getInstance().token, BaseApp.getInstance().userQuery.getData().getUserName(), null, comment);
                                    } else {
                                        callback.onCommitComment(BaseApp.getInstance().token, BaseApp.getInstance().userQuery.getData().getUserName(), toComment.getCommentName(), comment);
                                    }

                                    // The dialog stays open after a failed post, so the typed text
                                    // is kept for a retry.
                                    dialog.dismiss();
                                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }
}
