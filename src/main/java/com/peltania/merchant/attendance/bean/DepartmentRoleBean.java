/*
 * Holds a response of a status code, its text and a DepartmentRoleData entry with two independent
 * lists. One list holds project roles, each tied to a project id. The other holds enterprise
 * organize entries, each tied to an enterprise id and carrying an untyped role list. All nested
 * ids are primitive int, unlike the boxed ids in the organizational response, so unset ids read 0.
 * There is no logic, and callers read data and then either list, checking for null at each level.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentRoleBean implements Serializable {

    private int code;
    private String codeText;
    private DepartmentRoleData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public DepartmentRoleData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DepartmentRoleData data) {
        this.data = data;
    }

    /**
     * Both lists are stored by reference through the setters and are null until set.
     */
    public static class DepartmentRoleData implements Serializable {
        private List<ProjectRoleEntity> projectRoleList;
        private List<EnterpriseOrganizeEntity> enterpriseOrganizeList;

        public List<EnterpriseOrganizeEntity> getEnterpriseOrganizeList() {
            return enterpriseOrganizeList;
        }

        public List<ProjectRoleEntity> getProjectRoleList() {
            return projectRoleList;
        }

        public void setEnterpriseOrganizeList(List<EnterpriseOrganizeEntity> enterpriseOrganizeList) {
            this.enterpriseOrganizeList = enterpriseOrganizeList;
        }

        public void setProjectRoleList(List<ProjectRoleEntity> projectRoleList) {
            this.projectRoleList = projectRoleList;
        }

        /**
         * id and projectId are int, so a role whose values were never set reports 0 for both.
         */
        public static class ProjectRoleEntity implements Serializable {

            private int id;
            private int projectId;
            private String roleName;

            public int getId() {
                return id;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getRoleName() {
                return roleName;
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
        }

        public static class EnterpriseOrganizeEntity implements Serializable {

            private int id;
            private int enterpriseId;
            private String organizeName;
            /**
             * Typed only as Object, so callers must cast each element. For Java serialization of
             * the whole bean to succeed, every element put here must itself be Serializable,
             * otherwise writing it throws NotSerializableException.
             */
            private List<Object> enterpriseRoleList;

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public List<Object> getEnterpriseRoleList() {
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

            public void setEnterpriseRoleList(List<Object> enterpriseRoleList) {
                this.enterpriseRoleList = enterpriseRoleList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrganizeName(String organizeName) {
                this.organizeName = organizeName;
            }
        }
    }
}
