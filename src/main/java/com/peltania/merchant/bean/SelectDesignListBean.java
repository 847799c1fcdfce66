/*
 * Holds an int code, its text and a DesignPage, which pairs a count with a list of DesignUser
 * entries. The classes nest three deep and each is static and Serializable, so the whole tree can
 * be built and serialized from the outer object down.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class SelectDesignListBean implements Serializable {

    private int code;
    private String codeText;
    private DesignPage data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DesignPage getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DesignPage data) {
        this.data = data;
    }

    public static class DesignPage implements Serializable {
        /**
         * Set independently of list, so it need not equal list.size(); nothing here keeps the two
         * in step.
         */
        private int count;
        private List<DesignUser> list;

        public int getCount() {
            return count;
        }

        public List<DesignUser> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<DesignUser> list) {
            this.list = list;
        }

        public static class DesignUser implements Serializable {

            private String userName;
            private String userId;
            private String mobile;
            /**
             * The only field besides name, id and phone. This boolean starts false, changes only
             * through setCheck, and is read back through isCheck, as the JavaBeans convention
             * names boolean getters.
             */
            private boolean check;

            public String getMobile() {
                return mobile;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
