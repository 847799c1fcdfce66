/*
 * Parameters for a garden query, a name and a city id, both set in the constructor; cityId is a
 * Long and may be null.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class CommunityPBean implements Serializable {

    /**
     * gardenName
     */
    private String gardenName;


    /**
     * cityId
     */
    private Long cityId;

    public CommunityPBean(String gardenName, Long cityId) {
        this.gardenName = gardenName;
        this.cityId = cityId;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }
    public String getGardenName() {
        return gardenName;
    }


    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }
    public Long getCityId() {
        return cityId;
    }
}
