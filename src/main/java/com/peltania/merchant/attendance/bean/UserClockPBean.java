/*
 * Holds one clock-in attempt: the user, the position name and its longitude and latitude,
 * optionally scoped to an enterprise and a project.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserClockPBean implements Serializable {
    private Integer userId;
    private Integer enterpriseId;
    private Integer projectId;
    private double longitude ;
    private double latitude;
    private String clockPosition;

    /**
     * Leaves enterpriseId and projectId null. Longitude and latitude are primitives, so every
     * instance carries a numeric position.
     */
    public UserClockPBean(Integer userId, double longitude, double latitude, String clockPosition) {
        this.userId = userId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.clockPosition = clockPosition;
    }

    public UserClockPBean(Integer userId, Integer enterpriseId, Integer projectId, double longitude, double latitude, String clockPosition) {
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        this.projectId = projectId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.clockPosition = clockPosition;
    }
}
