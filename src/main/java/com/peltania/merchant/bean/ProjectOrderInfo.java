/*
 * Carries the filter and paging values for an order list query, with one field per criterion and
 * five constructors that each fill a different subset. The constructors take 17, 12, 14, 13 and 10
 * arguments, so Java chooses among them by argument count alone, and any object field a
 * constructor skips stays null. Only userId, moduleId, rows, page, search and comeFrom are set by
 * all five constructors. payFirstFee and depositStatus are not set by any constructor and change
 * only through their setters.
 */
package com.peltania.merchant.bean;

/**
 * 订单信息
 */

public class ProjectOrderInfo {

    //userId
    private String userId;
    //模块id
    private String moduleId;
    //订单阶段
    private Integer orderStage;
    //数量
    private Integer rows;
    //页码
    private Integer page;

    //意向程度
    private Integer intention;
    //跟进状态
    private Integer followStatus;
    //是否回访
    private Integer isVisit;
    //设计师
    private String designerId;

    //小区Id
    private Integer gardenId;

    //测量进度
    private Integer measureProgress;
    //设计进度
    private Integer designProgress;
    //预算进度
    private Integer costProgress;
    //工程进度
    private Integer projectProgress;
    //是否修改区域
    private Integer isEditArea;
    //合同是否修改
    private Integer editContract;
    //现场披露
    private Integer sceneDisclosure;

    //首期付款
    private Integer payFirstFee;
    //payFund
    private Integer payFund;
    //是否评价
    private Integer isEvaluate;
    //星级
    private Integer starLevel;

    //施工阶段
    private Integer constructStage;
    //是否逾期
    private Integer isOverdue;

    //supervisor
    private String supervisorId;
    /**
     * constructId is set only by the thirteen-argument constructor, where it comes right after
     * supervisorId; both are Strings, so passing them in swapped order still compiles.
     */
    private String constructId;

    /**
     * search is set by every constructor and stored as passed, with no trimming or null check.
     */
    private String search;
    /**
     * comeFrom is the only primitive field, so unlike the boxed filters it cannot be null; every
     * constructor sets it from its last argument.
     */
    private int comeFrom;

    //押金状态
    private Integer depositStatus;

    /**
     * The seventeen-argument form is the only one that sets measureProgress, designProgress,
     * costProgress, isEditArea and sceneDisclosure; it also sets gardenId, designerId,
     * projectProgress, editContract and isOverdue. intention, followStatus, isVisit,
     * constructStage, marketingId, supervisorId, constructId, payFund, isEvaluate and starLevel
     * stay null. Eight Integer arguments follow designerId in a row, so a misordered call still
     * compiles.
     */
    public ProjectOrderInfo(String userId, String moduleId, Integer orderStage, Integer rows, Integer page,
                            Integer gardenId, String designerId, Integer measureProgress, Integer designProgress,
                            Integer costProgress, Integer projectProgress, Integer isEditArea,
                            Integer editContract, Integer sceneDisclosure, Integer isOverdue,
                            String search, int comeFrom){
        this.userId =userId;
        this.moduleId =moduleId;
        this.orderStage =orderStage;
        this.rows =rows;
        this.page =page;
        this.gardenId =gardenId;
        this.designerId =designerId;
        this.measureProgress =measureProgress;
        this.designProgress =designProgress;
        this.costProgress =costProgress;
        this.projectProgress =projectProgress;
        this.isEditArea =isEditArea;
        this.editContract =editContract;
        this.sceneDisclosure =sceneDisclosure;
        this.isOverdue =isOverdue;
        this.search =search;
        this.comeFrom =comeFrom;
    }

    /**
     * Besides the shared fields, the twelve-argument form sets gardenId, designerId,
     * projectProgress, constructStage and editContract. isOverdue is not among them and stays
     * null, unlike with the seventeen-argument form.
     */
    public ProjectOrderInfo(String userId, String moduleId, Integer orderStage, Integer rows, Integer page,
                            Integer gardenId, String designerId, Integer projectProgress, Integer constructStage,
                            Integer editContract, String search, int comeFrom){
        this.userId =userId;
        this.moduleId =moduleId;
        this.orderStage =orderStage;
        this.rows =rows;
        this.page =page;
        this.gardenId =gardenId;
        this.designerId =designerId;
        this.projectProgress =projectProgress;
        this.constructStage =constructStage;
        this.editContract =editContract;
        this.search =search;
        this.comeFrom =comeFrom;
    }

    /**
     * The fourteen-argument form takes marketingId as its sixth argument, ahead of intention,
     * followStatus and isVisit, then gardenId, constructStage and isOverdue. It is the only
     * constructor that sets isVisit, and it leaves designerId null. marketingId is declared at the
     * bottom of the class, which Java allows because field position has no effect on constructor
     * access.
     */
    public ProjectOrderInfo(String userId, String moduleId, Integer orderStage, Integer rows, Integer page,
                            String marketingId, Integer intention, Integer followStatus, Integer isVisit,
                            Integer gardenId, Integer constructStage, Integer isOverdue,
                            String search, int comeFrom){
        this.userId =userId;
        this.moduleId =moduleId;
        this.orderStage =orderStage;
        this.rows =rows;
        this.page =page;
        this.marketingId =marketingId;
        this.intention =intention;
        this.followStatus =followStatus;
        this.isVisit =isVisit;
        this.gardenId =gardenId;
        this.constructStage =constructStage;
        this.isOverdue =isOverdue;
        this.search =search;
        this.comeFrom =comeFrom;
    }

