/*
 * Declares the two sides of the history feature: the view receives a loaded list or an error, and
 * the repository loads, adds and clears entries, answering through a Callback rather than return
 * values.
 */
package com.app.learning.english.recent;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface HistoryContract {
    interface HistoryView extends PresentView {
        void onHistoryLoaded(List<Language> historyList, ErrorInfo errorInfo);

        void onHistoryUpdated();
    }

    interface HistoryRepository {
        void loadHistory(Callback<List<Language>> callback);

        void addHistory(Language language, Callback<Object> callback);

        void clearHistory(Callback<List<Language>> callback);
    }
}
