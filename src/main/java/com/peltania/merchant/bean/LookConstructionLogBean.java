/*
 * Holds an integer code, its text and a list of log entries. Each entry carries a note, image
 * URLs, a creation time string, a status description and a list of comment records. Every level is
 * static-nested and serializable, and getters return the stored lists themselves rather than
 * copies.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class LookConstructionLogBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData runs, so a reader should treat null and an empty list as separate cases.
     */
    private List<LookConstructionLog> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public List<LookConstructionLog> getData() {
        return data;
    }

    public void setData(List<LookConstructionLog> data) {
        this.data = data;
    }

    public static class LookConstructionLog implements Serializable {

        /**
         * An int, unlike the long id of LookFeedBackBean.FeedBackData, so moving such an id into
         * this field needs an explicit narrowing cast, which drops bits beyond the int range.
         */
        private int id;
        private String note;
        private List<String> imgUrlList;
        /**
         * Stored as text. Nothing here parses it or sorts entries by it, so list order is whatever
         * the setter received.
         */
        private String createTime;
        private String orderStatusDesc;
        private List<CommentItem> commentList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public List<CommentItem> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentItem> commentList) {
            this.commentList = commentList;
        }

        /**
         * Has the same four String fields as LookFeedBackBean.FeedBackData.FeedBackComment, but
         * the two are unrelated classes, so one cannot be passed or cast where the other is
         * expected.
         */
        public static class CommentItem implements Serializable {

            private String commentId;
            private String commentName;
            private String replyName;
            private String content;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCommentName() {
                return commentName;
            }

            public void setCommentName(String commentName) {
                this.commentName = commentName;
            }

            public String getReplyName() {
                return replyName;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
