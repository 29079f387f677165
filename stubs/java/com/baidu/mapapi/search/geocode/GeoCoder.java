package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's GeoCoder (not served by any registry here): turns an address
 * into a place. The map service can't be had, so every look-up answers as the service does when it
 * finds nothing: a GeoCodeResult with error RESULT_NOT_FOUND and no location, delivered later on
 * the main looper.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the look-up; true when it was sent (always, here). */
    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    GeoCodeResult result = new GeoCodeResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    target.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the geocoder: its listener hears no further answer. */
    public void destroy() {
        listener = null;
    }
}
