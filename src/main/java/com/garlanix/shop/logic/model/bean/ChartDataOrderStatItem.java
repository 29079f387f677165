/*
 * Holds six public lists: one of String keys, two of Float values and three of Integer values.
 * Each list has its own getter and setter with no checks. The lists are set independently, so
 * nothing keeps their lengths equal. Reading value i for keyList.get(i) works only when the sizes
 * match, and otherwise throws IndexOutOfBoundsException.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChartDataOrderStatItem implements Serializable{

    /**
     * Float elements are boxed, so an element may be null, and unboxing a null to float throws
     * NullPointerException.
     */
    public List<Float> amountTodoValueList;
    public List<Float> amountValueList;
    public List<String> keyList;
    /**
     * The same applies to the Integer lists: unboxing a null element to int throws
     * NullPointerException.
     */
    public List<Integer> memberValueList;
    public List<Integer> qtyTodoValueList;
    public List<Integer> qtyValueList;

    public List<Float> getAmountTodoValueList() {
        return amountTodoValueList;
    }

    public List<Float> getAmountValueList() {
        return amountValueList;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public List<Integer> getMemberValueList() {
        return memberValueList;
    }

    public List<Integer> getQtyTodoValueList() {
        return qtyTodoValueList;
    }

    public List<Integer> getQtyValueList() {
        return qtyValueList;
    }

    public void setAmountTodoValueList(List<Float> amountTodoValueList) {
        this.amountTodoValueList = amountTodoValueList;
    }

    public void setAmountValueList(List<Float> amountValueList) {
        this.amountValueList = amountValueList;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    public void setMemberValueList(List<Integer> memberValueList) {
        this.memberValueList = memberValueList;
    }

    public void setQtyTodoValueList(List<Integer> qtyTodoValueList) {
        this.qtyTodoValueList = qtyTodoValueList;
    }

    public void setQtyValueList(List<Integer> qtyValueList) {
        this.qtyValueList = qtyValueList;
    }
}
