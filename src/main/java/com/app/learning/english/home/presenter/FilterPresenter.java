package com.app.learning.english.home.presenter;

import com.app.learning.english.home.contract.FilterContract;
import com.app.learning.english.home.model.FilterModel;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Connects the filter screen to FilterModel. loadFilters requests categories and loadLanguages
 * requests languages for one category. Each forwards start as onLazyLoad, and results or errors to
 * the view. The last category list is kept so hasFilters can tell whether any were loaded.
 */
public class FilterPresenter extends Presenter<FilterContract.FilterCallback> {

    private FilterContract.FilterLoader model;
    /**
     * The last category list received, kept even when the view is gone; null until the first
     * result.
     */
    private List<FilterItem> filterItems;

    public FilterPresenter() {

        model = new FilterModel();
    }

    public boolean hasFilters() {

        return filterItems != null && !filterItems.isEmpty();
    }

    public void loadFilters() {

        model.loadFilterItems(new Callback<List<FilterItem>>() {
            @Override
            public void start() {

                // start runs during subscribe inside loadFilters and calls the view directly, so a
                // view must be attached when loadFilters is called.
                getView().onLazyLoad();
            }

            @Override
            public void onResult(List<FilterItem> filterItems) {

                FilterPresenter.this.filterItems = filterItems;
                // A result that arrives after the view is detached is dropped.
                if (getView() == null)
                    return;
                getView().onFilterItems(filterItems, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

                if (getView() == null)
                    return;
                getView().onFilterItems(null, errorInfo);
            }

            @Override
            public void stop() {
            }
        });
    }

    public void loadLanguages(String categoryId) {

        // FilterModel answers synchronously, so onLazyLoad and onLanguages both run before this
        // call returns. A null or empty categoryId lists all languages.
        model.loadLanguages(categoryId, new Callback<List<Language>>() {
            @Override
            public void start() {

                getView().onLazyLoad();
            }

            @Override
            public void onResult(List<Language> languages) {

                getView().onLanguages(languages, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

                getView().onLanguages(null, errorInfo);
            }

            @Override
            public void stop() {
            }
        });
    }
}
