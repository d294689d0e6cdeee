// Stand-in for Baidu search's PoiSearch (not on Maven Central): the app starts no search, so the
// listener is only kept.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }
}
