package com.app.learning.english.search.presenter;

import com.app.learning.english.model.Language;
import com.app.learning.english.search.contract.SearchContract;
import com.app.learning.english.search.source.SearchRepository;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Runs a search through SearchRepository. It puts the view into its loading state when the search
 * starts, then passes the matches or the error to the view. It keeps the latest matches so the
 * result screen can find the index of a clicked item.
 */
public class SearchPresenter extends Presenter<SearchContract.ResultView> {
    private SearchContract.Searcher searcher;
    private List<Language> results;

    public SearchPresenter() {
        super();
        searcher = new SearchRepository();
    }

    /**
     * Returns the list from the last completed search. The value is null before any result arrives
     * and after an error.
     */
    public List<Language> getResults() {
        return results;
    }

    public void search(String word) {
        searcher.search(word, new Callback<List<Language>>() {
            @Override
            public void start() {
                // Lets the view show a loading state before the repository delivers matches.
                getView().onLazyLoad();
            }

            @Override
            public void stop() {

            }

            @Override
            public void onResult(List<Language> languages) {
                results = languages;
                getView().showResults(languages, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                results = null;
                getView().showResults(null, error);
            }
        });
    }
}
