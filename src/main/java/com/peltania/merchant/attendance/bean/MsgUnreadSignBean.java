/*
 * Reply telling whether unread workbench and personnel-apply messages exist, with the text of the
 * newest unread one of each. The outer code and codeText come with the reply. The flags and texts
 * sit in the nested data, which stays null when the reply has no data object.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class MsgUnreadSignBean implements Serializable {

    private int code;
    private String codeText;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The boolean getters are named getIsX rather than isX, so under bean naming their property is
     * isWorkbenchMsg and so on, matching field names that keep the is prefix.
     */
    public static class DataBean implements Serializable {

        private boolean isWorkbenchMsg;
        private String newestNoReadWorkbenchContent;
        private boolean isPersonnelApplyMsg;
        private String newestNoReadPersonnelApplyContent;
        /**
         * Being primitive, each flag reads false when its key is absent, which is the same as an
         * explicit false.
         */
        private boolean isPersonnelApply;

        public boolean getIsWorkbenchMsg() {
            return isWorkbenchMsg;
        }

        public void setIsWorkbenchMsg(boolean isWorkbenchMsg) {
            this.isWorkbenchMsg = isWorkbenchMsg;
        }

        public String getNewestNoReadWorkbenchContent() {
            return newestNoReadWorkbenchContent;
        }

        public void setNewestNoReadWorkbenchContent(String newestNoReadWorkbenchContent) {
            this.newestNoReadWorkbenchContent = newestNoReadWorkbenchContent;
        }

        public boolean getIsPersonnelApplyMsg() {
            return isPersonnelApplyMsg;
        }

        public void setIsPersonnelApplyMsg(boolean isPersonnelApplyMsg) {
            this.isPersonnelApplyMsg = isPersonnelApplyMsg;
        }

        public String getNewestNoReadPersonnelApplyContent() {
            return newestNoReadPersonnelApplyContent;
        }

        public void setNewestNoReadPersonnelApplyContent(String newestNoReadPersonnelApplyContent) {
            this.newestNoReadPersonnelApplyContent = newestNoReadPersonnelApplyContent;
        }

        public boolean getIsPersonnelApply() {
            return isPersonnelApply;
        }

        public void setIsPersonnelApply(boolean isPersonnelApply) {
            this.isPersonnelApply = isPersonnelApply;
        }
    }
}
