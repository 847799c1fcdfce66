package com.peltania.merchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.CommentReplyLog;
import com.peltania.merchant.bean.LookConstructionLogBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 施工日志的评论与回复（输入框与现场反馈的 CommentDialog 相同）
 */
public class CommentUtil {

    public interface CommentCallback {
        void onCommitComment(String commentId, String commentName, String replyName, String content);
    }

    public static void inputComment(final Activity activity, final String orderNo, final ListView listView, final View view, final int logId,
                                    final LookConstructionLogBean.LookConstructionLog.CommentItem toComment, final CommentCallback callback) {
        String hint;
        if (toComment == null) {
            hint = "我也说一句";
        } else {
            hint = "回复 " + toComment.getCommentName();
        }
        final int[] location = new int[2];
        if (listView != null) {
            view.getLocationOnScreen(location);
        }
        CommentDialog.showCommentDialog(activity, hint, new CommentDialog.CommentListener() {
            @Override
            public void onShow(int[] y) {
                if (listView != null) {
                    int offset;
                    if (view.getId() == R.id.item_construction_comment_btn) {
                        offset = 0;
                    } else {
                        offset = view.getHeight();
                    }
                    listView.smoothScrollBy(offset + location[1] - y[1], 1000);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickPublish(final Dialog dialog, final EditText editText, final TextView textView) {
                final String comment = editText.getText().toString();
                if ("".equals(comment.trim())) {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    textView.setClickable(false);
                    String replyId = toComment == null ? null : toComment.getCommentId();
                    CommentReplyLog commentReplyLog = new CommentReplyLog(BaseApp.getInstance().token, orderNo, logId, comment, replyId, BaseApp.getInstance().token, 22);
                    OkHttpUtils
                            .postString()
                            .url("https://api.shop-service.example/orderConstructionLog/addComment" + "?sid=" + BaseApp.getInstance().userType)
                            .content(JSON.toJSONString(commentReplyLog))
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
                                    String replyName = toComment == null ? null : toComment.getCommentName();
                                    callback.onCommitComment(BaseApp.getInstance().token, BaseApp.getInstance().userQuery.getData().getUserName(), replyName, comment);
                                    dialog.dismiss();
                                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }
}
