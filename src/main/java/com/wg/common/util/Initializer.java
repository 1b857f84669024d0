package com.wg.common.util;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the libraries the app needs before any screen: Fresco, which every SimpleDraweeView uses.
 */
public class Initializer {

    public static void init(Context context) {
        Fresco.initialize(context);
    }
}
