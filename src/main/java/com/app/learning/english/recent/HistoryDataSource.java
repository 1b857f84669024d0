/*
 * Keeps the history as one JSON array of Language in a PrefStore, under key "_history" in a store
 * of the same name. Each operation reads or writes that whole string and calls back before
 * returning.
 */
package com.app.learning.english.recent;

import android.text.TextUtils;

import com.app.learning.english.model.Language;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.util.PrefStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HistoryDataSource implements HistoryContract.HistoryRepository {
    private HistoryStore store = new HistoryStore();

    @Override
    public void loadHistory(Callback<List<Language>> callback) {
        final String data = store.getString(HistoryStore.KEY_DATA);
        // Missing or empty data is reported as onError with code -1 rather than as an empty list.
        if (TextUtils.isEmpty(data)) {
            if (callback != null) callback.onError(new ErrorInfo(-1, ""));
            return;
        }
        //解析数据
        Type type = new TypeToken<List<Language>>() {
        }.getType();
        List<Language> historyList = new Gson().fromJson(data, type);
        if (callback != null) callback.onResult(historyList);
    }

    @Override
    public void addHistory(Language language, Callback<Object> callback) {
        //加载之前的历史记录
        final String data = store.getString(HistoryStore.KEY_DATA);
        List<Language> historyList = new ArrayList<>();
        //将当前的语言作为历史记录
        language.setTime(System.currentTimeMillis());
        if (TextUtils.isEmpty(data)) {
            historyList.add(language);
        } else {
            Type type = new TypeToken<List<Language>>() {
            }.getType();
            historyList = new Gson().fromJson(data, type);
        }
        // contains and remove use Language.equals, so an older entry with the same id is dropped
        // and the new one goes first: stored [b, a] plus a gives [a, b]. When nothing was stored
        // the list already holds this entry, so it is removed and re-added, still once.
        if (historyList.contains(language)) {
            historyList.remove(language);
            historyList.add(0, language);
        } else {
            historyList.add(0, language);
        }

        //将当前语言作为历史记录进行保存
        String newData = new Gson().toJson(historyList);
        store.putString(HistoryStore.KEY_DATA, newData);
        if (callback != null) callback.onResult(null);

    }

    @Override
    public void clearHistory(Callback<List<Language>> callback) {
        // Clearing reports onError rather than an empty result, so the view shows the same empty
        // state as when nothing is stored.
        store.clear();
        if (callback != null) callback.onError(new ErrorInfo(-1, ""));
    }

    private class HistoryStore extends PrefStore {
        static final String KEY_DATA = "_history";

        @Override
        protected String getStoreName() {
            return KEY_DATA;
        }
    }
}
