/*
 * Holds a response carrying five option lists inside OptionData: follow status, intention,
 * packing, contract type and customer tag. The option classes are static nested types of
 * OptionData, so outside code names them as OptionListBean.OptionData.FollowStatusOption and so
 * on. Four of them share the same three fields with an int id. CustomerTagOption instead has a
 * boxed id and an extra int check. Each list is null until its setter is called.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class OptionListBean implements Serializable {
    /**
     * Null until setData is called, so check it before reading any list.
     */
    private OptionData data;
    private int code;
    private String codeText;

    public static class OptionData implements Serializable {
        /**
         * Each list is stored and returned by reference, not copied, so changes made through a
         * reference the caller still holds show through the getter.
         */
        private List<FollowStatusOption> followStatusList;
        private List<IntentionOption> intentionList;
        private List<PackingOption> packingList;
        private List<ContractTypeOption> contractTypeList;
        private List<CustomerTagOption> customerTagList;

        /**
         * This accessor pair spells the property contractTypelist with a lowercase l, while the
         * field is contractTypeList. Anything that maps by accessor name sees the first spelling;
         * anything that maps by field sees the second.
         */
        public List<ContractTypeOption> getContractTypelist() {
            return contractTypeList;
        }

        public List<CustomerTagOption> getCustomerTagList() {
            return customerTagList;
        }

        public List<FollowStatusOption> getFollowStatusList() {
            return followStatusList;
        }

        public List<IntentionOption> getIntentionList() {
            return intentionList;
        }

        public List<PackingOption> getPackingList() {
            return packingList;
        }

        public void setContractTypelist(List<ContractTypeOption> contractTypeList) {
            this.contractTypeList = contractTypeList;
        }

        public void setCustomerTagList(List<CustomerTagOption> customerTagList) {
            this.customerTagList = customerTagList;
        }

        public void setFollowStatusList(List<FollowStatusOption> followStatusList) {
            this.followStatusList = followStatusList;
        }

        public void setIntentionList(List<IntentionOption> intentionList) {
            this.intentionList = intentionList;
        }

        public void setPackingList(List<PackingOption> packingList) {
            this.packingList = packingList;
        }

        /**
         * Unlike the other four option types, its id is a boxed Integer that may be null, and it
         * adds an int check that reads 0 when unset.
         */
        public static class CustomerTagOption implements Serializable {
            private String dictCode;
            private Integer id;
            private String title;
            /**
             * No values of check are defined or tested here; it is only stored and returned.
             */
            private int check;

            public int getCheck() {
                return check;
            }

            public String getDictCode() {
                return dictCode;
            }

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * ContractTypeOption, PackingOption, IntentionOption and FollowStatusOption have identical
         * fields and accessors. Their int id reads 0 when unset, which cannot be told apart from a
         * real id of 0.
         */
        public static class ContractTypeOption implements Serializable {
            private int id;
            private String title;
            private String dictCode;

            public String getDictCode() {
                return dictCode;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same fields and behaviour as ContractTypeOption.
         */
        public static class PackingOption implements Serializable {
            private int id;
            private String title;
            private String dictCode;

            public String getDictCode() {
                return dictCode;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same fields and behaviour as ContractTypeOption.
         */
        public static class IntentionOption implements Serializable {
            private int id;
            private String title;
            private String dictCode;

            public String getDictCode() {
                return dictCode;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same fields and behaviour as ContractTypeOption.
         */
        public static class FollowStatusOption implements Serializable {
            private int id;
            private String title;
            private String dictCode;

            public String getDictCode() {
                return dictCode;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public OptionData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(OptionData data) {
        this.data = data;
    }
}
