/*
 * Holds an int code, its text and a list of FactorItem entries, each with a dictCode string, a
 * long id and a title. Everything starts null or 0 and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ShutdownFactorsBean implements Serializable {

    private int code;
    private String codeText;
    private List<FactorItem> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<FactorItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<FactorItem> data) {
        this.data = data;
    }

    public static class FactorItem implements Serializable {

        private String dictCode;
        /**
         * A long, matching the type of shutdownFactors in ShutdownBillsDetailBean.DataEntity and
         * ShutdownBillsDetailPBean, so an item's id can be stored in those fields without
         * conversion.
         */
        private long id;
        private String title;

        public String getDictCode() {
            return dictCode;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
