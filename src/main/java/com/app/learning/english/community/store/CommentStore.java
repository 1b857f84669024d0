package com.app.learning.english.community.store;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments sent on posts, kept on the device. A post has no id, so they are kept under the
 * post's title, as one JSON array, oldest first.
 */
public class CommentStore extends PrefStore {

    @Override
    protected String getStoreName() {
        return "_l_e_comments";
    }

    /**
     * An empty list when the post has no comments.
     */
    public List<Comment> getComments(String title) {
        String json = getString(title);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<Comment>>() {}.getType());
    }

    public void addComment(String title, Comment comment) {
        List<Comment> comments = getComments(title);
        comments.add(comment);
        putString(title, new Gson().toJson(comments));
    }

    @Keep
    public static class Comment {

        public String name;

        public String text;

        public Comment(String name, String text) {
            this.name = name;
            this.text = text;
        }
    }
}
