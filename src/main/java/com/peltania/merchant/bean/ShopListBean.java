/*
 * Holds an int code, its text and a list of ShopItem entries, each an int id with a shop name.
 * Everything starts as null or 0 and is filled through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class ShopListBean implements Serializable {

    private int code;
    private String codeText;
    private List<ShopItem> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<ShopItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<ShopItem> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so entries can exist apart from the outer bean and be serialized
     * with its list.
     */
    public static class ShopItem implements Serializable {

        private int id;
        private String shopName;

        public int getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
