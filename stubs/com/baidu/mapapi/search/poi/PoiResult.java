// Stand-in for Baidu search's PoiResult (not on Maven Central): the app reads nothing from it.
package com.baidu.mapapi.search.poi;

public class PoiResult {
}
