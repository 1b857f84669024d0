/*
 * Serves the home lists from two sources: category FilterItems from a local Provider and Community
 * entries from a CommunityModel. loadObjects builds one mixed list of the first 15 categories with
 * up to 4 communities inserted at random positions. The other load methods return each kind
 * separately: 4 items for a first page and 10 for a more page. Community results arrive through
 * CommunityModel's callback, so those methods finish whenever it answers.
 */
package com.app.learning.english.home.model;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.home.contract.CommunityContract.CommunityLoader;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.provider.Provider;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class MixedDataModel implements CommunityLoader {

    /**
     * Created on first use by any load method and reused after that.
     */
    private Provider provider;
    /**
     * loadObjects always replaces this with a new CommunityModel, while the limited loads create
     * one only when none exists.
     */
    private CommunityModel model;

    @Override
    public void loadObjects(final Callback<List<Object>> callback) {

        if (provider == null)
            provider = new Provider();

        if (callback != null) {

            final List<Object> objects = new ArrayList<>();
            List<FilterItem> filterItems = new ArrayList<>();
            // Reads categories 0 to 14 in order, so the Provider needs at least 15 categories or
            // get throws.
            for (int i = 0; i < 15; i++) {
                filterItems.add(provider.getCategories().get(i));
            }

            objects.addAll(filterItems);
            model = new CommunityModel();
            model.loadCommunities(new Callback<List<Community>>() {
                @Override
                public void start() {

                }

                @Override
                public void onResult(List<Community> communities) {

                    List<Community> first = new ArrayList<>();
                    // At most the first 4 communities are mixed in; 4 or fewer are all mixed in.
                    if (communities.size() > 4)
                        first.addAll(communities.subList(0, 4));
                    else
                        first.addAll(communities);

                    // mix the communities in at random positions among the filter items
                    for (Community community : first) {
                        // Math.random() is in [0, 1), so the index runs from 0 to size - 1. With
                        // 15 items it is 0 to 14, and a community never goes after the last
                        // element. Each insert grows the list, so later communities can land
                        // between earlier ones.
                        int index = (int) (Math.random() * objects.size());
                        objects.add(index, community);
                    }

                    // The list holds the 15 categories plus at most 4 communities.
                    callback.onResult(objects);
                }

                // An error is passed on to the caller.
                @Override
                public void onError(ErrorInfo errorInfo) {

                    callback.onError(errorInfo);
                }

                @Override
                public void stop() {

                }
            });
        }
    }

    @Override
    public void loadFilterItems(Callback<List<FilterItem>> callback) {

        // First page: 4 categories, at indices 0, 3, 6 and 9.
        loadFilterItemsLimited(4, callback);
    }

    @Override
    public void loadCommunities(Callback<List<Community>> callback) {

        loadCommunitiesLimited(4, callback);
    }

    private void loadFilterItemsLimited(int limit, Callback<List<FilterItem>> callback) {

        if (provider == null)
            provider = new Provider();

        List<FilterItem> filterItems = new ArrayList<>();
        // Picks every third category, clamped to the last one. With limit 4 it reads indices 0, 3,
        // 6, 9; with only 8 categories these become 0, 3, 6, 7. The clamp can repeat the last
        // category, and at least one category is needed for get to succeed.
        for (int i = 0; i < limit; i++) {
            int index = i * 3;
            if (index >= provider.getCategories().size())
                index = provider.getCategories().size() - 1;
            filterItems.add(provider.getCategories().get(index));
        }

        // The callback is called on the calling thread with no null check and no start or stop.
        callback.onResult(filterItems);
    }

    private void loadCommunitiesLimited(final int limit, final Callback<List<Community>> callback) {

        if (model == null)
            model = new CommunityModel();

        model.loadCommunities(new Callback<List<Community>>() {
            @Override
            public void start() {

            }

            @Override
            public void onResult(List<Community> communities) {

                // A fresh list is used so the caller does not hold a subList view backed by
                // CommunityModel's list.
                List<Community> first = new ArrayList<>();
                // At most the first limit communities; limit or fewer are all passed on.
                if (communities.size() > limit)
                    first.addAll(communities.subList(0, limit));
                else
                    first.addAll(communities);

                callback.onResult(first);
            }

            // An error is passed on to the caller.
            @Override
            public void onError(ErrorInfo errorInfo) {

                callback.onError(errorInfo);
            }

            @Override
            public void stop() {

            }
        });
    }

    @Override
    public void loadMoreFilterItems(Callback<List<FilterItem>> callback) {

        // More page: 10 categories at indices 0, 3, ... 27, each clamped to the last category.
        loadFilterItemsLimited(10, callback);
    }

    @Override
    public void loadMoreCommunities(Callback<List<Community>> callback) {

        loadCommunitiesLimited(10, callback);
    }
}
