// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (detail searches; the stand-in
// never makes one, but the listener interface names it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
