/*
 * Holds a coded result that wraps one change-detail record, with the record's cost lines kept as a
 * nested list. The outer class carries an int code, its text and a DataEntity. DataEntity carries
 * time, stage, flag and amount values plus a list of ConstructionChangeProject items, each pairing
 * budget and practical quantity, unit, unit price and cost. All three classes are plain holders:
 * getters return the stored field as it is and setters overwrite it, with no checks, copying or
 * derived values, so callers must work out any sums or keep amounts consistent.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only because DataEntity and ConstructionChangeProject
 * also implement Serializable, and the runtime class of the stored list must be serializable too.
 * Otherwise writing the object throws NotSerializableException.
 */
public class OrderConstructionChangeDetailBean implements Serializable {

    /**
     * Primitive int, so a bean whose code was never set reads 0 rather than null, and a caller
     * cannot tell a missing code from a zero one.
     */
    private int code;
    private String codeText;
    /**
     * Null until setData is called. getData hands back this same instance, so changes made through
     * the returned object show up in this bean.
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
     * Mixes boxed and primitive fields. The Integer, Double and Long fields stay null when unset,
     * while the int and double ones default to 0 and 0.0, so a null check only detects missing
     * values on the boxed fields.
     */
    public static class DataEntity implements Serializable {

        private Integer affectDays;
        private int affectPeriodStatus;
        private Integer begin;
        /**
         * The start, end and create times are raw strings with no parsing, so the caller must
         * check their format or whether the start comes before the end.
         */
        private String changeEndTime;
        private int changeStage;
        private String changeStartTime;
        private String createTime;
        /**
         * These amounts are nullable Doubles. Unboxing one that was never set, as in double d =
         * getDiscountAmount(), throws NullPointerException.
         */
        private Double discountAmount;
        private Long id;
        private int increaseDecreaseFlag;
        /**
         * The list is stored and returned by reference with no copy, and it is null until set.
         * Adding to or removing from the returned list changes this bean's contents directly.
         */
        private List<ConstructionChangeProject> orderConstructionChangeProjectListDtoList;
        private Long orderEngineerChangeId;
        private Double projectManageAmount;
        private Double taxesAmount;
        /**
         * Unlike the other amounts, totalAmount is a primitive double that reads 0.0 when never
         * set. Nothing here computes it from the discount, management or tax amounts.
         */
        private double totalAmount;

        public Integer getAffectDays() {
            return affectDays;
        }

        public int getAffectPeriodStatus() {
            return affectPeriodStatus;
        }

        public Integer getBegin() {
            return begin;
        }

        public String getChangeEndTime() {
            return changeEndTime;
        }

        public int getChangeStage() {
            return changeStage;
        }

