/*
 * Holds a response whose SkipOrderData carries an order number, an int isCanSkip, module ids, an
 * order status and a list of function ids, wrapped with an int code and its text. The accessors
 * only store and return values, and both classes are Serializable.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MessageSkipOrderDetailBean implements Serializable {

    /**
     * data : {"functionIdList":[12,15,16],"orderNo":"12","isCanSkip":1}
     * code : 0
     * code_text : 成功
     */

    private int code;
    private String codeText;
    private SkipOrderData data;

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public SkipOrderData getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(SkipOrderData data) {
        this.data = data;
    }

    public static class SkipOrderData implements Serializable {
        /**
         * functionIdList : [12,15,16]
         * orderNo : 12
         * isCanSkip : 1
         */

        private String parentModuleId ;
        /**
         * parentModuleId and moduleId are Strings, not ints, so they are compared as text.
         */
        private String moduleId;
        private String orderNo;
        /**
         * isCanSkip is an int, not a boolean, so callers test its numeric value; it defaults to 0
         * when never set.
         */
        private int isCanSkip;
        /**
         * The sample shows numeric ids, but the elements are Strings, so checking for the id 12
         * means comparing against "12".
         */
        private List<String> functionIdList;

        public String getParentModuleId() {
            return parentModuleId;
        }

        public void setParentModuleId(String parentModuleId) {
            this.parentModuleId = parentModuleId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * orderStatus is declared after its accessors, which Java permits; it is a primitive int
         * that defaults to 0.
         */
        private int orderStatus;


        public List<String> getFunctionIdList() {
            return this.functionIdList;
        }

        public String getOrderNo() {
            return this.orderNo;
        }

        public int getIsCanSkip() {
            return this.isCanSkip;
        }

        public void setFunctionIdList(List<String> functionIdList) {
            this.functionIdList = functionIdList;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setIsCanSkip(int isCanSkip) {
            this.isCanSkip = isCanSkip;
        }
    }
}
