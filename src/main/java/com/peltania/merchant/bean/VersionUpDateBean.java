/*
 * Holds a version-check response: an int code, a code text and a VersionInfo payload with current
 * and upgrade version strings, a URL, an int version number and three int flags. With no explicit
 * constructors, everything starts at 0 or null and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class VersionUpDateBean implements Serializable {

    private int code;
    private String codeText;
    private VersionInfo data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public VersionInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }

    /**
     * Versions appear in two forms: currentVersion and upgradeVersion are strings, while versionNo
     * is an int. String comparison orders lexically, so "10" sorts before "9", whereas versionNo
     * compares as a number.
     */
    public static class VersionInfo implements Serializable {

        private String description;
        private String currentVersion;
        private String upgradeVersion;
        private String url;
        /**
         * isForce, isFull and isCover are int flags rather than booleans; this class gives no
         * meaning to any value, and each reads 0 until set.
         */
        private int isForce;
        private int isFull;
        private int isCover;
        private int versionNo;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getDescription() {
            return description;
        }

        public int getIsCover() {
            return isCover;
        }

        public int getIsForce() {
            return isForce;
        }

        public int getIsFull() {
            return isFull;
        }

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionNo() {
            return versionNo;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public void setUpgradeVersion(String upgradeVersion) {
            this.upgradeVersion = upgradeVersion;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }
    }
}
