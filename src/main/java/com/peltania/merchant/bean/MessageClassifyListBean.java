package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing message categories. code is an int with codeText beside it.
 */
public class MessageClassifyListBean implements Serializable{

    private int code;
    private ClassifyData data;
    private String codeText;

    public int getCode() {
        return this.code;
    }

    public ClassifyData getData() {
        return this.data;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ClassifyData data) {
        this.data = data;
    }
    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public static class ClassifyData implements Serializable {

        /**
         * This flag covers the whole payload and is held apart from each Classify's own flag.
         * Nothing here derives one from the other, so they can disagree.
         */
        private boolean haveUnReadMsg;
        private List<Classify> list;

        public List<Classify> getList() {
            return this.list;
        }

        public boolean isHaveUnReadMsg() {
            return this.haveUnReadMsg ;
        }

        public void setHaveUnReadMsg(boolean haveUnReadMsg) {
            this.haveUnReadMsg = haveUnReadMsg ;
        }

        public void setList(List<Classify> list) {
            this.list = list;
        }
        /**
         * One message category. count and reminderType are ints and read 0 when never set.
         */
        public static class Classify implements Serializable {
            private int count;
            private String description;
            private boolean haveUnReadMsg;
            /**
             * img is an int, not a URL string like the image fields in other beans.
             */
            private int img;
            private String newestTime;
            private String title;
            private int reminderType;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDescription() {
                return this.description;
            }

            public boolean isHaveUnReadMsg() {
                return this.haveUnReadMsg;
            }

            public int getImg() {
                return this.img;
            }

            public String getNewestTime() {
                return this.newestTime;
            }

            public String getTitle() {
                return this.title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHaveUnReadMsg(boolean haveUnReadMsg) {
                this.haveUnReadMsg = haveUnReadMsg;
            }

            public void setImg(int img) {
                this.img = img;
            }

            public void setNewestTime(String newestTime) {
                this.newestTime = newestTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getReminderType() {
                return reminderType;
            }

            public void setReminderType(int reminderType) {
                this.reminderType = reminderType;
            }
        }
    }
}
