/*
 * Pairs a source that reports a list of hot-word strings through a Callback with a view that
 * receives either that list or an ErrorInfo.
 */
package com.app.learning.english.search.contract;

import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface HotWordContract {
    interface HotWordSource {
        void loadHotWords(Callback<List<String>> callback);
    }

    interface HotWordView extends PresentView {
        void showHotWords(List<String> hotWords, ErrorInfo error);
    }
}
