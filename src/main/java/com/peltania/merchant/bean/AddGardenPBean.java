/*
 * Request body for adding a garden that names the city, province and garden; the constructor sets
 * all three, and the setters allow later changes.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class AddGardenPBean implements Serializable {

    public AddGardenPBean(Long cityId, Long provinceId, String gardenName) {
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.gardenName = gardenName;
    }

    /**
     * cityId
     */
    private Long cityId;


    /**
     * The province and city ids are Long wrappers, so either may be left null.
     */
    private Long provinceId;


    private String gardenName;

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }
    public Long getCityId() {
        return cityId;
    }


    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }
    public Long getProvinceId() {
        return provinceId;
    }


    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }
    public String getGardenName() {
        return gardenName;
    }
}
