package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map SDK's GeoCodeOption (not served by any registry here): the city and
 * address a geocoder is asked to place.
 */
public class GeoCodeOption {

    private String city;
    private String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
