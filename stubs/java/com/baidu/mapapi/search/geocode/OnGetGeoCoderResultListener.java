package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (not served by any registry here):
 * receives a GeoCoder's answers.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
