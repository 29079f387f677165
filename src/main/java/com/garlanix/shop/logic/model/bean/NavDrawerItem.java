/*
 * Holds the title text of one drawer row, fixed at construction and read through getTitle.
 */
package com.garlanix.shop.logic.model.bean;

/**
 * 侧滑筛选栏的一行
 * */
public class NavDrawerItem {
    private String title;

    public NavDrawerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
