/*
 * At process start, after the framework's onCreate, sets up Initializer, PrefStore and AppContext
 * with the application, in that order.
 */
package com.wg.common;

import android.app.Application;

import com.wg.common.util.AppContext;
import com.wg.common.util.Initializer;
import com.wg.common.util.PrefStore;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Initializer.init(this);
        PrefStore.init(this);
        AppContext.getInstance().init(this);
    }
}
