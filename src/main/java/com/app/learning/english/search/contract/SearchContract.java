/*
 * Pairs a searcher that reports the Language matches for a word through a Callback with a view
 * that receives either those matches or an ErrorInfo.
 */
package com.app.learning.english.search.contract;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface SearchContract {
    interface Searcher {
        void search(String word, Callback<List<Language>> callback);
    }

    interface ResultView extends PresentView {
        void showResults(List<Language> languages, ErrorInfo error);
    }
}
