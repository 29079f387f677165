package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served by any registry here): the
 * address at a place; the stand-in never makes one (the app asks for no reverse look-up).
 */
public class ReverseGeoCodeResult extends SearchResult {

    /** Null: the stand-in finds no address. */
    public String getAddress() {
        return null;
    }
}
