package com.wg.common.http;

import android.content.Context;

/**
 * Gives the HTTP layer the application context.
 */
public class ContextProvider {

    private final Context context;

    public ContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
