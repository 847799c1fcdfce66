/*
 * Holds a result made of an int code, its codeText, and an ApproveListData whose rows list has one
 * ApproveRowsEntity per application. ApprovalAdapter shows each row's applicantName, stateName and
 * correctTimeStr. The id and the numeric state are kept with the row but are not shown.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class ApproveListByConditionBean implements Serializable {

    private int code;
    private String codeText;
    private ApproveListData data;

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

    public ApproveListData getData() {
        return data;
    }

    public void setData(ApproveListData data) {
        this.data = data;
    }

    public static class ApproveListData implements Serializable {

        /**
         * Null until set; nothing here swaps in an empty list.
         */
        private List<ApproveRowsEntity> rows;

        public List<ApproveRowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<ApproveRowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * Has the same fields as ApplyListByConditionBean.DataEntity.RowsEntity plus the numeric
         * state. The two are separate types, so a list of one cannot be given to the other's
         * adapter.
         */
        public static class ApproveRowsEntity implements Serializable {

            private int id;
            /**
             * The numeric state sits beside its display name stateName. They are separate fields,
             * and nothing here keeps them in step.
             */
            private int state;
            private String applicantName;
            private String stateName;
            private String correctTimeStr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public void setApplicantName(String applicantName) {
                this.applicantName = applicantName;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getCorrectTimeStr() {
                return correctTimeStr;
            }

            public void setCorrectTimeStr(String correctTimeStr) {
                this.correctTimeStr = correctTimeStr;
            }
        }
    }
}
