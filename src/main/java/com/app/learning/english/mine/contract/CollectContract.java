/*
 * Declares the two sides of the saved-list feature: a model that delivers the saved languages
 * through a Callback, and a view that receives either the list or an ErrorInfo.
 */
package com.app.learning.english.mine.contract;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

/**
 *
 * 收藏的契约
 */

public interface CollectContract {

    interface CollectModel{
        void loadCollects(Callback<List<Language>> callback);
    }

    interface CollectView extends PresentView{

        void onCollectsLoaded(List<Language> collects, ErrorInfo error);
    }



}
