/*
 * Holds the result of a login as nested plain objects: an integer code, its text and a LoginData
 * payload. The payload carries the user's id, mobile, name, face and uuidCode, plus an enterprise
 * record, a project record, a login-type record and two untyped lists. Getters return exactly what
 * setters stored, and each class implements Serializable, so the tree serializes as one unit. The
 * nested classes resemble those in AttendancUserInfoBean but are separate types with partly
 * different fields and boolean types, so values move between them only by copying field by field.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so field changes alter the computed one and stop earlier
 * serialized forms from being read.
 */
public class AttendanceLoginBean implements Serializable{

	private LoginData data;
	private int code;
	private String codeText;
	public LoginData getData() {
		return data;
	}

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public void setData(LoginData data) {
		this.data = data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public static class LoginData implements Serializable {
		/**
		 * Can be null, and unboxing it to int then throws NullPointerException.
		 */
		private Integer id;
		private String loginMobile;
		private String userName;
		private String userFace;
		private String uuidCode;
		/**
		 * The enterprise and project records stay null until set, so callers must check them
		 * before reading nested fields.
		 */
		private EnterpriseInfo enterpriseDTO;
		private ProjectInfo projectDTO;
		private UserLoginType userLoginTypeDTO;
		/**
		 * Elements are typed as Object, so each entry must be checked or cast before use. A wrong
		 * cast throws ClassCastException at the point of use.
		 */
		private List<Object> userEnterpriseList;
		private List<Object> userProjectList;
		public EnterpriseInfo getEnterpriseDTO() {
			return enterpriseDTO;
		}

		public Integer getId() {
			return id;
		}

		public String getLoginMobile() {
			return loginMobile;
		}

		public ProjectInfo getProjectDTO() {
			return projectDTO;
		}

		public List<Object> getUserEnterpriseList() {
			return userEnterpriseList;
		}

		public String getUserFace() {
			return userFace;
		}

		public UserLoginType getUserLoginTypeDTO() {
			return userLoginTypeDTO;
		}

		public String getUserName() {
			return userName;
		}

		public List<Object> getUserProjectList() {
			return userProjectList;
		}

		public String getUuidCode() {
			return uuidCode;
		}

		public void setEnterpriseDTO(EnterpriseInfo enterpriseDTO) {
			this.enterpriseDTO = enterpriseDTO;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public void setLoginMobile(String loginMobile) {
			this.loginMobile = loginMobile;
		}

		public void setProjectDTO(ProjectInfo projectDTO) {
			this.projectDTO = projectDTO;
		}

		public void setUserEnterpriseList(List<Object> userEnterpriseList) {
			this.userEnterpriseList = userEnterpriseList;
		}

		public void setUserFace(String userFace) {
			this.userFace = userFace;
		}

		public void setUserLoginTypeDTO(UserLoginType userLoginTypeDTO) {
			this.userLoginTypeDTO = userLoginTypeDTO;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserProjectList(List<Object> userProjectList) {
			this.userProjectList = userProjectList;
		}

		public void setUuidCode(String uuidCode) {
			this.uuidCode = uuidCode;
		}

		/**
		 * Unlike UserLoginTypeDTOEntity in AttendancUserInfoBean, this also carries createTime as
		 * a String. All numeric fields are Integer and may be null.
		 */
		public static class UserLoginType implements Serializable {
			private Integer id;
			private Integer userId;
			private Integer loginType;
			private Integer objectId;
			private String createTime;
			private Integer sysRoleId;
			public String getCreateTime() {
				return createTime;
			}

			public Integer getId() {
				return id;
			}

			public Integer getLoginType() {
				return loginType;
			}

			public Integer getObjectId() {
				return objectId;
			}

			public Integer getSysRoleId() {
				return sysRoleId;
			}

			public Integer getUserId() {
				return userId;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setId(Integer id) {
				this.id = id;
			}

			public void setLoginType(Integer loginType) {
				this.loginType = loginType;
			}

			public void setObjectId(Integer objectId) {
				this.objectId = objectId;
			}

			public void setSysRoleId(Integer sysRoleId) {
				this.sysRoleId = sysRoleId;
			}

			public void setUserId(Integer userId) {
				this.userId = userId;
			}
		}

		/**
		 * Uses primitive boolean for uatState and dissolve, so they read false when unset and can
		 * never be null, whereas ProjectDTOEntity uses Boolean. Passing a null Boolean from there
		 * into these setters throws NullPointerException on unboxing.
		 */
		public static class ProjectInfo implements Serializable {
			private Integer id;
			private String projectName;
			private String industry;
			private Long provinceId;
			private Long cityId;
			private Long districtId;
			private String regionName;
			private String detailedAddress;
			/**
			 * Typed as Object, unlike the String projectProfile in ProjectDTOEntity, so callers
			 * need an instanceof check before treating it as text.
			 */
			private Object projectProfile;
			private boolean uatState;
			private boolean dissolve;
			private String uatDescribe;
			private String projectLogo;
			private String bgImg;
			private Integer createUserId;
			public String getBgImg() {
				return bgImg;
			}

			public Long getCityId() {
				return cityId;
			}

			public Integer getCreateUserId() {
				return createUserId;
			}

			public String getDetailedAddress() {
				return detailedAddress;
			}

			public Long getDistrictId() {
				return districtId;
			}

			public Integer getId() {
				return id;
			}

			public String getIndustry() {
				return industry;
			}

			public String getProjectLogo() {
				return projectLogo;
			}

			public String getProjectName() {
				return projectName;
			}

			public Object getProjectProfile() {
				return projectProfile;
			}

			public Long getProvinceId() {
				return provinceId;
			}

			public String getRegionName() {
				return regionName;
			}

			public String getUatDescribe() {
				return uatDescribe;
			}

			/**
			 * The primitive fields are read only through is-prefixed getters. There is no
			 * getDissolve or getUatState here, unlike in AttendancUserInfoBean's classes.
			 */
			public boolean isDissolve() {
				return dissolve;
			}

			public boolean isUatState() {
				return uatState;
			}

			public void setBgImg(String bgImg) {
				this.bgImg = bgImg;
			}

			public void setCityId(Long cityId) {
				this.cityId = cityId;
			}

			public void setCreateUserId(Integer createUserId) {
				this.createUserId = createUserId;
			}

			public void setDetailedAddress(String detailedAddress) {
				this.detailedAddress = detailedAddress;
			}

			public void setDissolve(boolean dissolve) {
				this.dissolve = dissolve;
			}

			public void setDistrictId(Long districtId) {
				this.districtId = districtId;
			}

			public void setId(Integer id) {
				this.id = id;
			}

			public void setIndustry(String industry) {
				this.industry = industry;
			}

			public void setProjectLogo(String projectLogo) {
				this.projectLogo = projectLogo;
			}

			public void setProjectName(String projectName) {
				this.projectName = projectName;
			}

			public void setProjectProfile(Object projectProfile) {
				this.projectProfile = projectProfile;
			}

			public void setProvinceId(Long provinceId) {
				this.provinceId = provinceId;
			}

			public void setRegionName(String regionName) {
				this.regionName = regionName;
			}

			public void setUatDescribe(String uatDescribe) {
				this.uatDescribe = uatDescribe;
			}

			public void setUatState(boolean uatState) {
				this.uatState = uatState;
			}
		}

		/**
		 * Compared with EnterpriseDTOEntity, this adds licenseImg and uatDescribe and drops
		 * dissolve. It stores uatState as a primitive boolean with only the isUatState accessor.
		 */
		public static class EnterpriseInfo implements Serializable {
			private Integer id;
			private String companyFullName;
			private String companyAbbreviation;
			private String industry;
			/**
			 * Region ids are Long while id is Integer. Long.valueOf(3).equals(Integer.valueOf(3))
			 * is false, so compare them by numeric value, not with equals.
			 */
			private Long provinceId;
			private Long cityId;
			private Long districtId;
			private String regionName;
			private String detailedAddress;
			private String scale;
			private String companyLogo;
			private String bgImg;
			/**
			 * Has no counterpart field in EnterpriseDTOEntity.
			 */
			private String licenseImg;
			private String companyProfile;
			/**
			 * Defaults to false when never set, so false cannot mark a missing value.
			 */
			private boolean uatState;
			private String uatDescribe;
			private Integer createUserId;
			public String getBgImg() {
				return bgImg;
			}

			public Long getCityId() {
				return cityId;
			}

			public String getCompanyAbbreviation() {
				return companyAbbreviation;
			}

			public String getCompanyFullName() {
				return companyFullName;
			}

			public String getCompanyLogo() {
				return companyLogo;
			}

			public String getCompanyProfile() {
				return companyProfile;
			}

			public Integer getCreateUserId() {
				return createUserId;
			}

			public String getDetailedAddress() {
				return detailedAddress;
			}

			public Long getDistrictId() {
				return districtId;
			}

			public Integer getId() {
				return id;
			}

			public String getIndustry() {
				return industry;
			}

			public String getLicenseImg() {
				return licenseImg;
			}

			public Long getProvinceId() {
				return provinceId;
			}

			public String getRegionName() {
				return regionName;
			}

			public String getScale() {
				return scale;
			}

			public String getUatDescribe() {
				return uatDescribe;
			}

			public boolean isUatState() {
				return uatState;
			}

			public void setBgImg(String bgImg) {
				this.bgImg = bgImg;
			}

			public void setCityId(Long cityId) {
				this.cityId = cityId;
			}

			public void setCompanyAbbreviation(String companyAbbreviation) {
				this.companyAbbreviation = companyAbbreviation;
			}

			public void setCompanyFullName(String companyFullName) {
				this.companyFullName = companyFullName;
			}

			public void setCompanyLogo(String companyLogo) {
				this.companyLogo = companyLogo;
			}

			public void setCompanyProfile(String companyProfile) {
				this.companyProfile = companyProfile;
			}

			public void setCreateUserId(Integer createUserId) {
				this.createUserId = createUserId;
			}

			public void setDetailedAddress(String detailedAddress) {
				this.detailedAddress = detailedAddress;
			}

			public void setDistrictId(Long districtId) {
				this.districtId = districtId;
			}

			public void setId(Integer id) {
				this.id = id;
			}

			public void setIndustry(String industry) {
				this.industry = industry;
			}

			public void setLicenseImg(String licenseImg) {
				this.licenseImg = licenseImg;
			}

			public void setProvinceId(Long provinceId) {
				this.provinceId = provinceId;
			}

			public void setRegionName(String regionName) {
				this.regionName = regionName;
			}

			public void setScale(String scale) {
				this.scale = scale;
			}

			public void setUatDescribe(String uatDescribe) {
				this.uatDescribe = uatDescribe;
			}

			public void setUatState(boolean uatState) {
				this.uatState = uatState;
			}
		}
	}
}
