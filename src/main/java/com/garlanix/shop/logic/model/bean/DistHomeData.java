/*
 * Holds three boxed Double totals, all set together by the constructor and readable through either
 * the public fields or the plain getter and setter pairs.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class DistHomeData implements Serializable {
    /**
     * These are Double rather than double, so any total can be null, and unboxing a null one in
     * arithmetic throws NullPointerException.
     */
    public Double commissionTotal, canTotal, alreadyTotal;

    /**
     * This is the only constructor, so there is no no-argument form, and the arguments follow
     * field order.
     */
    public DistHomeData(Double commissionTotal, Double canTotal, Double alreadyTotal) {
        this.commissionTotal = commissionTotal;
        this.canTotal = canTotal;
        this.alreadyTotal = alreadyTotal;
    }

    public Double getAlreadyTotal() {
        return alreadyTotal;
    }

    public void setAlreadyTotal(Double alreadyTotal) {
        this.alreadyTotal = alreadyTotal;
    }

    public Double getCanTotal() {
        return canTotal;
    }

    public void setCanTotal(Double canTotal) {
        this.canTotal = canTotal;
    }

    public Double getCommissionTotal() {
        return commissionTotal;
    }

    public void setCommissionTotal(Double commissionTotal) {
        this.commissionTotal = commissionTotal;
    }


}
