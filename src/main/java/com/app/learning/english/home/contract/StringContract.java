/*
 * Declares a string loader and a view callback. Unlike the sibling contracts, onLoaded gets no
 * ErrorInfo.
 */
package com.app.learning.english.home.contract;

import com.wg.common.Callback;
import com.wg.common.PresentView;

public interface StringContract {
    interface StringResultCallback{
        void loadString(Callback<String> callback);
    }
    interface StringCallback extends PresentView{
        void onLoaded(String result);
    }
}
