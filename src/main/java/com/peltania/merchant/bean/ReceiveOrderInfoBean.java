/*
 * Holds an int code, its text and a single ReceiveOrderData object rather than a list. That object
 * gives an order number, a creation time, another time, a user name and a receive flag.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ReceiveOrderInfoBean implements Serializable {

    private int code;
    private String codeText;
    private ReceiveOrderData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public ReceiveOrderData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(ReceiveOrderData data) {
        this.data = data;
    }

    public static class ReceiveOrderData implements Serializable {

        /**
         * Times are plain Strings, stored and returned unparsed, so their format depends on
         * whoever sets them.
         */
        private String createTime;
        private String orderNo;
        /**
         * Primitive boolean read through isReceive rather than getReceive, following the JavaBeans
         * naming for booleans. It reads false until set.
         */
        private boolean receive;
        private String time;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
