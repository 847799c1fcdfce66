/*
 * Carries one batch acceptance request: a user id, an order number, an int id, an int comeFrom and
 * a list of AcceptItem entries, each pairing an int id with an int accept value. All outer fields
 * come from the one constructor, because declaring it removes the no-argument constructor, while
 * each AcceptItem is filled only through its setters.
 */
package com.peltania.merchant.bean;

import java.util.List;

/**
 * 批量验收信息
 */

public class AcceptBatch {

    private String userId;
    private String orderNo;
    private int id;
    /**
     * The list passed to the constructor or setter is kept by reference and not copied, so later
     * changes to that list show up through getAccepts; null is stored as given.
     */
    private List<AcceptItem> accepts;
    private int comeFrom;

    public AcceptBatch(String userId, String orderNo, int id, List<AcceptItem> accepts, int comeFrom){
        this.userId =userId;
        this.orderNo =orderNo;
        this.id =id;
        this.accepts =accepts;
        this.comeFrom =comeFrom;
    }

    public List<AcceptItem> getAccepts() {
        return accepts;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccepts(List<AcceptItem> accepts) {
        this.accepts = accepts;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The type Accept item.
     */
    public static class AcceptItem{

        /**
         * Both fields start at 0, because AcceptItem has only the implicit no-argument constructor
         * and gets its values through setAccept and setId.
         */
        private int accept;
        private int id;

        public int getAccept() {
            return accept;
        }

        public int getId() {
            return id;
        }

        public void setAccept(int accept) {
            this.accept = accept;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
