package com.wg.common.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand; the application calls init.
 */
public class AppContext {

    private static AppContext instance;

    private Context context;

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
