// Stand-in for Baidu search's SuggestionResult (not on Maven Central): place-name suggestions.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {

    private List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        public String key;
    }
}
