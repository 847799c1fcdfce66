/*
 * Wraps an int code, its codeText and a BannerData holding bannerUrlList, a list of URL strings.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class BannerListBean implements Serializable {

    private int code;
    private String codeText;
    private BannerData data;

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

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    public static class BannerData implements Serializable {

        /**
         * Both data and this list stay null until set, so a reader must check both levels before
         * using the URLs. The list keeps the order in which it was stored.
         */
        private List<String> bannerUrlList;

        public List<String> getBannerUrlList() {
            return bannerUrlList;
        }

        public void setBannerUrlList(List<String> bannerUrlList) {
            this.bannerUrlList = bannerUrlList;
        }
    }
}
