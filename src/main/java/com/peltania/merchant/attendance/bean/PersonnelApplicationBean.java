/*
 * Reply listing personnel applications: the outer code and codeText, then data holding rows, each
 * with a title, content and createTime. Every value stays as the server's text. createTime is not
 * parsed, so its format is whatever the server sent.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class PersonnelApplicationBean implements Serializable {

    private int code;
    private String codeText;
    private PersonnelApplicationData data;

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

    public PersonnelApplicationData getData() {
        return data;
    }

    public void setData(PersonnelApplicationData data) {
        this.data = data;
    }

    public static class PersonnelApplicationData implements Serializable {

        /**
         * Stays null when the reply has no rows key, which is different from the empty list that
         * an empty array gives.
         */
        private List<PersonnelApplicationRow> rows;

        public List<PersonnelApplicationRow> getRows() {
            return rows;
        }

        public void setRows(List<PersonnelApplicationRow> rows) {
            this.rows = rows;
        }

        /**
         * One entry of the list. The order follows the server's array, and nothing here sorts by
         * createTime.
         */
        public static class PersonnelApplicationRow implements Serializable {

            private String title;
            private String content;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
