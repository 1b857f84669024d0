/*
 * Pairs a loader with two view interfaces that receive its results alongside an ErrorInfo. The
 * loader fetches filter items, untyped objects and communities through a Callback, and filter
 * items and communities also have a load-more variant.
 */
package com.app.learning.english.home.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface CommunityContract {

    interface CommunityLoader {

        void loadFilterItems(Callback<List<FilterItem>> callback);
        /**
         * Only loadObjects has no load-more counterpart.
         */
        void loadObjects(Callback<List<Object>> callback);

        void loadMoreFilterItems(Callback<List<FilterItem>> callback);

        void loadCommunities(Callback<List<Community>> callback);

        void loadMoreCommunities(Callback<List<Community>> callback);
    }

    interface ObjectCallback extends PresentView{
        /**
         * Carries the untyped List<Object> from loadObjects.
         */
        void onObjects(List<Object> objects, ErrorInfo info);
    }

    interface CommunityCallback extends PresentView{
        void onFilterItems(List<FilterItem> filterItems, ErrorInfo info);
        void onCommunities(List<Community> communities, ErrorInfo info);
    }
}
