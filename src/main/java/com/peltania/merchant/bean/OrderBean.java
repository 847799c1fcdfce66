/*
 * Holds a response describing a two-level module tree. data lists top-level ModuleItem entries,
 * each with a name, string id, image url, alias and a children list of ChildModuleItem entries.
 * Only the child level carries an orderCount. A top-level ModuleItem stores no count of its own,
 * so any figure for it has to be built from its children.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * Null until setData is called; stored and returned by reference.
     */
    private List<ModuleItem> data;
    private int code;
    private String codeText;

    public static class ModuleItem implements Serializable {
        private String moduleName;
        private String moduleId;
        private String imgUrl;
        private String alias;

        /**
         * Null until setChildren is called, so a module without children may hold either null or
         * an empty list, and readers should handle both.
         */
        private List<ChildModuleItem> children;

        public static class ChildModuleItem implements Serializable {
            private String moduleName;
            private String moduleId;
            private String imgUrl;
            private String alias;

            /**
             * An int that reads 0 when unset, the same as a real count of zero.
             */
            private int orderCount;

            public String getAlias() {
                return alias;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getModuleId() {
                return moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }
        }

        public String getAlias() {
            return alias;
        }

        public List<ChildModuleItem> getChildren() {
            return children;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setChildren(List<ChildModuleItem> children) {
            this.children = children;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<ModuleItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<ModuleItem> data) {
        this.data = data;
    }
}
