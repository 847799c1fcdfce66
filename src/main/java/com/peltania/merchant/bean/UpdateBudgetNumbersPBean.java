/*
 * Carries a list of id and finalQuantity pairs for one budgetOrderId, together with a user id and
 * an int comeFrom. Both the outer class and BudgetOrderItem are built through constructors and
 * hold their values without checks.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateBudgetNumbersPBean implements Serializable {

    private String userId;
    private int comeFrom;
    private int budgetOrderId;
    private List<BudgetOrderItem> budgetOrderList;

    /**
     * The parameter order is userId, budgetOrderId, comeFrom, list, which differs from the field
     * order. Because budgetOrderId and comeFrom are both int, swapping them still compiles and
     * silently stores the wrong values.
     */
    public UpdateBudgetNumbersPBean(String userId, int budgetOrderId,int comeFrom, List<BudgetOrderItem> budgetOrderList) {
        this.userId = userId;
        this.comeFrom = comeFrom;
        this.budgetOrderId = budgetOrderId;
        // Keeps the caller's list by reference, so null or an empty list is stored as given.
        this.budgetOrderList = budgetOrderList;
    }

    public int getBudgetOrderId() {
        return budgetOrderId;
    }

    public List<BudgetOrderItem> getBudgetOrderList() {
        return budgetOrderList;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setBudgetOrderId(int budgetOrderId) {
        this.budgetOrderId = budgetOrderId;
    }

    public void setBudgetOrderList(List<BudgetOrderItem> budgetOrderList) {
        this.budgetOrderList = budgetOrderList;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One entry of the list: an int id and an int finalQuantity. Zero or negative quantities are
     * stored as given.
     */
    public static class BudgetOrderItem implements Serializable {

        private int id;
        private int finalQuantity;

        /**
         * The only constructor, so BudgetOrderItem has no no-arg constructor.
         */
        public BudgetOrderItem(int id, int finalQuantity) {
            this.id = id;
            this.finalQuantity = finalQuantity;
        }

        public int getFinalQuantity() {
            return finalQuantity;
        }

        public int getId() {
            return id;
        }

        public void setFinalQuantity(int finalQuantity) {
            this.finalQuantity = finalQuantity;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
