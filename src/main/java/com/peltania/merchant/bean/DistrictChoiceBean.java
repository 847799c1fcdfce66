/*
 * Wraps a list of district id and name pairs together with an integer code and its text. Each item
 * implements the pickerview library's IPickerViewData, so it can be handed straight to a picker,
 * which asks it for its display text.
 */
package com.peltania.merchant.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class DistrictChoiceBean implements Serializable {

    private int code;
    private String codeText;
    private List<DistrictItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public List<DistrictItem> getData() {
        return data;
    }

    public void setData(List<DistrictItem> data) {
        this.data = data;
    }

    public static class DistrictItem implements IPickerViewData, Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The picker shows only the name, so two items with the same name look identical and only
         * id tells them apart. A null name is returned as null.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
