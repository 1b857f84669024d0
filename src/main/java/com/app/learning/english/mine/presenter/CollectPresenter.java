/*
 * Connects the saved-list view to CollectRepository. fetchCollects asks the model for the list and
 * forwards either outcome to the view's onCollectsLoaded: the list on success, or the ErrorInfo on
 * failure. Each callback calls getView directly, so a view must be attached before the fetch.
 */
package com.app.learning.english.mine.presenter;

import com.app.learning.english.model.Language;
import com.app.learning.english.mine.contract.CollectContract;
import com.app.learning.english.mine.model.CollectRepository;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

public class CollectPresenter extends Presenter<CollectContract.CollectView> {


    private CollectContract.CollectModel model;

    public CollectPresenter() {
        model = new CollectRepository();
    }

    public void fetchCollects() {
        model.loadCollects(new Callback<List<Language>>() {
            @Override
            public void start() {
                // Reached only when the model calls start on the callback.
                getView().onLazyLoad();
            }

            @Override
            public void stop() {

            }

            @Override
            public void onResult(List<Language> languages) {
                getView().onCollectsLoaded(languages, null);
            }

            @Override
            public void onError(ErrorInfo e) {
                getView().onCollectsLoaded(null, e);
            }
        });
    }
}
