// Stand-in for Baidu search's OnGetSuggestionResultListener (not on Maven Central).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult suggestionResult);
}
