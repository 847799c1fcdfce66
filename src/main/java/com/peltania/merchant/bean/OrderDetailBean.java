/*
 * Holds the detail of one order as a tree of plain objects. An outer envelope carries a numeric
 * code, its text and a DataEntity payload. The payload holds the customer, the address, staff
 * contacts, status codes with their display texts, contract payment stages, payment rows, visit
 * records and a customer tag. Every class here is only fields with getters and setters: no method
 * computes, validates or links one field to another, so each value is exactly what the last setter
 * call stored, or the Java default (0, 0.0 or null) if none was made. Getters and setters hand
 * over references directly, so nested objects and lists are shared with whoever passed them in or
 * reads them out. All classes implement Serializable, so the whole graph can go through Java
 * serialization, provided the lists placed in it are of serializable classes at runtime.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of the order detail: code and codeText carry a result code with its text, and data
 * carries the payload. Nothing here checks code before data is read, so a reader must handle data
 * being null whenever setData was never called or was passed null. No serialVersionUID is declared
 * in any class here, so Java derives one from each class's structure. Adding, removing or retyping
 * a field therefore makes instances serialized before the change fail to deserialize.
 */
public class OrderDetailBean implements Serializable {

    /**
     * Defaults to 0 until setCode runs, so a zero here cannot be told apart from a code that was
     * never set.
     */
    private int code;
    /**
     * May be null and is not derived from code, so the two agree only if both setters are called
     * together.
     */
    private String codeText;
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
     * The order payload. Its status fields come in pairs of an int code and a String text
     * (designStatus and designStatusDesc, orderStatus and orderStatusName, and so on). Nothing in
     * this class keeps a pair in step: calling one setter leaves the other unchanged. Nested
     * objects and lists start as null and stay null until their setters run.
     */
    public static class DataEntity implements Serializable {

        private String orderNo;
        /**
         * Like every time field in this class, a String stored as given; no format is parsed or
         * checked here, so comparing two times as strings orders them correctly only if every
         * value uses one fixed-width format.
         */
        private String createTime;
        private String constructMobile;
        /**
         * Null until setOrderContractDto runs; readers of any payment stage must test this
         * reference first.
         */
        private OrderContractDto orderContractDto;
        /**
         * Numeric design status; designStatusDesc holds its text separately and is not updated
         * when this changes.
         */
        private int designStatus;
        private int pretreatmentStatus;
        private String followStatusName;
        private String constructName;

        /**
         * Holds its own designer and marketing names and mobiles, which are separate fields from
         * designerName, designerMobile, marketingName and marketingMobile on this class; setting
         * one set leaves the other untouched.
         */
        private OrderPretreatmentEntity orderPretreatment;//预处理工单实体

        private String designerName;
        private String supervisorMobile;
        /**
         * measureTime and actualMeasureTime are independent strings; nothing requires either to be
         * set or compares them.
         */
        private String measureTime;
        private String actualMeasureTime;


        private String designStatusDesc;
        private String renovationTime;
        private String userName;
        /**
         * Null until setAddress runs; its setter and getter sit far apart in this class but read
         * and write this same field.
         */
        private AddressEntity address;
        private String remindTime;

        private String gardenName;
        /**
         * Stored as a float, which holds about seven significant decimal digits, so longer values
         * come back rounded; valuationArea is a separate figure and is not derived from this one.
         */
        private float area;

        private String supervisorName;
        private String mobile;

        /**
         * Reads 0 when never set, the same as an explicit status of 0; orderStatusName is not
         * derived from it.
         */
        private int orderStatus;
        private String marketingMobile;

        private int measureStatus;
        private String followTime;
        private String ownerId;
        private String costStatusDesc;
        private String intentionName;
        private int costStatus;
        private String designerMobile;
        private String orderStatusName;
        /**
         * contractTypeCode is a String held apart from contractTypeName; neither is derived from
         * the other.
         */
        private String contractTypeCode;
        private String appointmentTime;
        private String pretreatmentStatusName;
        private String packagingName;
        private int packaging;
        /**
         * A separate field from OrderContractDto.payFrequency; setting either leaves the other as
         * it was, so the two can disagree.
         */
        private int payFrequency;
        private int pathway;
        /**
         * The only boxed number in this class, so it can be null when no shop was set, whereas
         * each int field reads 0 when never set.
         */
        private Integer shopId;
        private String shopName;
        /**
         * Held as an int, so any int value can be stored; this class gives no meaning to
         * particular values.
         */
        private int renewContractFlag;
        private String trackStatusName;
        private int receiveNumber;
        private int recoveryPool;

