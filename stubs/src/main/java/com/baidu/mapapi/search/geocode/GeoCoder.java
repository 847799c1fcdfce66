// Stand-in for the map SDK's geocoder, whose answers come from the search servers in the real SDK.
// Here it answers from the places a test or run sets (setPlaces): a reverse lookup returns all of them,
// nearest first, on the main thread; with none set it answers RESULT_NOT_FOUND. No place is invented.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private static final List<PoiInfo> places = new ArrayList<>();

    private OnGetGeoCoderResultListener listener;

    /** The places the lookups answer from (for tests and runs); replaces the earlier ones. */
    public static synchronized void setPlaces(List<PoiInfo> newPlaces) {
        places.clear();
        if (newPlaces != null) {
            places.addAll(newPlaces);
        }
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<PoiInfo> found;
        synchronized (GeoCoder.class) {
            found = new ArrayList<>(places);
        }
        if (point != null && !found.isEmpty()) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(DistanceUtil.getDistance(point, a.location),
                            DistanceUtil.getDistance(point, b.location));
                }
            });
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setPoiList(found);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
