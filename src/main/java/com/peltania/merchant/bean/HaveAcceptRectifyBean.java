/*
 * Holds an int code, its text and one nested record with a single boolean flag, which defaults to
 * false when never set.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class HaveAcceptRectifyBean implements Serializable {

    private int code;
    private String codeText;
    private RectifyData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public RectifyData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(RectifyData data) {
        this.data = data;
    }

    public static class RectifyData implements Serializable {

        private boolean haveAcceptRectify;

        /**
         * The accessors are named isIsHaveAcceptRectify, not after the field. Tools that read
         * properties through accessors see isHaveAcceptRectify, while tools that read fields see
         * haveAcceptRectify.
         */
        public boolean isIsHaveAcceptRectify() {
            return haveAcceptRectify;
        }

        public void setIsHaveAcceptRectify(boolean haveAcceptRectify) {
            this.haveAcceptRectify = haveAcceptRectify;
        }
    }
}
