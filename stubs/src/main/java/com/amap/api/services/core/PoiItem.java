// Stand-in for the map search SDK's point of interest: the texts the app's POI list shows.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private String cityName;
    private String adName;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
}
