/*
 * Holds an int id and two strings set through the constructor, each with a getter and setter. It
 * does not implement Serializable, so it cannot go through Java serialization directly.
 */
package com.garlanix.shop.logic.model.bean;

public class HomeTabItem {
    private int id;
    private String iv_url;
    private String tv_tab_name;

    /**
     * This is the only constructor, so all three values must be given at creation.
     */
    public HomeTabItem(int id, String iv_url, String tv_tab_name) {
        this.id = id;
        this.iv_url = iv_url;
        this.tv_tab_name = tv_tab_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIv_url() {
        return iv_url;
    }

    public void setIv_url(String iv_url) {
        this.iv_url = iv_url;
    }

    public String getTv_tab_name() {
        return tv_tab_name;
    }

    public void setTv_tab_name(String tv_tab_name) {
        this.tv_tab_name = tv_tab_name;
    }
}
