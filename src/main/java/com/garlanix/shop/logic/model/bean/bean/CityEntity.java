/*
 * Holds a city's string id and name; the setters store values unchanged and toString prints both
 * fields.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class CityEntity {
    private String id;
    private String city_name;

    public String getCity_name() {
        return city_name;
    }

    public String getId() {
        return id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "CityEntity [id=" + id + ", city_name=" + city_name + "]";
    }
}
