// Stand-in for the map SDK's status update: the status to move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
