/*
 * Holds the five values of one enrolment request: a picture string, the groups to enrol into, and
 * the person's id, name and tag. The constructor fills all five at once. Each setter changes one
 * value, and nothing is checked or normalised along the way.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /app/face/newperson. Like FaceNewpersonBean, the accessors use the face service's
 * names, so the JSON keys are image, group_ids, person_id, person_name and tag.
 */
public class FaceNewpersonPBean implements Serializable {

    private String image;
    private List<String> groupIds;
    private String personId;
    private String personName;
    private String tag;

    /**
     * Keeps the caller's list itself rather than a copy, so adding to that list later also changes
     * what this body sends.
     */
    public FaceNewpersonPBean(String image, List<String> groupIds, String personId, String personName, String tag) {
        this.image = image;
        this.groupIds = groupIds;
        this.personId = personId;
        this.personName = personName;
        this.tag = tag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getGroup_ids() {
        return groupIds;
    }

    public void setGroup_ids(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public String getPerson_id() {
        return personId;
    }

    public void setPerson_id(String personId) {
        this.personId = personId;
    }

    public String getPerson_name() {
        return personName;
    }

    public void setPerson_name(String personName) {
        this.personName = personName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
