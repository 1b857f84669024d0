/*
 * Declares a loader that fetches filter items and languages through a Callback, and a view
 * interface that receives each list with an ErrorInfo.
 */
package com.app.learning.english.home.contract;

import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface FilterContract {
    interface FilterLoader {
        void loadFilterItems(Callback<List<FilterItem>> callback);
        /**
         * A null or empty categoryId yields every language.
         */
        void loadLanguages(String categoryId, Callback<List<Language>> callback);
    }

    /**
     * Extends PresentView, adding one result method for each loader call.
     */
    interface FilterCallback extends PresentView{
        void onLanguages(List<Language> languages, ErrorInfo info);
        void onFilterItems(List<FilterItem> filterItems, ErrorInfo info);
    }
}
