package com.garlanix.shop.logic.model.bean;

/**
 * 会员
 * */
public class Member {
    private int id;//会员编号
    private String name;//会员名称

    public Member(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
