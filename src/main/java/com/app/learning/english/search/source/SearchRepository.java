package com.app.learning.english.search.source;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.search.contract.SearchContract;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filters the Provider's languages down to those whose name contains the query, orders the matches
 * by type in ascending order, and delivers them. If nothing matches, it calls onError with code
 * -1001. The callback's start is called before filtering, and the results arrive within the same
 * search call.
 */
public class SearchRepository implements SearchContract.Searcher {
    private Provider provider;

    @Override
    public void search(String word, Callback<List<Language>> callback) {
        if (callback != null) {
            callback.start();
        }
        if (provider == null) {
            provider = new Provider();
        }
        List<Language> languages = provider.getLanguages();
        List<Language> result = new ArrayList<>();
        for (Language language : languages) {
            // The check is a case-sensitive substring test, and an empty word matches every name.
            if (language.getName().contains(word)) {
                result.add(language);
            }
        }
        if (!result.isEmpty()) {
            // Collections.sort is stable, so matches with equal types keep the Provider's order.
            // Example: types 2, 0, 1 come out as 0, 1, 2.
            Collections.sort(result, new Comparator<Language>() {
                @Override
                public int compare(Language first, Language second) {
                    return first.getType() - second.getType();
                }
            });
            if (callback != null) {
                callback.onResult(result);
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1001, "暂无~"));
            }
        }
    }
}
