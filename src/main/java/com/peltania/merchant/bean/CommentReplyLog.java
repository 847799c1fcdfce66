/*
 * Bundles one comment reply log entry: user id, order number, an int logId, the reply content,
 * String reply and comment ids, and an int comeFrom. The single constructor takes all seven
 * values, so every field is set on creation, and any field can be replaced afterwards through its
 * setter.
 */
package com.peltania.merchant.bean;

/**
 * 评论回复记录信息
 */

public class CommentReplyLog {

    private String userId;
    private String orderNo;
    private int logId;
    private String content;
    private String replyId;
    private String commentId;

    private int comeFrom;

    /**
     * Argument order matters here: content, replyId and commentId are all Strings, so passing them
     * in the wrong order still compiles and stores each value in the wrong field.
     */
    public CommentReplyLog(String userId, String orderNo, int logId, String content, String replyId,
                           String commentId, int comeFrom){
        this.userId =userId;
        this.orderNo =orderNo;
        this.logId =logId;
        this.content =content;
        this.replyId =replyId;
        this.commentId =commentId;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getLogId() {
        return logId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
