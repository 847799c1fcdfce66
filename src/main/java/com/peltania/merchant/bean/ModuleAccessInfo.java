/*
 * Pairs a user id and a module id with a comeFrom value. The single constructor sets all three,
 * and the setters replace them one at a time.
 */
package com.peltania.merchant.bean;

/**
 * 商家模块相关的参数信息
 */
public class ModuleAccessInfo {

    private String userId;
    private String moduleId;
    private int comeFrom;

    /**
     * userId and moduleId are both Strings. A swapped call compiles silently and stores each in
     * the other's field.
     */
    public ModuleAccessInfo(String userId, String moduleId, int comeFrom) {
        this.userId = userId;
        this.moduleId = moduleId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
