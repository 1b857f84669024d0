/*
 * Connects a CommunityView to a CommunityModel. Each public method starts one data-source request
 * and forwards the Callback outcome to the view returned by getView(). Loading and searching both
 * deliver into onCommunitiesLoaded, so the view receives lists from either request through the
 * same method, while friends go to onFriendsLoaded. The start and stop hooks of every callback do
 * nothing.
 */
package com.app.learning.english.community.presenter;

import com.app.learning.english.community.contract.CommunityContract;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.community.model.Friend;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

public class CommunityPresenter extends Presenter<CommunityContract.CommunityView> {

    /**
     * Created in the constructor as a CommunityModel and not replaced afterwards.
     */
    private CommunityContract.CommunityDataSource dataSource;

    public CommunityPresenter() {
        this.dataSource = new CommunityModel();
    }

    /**
     * Success reaches the view as (list, null) and failure through onError as (null,
     * errorInfo). The view tells them apart by whether errorInfo is null.
     */
    public void loadCommunities() {
        dataSource.loadCommunities(new Callback<List<Community>>() {
            @Override
            public void onResult(List<Community> entry) {
                getView().onCommunitiesLoaded(entry, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getView().onCommunitiesLoaded(null, errorInfo);
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
    }

    /**
     * The key is passed through unchanged, and results follow the same (list, null) or (null,
     * errorInfo) rule as loadCommunities, landing in the same view method.
     */
    public void searchCommunities(String key) {
        dataSource.searchCommunities(key,new Callback<List<Community>>() {
            @Override
            public void onResult(List<Community> entry) {
                getView().onCommunitiesLoaded(entry, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getView().onCommunitiesLoaded(null, errorInfo);
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
    }

    /**
     * Success arrives as (list, null) and failure as (null, errorInfo), delivered to
     * onFriendsLoaded.
     */
    public void loadFriends(){
        dataSource.loadFriends(new Callback<List<Friend>>() {
            @Override
            public void onResult(List<Friend> entry) {
                getView().onFriendsLoaded(entry, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getView().onFriendsLoaded(null, errorInfo);
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
    }
}
