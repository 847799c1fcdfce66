/*
 * Holds one contract's data for an order as a serializable object. It is filled through one of
 * three constructors and then read or changed through plain getters and setters. Each constructor
 * fills a different group of fields: one the design fees and delivery date, one the packaging,
 * customization, tax and distance service terms, and one the four payment node amounts with their
 * notes. Fields outside the chosen group stay null until a setter fills them. Dates are held as
 * separate year, month and day strings. No method computes or checks a value, so totals, tax and
 * the written total are stored exactly as callers pass them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class AddOrUpdateContractInfoPBean implements Serializable {
	/**
	 * Every constructor takes userId and then orderNo as its first two arguments, in that order.
	 */
	private String userId;
	private String orderNo;
	// 户名或小区名
	private String residentialAddress;
	/**
	 * Every constructor sets userName, but its position varies. It is the third argument in the
	 * first and third constructors. In the second it is the fourth, because residentialAddress
	 * comes first there.
	 */
	private String userName;
	/**
	 * The first constructor does not take the mobile and contact fields from here through
	 * projectDirectorMobile, so they stay null there. The second and third constructors copy them
	 * as given.
	 */
	private String userMobile;
	// 委托人
	private String mandator;
	private String mandatorMobile;
	// 被委托人
	private String designer;
	private String designerMobile;
	// 项目负责人
	private String projectDirector;
	private String projectDirectorMobile;
	// 项目地址
	private String projectSite;
	// 打包
	private Integer packagingDays;
	// 个性化定制
	private Integer individualityDays;
	// 运营服务
	private String operationDistance;
	/**
	 * The scheduled start date is split into three strings. The second and third constructors copy
	 * them unchanged, with no check that they form a real date, so a value such as month "13" is
	 * stored as is.
	 */
	private String scheduledStartDateYear;
	private String scheduledStartDateMonth;
	private String scheduledStartDateDay;
	// 预算面积
	private Double valuationArea;
	// 打包
	private Double packagingPrice;
	// 个性化定制
	private Double individualityPrice;
	/**
	 * Only the second constructor or the setter stores this value, taken as given. Nothing here
	 * derives it from taxRate or from the prices.
	 */
	private Double taxPayment;
	// 纳税率
	private Double taxRate;
	// 运营服务
	private Double distanceServiceAmount;
	// 总金额
	private Double totalAmount;
	// 总金额(大写)
	private String totalAmountCapital;
	// 第二次签约时间
	private String secondSignDataYear;
	/**
	 * All three constructors set the second signing date parts, passing each string through
	 * unchanged.
	 */
	private String secondSignDataMonth;
	private String secondSignDataDay;
	// 项目名称
	private String projectName;
	// 设计方名称
	private String projectDesignName;
	// 预算价格
	private Double designFeeStandard;
	// 效果图/次
	private Integer effectPictureAmount;
	// 施工图/张
	private Integer constructionDrawingAmount;
	// 超出收费标准
	private Double designChargingStandard;
	/**
	 * Among the constructors, only the first sets the delivery date parts. The other two leave
	 * them null.
	 */
	private String deliveryDataYear;
	private String deliveryDataMonth;
	private String deliveryDataDay;
	// 签约时间
	private String firstSignDataYear;
	/**
	 * No constructor sets the first signing date. These three fields stay null until their setters
	 * are called.
	 */
	private String firstSignDataMonth;
	private String firstSignDataDay;
	// 开工关键节点款
	private Double startupPayableAmount;
	/**
	 * Each of the four payment nodes pairs a Double amount with a String note. Only the third
	 * constructor fills them.
	 */
	private String startupPayableNote;
	// 泥瓦关键节点款
	private Double slurryPayableAmount;
	private String slurryPayableNote;
	// 油漆关键节点款
	private Double paintPayableAmount;
	private String paintPayableNote;
	// 全部完工关键节点款
	private Double completePayableAmount;
	private String completePayableNote;
	/**
	 * Every constructor takes this primitive int as its last argument, so it cannot be null. The
	 * class gives no meaning to its values.
	 */
	private int comeFrom;

	/**
	 * Builds the design contract variant from 20 arguments: the user and order, project names and
	 * site, area, picture and drawing counts, fee standards, delivery date, totals and second
	 * signing date. The contact, scheduled start, packaging, tax and payment node fields are not
	 * touched and stay null. projectDesignName comes fourth and projectName sixth, with
	 * projectSite between them, and all three are Strings. A mixed-up call order still compiles
	 * and silently swaps the values.
	 */
	public AddOrUpdateContractInfoPBean(String userId, String orderNo, String userName, String projectDesignName, String projectSite, String projectName, Double valuationArea, Integer effectPictureAmount, Integer constructionDrawingAmount, Double designChargingStandard, Double designFeeStandard, String deliveryDataYear, String deliveryDataMonth, String deliveryDataDay, Double totalAmount, String totalAmountCapital, String secondSignDataYear, String secondSignDataMonth, String secondSignDataDay, int comeFrom) {
		super();
		this.userId = userId;
		this.orderNo = orderNo;
		this.userName = userName;
		this.projectDesignName = projectDesignName;
		this.projectSite = projectSite;
		// Each boxed number is copied only when it is non-null. For a null argument the field
		// keeps its default null, so getValuationArea() then returns null rather than 0.
		if (valuationArea != null) {
			this.valuationArea = valuationArea;
		}
		if (totalAmount != null) {
			this.totalAmount = totalAmount;
		}
		// The written total is stored apart from totalAmount and is not derived from it. Nothing
		// in the class keeps the two in step.
		this.totalAmountCapital = totalAmountCapital;
		this.projectName = projectName;
		if (effectPictureAmount != null) {
			this.effectPictureAmount = effectPictureAmount;
		}
		if (constructionDrawingAmount != null) {
			this.constructionDrawingAmount = constructionDrawingAmount;
		}
		if (designChargingStandard != null) {
			this.designChargingStandard = designChargingStandard;
		}
		if (designFeeStandard != null) {
			this.designFeeStandard = designFeeStandard;
		}
		this.comeFrom = comeFrom;
		this.deliveryDataDay = deliveryDataDay;
		this.deliveryDataYear = deliveryDataYear;
		this.deliveryDataMonth = deliveryDataMonth;
		this.secondSignDataYear = secondSignDataYear;
		this.secondSignDataMonth = secondSignDataMonth;
		this.secondSignDataDay = secondSignDataDay;
	}

	/**
	 * Builds the variant with packaging and customization days and prices, operation distance, tax
	 * and distance service amount, along with all contact names and mobiles, from 30 arguments.
	 * Here residentialAddress comes before userName, the reverse of the third constructor, and
	 * both are Strings. Swapping them compiles without error and stores each value in the other
	 * field. The design fee, delivery date and payment node fields stay null.
	 */
	public AddOrUpdateContractInfoPBean(String userId, String orderNo, String residentialAddress, String userName, String userMobile, String mandator, String mandatorMobile, String designer, String designerMobile, String projectDirector, String projectDirectorMobile, String projectSite, Integer packagingDays, Integer individualityDays, String operationDistance, String scheduledStartDateYear, String scheduledStartDateMonth, String scheduledStartDateDay, Double valuationArea, Double packagingPrice, Double individualityPrice, Double taxPayment, Double totalAmount, String totalAmountCapital, Double taxRate, Double distanceServiceAmount, String secondSignDataYear, String secondSignDataMonth, String secondSignDataDay, int comeFrom) {
		super();
		this.userId = userId;
		this.orderNo = orderNo;
		this.residentialAddress = residentialAddress;
		this.userName = userName;
		this.userMobile = userMobile;
		this.mandator = mandator;
		this.mandatorMobile = mandatorMobile;
		this.designer = designer;
		this.designerMobile = designerMobile;
		this.projectDirector = projectDirector;
		this.projectDirectorMobile = projectDirectorMobile;
		this.projectSite = projectSite;
		// Both day counts are boxed Integers. A null argument leaves the field null instead of 0,
		// so callers that unbox the getter result would get a NullPointerException.
		if (packagingDays != null) {
			this.packagingDays = packagingDays;
		}
		if (individualityDays != null) {
			this.individualityDays = individualityDays;
		}
		// operationDistance is a String, unlike distanceServiceAmount, and is kept as given
		// without parsing.
		this.operationDistance = operationDistance;
		this.scheduledStartDateYear = scheduledStartDateYear;
		this.scheduledStartDateMonth = scheduledStartDateMonth;
		this.scheduledStartDateDay = scheduledStartDateDay;
		if (valuationArea != null) {
			this.valuationArea = valuationArea;
		}
		if (packagingPrice != null) {
			this.packagingPrice = packagingPrice;
		}
		if (individualityPrice != null) {
			this.individualityPrice = individualityPrice;
		}
		// taxPayment, totalAmount, taxRate and distanceServiceAmount are stored as passed. Nothing
		// checks that totalAmount equals the prices plus the tax.
		if (taxPayment != null) {
			this.taxPayment = taxPayment;
		}
		if (totalAmount != null) {
			this.totalAmount = totalAmount;
		}
		this.totalAmountCapital = totalAmountCapital;
		if (taxRate != null) {
			this.taxRate = taxRate;
		}
		if (distanceServiceAmount != null) {
			this.distanceServiceAmount = distanceServiceAmount;
		}
		this.secondSignDataYear = secondSignDataYear;
		this.secondSignDataMonth = secondSignDataMonth;
		this.secondSignDataDay = secondSignDataDay;
		this.comeFrom = comeFrom;
	}

	/**
	 * Builds the payment node variant (startup, slurry, paint, complete) from 31 arguments, each
	 * node being an amount and a note. It also takes the contacts, packaging days, scheduled
	 * start, area and totals. Compared with the second constructor, it takes userName before
	 * residentialAddress and has no individualityDays, prices or tax. The design and delivery
	 * fields stay null.
	 */
	public AddOrUpdateContractInfoPBean(String userId, String orderNo, String userName, String residentialAddress, String userMobile,
										String mandator, String mandatorMobile, String designer, String designerMobile, String projectDirector,
										String projectDirectorMobile, String projectSite, Integer packagingDays, String scheduledStartDateYear,
										String scheduledStartDateMonth, String scheduledStartDateDay, Double valuationArea, Double totalAmount,
										String totalAmountCapital, Double startupPayableAmount, String startupPayableNote, Double slurryPayableAmount,
										String slurryPayableNote, Double paintPayableAmount, String paintPayableNote, Double completePayableAmount,
										String completePayableNote, String secondSignDataYear, String secondSignDataMonth, String secondSignDataDay, int comeFrom) {
		super();
		this.userId = userId;
		this.orderNo = orderNo;
		this.residentialAddress = residentialAddress;
		this.userName = userName;
		this.userMobile = userMobile;
		this.mandator = mandator;
		this.mandatorMobile = mandatorMobile;
		this.designer = designer;
		this.designerMobile = designerMobile;
		this.projectDirector = projectDirector;
		this.projectDirectorMobile = projectDirectorMobile;
		this.projectSite = projectSite;
		// Of the two day counts, only packagingDays is taken here, so individualityDays stays
		// null.
		if (packagingDays != null) {
			this.packagingDays = packagingDays;
		}
		this.scheduledStartDateYear = scheduledStartDateYear;
		this.scheduledStartDateMonth = scheduledStartDateMonth;
		this.scheduledStartDateDay = scheduledStartDateDay;
		if (valuationArea != null) {
			this.valuationArea = valuationArea;
		}
		if (totalAmount != null) {
			this.totalAmount = totalAmount;
		}
		this.totalAmountCapital = totalAmountCapital;
		this.secondSignDataYear = secondSignDataYear;
		this.secondSignDataMonth = secondSignDataMonth;
		this.secondSignDataDay = secondSignDataDay;
		// Each node amount is copied only when non-null, while notes are assigned directly.
		// Passing null for either leaves that field null.
		if (startupPayableAmount != null) {
			this.startupPayableAmount = startupPayableAmount;
		}
		this.startupPayableNote = startupPayableNote;
		if (slurryPayableAmount != null) {
			this.slurryPayableAmount = slurryPayableAmount;
		}
		this.slurryPayableNote = slurryPayableNote;
		if (paintPayableAmount != null) {
			this.paintPayableAmount = paintPayableAmount;
		}
		this.paintPayableNote = paintPayableNote;
		if (completePayableAmount != null) {
			this.completePayableAmount = completePayableAmount;
		}
		this.completePayableNote = completePayableNote;
		this.comeFrom = comeFrom;
	}

	/**
	 * Returns the primitive value, which unlike the boxed getters cannot be null.
	 */
	public int getComeFrom() {
		return comeFrom;
	}

	/**
	 * Returns null when the first or second constructor built the bean and no setter has filled
	 * the field.
	 */
	public Double getCompletePayableAmount() {
		return completePayableAmount;
	}

	public String getCompletePayableNote() {
		return completePayableNote;
	}

	/**
	 * Returns a boxed Integer, which is null unless the first constructor or the setter supplied a
	 * value.
	 */
	public Integer getConstructionDrawingAmount() {
		return constructionDrawingAmount;
	}

	public String getDeliveryDataDay() {
		return deliveryDataDay;
	}

	public String getDeliveryDataMonth() {
		return deliveryDataMonth;
	}

	public String getDeliveryDataYear() {
		return deliveryDataYear;
	}

	public Double getDesignChargingStandard() {
		return designChargingStandard;
	}

	public Double getDesignFeeStandard() {
		return designFeeStandard;
	}

	public String getDesigner() {
		return designer;
	}

	public String getDesignerMobile() {
		return designerMobile;
	}

	public Double getDistanceServiceAmount() {
		return distanceServiceAmount;
	}

	public Integer getEffectPictureAmount() {
		return effectPictureAmount;
	}

	/**
	 * Returns null unless setFirstSignDataDay was called, since no constructor fills it.
	 */
	public String getFirstSignDataDay() {
		return firstSignDataDay;
	}

	public String getFirstSignDataMonth() {
		return firstSignDataMonth;
	}

	public String getFirstSignDataYear() {
		return firstSignDataYear;
	}

	public Integer getIndividualityDays() {
		return individualityDays;
	}

	public Double getIndividualityPrice() {
		return individualityPrice;
	}

	public String getMandator() {
		return mandator;
	}

	public String getMandatorMobile() {
		return mandatorMobile;
	}

	public String getOperationDistance() {
		return operationDistance;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public Integer getPackagingDays() {
		return packagingDays;
	}

	public Double getPackagingPrice() {
		return packagingPrice;
	}

	public Double getPaintPayableAmount() {
		return paintPayableAmount;
	}

	public String getPaintPayableNote() {
		return paintPayableNote;
	}

	public String getProjectDesignName() {
		return projectDesignName;
	}

	public String getProjectDirector() {
		return projectDirector;
	}

	public String getProjectDirectorMobile() {
		return projectDirectorMobile;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectSite() {
		return projectSite;
	}

	public String getResidentialAddress() {
		return residentialAddress;
	}

	public String getScheduledStartDateDay() {
		return scheduledStartDateDay;
	}

	public String getScheduledStartDateMonth() {
		return scheduledStartDateMonth;
	}

	public String getScheduledStartDateYear() {
		return scheduledStartDateYear;
	}

	public String getSecondSignDataDay() {
		return secondSignDataDay;
	}

	public String getSecondSignDataMonth() {
		return secondSignDataMonth;
	}

	public String getSecondSignDataYear() {
		return secondSignDataYear;
	}

	public Double getSlurryPayableAmount() {
		return slurryPayableAmount;
	}

	public String getSlurryPayableNote() {
		return slurryPayableNote;
	}

	public Double getStartupPayableAmount() {
		return startupPayableAmount;
	}

	public String getStartupPayableNote() {
		return startupPayableNote;
	}

	public Double getTaxPayment() {
		return taxPayment;
	}

	/**
	 * Only the second constructor or setTaxRate fills this value.
	 */
	public Double getTaxRate() {
		return taxRate;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public String getTotalAmountCapital() {
		return totalAmountCapital;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public Double getValuationArea() {
		return valuationArea;
	}

	public void setComeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	/**
	 * Unlike the constructors, the setters assign without a null check, so passing null clears a
	 * value that was set earlier.
	 */
	public void setCompletePayableAmount(Double completePayableAmount) {
		this.completePayableAmount = completePayableAmount;
	}

	public void setCompletePayableNote(String completePayableNote) {
		this.completePayableNote = completePayableNote;
	}

	public void setConstructionDrawingAmount(Integer constructionDrawingAmount) {
		this.constructionDrawingAmount = constructionDrawingAmount;
	}

	public void setDeliveryDataDay(String deliveryDataDay) {
		this.deliveryDataDay = deliveryDataDay;
	}

	public void setDeliveryDataMonth(String deliveryDataMonth) {
		this.deliveryDataMonth = deliveryDataMonth;
	}

	public void setDeliveryDataYear(String deliveryDataYear) {
		this.deliveryDataYear = deliveryDataYear;
	}

	public void setDesignChargingStandard(Double designChargingStandard) {
		this.designChargingStandard = designChargingStandard;
	}

	public void setDesignFeeStandard(Double designFeeStandard) {
		this.designFeeStandard = designFeeStandard;
	}

	public void setDesigner(String designer) {
		this.designer = designer;
	}

	public void setDesignerMobile(String designerMobile) {
		this.designerMobile = designerMobile;
	}

	public void setDistanceServiceAmount(Double distanceServiceAmount) {
		this.distanceServiceAmount = distanceServiceAmount;
	}

	public void setEffectPictureAmount(Integer effectPictureAmount) {
		this.effectPictureAmount = effectPictureAmount;
	}

	public void setFirstSignDataDay(String firstSignDataDay) {
		this.firstSignDataDay = firstSignDataDay;
	}

	public void setFirstSignDataMonth(String firstSignDataMonth) {
		this.firstSignDataMonth = firstSignDataMonth;
	}

	/**
	 * This setter and the other two first signing date setters are the only way to fill that date.
	 * Year, month and day are set independently, so a partly set date can be stored.
	 */
	public void setFirstSignDataYear(String firstSignDataYear) {
		this.firstSignDataYear = firstSignDataYear;
	}

	public void setIndividualityDays(Integer individualityDays) {
		this.individualityDays = individualityDays;
	}

	public void setIndividualityPrice(Double individualityPrice) {
		this.individualityPrice = individualityPrice;
	}

	public void setMandator(String mandator) {
		this.mandator = mandator;
	}

	public void setMandatorMobile(String mandatorMobile) {
		this.mandatorMobile = mandatorMobile;
	}

	public void setOperationDistance(String operationDistance) {
		this.operationDistance = operationDistance;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPackagingDays(Integer packagingDays) {
		this.packagingDays = packagingDays;
	}

	public void setPackagingPrice(Double packagingPrice) {
		this.packagingPrice = packagingPrice;
	}

	public void setPaintPayableAmount(Double paintPayableAmount) {
		this.paintPayableAmount = paintPayableAmount;
	}

	public void setPaintPayableNote(String paintPayableNote) {
		this.paintPayableNote = paintPayableNote;
	}

	public void setProjectDesignName(String projectDesignName) {
		this.projectDesignName = projectDesignName;
	}

	public void setProjectDirector(String projectDirector) {
		this.projectDirector = projectDirector;
	}

	public void setProjectDirectorMobile(String projectDirectorMobile) {
		this.projectDirectorMobile = projectDirectorMobile;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectSite(String projectSite) {
		this.projectSite = projectSite;
	}

	public void setResidentialAddress(String residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public void setScheduledStartDateDay(String scheduledStartDateDay) {
		this.scheduledStartDateDay = scheduledStartDateDay;
	}

	public void setScheduledStartDateMonth(String scheduledStartDateMonth) {
		this.scheduledStartDateMonth = scheduledStartDateMonth;
	}

	public void setScheduledStartDateYear(String scheduledStartDateYear) {
		this.scheduledStartDateYear = scheduledStartDateYear;
	}

	public void setSecondSignDataDay(String secondSignDataDay) {
		this.secondSignDataDay = secondSignDataDay;
	}

	public void setSecondSignDataMonth(String secondSignDataMonth) {
		this.secondSignDataMonth = secondSignDataMonth;
	}

	public void setSecondSignDataYear(String secondSignDataYear) {
		this.secondSignDataYear = secondSignDataYear;
	}

	public void setSlurryPayableAmount(Double slurryPayableAmount) {
		this.slurryPayableAmount = slurryPayableAmount;
	}

	public void setSlurryPayableNote(String slurryPayableNote) {
		this.slurryPayableNote = slurryPayableNote;
	}

	public void setStartupPayableAmount(Double startupPayableAmount) {
		this.startupPayableAmount = startupPayableAmount;
	}

	public void setStartupPayableNote(String startupPayableNote) {
		this.startupPayableNote = startupPayableNote;
	}

	public void setTaxPayment(Double taxPayment) {
		this.taxPayment = taxPayment;
	}

	/**
	 * Accepts any Double, including null or a negative number, with no range check.
	 */
	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	/**
	 * Does not update totalAmountCapital; call setTotalAmountCapital as well to keep the two
	 * matching.
	 */
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalAmountCapital(String totalAmountCapital) {
		this.totalAmountCapital = totalAmountCapital;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Stores the area as given, including null, which replaces any value that a constructor copied
	 * in.
	 */
	public void setValuationArea(Double valuationArea) {
		this.valuationArea = valuationArea;
	}
}
