/*
 * Holds a code, a text field and a WorkbenchData holding an int total and a list of rows. Each row
 * carries an id, title, content, two int states, a creation time string and a nullable approval
 * state.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * data is a WorkbenchData, which is Serializable, so this bean can be serialized while data is
 * non-null.
 */
public class WorkbenchBean implements Serializable {

    /**
     * Defaults to 0 until set, and codeText and data default to null.
     */
    private int code;
    private String codeText;
    private WorkbenchData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public WorkbenchData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(WorkbenchData data) {
        this.data = data;
    }

    public static class WorkbenchData implements Serializable {

        /**
         * Stored on its own, with nothing tying it to rows.size(). For example, total may read 40
         * while rows holds 10 entries, and the class neither checks nor corrects that.
         */
        private int total;
        /**
         * Null until set. The getter returns this same reference.
         */
        private List<WorkbenchRow> rows;

        public List<WorkbenchRow> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<WorkbenchRow> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class WorkbenchRow implements Serializable {

            /**
             * A primitive int here, while SchedulingClockFrequencyListEntity keeps correctApplyId
             * as an Integer, so only the other class can carry null.
             */
            private int correctApplyId;
            private String title;
            private String content;
            private int state;
            private String createTime;
            private int correctState;
            /**
             * The only boxed field in the row, so it alone can be null. state and correctState
             * read 0 when unset.
             */
            private Integer approveState;

            /**
             * Unboxing a null result into an int throws NullPointerException.
             */
            public Integer getApproveState() {
                return approveState;
            }

            public String getContent() {
                return content;
            }

            public int getCorrectApplyId() {
                return correctApplyId;
            }

            public int getCorrectState() {
                return correctState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public void setApproveState(Integer approveState) {
                this.approveState = approveState;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCorrectApplyId(int correctApplyId) {
                this.correctApplyId = correctApplyId;
            }

            public void setCorrectState(int correctState) {
                this.correctState = correctState;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
