/*
 * Holds a response of a status code, a message and a FaceNewpersonData entry of person, face,
 * session and group ids plus two int counters.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class FaceNewpersonBean implements Serializable {

    private int code;
    private FaceNewpersonData data;
    /**
     * Unlike the codeText-based response holders, this one carries its text in message.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public FaceNewpersonData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(FaceNewpersonData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Fields are camelCase but the accessors use underscore names such as getFace_id and
     * setSuc_face. JavaBeans introspection therefore sees properties face_id and suc_face, while
     * anything that reads the fields directly sees faceId and sucFace. Renaming either side
     * changes which names match.
     */
    public static class FaceNewpersonData implements Serializable {

        private String personId;
        /**
         * int, as is sucFace, so an unset value reads 0.
         */
        private int sucGroup;
        private int sucFace;
        private String sessionId;
        private String faceId;
        private List<String> groupIds;

        public String getFace_id() {
            return faceId;
        }

        public List<String> getGroup_ids() {
            return groupIds;
        }

        public String getPerson_id() {
            return personId;
        }

        public String getSession_id() {
            return sessionId;
        }

        public int getSuc_face() {
            return sucFace;
        }

        public int getSuc_group() {
            return sucGroup;
        }

        public void setFace_id(String faceId) {
            this.faceId = faceId;
        }

        public void setGroup_ids(List<String> groupIds) {
            this.groupIds = groupIds;
        }

        public void setPerson_id(String personId) {
            this.personId = personId;
        }

        public void setSession_id(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setSuc_face(int sucFace) {
            this.sucFace = sucFace;
        }

        public void setSuc_group(int sucGroup) {
            this.sucGroup = sucGroup;
        }
    }
}
