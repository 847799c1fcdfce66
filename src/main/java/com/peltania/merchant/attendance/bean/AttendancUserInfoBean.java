/*
 * Holds a user profile record as a tree of plain mutable objects. The outer object carries an
 * integer code, its text and one DataEntity payload. The payload links to an enterprise record, a
 * project record and a login-type record. Every class only stores and returns field values, with
 * nothing validated, computed or copied, so a reader gets back exactly what was set, including
 * null. Each nested class implements Serializable, so the whole tree can go through Java
 * serialization together.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's structure. Adding, removing or retyping a field changes it and stops older serialized
 * copies from being read back.
 */
public class AttendancUserInfoBean implements Serializable{
	private DataEntity data;
	/**
	 * A primitive, so it reads 0 until set, and an unset code cannot be told apart from an
	 * explicit 0.
	 */
	private int code;
	private String codeText;
	/**
	 * Returns null until setData is called; nothing here creates a default DataEntity.
	 */
	public DataEntity getData() {
		return data;
	}

	public int getCode() {
		return code;
	}

	public String getCodeText() {
		return codeText;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public static class DataEntity implements Serializable {
		private EnterpriseDTOEntity enterpriseDTO;
		/**
		 * Integer rather than int, so it can be null, and unboxing a null into an int throws
		 * NullPointerException.
		 */
		private Integer id;
		private String loginMobile;
		private ProjectDTOEntity projectDTO;
		private String roleName;
		private String userFace;
		private String userIcon;
		private UserLoginTypeDTOEntity userLoginTypeDTO;
		private String userName;
		/**
		 * Primitive, so an absent value reads as 0, the same as an explicit 0; every other field
		 * in this class can be null instead.
		 */
		private int userSex;
		private String uuidCode;
		private String qrCodeUrl;
		/**
		 * Returns the stored instance itself, so changes made through it show up in this
		 * DataEntity.
		 */
		public EnterpriseDTOEntity getEnterpriseDTO() {
			return enterpriseDTO;
		}

		public Integer getId() {
			return id;
		}

		public String getLoginMobile() {
			return loginMobile;
		}

		public ProjectDTOEntity getProjectDTO() {
			return projectDTO;
		}

		public String getRoleName() {
			return roleName;
		}

		public String getUserFace() {
			return userFace;
		}

		public String getUserIcon() {
			return userIcon;
		}

		public UserLoginTypeDTOEntity getUserLoginTypeDTO() {
			return userLoginTypeDTO;
		}

		public String getUserName() {
			return userName;
		}

		public int getUserSex() {
			return userSex;
		}

		public String getUuidCode() {
			return uuidCode;
		}

		public void setEnterpriseDTO(EnterpriseDTOEntity enterpriseDTO) {
			this.enterpriseDTO = enterpriseDTO;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public void setLoginMobile(String loginMobile) {
			this.loginMobile = loginMobile;
		}

		public void setProjectDTO(ProjectDTOEntity projectDTO) {
			this.projectDTO = projectDTO;
		}

		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}

		public void setUserFace(String userFace) {
			this.userFace = userFace;
		}

		public void setUserIcon(String userIcon) {
			this.userIcon = userIcon;
		}

		public void setUserLoginTypeDTO(UserLoginTypeDTOEntity userLoginTypeDTO) {
			this.userLoginTypeDTO = userLoginTypeDTO;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserSex(int userSex) {
			this.userSex = userSex;
		}

		public void setUuidCode(String uuidCode) {
			this.uuidCode = uuidCode;
		}

		public String getQrCodeUrl() {
			return qrCodeUrl;
		}

		public void setQrCodeUrl(String qrCodeUrl) {
			this.qrCodeUrl = qrCodeUrl;
		}

		/**
		 * Region ids here are Long while id and createUserId are Integer, so comparing them with
		 * ids from other records needs matching types. For example,
		 * Long.valueOf(5).equals(Integer.valueOf(5)) is false even though the numbers are equal.
		 */
		public static class EnterpriseDTOEntity implements Serializable {
			private String bgImg;
			private Long cityId;
			private String companyAbbreviation;
			private String companyFullName;
			private String companyLogo;
			private String companyProfile;
			private Integer createUserId;
			private String detailedAddress;
			/**
			 * A Boolean wrapper with three states: true, false and null. It stays null until a
			 * setter is called.
			 */
			private Boolean dissolve;
			private Long districtId;
			private Integer id;
			private String industry;
			private Long provinceId;
			private String regionName;
			private String scale;
			private Boolean uatState;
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

			public Boolean getDissolve() {
				return dissolve;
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

			public Long getProvinceId() {
				return provinceId;
			}

			public String getRegionName() {
				return regionName;
			}

			public String getScale() {
				return scale;
			}

			/**
			 * getUatState and isUatState both return the same field, so either name reads one
			 * value and any change to the field must keep both in step. Both return Boolean, so
			 * assigning a null result to a boolean throws NullPointerException.
			 */
			public Boolean getUatState() {
				return uatState;
			}

			public Boolean isUatState() {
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

			public void setDissolve(Boolean dissolve) {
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

			public void setProvinceId(Long provinceId) {
				this.provinceId = provinceId;
			}

			public void setRegionName(String regionName) {
				this.regionName = regionName;
			}

			public void setScale(String scale) {
				this.scale = scale;
			}

			public void setUatState(Boolean uatState) {
				this.uatState = uatState;
			}
		}

		/**
		 * Shares most fields with EnterpriseDTOEntity but adds createTime, projectLogo,
		 * projectName, projectProfile and uatDescribe. It drops companyAbbreviation,
		 * companyFullName, companyLogo, companyProfile and scale. The two classes have no common
		 * supertype, so code handling both needs separate paths.
		 */
		public static class ProjectDTOEntity implements Serializable {
			private String bgImg;
			private Long cityId;
			/**
			 * Kept as text with no parsing or format check, so any ordering or date arithmetic has
			 * to parse it first.
			 */
			private String createTime;
			private Integer createUserId;
			private String detailedAddress;
			private Boolean dissolve;
			private Long districtId;
			private Integer id;
			private String industry;
			private String projectLogo;
			private String projectName;
			private String projectProfile;
			private Long provinceId;
			private String regionName;
			private String uatDescribe;
			private Boolean uatState;

			public String getBgImg() {
				return bgImg;
			}

			public Long getCityId() {
				return cityId;
			}

			public String getCreateTime() {
				return createTime;
			}

			public Integer getCreateUserId() {
				return createUserId;
			}

			public String getDetailedAddress() {
				return detailedAddress;
			}

			public Boolean getDissolve() {
				return dissolve;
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

			public String getProjectProfile() {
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
			 * The same pair of accessors over one Boolean field as in EnterpriseDTOEntity; a null
			 * here makes any caller that unboxes it throw.
			 */
			public Boolean getUatState() {
				return uatState;
			}

			public Boolean isUatState() {
				return uatState;
			}

			public void setBgImg(String bgImg) {
				this.bgImg = bgImg;
			}

			public void setCityId(Long cityId) {
				this.cityId = cityId;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setCreateUserId(Integer createUserId) {
				this.createUserId = createUserId;
			}

			public void setDetailedAddress(String detailedAddress) {
				this.detailedAddress = detailedAddress;
			}

			public void setDissolve(Boolean dissolve) {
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

			public void setProjectProfile(String projectProfile) {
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

			public void setUatState(Boolean uatState) {
				this.uatState = uatState;
			}
		}

		/**
		 * Every field is Integer, so each may be null. Reading loginType or sysRoleId into an int
		 * without a null check throws NullPointerException when the value is absent.
		 */
		public static class UserLoginTypeDTOEntity implements Serializable {
			private Integer id;
			private Integer loginType;
			private Integer objectId;
			private Integer sysRoleId;
			private Integer userId;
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
	}
}
