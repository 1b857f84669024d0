/*
 * Keeps the saved-language ids in preferences as a single JSON array of strings, under a key that
 * includes the current user's id, so each user has a separate list. Reads and writes go through
 * the private SpCollectStore, which decodes the array with Gson on every call. Each add or remove
 * reloads, changes and rewrites the whole array. Results go synchronously to optional listeners,
 * and a null listener is skipped.
 */
package com.app.learning.english.mine.store;

import android.text.TextUtils;

import com.app.learning.english.services.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.util.PrefStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectStore {


    public interface  CollectCheckListener{
        void onCheckResult(boolean isCollect);
    }

    public interface CollectChangeListener{
        /**
         * count is 1 after an add and 0 after a remove, so it gives the new state of the one item,
         * not a total.
         */
        void onCollectChanged(int count);
    }

    private SpCollectStore store = new SpCollectStore();

    public List<String> getCollectIds() {
        return store.loadIds();
    }


    /**
     * Answers false when nothing has been stored yet.
     */
    public void isCollected(String id, CollectCheckListener listener) {
        List<String> ids = store.loadIds();
        if(ids == null) {
            if(listener != null) {
                listener.onCheckResult(false);
            }
            return;
        }
        if(listener != null) {
            listener.onCheckResult(ids.contains(id));
        }
    }

    /**
     * The listener receives 1 even when the id was already present and nothing was written.
     */
    public void addCollect(String id, CollectChangeListener listener) {
        store.addId(id);
        if(listener != null) {
            listener.onCollectChanged(1);
        }
    }


    /**
     * The listener likewise receives 0 whether or not the id had been stored.
     */
    public void removeCollect(String id, CollectChangeListener listener) {
        store.removeId(id);
        if(listener != null) {
            listener.onCollectChanged(0);
        }
    }


    private class SpCollectStore extends PrefStore {

        private final String storageKey = "collects";

        @Override
        protected String getStoreName() {
           // The preference store name follows the logged-in user's id; with no user it is null,
           // and PrefStore decides what that means.
           return UserManager.create().isLoggedIn()?UserManager.create().getCurrentUser().id:null;
        }

        private String getCollectKey(){
            // Example: user id u7 gives the key "collects-u7".
            return storageKey+"-"+UserManager.create().getCurrentUser().id;
        }

        public List<String> loadIds() {
            String collects = getString(getCollectKey());
            // An absent or empty stored string gives null, not an empty list, so callers check for
            // null.
            if (TextUtils.isEmpty(collects)) {
                return null;
            }
            Type type = new TypeToken<List<String>>() {}.getType();
            return new Gson().fromJson(collects, type);
        }

        public void addId(String id) {
            List<String> collects = loadIds();
            if (collects == null) {
                collects = new ArrayList<>();
            }
            // A duplicate id is ignored, and in that case nothing is rewritten.
            if (!collects.contains(id)) {
                collects.add(id);
                saveIds(collects);
            }
        }


        private void saveIds(List<String> collects) {
            String data = new Gson().toJson(collects);
            putString(getCollectKey(), data);
        }

        public void removeId(String id) {
            List<String> collects = loadIds();
            if (collects == null) {
                collects = new ArrayList<>();
            }
            if (collects.contains(id)) {
                // remove(Object) drops the first matching id, and addId keeps ids unique, so that
                // match is the only one.
                collects.remove(id);
                saveIds(collects);
            }
        }

    }


}
