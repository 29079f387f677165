/*
 * Holds a single member name, set once in the constructor and read through getName.
 */
package com.garlanix.shop.logic.model.bean;

/**
 * 会员
 * */
public class Member {
    private String name;//会员名称

    public Member(int id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
