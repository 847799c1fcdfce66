/*
 * Holds a response listing role types: a code and text, and under data a list of VipTypeItem
 * entries, each with an id, image url, role name, note and role type id.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class NewVipTypeListBean implements Serializable{
    /**
     * Null until setData is called; an empty list and a null list are separate states here, so
     * readers should handle both.
     */
    private List<VipTypeItem> data;
    private int code;
    private String codeText;

    public static class VipTypeItem implements Serializable{
        /**
         * id is a boxed Long and may be null, while roleTypeId is an int and reads 0 when unset.
         */
        private Long id;
        private String imgUrl;
        private String roleName;
        private String note;
        private int roleTypeId;

        public Long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNote() {
            return note;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleTypeId() {
            return roleTypeId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleTypeId(int roleTypeId) {
            this.roleTypeId = roleTypeId;
        }
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<VipTypeItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<VipTypeItem> data) {
        this.data = data;
    }
}
