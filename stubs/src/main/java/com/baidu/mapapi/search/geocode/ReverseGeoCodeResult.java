// Stand-in for the map SDK's reverse-geocoding result: the places around the point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private List<PoiInfo> poiList;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}
