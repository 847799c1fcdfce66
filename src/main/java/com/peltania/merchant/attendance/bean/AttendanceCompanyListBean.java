/*
 * Holds a company-and-project listing: an integer code with its text, and a CompanyListData
 * payload with two lists. One list holds enterprises and the other projects, each entry reduced to
 * an id and a name. The classes only store and return values, and each implements Serializable, so
 * the whole structure serializes together.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class AttendanceCompanyListBean implements Serializable{

    private CompanyListData data;
    private int code;
    private String codeText;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public CompanyListData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(CompanyListData data) {
        this.data = data;
    }

    public static class CompanyListData implements Serializable {

        /**
         * Getters return this same list instance, not a copy, so edits made by a caller change the
         * data held here. Both lists stay null until their setters run.
         */
        private List<EnterpriseEntity> userEnterpriseList;

        private List<ProjectEntity> userProjectList;

        public List<EnterpriseEntity> getUserEnterpriseList() {
            return userEnterpriseList;
        }

        public List<ProjectEntity> getUserProjectList() {
            return userProjectList;
        }

        public void setUserEnterpriseList(List<EnterpriseEntity> userEnterpriseList) {
            this.userEnterpriseList = userEnterpriseList;
        }

        public void setUserProjectList(List<ProjectEntity> userProjectList) {
            this.userProjectList = userProjectList;
        }

        public static class EnterpriseEntity implements Serializable {
            /**
             * Primitive int ids read as 0 when unset, so 0 cannot be told apart from a missing id.
             */
            private int id;
            private String companyFullName;

            public String getCompanyFullName() {
                return companyFullName;
            }

            public int getId() {
                return id;
            }

            public void setCompanyFullName(String companyFullName) {
                this.companyFullName = companyFullName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class ProjectEntity implements Serializable {
            private int id;
            private String projectName;

            public int getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }
        }
    }
}
