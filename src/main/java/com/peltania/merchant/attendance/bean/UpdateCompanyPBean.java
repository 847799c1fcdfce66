/*
 * Bundles a user id with an enterprise, and optionally a project, as a parameter object. Only the
 * two constructors below exist, because Lombok here adds accessors but no no-arg constructor.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateCompanyPBean implements Serializable {
    private Integer userId;
    private Integer projectId;
    private String projectName;
    private Integer enterpriseId;
    private String companyFullName;

    /**
     * Leaves projectId and projectName null, naming only the enterprise.
     */
    public UpdateCompanyPBean(Integer enterpriseId, String companyFullName, Integer userId) {
        this.enterpriseId = enterpriseId;
        this.companyFullName = companyFullName;
        this.userId = userId;
    }

    public UpdateCompanyPBean(Integer projectId, String projectName, Integer enterpriseId, String companyFullName, Integer userId) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.enterpriseId = enterpriseId;
        this.companyFullName = companyFullName;
        this.userId = userId;
    }
}
