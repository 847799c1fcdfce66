/*
 * Holds a numeric code, its text and a payload with two separate trees: enterprise departments,
 * each holding roles that each hold users, and project roles that hold users directly, with no
 * department level. Every class is a serializable holder with getters and setters and no logic,
 * and lists are stored and returned as the same references. Int ids read 0 until set, while
 * String, List and data fields stay null, so callers have to null-check lists before iterating
 * them.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class AssociatedDepartmentRoleBean implements Serializable {
    private int code;
    private String codeText;
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private Data data;

    public int getCode() {
        return code;
    }
    public String getCodeText() {
        return codeText;
    }
    public Data getData() {
        return data;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }
    public void setData(Data data) {
        this.data = data;
    }
    /**
     * The department tree and the project-role tree sit side by side, and either list can be null
     * or empty independently of the other.
     */
    public static class Data implements Serializable {
        private List<EnterpriseOrganize> enterpriseOrganizeList;
        private List<ProjectRole> projectRoleList;

        public List<EnterpriseOrganize> getEnterpriseOrganizeList() {
            return enterpriseOrganizeList;
        }
        public List<ProjectRole> getProjectRoleList() {
            return projectRoleList;
        }
        public void setEnterpriseOrganizeList(List<EnterpriseOrganize> enterpriseOrganizeList) {
            this.enterpriseOrganizeList = enterpriseOrganizeList;
        }
        public void setProjectRoleList(List<ProjectRole> projectRoleList) {
            this.projectRoleList = projectRoleList;
        }
        /**
         * A role scoped to a project through projectId, with its users listed directly beneath it.
         */
        public static class ProjectRole implements Serializable {
            private int id;
            private int projectId;
            private String roleName;
            /**
             * Holds this role's users; null until set.
             */
            private List<ProjectUserInfo> userBaseInfoDTOList;

            public int getId() {
                return id;
            }
            public int getProjectId() {
                return projectId;
            }
            public String getRoleName() {
                return roleName;
            }
            public List<ProjectUserInfo> getUserBaseInfoDTOList() {
                return userBaseInfoDTOList;
            }
            public void setId(int id) {
                this.id = id;
            }
            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }
            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
            public void setUserBaseInfoDTOList(List<ProjectUserInfo> userBaseInfoDTOList) {
                this.userBaseInfoDTOList = userBaseInfoDTOList;
            }
            /**
             * Keeps only a user's name and id, with no contact fields.
             */
            public static class ProjectUserInfo implements Serializable {
                private String userName;
                private int userId;

                public int getUserId() {
                    return userId;
                }
                public String getUserName() {
                    return userName;
                }
                public void setUserId(int userId) {
                    this.userId = userId;
                }
                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
        /**
         * A department within an enterprise, identified by id and enterpriseId, holding a list of
         * the roles defined inside it.
         */
        public static class EnterpriseOrganize implements Serializable {
            private int id;
            private int enterpriseId;
            private String organizeName;
            private List<EnterpriseRole> enterpriseRoleList;

            public int getEnterpriseId() {
                return enterpriseId;
            }
            public List<EnterpriseRole> getEnterpriseRoleList() {
                return enterpriseRoleList;
            }
            public int getId() {
                return id;
            }
            public String getOrganizeName() {
                return organizeName;
            }
            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }
            public void setEnterpriseRoleList(List<EnterpriseRole> enterpriseRoleList) {
                this.enterpriseRoleList = enterpriseRoleList;
            }
            public void setId(int id) {
                this.id = id;
            }
            public void setOrganizeName(String organizeName) {
                this.organizeName = organizeName;
            }
            /**
             * A role inside a department; it carries its own organizeId as well as being nested
             * under the department object.
             */
            public static class EnterpriseRole implements Serializable {
                private int id;
                private int organizeId;
                private String roleName;
                /**
                 * The users holding this role, one level deeper than users in the project tree.
                 */
                private List<EnterpriseUserInfo> userBaseInfoList;

                public int getId() {
                    return id;
                }
                public int getOrganizeId() {
                    return organizeId;
                }
                public String getRoleName() {
                    return roleName;
                }
                public List<EnterpriseUserInfo> getUserBaseInfoList() {
                    return userBaseInfoList;
                }
                public void setId(int id) {
                    this.id = id;
                }
                public void setOrganizeId(int organizeId) {
                    this.organizeId = organizeId;
                }
                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }
                public void setUserBaseInfoList(List<EnterpriseUserInfo> userBaseInfoList) {
                    this.userBaseInfoList = userBaseInfoList;
                }
                /**
                 * Has the same fields as ProjectUserInfo but is a separate class, so values from
                 * the two trees are different types and cannot be assigned to each other.
                 */
                public static class EnterpriseUserInfo implements Serializable {
                    private String userName;
                    private int userId;

                    public int getUserId() {
                        return userId;
                    }
                    public String getUserName() {
                        return userName;
                    }
                    public void setUserId(int userId) {
                        this.userId = userId;
                    }
                    public void setUserName(String userName) {
                        this.userName = userName;
                    }
                }
            }
        }
    }
}
