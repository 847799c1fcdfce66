/*
 * Holds an integer code, a text field and a list of items, each pairing an int id with a name
 * string. Nothing here fills, sorts or checks the list.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class UserEnterpriseOrProjectBean implements Serializable {

    /**
     * Defaults to 0 and codeText defaults to null until set.
     */
    private int code;
    private String codeText;
    /**
     * Null until set, so a caller must handle null as well as an empty list. Duplicate ids are not
     * rejected.
     */
    private List<EnterpriseOrProjectItem> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the stored list reference, so changes through it reach this bean.
     */
    public List<EnterpriseOrProjectItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<EnterpriseOrProjectItem> data) {
        this.data = data;
    }

    /**
     * Serializable, so the outer bean can pass through Java serialization once data holds
     * any item.
     */
    public static class EnterpriseOrProjectItem implements Serializable {

        /**
         * A primitive int, so an item whose id is never set reads 0.
         */
        private int id;
        private String projectOrCompanyName;

        public int getId() {
            return id;
        }

        public String getProjectOrCompanyName() {
            return projectOrCompanyName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectOrCompanyName(String projectOrCompanyName) {
            this.projectOrCompanyName = projectOrCompanyName;
        }
    }
}
