/*
 * Holds a result with an int code, a text codeText and a list of change-stage entries, each
 * pairing an int stage number with its name. The outer class and its nested entry are plain
 * getter/setter holders marked Serializable, so Java serialization succeeds only if the list
 * object held in data is serializable too.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ConstructionChangeStageBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData is called; the setter keeps the caller's list reference rather than a
     * copy, so later changes to that list show through getData.
     */
    private List<ChangeStageEntry> data;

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

    public List<ChangeStageEntry> getData() {
        return data;
    }

    public void setData(List<ChangeStageEntry> data) {
        this.data = data;
    }

    public static class ChangeStageEntry implements Serializable {

        /**
         * Primitive, so an entry whose stage was never set reads as 0 rather than null; the name
         * sits beside it with no link enforced between the two.
         */
        private int changeStage;
        private String changeStageName;

        public int getChangeStage() {
            return changeStage;
        }

        public void setChangeStage(int changeStage) {
            this.changeStage = changeStage;
        }

        public String getChangeStageName() {
            return changeStageName;
        }

        public void setChangeStageName(String changeStageName) {
            this.changeStageName = changeStageName;
        }
    }
}
