/*
 * Reads the bundled community text through RawTextLoader, parses it with Gson as a JSON array of
 * flat Result records, and turns each record into a Community with an embedded Friend. Each of the
 * three loaders reparses the whole text on every call and answers through the Callback before
 * returning, so callers get their result synchronously. loadCommunities returns every post,
 * loadFriends returns the distinct authors, and searchCommunities returns one author's posts.
 */
package com.app.learning.english.community.model;

import android.support.annotation.Keep;

import com.app.learning.english.community.contract.CommunityContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.util.AppContext;
import com.app.learning.english.util.RawTextLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommunityModel implements CommunityContract.CommunityDataSource {

    /**
     * When the parse yields null or no records, the callback gets onError(-1, "") rather than an
     * empty list.
     */
    @Override
    public void loadCommunities(Callback<List<Community>> callback) {
        List<Community> communityList = new ArrayList<>();
        String result = RawTextLoader.getInstance().readCommunities(AppContext.getInstance().getContext());

        // The TypeToken carries the element type List<Result>, so Gson builds Result objects
        // instead of generic maps.
        Type resultType = new TypeToken<List<Result>>() {
        }.getType();
        Gson gson = new Gson();
        List<Result> list = gson.fromJson(result, resultType);
        if (list != null && !list.isEmpty()) {
            for (Result o : list) {
                communityList.add(o.toCommunity());
            }
        }

        if (!communityList.isEmpty()) {
            if (callback != null) {
                callback.onResult(communityList);
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, ""));
            }
        }
    }

    @Override
    public void loadFriends(Callback<List<Friend>> callback) {
        String result = RawTextLoader.getInstance().readCommunities(AppContext.getInstance().getContext());
        List<Friend> friends = new ArrayList<>();
        Type resultType = new TypeToken<List<Result>>() {
        }.getType();
        Gson gson = new Gson();
        List<Result> list = gson.fromJson(result, resultType);
        if (list != null && !list.isEmpty()) {
            for (Result o : list) {
                Community community = o.toCommunity();
                Friend friend = community.getFriend();
                // contains relies on Friend.equals, which compares only uid, so each author is
                // kept once in order of first appearance. Records by uids a, b, a give [a, b],
                // keeping the image, name and grade from the first record for a.
                if (!friends.contains(friend)) {
                    friends.add(friend);
                }
            }
        }
        if (callback != null) {
            callback.onResult(friends);
        }
    }

    @Override
    public void searchCommunities(String uid, Callback<List<Community>> callback) {
        List<Community> communityList = new ArrayList<>();
        String result = RawTextLoader.getInstance().readCommunities(AppContext.getInstance().getContext());

        Type resultType = new TypeToken<List<Result>>() {
        }.getType();
        Gson gson = new Gson();
        List<Result> list = gson.fromJson(result, resultType);
        if (list != null && !list.isEmpty()) {
            for (Result o : list) {
                communityList.add(o.toCommunity());
            }
        }

        // The error branch fires only when the text holds no posts at all; a uid that matches no
        // post yields onResult with an empty list. Example: posts by a, b, a searched for "a"
        // return the first and third posts.
        if (!communityList.isEmpty()) {
            List<Community> resultCommunities = new ArrayList<>();
            for (Community community : communityList) {
                if (community.getFriend().getUid().equals(uid)) {
                    resultCommunities.add(community);
                }
            }

            if (callback != null) {
                callback.onResult(resultCommunities);
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, ""));
            }
        }
    }

    @Keep
    private class Result {
        public String icon;
        public String title;
        public String time;
        public String hdImage;
        public String uid;
        public String id;
        public String uname;
        public List<String> label;
        public String content;
        public Integer grade;

        /**
         * Splits one flat record into the post and its author. hdImage becomes the author's image
         * while icon stays on the post, and a missing grade stays null.
         */
        public Community toCommunity() {
            Community community = new Community();
            Friend friend = new Friend(uid);
            friend.setImage(hdImage);
            friend.setName(uname);
            friend.setGrade(grade);

            community.setIcon(icon);
            community.setLabels(label);
            community.setTimer(time);
            community.setContent(content);
            community.setFriend(friend);
            community.setTitle(title);

            return community;
        }
    }

}