    /**
     * The thirteen-argument form is the only one that sets supervisorId, constructId, payFund,
     * isEvaluate and starLevel; gardenId and designerId stay null. Java picks it over the other
     * forms only because it takes thirteen arguments.
     */
    public ProjectOrderInfo(String userId, String moduleId, Integer orderStage, Integer rows, Integer page,
                            String supervisorId, String constructId, Integer isOverdue, Integer payFund,
                            Integer isEvaluate, Integer starLevel, String search, int comeFrom){
        this.userId =userId;
        this.moduleId =moduleId;
        this.orderStage =orderStage;
        this.rows =rows;
        this.page =page;
        this.supervisorId =supervisorId;
        this.constructId =constructId;
        this.isOverdue =isOverdue;
        this.payFund =payFund;
        this.isEvaluate =isEvaluate;
        this.starLevel =starLevel;
        this.search =search;
        this.comeFrom =comeFrom;
    }

    /**
     * The ten-argument form is the only one without orderStage, so orderStage stays null; rows and
     * page move up to third and fourth place. A call adapted from another form has to drop the
     * orderStage argument rather than pass null for it, or the count no longer matches.
     */
    public ProjectOrderInfo(String userId, String moduleId, Integer rows, Integer page, String marketingId,
                            Integer intention, Integer followStatus, String designerId, String search, int comeFrom){
        this.userId =userId;
        this.moduleId =moduleId;
        this.rows =rows;
        this.page =page;
        this.marketingId =marketingId;
        this.intention =intention;
        this.followStatus =followStatus;
        this.designerId =designerId;
        this.search =search;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getConstructId() {
        return constructId;
    }

    /**
     * Set only by the twelve- and fourteen-argument constructors; after the other three it is null
     * unless setConstructStage was called.
     */
    public Integer getConstructStage() {
        return constructStage;
    }

    public Integer getCostProgress() {
        return costProgress;
    }

    /**
     * Returns null unless setDepositStatus was called, because no constructor assigns
     * depositStatus.
     */
    public Integer getDepositStatus() {
        return depositStatus;
    }

    public Integer getDesignProgress() {
        return designProgress;
    }

    /**
     * Set by the seventeen-, twelve- and ten-argument constructors; null after the other two.
     */
    public String getDesignerId() {
        return designerId;
    }

    public Integer getEditContract() {
        return editContract;
    }

    /**
     * Set only by the fourteen- and ten-argument constructors, which are also the only ones that
     * set intention.
     */
    public Integer getFollowStatus() {
        return followStatus;
    }

    /**
     * Set by the seventeen-, twelve- and fourteen-argument constructors; null after the thirteen-
     * and ten-argument forms.
     */
    public Integer getGardenId() {
        return gardenId;
    }

    public Integer getIntention() {
        return intention;
    }

    public Integer getIsEditArea() {
        return isEditArea;
    }

    public Integer getIsEvaluate() {
        return isEvaluate;
    }

    /**
     * Set by the seventeen-, fourteen- and thirteen-argument constructors; null after the twelve-
     * and ten-argument forms.
     */
    public Integer getIsOverdue() {
        return isOverdue;
    }

    public Integer getIsVisit() {
        return isVisit;
    }

    /**
     * Set only by the fourteen- and ten-argument constructors, in sixth and fifth argument place
     * respectively.
     */
    public String getMarketingId() {
        return marketingId;
    }

    public Integer getMeasureProgress() {
        return measureProgress;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * Null after the ten-argument constructor, which has no orderStage argument.
     */
    public Integer getOrderStage() {
        return orderStage;
    }

    /**
     * Returns the boxed value that every constructor sets; a null passed in comes back as null and
     * throws NullPointerException if unboxed to int.
     */
    public Integer getPage() {
        return page;
    }

    /**
     * Returns null unless setPayFirstFee was called, because no constructor assigns payFirstFee.
     */
    public Integer getPayFirstFee() {
        return payFirstFee;
    }

    public Integer getPayFund() {
        return payFund;
    }

    public Integer getProjectProgress() {
        return projectProgress;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getSceneDisclosure() {
        return sceneDisclosure;
    }

    public String getSearch() {
        return search;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public String getSupervisorId() {
        return supervisorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setConstructId(String constructId) {
        this.constructId = constructId;
    }

    public void setConstructStage(Integer constructStage) {
        this.constructStage = constructStage;
    }

    public void setCostProgress(Integer costProgress) {
        this.costProgress = costProgress;
    }

    /**
     * The only way to give depositStatus a value.
     */
    public void setDepositStatus(Integer depositStatus) {
        this.depositStatus = depositStatus;
    }

    public void setDesignProgress(Integer designProgress) {
        this.designProgress = designProgress;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setEditContract(Integer editContract) {
        this.editContract = editContract;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public void setGardenId(Integer gardenId) {
        this.gardenId = gardenId;
    }

    public void setIntention(Integer intention) {
        this.intention = intention;
    }

    public void setIsEditArea(Integer isEditArea) {
        this.isEditArea = isEditArea;
    }

    public void setIsEvaluate(Integer isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsOverdue(Integer isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setIsVisit(Integer isVisit) {
        this.isVisit = isVisit;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    public void setMeasureProgress(Integer measureProgress) {
        this.measureProgress = measureProgress;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrderStage(Integer orderStage) {
        this.orderStage = orderStage;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * The only way to give payFirstFee a value.
     */
    public void setPayFirstFee(Integer payFirstFee) {
        this.payFirstFee = payFirstFee;
    }

    public void setPayFund(Integer payFund) {
        this.payFund = payFund;
    }

    public void setProjectProgress(Integer projectProgress) {
        this.projectProgress = projectProgress;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setSceneDisclosure(Integer sceneDisclosure) {
        this.sceneDisclosure = sceneDisclosure;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    //市场专员
    private String marketingId;
}
