package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's GeoCodeResult (not served by any registry here): where an
 * address lies; getLocation is null when nothing was found.
 */
public class GeoCodeResult extends SearchResult {

    /** Null: the stand-in's look-ups place nothing. */
    public LatLng getLocation() {
        return null;
    }
}
