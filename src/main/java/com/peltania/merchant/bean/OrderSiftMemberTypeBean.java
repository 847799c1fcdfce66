/*
 * Holds a response of member types: an int code, a text and a list of MemberType entries, each
 * with a String id, a name and an int userStatus. The getters return stored references and the
 * setters keep what they are given.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderSift
 * 查询member数据
 */
public class OrderSiftMemberTypeBean implements Serializable {

    private int code;
    private String codeText;
    private List<MemberType> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<MemberType> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<MemberType> data) {
        this.data = data;
    }


    /**
     * id is a String here, unlike the Integer ids of the OrderSiftListBean options. userStatus is
     * a primitive int, so it reads as 0 when never set.
     */
    public static class MemberType implements Serializable{

        private String id;
        private String name;
        private int userStatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
