// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult.
package com.baidu.mapapi.search.core;

/** Base of the search results: {@code error} tells whether the search found anything. */
public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
