/*
 * Carries two totals and a list of per-employee entries, each with a phone, an id and an amount.
 * The employee amounts and amountTotal are stored separately, and nothing here keeps them in step.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesMapClerkItem implements Serializable {

    private int advisorTotal;
    private double amountTotal;
    /**
     * Null by default; setEmployee stores the given list reference rather than a copy, so edits
     * made to it later are seen by getEmployee.
     */
    private ArrayList<EmployeeBean> employee;

    public int getAdvisorTotal() {
        return advisorTotal;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public ArrayList<EmployeeBean> getEmployee() {
        return employee;
    }

    public void setAdvisorTotal(int advisorTotal) {
        this.advisorTotal = advisorTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setEmployee(ArrayList<EmployeeBean> employee) {
        this.employee = employee;
    }

    public static class EmployeeBean implements Serializable {

        private String phone;
        private double amount;
        /**
         * Private, so getId and setId are the only way to reach it from outside the class.
         */
        private String Id;

        public double getAmount() {
            return amount;
        }

        public String getId() {
            return Id;
        }

        public String getPhone() {
            return phone;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
