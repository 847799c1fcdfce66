/*
 * Holds a list response: an int code, a code text and a list of VipType entries, each with an int
 * id, an image URL and a role name. No explicit constructors exist, so data stays null until
 * setData is called.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class VipTypeListBean implements Serializable {

    private int code;
    private String codeText;
    private List<VipType> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the stored list itself, so it may be null, and changes made through it affect this
     * bean.
     */
    public List<VipType> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<VipType> data) {
        this.data = data;
    }

    public static class VipType implements Serializable {

        private int id;
        private String imgUrl;
        private String roleName;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
