/*
 * Carries the result of switching between an enterprise and a project as a code/codeText envelope.
 * Its data holds an enterprise record, a project record and the user's login-type record. The
 * enterprise and project records share most location and status fields. Their ids and flags use
 * boxed types, so an absent value stays null instead of becoming zero or false.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SwitchEnterpriseProjectBean implements Serializable {
    private int code;
    private String codeText;
    private SwitchEnterpriseData data;

    @Setter
    @Getter
    public static class SwitchEnterpriseData implements Serializable {
        private EnterpriseDTO enterpriseDTO;
        private ProjectDTO projectDTO;
        private UserLoginTypeDTO userLoginTypeDTO;

        @Setter
        @Getter
        public static class EnterpriseDTO implements Serializable {
            private Integer id;
            private String companyFullName;
            private String companyAbbreviation;
            private String industry;
            private Long provinceId;
            private Long cityId;
            private Long districtId;
            private String regionName;
            private String detailedAddress;
            private String scale;
            private String companyLogo;
            private String bgImg;
            private String licenseImg;
            private String companyProfile;
            private Boolean uatState;
            private String uatDescribe;
            private Boolean dissolve;
            private Integer createUserId;

            /**
             * Lombok already generates getUatState() for this Boolean field, and this method
             * returns the same object. It can therefore be null, and unboxing it into a boolean
             * then throws a NullPointerException.
             */
            public Boolean isUatState() {
                return uatState;
            }
        }
        @Setter
        @Getter
        public static class ProjectDTO implements Serializable {
            private Integer id;
            private String projectName;
            private String industry;
            private Long provinceId;
            private Long cityId;
            private Long districtId;
            private String regionName;
            private String detailedAddress;
            private String projectProfile;
            /**
             * ProjectDTO has no isUatState() counterpart, only the Lombok getUatState().
             */
            private Boolean uatState;
            private Boolean dissolve;
            private String uatDescribe;
            private String projectLogo;
            private String bgImg;
            private Integer createUserId;
        }

        @Setter
        @Getter
        public static class UserLoginTypeDTO implements Serializable {
            private Integer id;
            private Integer userId;
            /**
             * Unlike the boxed ids around it, loginType is a primitive and reads 0 when never set.
             */
            private int loginType;
            private Integer objectId;
            private String createTime;
            private Integer sysRoleId;
        }
    }
}
