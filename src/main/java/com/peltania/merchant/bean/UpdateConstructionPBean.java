/*
 * Collects the fields of a construction change order for an update: dates, affected days, stage,
 * fee and tax amounts, an increase/decrease flag, the total and, in two of the three constructors,
 * a list of changed project lines. Nothing is computed here; totals, taxes and discounts arrive
 * already worked out and are stored as given. Each constructor fills a different subset of fields,
 * and whatever it skips stays null, or 0 for the two int fields, until a setter is called. Because
 * the class is Serializable, every field and each list element must also be serializable for Java
 * object serialization to succeed.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateConstructionPBean implements Serializable {

    /**
     * comeFrom and affectPeriodStatus are primitive ints, so they default to 0 and can never be
     * null, while the other numeric fields are boxed and may be null.
     */
    private int comeFrom;
    private String userId;
    private Integer changeOrderProperty;//变更单属性
    private String orderNo;//订单编号
    private int affectPeriodStatus;//是否影响工期
    private String changeStartTime;//变更开始日期
    private String changeEndTime;//变更结束日期
    private Integer affectDays;//影响天数
    private Integer changeStage;//变更阶段
    /**
     * Amounts are boxed Doubles: unboxing a null one into a double throws NullPointerException,
     * and binary floating point means a sum such as 0.1 + 0.2 gives 0.30000000000000004, so code
     * that adds or compares these values has to allow for rounding.
     */
    private Double projectManageAmount;//项目管理费
    private Double taxesAmount;//税金金额
    private Integer increaseDecreaseFlag;//增减标识
    private Double totalAmount;//变更单总金额
    private Long id;//变更单ID
    /**
     * orderEngineerChangeId is a separate Long from id; the constructors take the two in opposite
     * orders, so a swapped pair still compiles.
     */
    private Long orderEngineerChangeId;
    /**
     * The element type is nested inside OrderConstructionChangeDetailBean.DataEntity, so this bean
     * depends on that nesting; the list reference is stored and returned without copying.
     */
    private List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> orderConstructionChangeProjectListDtoList;
    private Double discountAmount;//优惠折扣


    /**
     * Only this constructor sets changeOrderProperty, and it sets id and orderEngineerChangeId (in
     * that order) but no project list, leaving discountAmount and
     * orderConstructionChangeProjectListDtoList null.
     */
    public UpdateConstructionPBean(int comeFrom, String userId, Integer changeOrderProperty, String orderNo, int affectPeriodStatus, String changeStartTime, String changeEndTime, Integer affectDays, Integer changeStage, Double projectManageAmount, Double taxesAmount, Integer increaseDecreaseFlag, Double totalAmount, Long id, Long orderEngineerChangeId) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.changeOrderProperty = changeOrderProperty;
        this.orderNo = orderNo;
        this.affectPeriodStatus = affectPeriodStatus;
        this.changeStartTime = changeStartTime;
        this.changeEndTime = changeEndTime;
        this.affectDays = affectDays;
        this.changeStage = changeStage;
        this.projectManageAmount = projectManageAmount;
        this.taxesAmount = taxesAmount;
        this.increaseDecreaseFlag = increaseDecreaseFlag;
        this.totalAmount = totalAmount;
        this.id = id;
        this.orderEngineerChangeId = orderEngineerChangeId;
    }

    /**
     * This 14-argument form sets discountAmount and the project list but leaves id,
     * orderEngineerChangeId and changeOrderProperty null, so those need a setter afterwards. Boxed
     * numbers sit side by side, for example projectManageAmount, taxesAmount, discountAmount, so a
     * positional slip compiles without error.
     */
    public UpdateConstructionPBean(int comeFrom, String userId, String orderNo, int affectPeriodStatus, String changeStartTime, String changeEndTime, Integer affectDays, Integer changeStage, Double projectManageAmount, Double taxesAmount, Double discountAmount, Integer increaseDecreaseFlag, Double totalAmount, List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> orderConstructionChangeProjectListDtoList) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.orderNo = orderNo;
        this.affectPeriodStatus = affectPeriodStatus;
        this.changeStartTime = changeStartTime;
        this.changeEndTime = changeEndTime;
        this.affectDays = affectDays;
        this.changeStage = changeStage;
        this.projectManageAmount = projectManageAmount;
        this.taxesAmount = taxesAmount;
        this.discountAmount = discountAmount;
        this.increaseDecreaseFlag = increaseDecreaseFlag;
        this.totalAmount = totalAmount;
        this.orderConstructionChangeProjectListDtoList = orderConstructionChangeProjectListDtoList;
    }

    /**
     * Same as the 14-argument form plus orderEngineerChangeId and id, given in that order, the
     * reverse of the first constructor; changeOrderProperty still stays null. Choosing this form
     * or the 14-argument one decides whether the two IDs are present.
     */
    public UpdateConstructionPBean(int comeFrom, String userId, String orderNo, Long orderEngineerChangeId, Long id, int affectPeriodStatus, String changeStartTime, String changeEndTime, Integer affectDays, Integer changeStage, Double projectManageAmount, Double taxesAmount, Double discountAmount, Integer increaseDecreaseFlag, Double totalAmount, List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> orderConstructionChangeProjectListDtoList) {
        this.comeFrom = comeFrom;
        this.userId = userId;
        this.orderNo = orderNo;
        this.id = id;
        this.orderEngineerChangeId = orderEngineerChangeId;
        this.affectPeriodStatus = affectPeriodStatus;
        this.changeStartTime = changeStartTime;
        this.changeEndTime = changeEndTime;
        this.affectDays = affectDays;
        this.changeStage = changeStage;
        this.projectManageAmount = projectManageAmount;
        this.taxesAmount = taxesAmount;
        this.discountAmount = discountAmount;
        this.increaseDecreaseFlag = increaseDecreaseFlag;
        this.totalAmount = totalAmount;
        this.orderConstructionChangeProjectListDtoList = orderConstructionChangeProjectListDtoList;
    }


    /**
     * Getters hand back the stored objects directly, so boxed values may be null and the list may
     * be null or shared with whoever supplied it.
     */
    public Integer getAffectDays() {
        return affectDays;
    }

    public int getAffectPeriodStatus() {
        return affectPeriodStatus;
    }

    public String getChangeEndTime() {
        return changeEndTime;
    }

    public Integer getChangeOrderProperty() {
        return changeOrderProperty;
    }

    public Integer getChangeStage() {
        return changeStage;
    }

    public String getChangeStartTime() {
        return changeStartTime;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Long getId() {
        return id;
    }

    public Integer getIncreaseDecreaseFlag() {
        return increaseDecreaseFlag;
    }

    public List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> getOrderConstructionChangeProjectListDtoList() {
        return orderConstructionChangeProjectListDtoList;
    }

    public Long getOrderEngineerChangeId() {
        return orderEngineerChangeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Double getProjectManageAmount() {
        return projectManageAmount;
    }

    public Double getTaxesAmount() {
        return taxesAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAffectDays(Integer affectDays) {
        this.affectDays = affectDays;
    }

    public void setAffectPeriodStatus(int affectPeriodStatus) {
        this.affectPeriodStatus = affectPeriodStatus;
    }

    public void setChangeEndTime(String changeEndTime) {
        this.changeEndTime = changeEndTime;
    }

    public void setChangeOrderProperty(Integer changeOrderProperty) {
        this.changeOrderProperty = changeOrderProperty;
    }

    public void setChangeStage(Integer changeStage) {
        this.changeStage = changeStage;
    }

    public void setChangeStartTime(String changeStartTime) {
        this.changeStartTime = changeStartTime;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIncreaseDecreaseFlag(Integer increaseDecreaseFlag) {
        this.increaseDecreaseFlag = increaseDecreaseFlag;
    }

    public void setOrderConstructionChangeProjectListDtoList(List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> orderConstructionChangeProjectListDtoList) {
        this.orderConstructionChangeProjectListDtoList = orderConstructionChangeProjectListDtoList;
    }

    public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
        this.orderEngineerChangeId = orderEngineerChangeId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProjectManageAmount(Double projectManageAmount) {
        this.projectManageAmount = projectManageAmount;
    }

    public void setTaxesAmount(Double taxesAmount) {
        this.taxesAmount = taxesAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
