/*
 * Declares a news loader that reports through a Callback, and a view interface that receives the
 * loaded News list with an ErrorInfo.
 */
package com.app.learning.english.home.contract;

import com.app.learning.english.home.model.News;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface NewsContract {
    interface NewsLoader{
        void loadNews(Callback<List<News>> callback);
    }
    interface NewsCallback extends PresentView{
        void onNewsLoaded(List<News> newsList, ErrorInfo info);
    }
}