        public String getChangeStartTime() {
            return changeStartTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Double getDiscountAmount() {
            return discountAmount;
        }

        public Long getId() {
            return id;
        }

        public int getIncreaseDecreaseFlag() {
            return increaseDecreaseFlag;
        }

        public List<ConstructionChangeProject> getOrderConstructionChangeProjectListDtoList() {
            return orderConstructionChangeProjectListDtoList;
        }

        public Long getOrderEngineerChangeId() {
            return orderEngineerChangeId;
        }

        public Double getProjectManageAmount() {
            return projectManageAmount;
        }

        public Double getTaxesAmount() {
            return taxesAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setAffectDays(Integer affectDays) {
            this.affectDays = affectDays;
        }

        public void setAffectPeriodStatus(int affectPeriodStatus) {
            this.affectPeriodStatus = affectPeriodStatus;
        }

        public void setBegin(Integer begin) {
            this.begin = begin;
        }

        public void setChangeEndTime(String changeEndTime) {
            this.changeEndTime = changeEndTime;
        }

        public void setChangeStage(int changeStage) {
            this.changeStage = changeStage;
        }

        public void setChangeStartTime(String changeStartTime) {
            this.changeStartTime = changeStartTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscountAmount(Double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIncreaseDecreaseFlag(int increaseDecreaseFlag) {
            this.increaseDecreaseFlag = increaseDecreaseFlag;
        }

        /**
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * are also seen through the getter.
         */
        public void setOrderConstructionChangeProjectListDtoList(List<ConstructionChangeProject> orderConstructionChangeProjectListDtoList) {
            this.orderConstructionChangeProjectListDtoList = orderConstructionChangeProjectListDtoList;
        }

        public void setOrderEngineerChangeId(Long orderEngineerChangeId) {
            this.orderEngineerChangeId = orderEngineerChangeId;
        }

        public void setProjectManageAmount(Double projectManageAmount) {
            this.projectManageAmount = projectManageAmount;
        }

        public void setTaxesAmount(Double taxesAmount) {
            this.taxesAmount = taxesAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * One cost line inside a change record. Every field is boxed or a String, so each one can
         * be null independently of the others.
         */
        public static class ConstructionChangeProject implements Serializable {

            /**
             * The budget quantity is an Integer while the practical quantity is a Double.
             * Comparing or subtracting them unboxes both, which throws NullPointerException if
             * either was never set.
             */
            private Integer budgetProjectAmount;
            private Double budgetProjectCost;
            private String budgetProjectUnit;
            private Double budgetProjectUnitPrice;
            /**
             * Stored exactly as given. Nothing here computes it from the budget and practical
             * costs, so it can disagree with them.
             */
            private Double increaseDecreaseCost;
            /**
             * A nullable Long. An item keeps no object reference back to its DataEntity, only this
             * value.
             */
            private Long orderConstructionChangeDetailId;
            private Double practicalProjectAmount;
            private Double practicalProjectCost;
            private String practicalProjectUnit;
            private Double practicalProjectUnitPrice;
            private String project;
            private String projectDescription;

            public Integer getBudgetProjectAmount() {
                return budgetProjectAmount;
            }

            public Double getBudgetProjectCost() {
                return budgetProjectCost;
            }

            public String getBudgetProjectUnit() {
                return budgetProjectUnit;
            }

            public Double getBudgetProjectUnitPrice() {
                return budgetProjectUnitPrice;
            }

            public Double getIncreaseDecreaseCost() {
                return increaseDecreaseCost;
            }

            public Long getOrderConstructionChangeDetailId() {
                return orderConstructionChangeDetailId;
            }

            public Double getPracticalProjectAmount() {
                return practicalProjectAmount;
            }

            public Double getPracticalProjectCost() {
                return practicalProjectCost;
            }

            public String getPracticalProjectUnit() {
                return practicalProjectUnit;
            }

            public Double getPracticalProjectUnitPrice() {
                return practicalProjectUnitPrice;
            }

            public String getProject() {
                return project;
            }

            public String getProjectDescription() {
                return projectDescription;
            }

            public void setBudgetProjectAmount(Integer budgetProjectAmount) {
                this.budgetProjectAmount = budgetProjectAmount;
            }

            public void setBudgetProjectCost(Double budgetProjectCost) {
                this.budgetProjectCost = budgetProjectCost;
            }

            public void setBudgetProjectUnit(String budgetProjectUnit) {
                this.budgetProjectUnit = budgetProjectUnit;
            }

            public void setBudgetProjectUnitPrice(Double budgetProjectUnitPrice) {
                this.budgetProjectUnitPrice = budgetProjectUnitPrice;
            }

            public void setIncreaseDecreaseCost(Double increaseDecreaseCost) {
                this.increaseDecreaseCost = increaseDecreaseCost;
            }

            public void setOrderConstructionChangeDetailId(Long orderConstructionChangeDetailId) {
                this.orderConstructionChangeDetailId = orderConstructionChangeDetailId;
            }

            public void setPracticalProjectAmount(Double practicalProjectAmount) {
                this.practicalProjectAmount = practicalProjectAmount;
            }

            public void setPracticalProjectCost(Double practicalProjectCost) {
                this.practicalProjectCost = practicalProjectCost;
            }

            public void setPracticalProjectUnit(String practicalProjectUnit) {
                this.practicalProjectUnit = practicalProjectUnit;
            }

            public void setPracticalProjectUnitPrice(Double practicalProjectUnitPrice) {
                this.practicalProjectUnitPrice = practicalProjectUnitPrice;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public void setProjectDescription(String projectDescription) {
                this.projectDescription = projectDescription;
            }
        }
    }
}
