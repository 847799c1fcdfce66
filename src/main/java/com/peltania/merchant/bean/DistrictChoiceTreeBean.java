/*
 * Holds a region tree of any depth as a code string and a list of top-level nodes. Each node
 * carries an id, name, zip code and a list of child nodes of the same type. Nodes implement the
 * picker library's data interface, so they can be handed straight to a picker.
 */
package com.peltania.merchant.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class DistrictChoiceTreeBean implements Serializable {

    private String code;
    private List<DistrictNode> data;

    public String getCode() {
        return code;
    }

    public List<DistrictNode> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DistrictNode> data) {
        this.data = data;
    }

    public static class DistrictNode implements IPickerViewData, Serializable {

        private String id;
        private String name;
        private String zip;
        /**
         * Child nodes of the same type. A leaf may have a null or an empty list, so code walking
         * the tree has to check both.
         */
        private List<DistrictNode> list;

        public String getId() {
            return id;
        }

        public List<DistrictNode> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows the node's name as its text.
            return name;
        }

        public String getZip() {
            return zip;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<DistrictNode> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }
    }
}
