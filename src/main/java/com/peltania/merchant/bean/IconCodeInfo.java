/*
 * Pairs an int icon with a name and a code string. It can be built empty and filled through the
 * setters, or filled in one constructor call.
 */
package com.peltania.merchant.bean;

public class IconCodeInfo {
    private int icon;
    private String name;
    private String code;

    /**
     * Leaves icon at 0 and both name and code null until the setters run.
     */
    public IconCodeInfo() {
    }

    /**
     * All three values are stored as given, with no check.
     */
    public IconCodeInfo(int icon, String name, String code) {
        this.icon = icon;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
