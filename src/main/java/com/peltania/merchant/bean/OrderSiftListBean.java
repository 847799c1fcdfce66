/*
 * Holds the option lists for filtering orders: an int code, a text and a SiftData object with
 * eighteen lists, one per filter. Most entries are id and title pairs with a nullable Integer id.
 * The garden entries pair an Integer id with a garden name, and the user entries pair a String
 * userId with a user name. Every list is stored and returned as the same reference and stays null
 * until its setter runs, so readers must handle both null and empty lists.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderSift
 * 查询数据
 */
public class OrderSiftListBean implements Serializable {

    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    private String codeText;
    private SiftData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the SiftData object itself, so edits made through it change this bean.
     */
    public SiftData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(SiftData data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable like its element types, so the response can be serialized as
     * long as the list objects placed in it are serializable too.
     */
    public static class SiftData implements Serializable {

        /**
         * Each list field has a getter and setter built from its own name, so fields with an is
         * prefix keep that prefix in their accessors, as in getIsEditAreaList.
         */
        private List<ConstructStage> constructStageList;

        private List<CostProgress> costProgressList;

        private List<DepositStatus> depositStatusList;

        private List<DesignProgress> designProgressList;

        private List<EditContract> editContractList;

        private List<Evaluate> evaluateList;

        private List<FollowStatus> followStatusList;

        /**
         * The field is named gardenList, but its element type is GardenOption, whose fields are
         * gardenName and an Integer id rather than the title that most other options use.
         */
        private List<GardenOption> gardenList;

        private List<Intention> intentionList;

        /**
         * Lists whose names start with is hold the same id and title pairs as the others. The
         * prefix changes only the accessor names.
         */
        private List<ScheduleComplete> isScheduleCompleteList;

        private List<EditArea> isEditAreaList;

        private List<MeasureProgress> measureProgressList;

        private List<PayFund> payFundList;

        private List<ProjectProgress> projectProgressList;

        private List<SceneDisclosure> sceneDisclosureList;

        private List<StarLevel> starLevelList;

        /**
         * userInfoList is the one list keyed by a String id rather than an Integer, so its ids
         * cannot be compared with the other options' ids without a conversion.
         */
        private List<UserInfo> userInfoList;

        private List<Visit> isVisitList;

        /**
         * The getters return the stored lists directly, so sorting or adding to a returned list
         * changes this SiftData.
         */
        public List<ConstructStage> getConstructStageList() {
            return constructStageList;
        }

        public List<CostProgress> getCostProgressList() {
            return costProgressList;
        }

        public List<DepositStatus> getDepositStatusList() {
            return depositStatusList;
        }

        public List<DesignProgress> getDesignProgressList() {
            return designProgressList;
        }

        public List<EditContract> getEditContractList() {
            return editContractList;
        }

        public List<Evaluate> getEvaluateList() {
            return evaluateList;
        }

        public List<FollowStatus> getFollowStatusList() {
            return followStatusList;
        }

        public List<GardenOption> getGardenList() {
            return gardenList;
        }

        public List<Intention> getIntentionList() {
            return intentionList;
        }

        public List<EditArea> getIsEditAreaList() {
            return isEditAreaList;
        }

        public List<ScheduleComplete> getIsScheduleCompleteList() {
            return isScheduleCompleteList;
        }

        public List<Visit> getIsVisitList() {
            return isVisitList;
        }

        public List<MeasureProgress> getMeasureProgressList() {
            return measureProgressList;
        }

        public List<PayFund> getPayFundList() {
            return payFundList;
        }

        public List<ProjectProgress> getProjectProgressList() {
            return projectProgressList;
        }

        public List<SceneDisclosure> getSceneDisclosureList() {
            return sceneDisclosureList;
        }

        public List<StarLevel> getStarLevelList() {
            return starLevelList;
        }

        public List<UserInfo> getUserInfoList() {
            return userInfoList;
        }

        /**
         * The setters keep the given list reference, including null, without copying it or
         * checking its contents.
         */
        public void setConstructStageList(List<ConstructStage> constructStageList) {
            this.constructStageList = constructStageList;
        }

        public void setCostProgressList(List<CostProgress> costProgressList) {
            this.costProgressList = costProgressList;
        }

        public void setDepositStatusList(List<DepositStatus> depositStatusList) {
            this.depositStatusList = depositStatusList;
        }

        public void setDesignProgressList(List<DesignProgress> designProgressList) {
            this.designProgressList = designProgressList;
        }

        public void setEditContractList(List<EditContract> editContractList) {
            this.editContractList = editContractList;
        }

        public void setEvaluateList(List<Evaluate> evaluateList) {
            this.evaluateList = evaluateList;
        }

        public void setFollowStatusList(List<FollowStatus> followStatusList) {
            this.followStatusList = followStatusList;
        }

        public void setGardenList(List<GardenOption> gardenList) {
            this.gardenList = gardenList;
        }

        public void setIntentionList(List<Intention> intentionList) {
            this.intentionList = intentionList;
        }

        public void setIsEditAreaList(List<EditArea> isEditAreaList) {
            this.isEditAreaList = isEditAreaList;
        }

        public void setIsScheduleCompleteList(List<ScheduleComplete> isScheduleCompleteList) {
            this.isScheduleCompleteList = isScheduleCompleteList;
        }

        public void setIsVisitList(List<Visit> isVisitList) {
            this.isVisitList = isVisitList;
        }

        public void setMeasureProgressList(List<MeasureProgress> measureProgressList) {
            this.measureProgressList = measureProgressList;
        }

        public void setPayFundList(List<PayFund> payFundList) {
            this.payFundList = payFundList;
        }

        public void setProjectProgressList(List<ProjectProgress> projectProgressList) {
            this.projectProgressList = projectProgressList;
        }

        public void setSceneDisclosureList(List<SceneDisclosure> sceneDisclosureList) {
            this.sceneDisclosureList = sceneDisclosureList;
        }

        public void setStarLevelList(List<StarLevel> starLevelList) {
            this.starLevelList = starLevelList;
        }

        public void setUserInfoList(List<UserInfo> userInfoList) {
            this.userInfoList = userInfoList;
        }

        /**
         * A filter option whose id is a boxed Integer. The id stays null when never set, and
         * unboxing it, as in int v = option.getId(), throws NullPointerException. The option
         * classes that follow share this id and title shape but are distinct types, so a list of
         * one type cannot be assigned to a field meant for another.
         */
        public static class ConstructStage implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same shape as ConstructStage, kept as its own type so that costProgressList accepts only
         * CostProgress entries.
         */
        public static class CostProgress implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of depositStatusList. The title is stored exactly as set, so a null title
         * reaches whatever displays it.
         */
        public static class DepositStatus implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of designProgressList. Because ids are Integer objects, comparisons need
         * equals rather than ==. Autoboxed values from -128 to 127 are cached, so two ids of 5
         * compare equal with ==, but two ids of 1000 may not.
         */
        public static class DesignProgress implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of editContractList. setId accepts null, which clears an id that was set
         * earlier.
         */
        public static class EditContract implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of evaluateList. Two Evaluate objects with the same id and title are still
         * unequal, because no equals method is defined here and Object's identity check applies.
         */
        public static class Evaluate implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of followStatusList. Since equality is by identity, entries with the same
         * id and title are not merged when placed in a HashSet.
         */
        public static class FollowStatus implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * The id here is an Integer, while OrderGardenBean.GardenItem uses an int. A garden id
         * that was never set is therefore null here but 0 there, and copying from this type into
         * that one needs a null check.
         */
        public static class GardenOption implements Serializable {
            private String gardenName;
            private Integer id;

            public String getGardenName() {
                return gardenName;
            }

            public Integer getId() {
                return id;
            }

            public void setGardenName(String gardenName) {
                this.gardenName = gardenName;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }

        /**
         * Element type of intentionList, with the same nullable Integer id rule as ConstructStage.
         */
        public static class Intention implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of isScheduleCompleteList, even though the class name drops the is prefix.
         */
        public static class ScheduleComplete implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of isEditAreaList. The is prefix appears only on the list field and its
         * accessors, not on this class.
         */
        public static class EditArea implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of measureProgressList. Options keep the order the list was built in, since
         * nothing here sorts them.
         */
        public static class MeasureProgress implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of payFundList, holding an id that may be null and a title.
         */
        public static class PayFund implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of projectProgressList. Its ids are not linked to ConstructStage ids in any
         * way shown here.
         */
        public static class ProjectProgress implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of sceneDisclosureList, with the same id and title shape.
         */
        public static class SceneDisclosure implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of starLevelList. The id is stored as given, and no range of levels is
         * enforced.
         */
        public static class StarLevel implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Both fields are strings, and userId is never converted to a number, so an id with
         * leading zeros keeps them.
         */
        public static class UserInfo implements Serializable {
            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Element type of isVisitList, and the last option type, with the same id and title shape.
         */
        public static class Visit implements Serializable {
            private Integer id;
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
