/*
 * Carries one feedback reply. It has the same shape as CommentReplyLog but is keyed by a long
 * feedbackId instead of an int logId, next to user id, order number, content, reply id, comment id
 * and comeFrom. The single seven-argument constructor fills every field, and setters can change
 * any of them afterwards.
 */
package com.peltania.merchant.bean;

/**
 * 反馈回复信息
 */

public class FeedbackReplyInfo {

    private String userId;
    //订单编号
    private String orderNo;
    //反馈id
    private long feedbackId;
    //内容
    private String content;
    //回复id
    private String replyId;
    //评论id
    private String commentId;

    private int comeFrom;

    /**
     * An int passed as feedbackId widens to long implicitly; content, replyId and commentId are
     * all Strings, so the compiler cannot catch them being swapped.
     */
    public FeedbackReplyInfo(String userId, String orderNo, long feedbackId, String content, String replyId,
                             String commentId, int comeFrom){
        this.userId =userId;
        this.orderNo =orderNo;
        this.feedbackId =feedbackId;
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

    /**
     * The id is a long, so assigning it to an int needs an explicit cast, which drops the high
     * bits of values above Integer.MAX_VALUE.
     */
    public long getFeedbackId() {
        return feedbackId;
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

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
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
