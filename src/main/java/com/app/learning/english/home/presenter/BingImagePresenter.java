/*
 * Asks BingImageModel for an image address and passes it to the attached view through onLoaded. A
 * detached view gets nothing. Both the result path and the error path report through onLoaded,
 * with null meaning no image.
 */
package com.app.learning.english.home.presenter;

import com.app.learning.english.home.contract.StringContract;
import com.app.learning.english.home.model.BingImageModel;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

public class BingImagePresenter extends Presenter<StringContract.StringCallback> {

    private StringContract.StringResultCallback model;

    public BingImagePresenter() {

        this.model = new BingImageModel();
    }

    public void loadImage() {

        model.loadString(new Callback<String>() {
            @Override
            public void start() {

            }

            @Override
            public void onResult(String imageUrl) {

                // The view may have been detached while the request ran.
                if (getView() == null)
                    return;

                getView().onLoaded(imageUrl);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

                if (getView() == null)
                    return;

                getView().onLoaded(null);
            }

            @Override
            public void stop() {

            }
        });
    }
}
