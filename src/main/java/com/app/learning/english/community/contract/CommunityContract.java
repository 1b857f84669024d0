/*
 * Defines how the community screen and its data meet. The view receives loaded communities or
 * friends as a list paired with an ErrorInfo. The data source delivers communities, keyword
 * searches and friends through Callback objects rather than return values.
 */
package com.app.learning.english.community.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface CommunityContract {

    public interface CommunityView extends PresentView {

        public void onCommunitiesLoaded(List<Community> communities, ErrorInfo errorInfo);

        public void onFriendsLoaded(List<Friend> friends, ErrorInfo errorInfo);
    }

    public interface CommunityDataSource {

        public void loadCommunities(Callback<List<Community>> callback);

        public void searchCommunities(String key, Callback<List<Community>> callback);

        public void loadFriends(Callback<List<Friend>> callback);
    }
}
