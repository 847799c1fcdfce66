/*
 * Holds a nested response: a status code with its text, and a data object with an enterprise name,
 * a project name and two independent groupings of users. One grouping is by organize entry and the
 * other is by project role. Every level is a plain mutable holder with getters and setters and no
 * logic, so callers walk it top-down: getData, then either list, then each entry's user list.
 * Every nested class is Serializable, so the whole tree can go through Java serialization
 * together. No getter guards against null, so an unset data object or list comes back null and
 * callers must check it before iterating.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class AttendanceOrganizationalBean implements Serializable {

    /**
     * Primitive int, so an object whose setCode was never called reads 0 here, and a zero code
     * cannot be told apart from an unset one.
     */
    private int code;
    private String codeText;
    /**
     * Stays null until setData is called, and every path into the two lists starts here.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The two lists are independent. An organize entry holds UserBaseInfoListEntity items and a
     * project role holds UserBaseInfoDTOListEntity items. These carry the same four fields in
     * separate classes, so code that handles both must treat each type on its own or convert
     * between them.
     */
    public static class DataEntity implements Serializable {

        private String enterpriseName;
        private String projectName;
        /**
         * The setter keeps the caller's list reference rather than a copy, so later changes made
         * through that reference show through the getter.
         */
        private List<EnterpriseOrganizeListEntity> enterpriseOrganizeList;
        private List<ProjectRoleListEntity> projectRoleList;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public List<EnterpriseOrganizeListEntity> getEnterpriseOrganizeList() {
            return enterpriseOrganizeList;
        }

        public String getProjectName() {
            return projectName;
        }

        public List<ProjectRoleListEntity> getProjectRoleList() {
            return projectRoleList;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setEnterpriseOrganizeList(List<EnterpriseOrganizeListEntity> enterpriseOrganizeList) {
            this.enterpriseOrganizeList = enterpriseOrganizeList;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectRoleList(List<ProjectRoleListEntity> projectRoleList) {
            this.projectRoleList = projectRoleList;
        }

        /**
         * enterpriseId and id are boxed Integers, so they read null when unset rather than 0.
         */
        public static class EnterpriseOrganizeListEntity implements Serializable {

            private Integer enterpriseId;
            private Integer id;
            private String organizeName;
            private List<UserBaseInfoListEntity> userBaseInfoList;

            public Integer getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getId() {
                return id;
            }

            public String getOrganizeName() {
                return organizeName;
            }

            public List<UserBaseInfoListEntity> getUserBaseInfoList() {
                return userBaseInfoList;
            }

            /**
             * Two overloads write the same field. An int argument picks this one and is autoboxed,
             * while an Integer argument picks the next one and can pass null through. For example,
             * setEnterpriseId(5) lands here, and getEnterpriseId() then returns Integer 5.
             */
            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseId(Integer enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setOrganizeName(String organizeName) {
                this.organizeName = organizeName;
            }

            public void setUserBaseInfoList(List<UserBaseInfoListEntity> userBaseInfoList) {
                this.userBaseInfoList = userBaseInfoList;
            }

            /**
             * Same four fields as UserBaseInfoDTOListEntity under ProjectRoleListEntity, but a
             * separate type, so an instance of one cannot be assigned to a variable of the other.
             */
            public static class UserBaseInfoListEntity implements Serializable {

                private String mobile;
                private String roleName;
                private Integer userId;
                private String userName;

                public String getMobile() {
                    return mobile;
                }

                public String getRoleName() {
                    return roleName;
                }

                public Integer getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }

        /**
         * Groups users by project role, and its user list holds UserBaseInfoDTOListEntity rather
         * than the organize-side user type.
         */
        public static class ProjectRoleListEntity implements Serializable {

            private Integer id;
            private String roleName;
            private List<UserBaseInfoDTOListEntity> userBaseInfoDTOList;

            public Integer getId() {
                return id;
            }

            public String getRoleName() {
                return roleName;
            }

            public List<UserBaseInfoDTOListEntity> getUserBaseInfoDTOList() {
                return userBaseInfoDTOList;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setUserBaseInfoDTOList(List<UserBaseInfoDTOListEntity> userBaseInfoDTOList) {
                this.userBaseInfoDTOList = userBaseInfoDTOList;
            }

            /**
             * userId is boxed and reads null when unset.
             */
            public static class UserBaseInfoDTOListEntity implements Serializable {

                private String mobile;
                private String roleName;
                private Integer userId;
                private String userName;

                public String getMobile() {
                    return mobile;
                }

                public String getRoleName() {
                    return roleName;
                }

                public Integer getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
