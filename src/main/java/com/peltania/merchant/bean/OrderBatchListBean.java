/*
 * Holds a response listing batches, each BatchItem pairing a batchName with an int batchId,
 * alongside a code and text.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBatchListBean implements Serializable {
    private int code;
    private String codeText;
    /**
     * Null until setData is called; the list is stored and returned by reference.
     */
    private List<BatchItem> data;

    public static class BatchItem implements Serializable {
        private String batchName;
        /**
         * batchId reads 0 when unset, the same as a real id of 0.
         */
        private int batchId;

        public int getBatchId() {
            return batchId;
        }

        public String getBatchName() {
            return batchName;
        }

        public void setBatchId(int batchId) {
            this.batchId = batchId;
        }

        public void setBatchName(String batchName) {
            this.batchName = batchName;
        }
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<BatchItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<BatchItem> data) {
        this.data = data;
    }
}
