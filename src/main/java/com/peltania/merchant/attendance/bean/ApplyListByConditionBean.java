/*
 * Holds a result in three parts: an int code, its codeText, and a DataEntity whose rows list
 * carries one RowsEntity per correction application. ApplyListAdapter reads applicantName,
 * stateName and correctTimeStr from each row. The row's id is kept alongside these values but is
 * not shown.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyListByConditionBean implements Serializable {

    /**
     * code and codeText are plain values, and nothing in this class checks them.
     */
    private int code;
    private String codeText;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Null until set; nothing here replaces a missing list with an empty one.
         */
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity implements Serializable {

            /**
             * A plain int, so a row without an id reads as 0.
             */
            private int id;
            private String applicantName;
            private String stateName;
            /**
             * Kept as text and shown as is; this class does no time parsing.
             */
            private String correctTimeStr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
