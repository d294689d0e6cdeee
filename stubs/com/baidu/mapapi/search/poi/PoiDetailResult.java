// Stand-in for Baidu search's PoiDetailResult (not on Maven Central): the app reads nothing from it.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
