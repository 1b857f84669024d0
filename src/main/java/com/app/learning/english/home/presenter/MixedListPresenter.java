package com.app.learning.english.home.presenter;

import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.model.MixedDataModel;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Requests the mixed list of categories and communities from MixedDataModel and shows it through
 * onObjects. The latest list is kept in items. Errors reach onError, which passes nothing to the
 * view.
 */
public class MixedListPresenter extends Presenter<CommunityContract.ObjectCallback> {

    private CommunityContract.CommunityLoader model;

    private List<Object> items;

    public MixedListPresenter() {

        model = new MixedDataModel();
    }

    public void loadItems() {

        model.loadObjects(new Callback<List<Object>>() {
            @Override
            public void start() {

            }

            @Override
            public void onResult(List<Object> objects) {

                items = objects;
                // The view is called without a null check, so it must still be attached when the
                // communities arrive.
                getView().onObjects(items, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }

            @Override
            public void stop() {

            }
        });
    }
}
