package com.app.learning.english.home.presenter;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.model.MixedDataModel;
import com.app.learning.english.model.FilterItem;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Loads the home list's categories and communities through MixedDataModel: a first page of 4 and a
 * more page of 10 of each. FilterCallback and CommunityCallback forward results and errors to the
 * view. They also record in two flags whether the last answer for each kind succeeded, which the
 * view reads through the is...Loaded methods.
 */
public class HomeListPresenter extends Presenter<CommunityContract.CommunityCallback> {

    private CommunityContract.CommunityLoader model;

    /**
     * Set by the last community answer that arrived while a view was attached: true on a result,
     * false on an error.
     */
    private boolean communitiesLoaded;
    private boolean filtersLoaded;

    public HomeListPresenter() {

        model = new MixedDataModel();
    }

    public boolean isCommunitiesLoaded() {

        return communitiesLoaded;
    }

    public boolean isFiltersLoaded() {

        return filtersLoaded;
    }

    public void loadFirstFilters() {

        // Each call builds a new callback, so answers from overlapping requests all reach the
        // view.
        model.loadFilterItems(new FilterCallback());
    }

    public void loadFirstCommunities() {

        model.loadCommunities(new CommunityCallback());
    }

    public void loadMoreFilters() {

        // Returns up to 10 categories, every third one, clamped to the provider's last category.
        model.loadMoreFilterItems(new FilterCallback());
    }

    public void loadMoreCommunities() {

        model.loadMoreCommunities(new CommunityCallback());
    }

    private class CommunityCallback implements Callback<List<Community>> {

        @Override
        public void start() {

        }

        @Override
        public void onResult(List<Community> communities) {

            // With no view, the answer is dropped and the flag keeps its earlier value.
            if (getView() == null)
                return;

            communitiesLoaded = true;
            getView().onCommunities(communities, null);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {

            if (getView() == null)
                return;

            communitiesLoaded = false;
            getView().onCommunities(null, errorInfo);
        }

        @Override
        public void stop() {

        }
    }

    private class FilterCallback implements Callback<List<FilterItem>> {

        @Override
        public void start() {

        }

        @Override
        public void onResult(List<FilterItem> filterItems) {

            if (getView() == null)
                return;

            filtersLoaded = true;
            getView().onFilterItems(filterItems, null);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {

            if (getView() == null)
                return;

            filtersLoaded = false;
            getView().onFilterItems(null, errorInfo);
        }

        @Override
        public void stop() {

        }
    }
}
