/*
 * Pairs a numeric id with a customer name in a serializable holder; until the setters run, id
 * reads 0 and the name reads null.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class CustomerTagBean implements Serializable {

    private int id;
    private String customerName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
