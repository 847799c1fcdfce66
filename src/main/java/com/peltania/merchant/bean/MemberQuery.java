/*
 * Carries a member lookup: a user id, an int memberType and an int comeFrom, all set by the one
 * constructor until a setter replaces them.
 */
package com.peltania.merchant.bean;

/**
 *会员查询
 */

public class MemberQuery {

    private String userId;
    /**
     * Any int is accepted, because neither the constructor nor the setter checks the range of
     * memberType.
     */
    private int memberType;
    private int comeFrom;

    public MemberQuery(String userId, int memberType, int comeFrom){
        this.userId =userId;
        this.memberType =memberType;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
