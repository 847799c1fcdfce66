/*
 * Holds a response whose data is a list of items, each with an id, an organizeId, a roleName and a
 * check flag, with a status code and its text alongside.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentSetBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until set. An empty list and a missing list are distinct states, so callers need to
     * check for both.
     */
    private List<DepartmentSetItem> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DepartmentSetItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DepartmentSetItem> data) {
        this.data = data;
    }

    public static class DepartmentSetItem implements Serializable {

        private Integer id;
        private Integer organizeId;
        private String roleName;
        /**
         * Defaults to false and changes only through setCheck. The JavaBeans getter is isCheck, so
         * the property name is check.
         */
        private boolean check;

        public Integer getId() {
            return id;
        }

        public Integer getOrganizeId() {
            return organizeId;
        }

        public String getRoleName() {
            return roleName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrganizeId(Integer organizeId) {
            this.organizeId = organizeId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }

}
