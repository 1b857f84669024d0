package com.app.learning.english.home.presenter;

import com.app.learning.english.home.contract.NewsContract;
import com.app.learning.english.home.model.News;
import com.app.learning.english.home.model.NewsModel;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Loads news through NewsModel and forwards each stage to the attached view. start goes to
 * onLazyLoad, and the list or the ErrorInfo goes through onNewsLoaded, with the other argument
 * null. Every callback returns early when the view has been detached.
 */
public class NewsPresenter extends Presenter<NewsContract.NewsCallback> {

    private NewsContract.NewsLoader model;

    public NewsPresenter() {

        model = new NewsModel();
    }

    public void loadNews() {

        model.loadNews(new Callback<List<News>>() {
            @Override
            public void start() {

                // NewsModel never calls start, so this load does not trigger onLazyLoad.
                if (getView() == null)
                    return;

                getView().onLazyLoad();
            }

            @Override
            public void onResult(List<News> news) {

                if (getView() == null)
                    return;

                // news is never empty here, since NewsModel reports an empty list as an error.
                getView().onNewsLoaded(news, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

                if (getView() == null)
                    return;

                // errorInfo has code -1 for an empty or unusable response and -2 for other
                // failures.
                getView().onNewsLoaded(null, errorInfo);
            }

            @Override
            public void stop() {

            }
        });
    }
}