        /**
         * startTime and completeTime are not compared, so completeTime may be set while startTime
         * is still null.
         */
        private String startTime;
        private String completeTime;

        private String contractNo;

        private String contractTypeName;
        private String marketingName;

        /**
         * turnDesignTime, turnEngineeringTime, storeTime, othersTime and takeTime are independent
         * strings; none is ordered against another or against createTime here.
         */
        private String turnDesignTime;
        private String turnEngineeringTime;
        private float valuationArea;
        private String storeTime;
        private String othersTime;
        private String takeTime;

        private int trackStatus;


        private String measureStatusDesc;
        /**
         * Null and empty differ here: the field is null until setVisitRecordList runs, while an
         * empty list means the setter received one with no entries.
         */
        private List<VisitRecordListEntity> visitRecordList;

        /**
         * Rows of settlement and received amounts per payment item, kept apart from the stage
         * amounts in orderContractDto; nothing here reconciles the two.
         */
        private List<AppOrderPayment> appOrderPaymentTabDataVoList;
        private CustomerTag customerTag;//客户标签

        /**
         * Returns the stored list itself, so adding or removing rows through the result changes
         * this payload for every other holder of it.
         */
        public List<AppOrderPayment> getAppOrderPaymentTabDataVoList() {
            return appOrderPaymentTabDataVoList;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show up here; for Java serialization to succeed, the list must be of a
         * serializable class.
         */
        public void setAppOrderPaymentTabDataVoList(List<AppOrderPayment> appOrderPaymentTabDataVoList) {
            this.appOrderPaymentTabDataVoList = appOrderPaymentTabDataVoList;
        }

        public String getActualMeasureTime() {
            return actualMeasureTime;
        }

        public void setActualMeasureTime(String actualMeasureTime) {
            this.actualMeasureTime = actualMeasureTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getMeasureStatus() {
            return measureStatus;
        }

        public void setMeasureStatus(int measureStatus) {
            this.measureStatus = measureStatus;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getConstructMobile() {
            return constructMobile;
        }

        public void setConstructMobile(String constructMobile) {
            this.constructMobile = constructMobile;
        }

        public OrderContractDto getOrderContractDto() {
            return orderContractDto;
        }

        public void setOrderContractDto(OrderContractDto orderContractDto) {
            this.orderContractDto = orderContractDto;
        }

        public int getDesignStatus() {
            return designStatus;
        }

        public void setDesignStatus(int designStatus) {
            this.designStatus = designStatus;
        }

        public int getPretreatmentStatus() {
            return pretreatmentStatus;
        }

        public void setPretreatmentStatus(int pretreatmentStatus) {
            this.pretreatmentStatus = pretreatmentStatus;
        }

        public String getConstructName() {
            return constructName;
        }

        public void setConstructName(String constructName) {
            this.constructName = constructName;
        }

        public String getDesignerName() {
            return designerName;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }

        public String getDesignStatusDesc() {
            return designStatusDesc;
        }

        public void setDesignStatusDesc(String designStatusDesc) {
            this.designStatusDesc = designStatusDesc;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getRenovationTime() {
            return renovationTime;
        }

        public void setRenovationTime(String renovationTime) {
            this.renovationTime = renovationTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAddress(AddressEntity address) {
            this.address = address;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getGardenName() {
            return gardenName;
        }

        public void setGardenName(String gardenName) {
            this.gardenName = gardenName;
        }

        public float getArea() {
            return area;
        }

        public void setArea(float area) {
            this.area = area;
        }

        public String getSupervisorName() {
            return supervisorName;
        }

        public void setSupervisorName(String supervisorName) {
            this.supervisorName = supervisorName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getMarketingMobile() {
            return marketingMobile;
        }

        public void setMarketingMobile(String marketingMobile) {
            this.marketingMobile = marketingMobile;
        }

        public String getFollowTime() {
            return followTime;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getCostStatusDesc() {
            return costStatusDesc;
        }

        public void setCostStatusDesc(String costStatusDesc) {
            this.costStatusDesc = costStatusDesc;
        }

        public String getIntentionName() {
            return intentionName;
        }

        public void setIntentionName(String intentionName) {
            this.intentionName = intentionName;
        }

        public int getCostStatus() {
            return costStatus;
        }

        public void setCostStatus(int costStatus) {
            this.costStatus = costStatus;
        }

        public String getDesignerMobile() {
            return designerMobile;
        }

        public void setDesignerMobile(String designerMobile) {
            this.designerMobile = designerMobile;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getContractTypeCode() {
            return contractTypeCode;
        }

        public void setContractTypeCode(String contractTypeCode) {
            this.contractTypeCode = contractTypeCode;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getPretreatmentStatusName() {
            return pretreatmentStatusName;
        }

        public void setPretreatmentStatusName(String pretreatmentStatusName) {
            this.pretreatmentStatusName = pretreatmentStatusName;
        }

        public String getPackagingName() {
            return packagingName;
        }

        public void setPackagingName(String packagingName) {
            this.packagingName = packagingName;
        }

        public int getPackaging() {
            return packaging;
        }

        public void setPackaging(int packaging) {
            this.packaging = packaging;
        }

        public int getPayFrequency() {
            return payFrequency;
        }

        public void setPayFrequency(int payFrequency) {
            this.payFrequency = payFrequency;
        }

        public int getPathway() {
            return pathway;
        }

        public void setPathway(int pathway) {
            this.pathway = pathway;
        }

        /**
         * Returns the boxed value; assigning it to an int while it is null throws
         * NullPointerException during unboxing.
         */
        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getRenewContractFlag() {
            return renewContractFlag;
        }

        public void setRenewContractFlag(int renewContractFlag) {
            this.renewContractFlag = renewContractFlag;
        }

        public String getTrackStatusName() {
            return trackStatusName;
        }

        public void setTrackStatusName(String trackStatusName) {
            this.trackStatusName = trackStatusName;
        }

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public void setReceiveNumber(int receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        /**
         * Returns the stored reference, which may be null; check for that before iterating.
         */
        public List<VisitRecordListEntity> getVisitRecordList() {
            return visitRecordList;
        }

        public void setVisitRecordList(List<VisitRecordListEntity> visitRecordList) {
            this.visitRecordList = visitRecordList;
        }

        /**
         * May return null when no pretreatment entity was set.
         */
        public OrderPretreatmentEntity getOrderPretreatment() {
            return orderPretreatment;
        }

        public void setOrderPretreatment(OrderPretreatmentEntity orderPretreatment) {
            this.orderPretreatment = orderPretreatment;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getContractTypeName() {
            return contractTypeName;
        }

        public void setContractTypeName(String contractTypeName) {
            this.contractTypeName = contractTypeName;
        }

        public String getMarketingName() {
            return marketingName;
        }

        public void setMarketingName(String marketingName) {
            this.marketingName = marketingName;
        }

        public String getTurnDesignTime() {
            return turnDesignTime;
        }

        public void setTurnDesignTime(String turnDesignTime) {
            this.turnDesignTime = turnDesignTime;
        }

        public String getTurnEngineeringTime() {
            return turnEngineeringTime;
        }

        public void setTurnEngineeringTime(String turnEngineeringTime) {
            this.turnEngineeringTime = turnEngineeringTime;
        }

        public float getValuationArea() {
            return valuationArea;
        }

        public void setValuationArea(float valuationArea) {
            this.valuationArea = valuationArea;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public void setStoreTime(String storeTime) {
            this.storeTime = storeTime;
        }

        public String getOthersTime() {
            return othersTime;
        }

        public void setOthersTime(String othersTime) {
            this.othersTime = othersTime;
        }

        /**
         * May return null; calling getFullName or any other getter on a null result throws
         * NullPointerException, so check first.
         */
        public AddressEntity getAddress() {
            return address;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }

        public int getTrackStatus() {
            return trackStatus;
        }

        public void setTrackStatus(int trackStatus) {
            this.trackStatus = trackStatus;
        }

        public String getSupervisorMobile() {
            return supervisorMobile;
        }

        public void setSupervisorMobile(String supervisorMobile) {
            this.supervisorMobile = supervisorMobile;
        }

        public String getFollowStatusName() {
            return followStatusName;
        }

        public void setFollowStatusName(String followStatusName) {
            this.followStatusName = followStatusName;
        }

        public String getMeasureStatusDesc() {
            return measureStatusDesc;
        }

        public void setMeasureStatusDesc(String measureStatusDesc) {
            this.measureStatusDesc = measureStatusDesc;
        }

        public int getRecoveryPool() {
            return recoveryPool;
        }

        public void setRecoveryPool(int recoveryPool) {
            this.recoveryPool = recoveryPool;
        }

        /**
         * Returns null until setCustomerTag runs.
         */
        public CustomerTag getCustomerTag() {
            return customerTag;
        }

        public void setCustomerTag(CustomerTag customerTag) {
            this.customerTag = customerTag;
        }

        /**
         * Address with names and numeric ids for province, city and district, plus a detail
         * string. fullName is a field of its own and is never assembled from the parts here, so
         * changing a part leaves fullName as it was.
         */
        public static class AddressEntity implements Serializable {

            private String fullName;

            private String provinceName;
            private String cityName;
            private String districtName;
            private String detail;
            /**
             * The ids are primitive longs, so an id never set reads 0; nothing checks that an id
             * matches its name field.
             */
            private long provinceId;
            private long cityId;
            private long districtId;

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public long getCityId() {
                return cityId;
            }

            public void setCityId(long cityId) {
                this.cityId = cityId;
            }

            public long getDistrictId() {
                return districtId;
            }

            public void setDistrictId(long districtId) {
                this.districtId = districtId;
            }

            public long getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(long provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }


        }

        /**
         * Four strings: designer and marketing names, each with a mobile. Every field may be null,
         * and nothing pairs a name with its mobile beyond their placement here.
         */
        public static class OrderPretreatmentEntity implements Serializable {

            private String designer;

            private String designerMobile;

            private String marketing;

            private String marketingMobile;

            public String getDesigner() {
                return designer;
            }

            public void setDesigner(String designer) {
                this.designer = designer;
            }

            public String getDesignerMobile() {
                return designerMobile;
            }

            public void setDesignerMobile(String designerMobile) {
                this.designerMobile = designerMobile;
            }

            public String getMarketing() {
                return marketing;
            }

            public void setMarketing(String marketing) {
                this.marketing = marketing;
            }

            public String getMarketingMobile() {
                return marketingMobile;
            }

            public void setMarketingMobile(String marketingMobile) {
                this.marketingMobile = marketingMobile;
            }
        }

        /**
         * One visit record: content, visitor name, role, account and creation time, all strings
         * stored as given. Its createTime is independent of DataEntity.createTime.
         */
        public static class VisitRecordListEntity implements Serializable {

            private String content;
            private String visitor;
            private String visitorRole;
            private String visitorAccount;
            private String createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVisitor() {
                return visitor;
            }

            public void setVisitor(String visitor) {
                this.visitor = visitor;
            }

            public String getVisitorRole() {
                return visitorRole;
            }

            public void setVisitorRole(String visitorRole) {
                this.visitorRole = visitorRole;
            }

            public String getVisitorAccount() {
                return visitorAccount;
            }

            public void setVisitorAccount(String visitorAccount) {
                this.visitorAccount = visitorAccount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        //合同
        public static class OrderContractDto implements Serializable {

            /**
             * Payment stages of the contract. Each stage has an int status, an amount due and a
             * paid amount; the deposit, slurry and paint stages also carry a time string. No stage
             * is checked against another, and a status is not derived from comparing paid with
             * due, so paidDepositAmount 500.0 against depositAmount 1000.0 can sit beside any
             * depositStatus value.
             */
            private int depositStatus;
            private String depositTime;
            /**
             * Each amount defaults to 0.0 when never set, which reads the same as an explicit
             * zero.
             */
            private double depositAmount;
            private double paidDepositAmount;
            private int downPaymentStatus;
            private double downPaymentAmount;
            private double paidDownPaymentAmount;
            private int engineeringPaymentStatus;
            private double engineeringPaymentAmount;
            private double paidEngineeringPaymentAmount;
            private int slurryPaymentStatus;
            private String slurryPaymentTime;
            private double slurryPaymentAmount;
            private double paidSlurryPaymentAmount;
            private int paintPaymentStatus;
            private String paintPaymentTime;
            private double paintPaymentAmount;
            private double paidPaintPaymentAmount;
            private int finalPaymentStatus;
            private double finalPaymentAmount;
            private double paidFinalPaymentAmount;
            /**
             * totalAmount and paidTotalAmount are plain fields, not sums computed here: with stage
             * amounts of 1000.0 and 2000.0, totalAmount still reads whatever setTotalAmount
             * stored, or 0.0.
             */
            private double totalAmount;
            private double paidTotalAmount;
            /**
             * Separate from DataEntity.payFrequency; the two are set independently.
             */
            private int payFrequency;

            public int getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(int depositStatus) {
                this.depositStatus = depositStatus;
            }

            public String getDepositTime() {
                return depositTime;
            }

            public void setDepositTime(String depositTime) {
                this.depositTime = depositTime;
            }

            public double getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(double depositAmount) {
                this.depositAmount = depositAmount;
            }

            public double getPaidDepositAmount() {
                return paidDepositAmount;
            }

            public void setPaidDepositAmount(double paidDepositAmount) {
                this.paidDepositAmount = paidDepositAmount;
            }


            public int getDownPaymentStatus() {
                return downPaymentStatus;
            }

            public void setDownPaymentStatus(int downPaymentStatus) {
                this.downPaymentStatus = downPaymentStatus;
            }

            public double getDownPaymentAmount() {
                return downPaymentAmount;
            }

            public void setDownPaymentAmount(double downPaymentAmount) {
                this.downPaymentAmount = downPaymentAmount;
            }

            public double getPaidDownPaymentAmount() {
                return paidDownPaymentAmount;
            }

            public void setPaidDownPaymentAmount(double paidDownPaymentAmount) {
                this.paidDownPaymentAmount = paidDownPaymentAmount;
            }


            public int getEngineeringPaymentStatus() {
                return engineeringPaymentStatus;
            }

            public void setEngineeringPaymentStatus(int engineeringPaymentStatus) {
                this.engineeringPaymentStatus = engineeringPaymentStatus;
            }


            public double getEngineeringPaymentAmount() {
                return engineeringPaymentAmount;
            }

            public void setEngineeringPaymentAmount(double engineeringPaymentAmount) {
                this.engineeringPaymentAmount = engineeringPaymentAmount;
            }

            public double getPaidEngineeringPaymentAmount() {
                return paidEngineeringPaymentAmount;
            }

            public void setPaidEngineeringPaymentAmount(double paidEngineeringPaymentAmount) {
                this.paidEngineeringPaymentAmount = paidEngineeringPaymentAmount;
            }

            public int getSlurryPaymentStatus() {
                return slurryPaymentStatus;
            }

            public void setSlurryPaymentStatus(int slurryPaymentStatus) {
                this.slurryPaymentStatus = slurryPaymentStatus;
            }

            public String getSlurryPaymentTime() {
                return slurryPaymentTime;
            }

            public void setSlurryPaymentTime(String slurryPaymentTime) {
                this.slurryPaymentTime = slurryPaymentTime;
            }

            public double getSlurryPaymentAmount() {
                return slurryPaymentAmount;
            }

            public void setSlurryPaymentAmount(double slurryPaymentAmount) {
                this.slurryPaymentAmount = slurryPaymentAmount;
            }

            public double getPaidSlurryPaymentAmount() {
                return paidSlurryPaymentAmount;
            }

            public void setPaidSlurryPaymentAmount(double paidSlurryPaymentAmount) {
                this.paidSlurryPaymentAmount = paidSlurryPaymentAmount;
            }


            public int getPaintPaymentStatus() {
                return paintPaymentStatus;
            }

            public void setPaintPaymentStatus(int paintPaymentStatus) {
                this.paintPaymentStatus = paintPaymentStatus;
            }

            public String getPaintPaymentTime() {
                return paintPaymentTime;
            }

            public void setPaintPaymentTime(String paintPaymentTime) {
                this.paintPaymentTime = paintPaymentTime;
            }

            public double getPaintPaymentAmount() {
                return paintPaymentAmount;
            }

            public void setPaintPaymentAmount(double paintPaymentAmount) {
                this.paintPaymentAmount = paintPaymentAmount;
            }

            public double getPaidPaintPaymentAmount() {
                return paidPaintPaymentAmount;
            }

            public void setPaidPaintPaymentAmount(double paidPaintPaymentAmount) {
                this.paidPaintPaymentAmount = paidPaintPaymentAmount;
            }

            public int getFinalPaymentStatus() {
                return finalPaymentStatus;
            }

            public void setFinalPaymentStatus(int finalPaymentStatus) {
                this.finalPaymentStatus = finalPaymentStatus;
            }

            public double getFinalPaymentAmount() {
                return finalPaymentAmount;
            }

            public void setFinalPaymentAmount(double finalPaymentAmount) {
                this.finalPaymentAmount = finalPaymentAmount;
            }

            public double getPaidFinalPaymentAmount() {
                return paidFinalPaymentAmount;
            }

            public void setPaidFinalPaymentAmount(double paidFinalPaymentAmount) {
                this.paidFinalPaymentAmount = paidFinalPaymentAmount;
            }


            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public double getPaidTotalAmount() {
                return paidTotalAmount;
            }

            public void setPaidTotalAmount(double paidTotalAmount) {
                this.paidTotalAmount = paidTotalAmount;
            }

            public int getPayFrequency() {
                return payFrequency;
            }

            public void setPayFrequency(int payFrequency) {
                this.payFrequency = payFrequency;
            }


        }


        //付款信息
        public static class AppOrderPayment implements Serializable {

            /**
             * One row of the payment list. The two amounts are not compared here, so a received
             * amount above the settlement amount is stored as given.
             */
            private double settlementMoneyAmount;//结算金额

            private double receivedMoneyAmount;//已收金额

            private String moneyName;//款项名称

            public double getSettlementMoneyAmount() {
                return settlementMoneyAmount;
            }

            public void setSettlementMoneyAmount(double settlementMoneyAmount) {
                this.settlementMoneyAmount = settlementMoneyAmount;
            }

            public double getReceivedMoneyAmount() {
                return receivedMoneyAmount;
            }

            public void setReceivedMoneyAmount(double receivedMoneyAmount) {
                this.receivedMoneyAmount = receivedMoneyAmount;
            }

            public String getMoneyName() {
                return moneyName;
            }

            public void setMoneyName(String moneyName) {
                this.moneyName = moneyName;
            }
        }


        /**
         * Tag attached to the order: string tag id and name, the order number, user id, visitor
         * and creation time, plus an int id. Its orderNo is a separate field from
         * DataEntity.orderNo, so nothing keeps the two equal.
         */
        public static class CustomerTag implements Serializable {

            /**
             * A String id, distinct from the int id field below; the two are set and read
             * independently.
             */
            private String customerTagId;

            private String customerTagName;

            private String orderNo;

            private String userId;

            private String visitor;

            private String createTime;

            /**
             * Reads 0 when never set.
             */
            private int id;

            public String getCustomerTagId() {
                return customerTagId;
            }

            public void setCustomerTagId(String customerTagId) {
                this.customerTagId = customerTagId;
            }

            public String getCustomerTagName() {
                return customerTagName;
            }

            public void setCustomerTagName(String customerTagName) {
                this.customerTagName = customerTagName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getVisitor() {
                return visitor;
            }

            public void setVisitor(String visitor) {
                this.visitor = visitor;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

    }

}
