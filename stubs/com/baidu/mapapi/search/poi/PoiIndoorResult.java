// Stand-in for Baidu search's PoiIndoorResult (not on Maven Central): the app reads nothing from it.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
