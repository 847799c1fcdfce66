/*
 * Holds a message detail response: an int code, its text, and a DetailData with a total and the
 * rows of DetailMessage entries. Each DetailMessage stores text, counters, an id and an order
 * number through plain accessors. Nothing here computes or checks any value, and every class is
 * Serializable.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class MessageDetailListBean implements Serializable {

    private DetailData data;
    private int code;
    private String codeText;

    public DetailData getData() {
        return this.data;
    }

    public int getCode() {
        return this.code;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public void setData(DetailData data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public static class DetailData implements Serializable {

        /**
         * total is set independently of rows; nothing ties it to rows.size(), so the two may
         * differ.
         */
        private int total;
        private List<DetailMessage> rows;

        public List<DetailMessage> getRows() {
            return this.rows;
        }

        public int getTotal() {
            return this.total;
        }

        public void setRows(List<DetailMessage> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DetailMessage implements Serializable {

            private String content;
            /**
             * count and flag are plain ints that default to 0; this class gives their values no
             * meaning.
             */
            private int count;
            /**
             * createTime is an unparsed string, so sorting by it follows only the string's
             * character order.
             */
            private String createTime;
            private int flag;
            private int id;
            private String orderNo;

            public String getContent() {
                return this.content;
            }

            public int getCount() {
                return this.count;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public int getFlag() {
                return this.flag;
            }

            public int getId() {
                return this.id;
            }

            public String getOrderNo() {
                return this.orderNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
    }
}
