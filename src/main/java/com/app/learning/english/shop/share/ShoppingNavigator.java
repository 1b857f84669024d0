/*
 * Opens a shop URL in the first available place: the Taobao app, else the Tmall app, else the
 * in-app web screen. When an app is installed but cannot take the link, NavigationCallback falls
 * back to the web screen using the URL handed back.
 */
package com.app.learning.english.shop.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.learning.english.web.ui.WebClientActivity;

import java.lang.ref.WeakReference;

public class ShoppingNavigator {

    private static ShoppingNavigator instance;

    public static ShoppingNavigator getInstance() {

        if (instance == null) {
            synchronized (ShoppingNavigator.class) {
                if (instance == null) {
                    instance = new ShoppingNavigator();
                }
            }
        }

        return instance;
    }

    public void open(Activity activity, String url) {

        // A null or empty URL opens nothing and calls no callback.
        if (TextUtils.isEmpty(url)) return;

        // Taobao is checked before Tmall, so when both are installed Tmall is never tried.
        if (ShoppingAppChecker.getInstance().isInstalled(ShoppingAppChecker.ShoppingApp.TaoBao)) {
            UrlLauncher.openTaobao(activity, url, null, new NavigationCallback(activity));
        } else if (ShoppingAppChecker.getInstance().isInstalled(ShoppingAppChecker.ShoppingApp.Tmll)) {
            UrlLauncher.openTmall(activity, url, new NavigationCallback(activity));
        } else {
            openInWebView(activity, url);
        }
    }

    private void openInWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("_open_url", url);
        activity.startActivity(intent);
    }

    private class NavigationCallback implements OpenUrlCallback {

        /**
         * Holds the activity weakly so a pending callback does not keep it alive; if the activity
         * has been collected, the fallback is dropped.
         */
        private WeakReference<Activity> activityRef;

        public NavigationCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(boolean opened, String url, int code, String msg) {

            // Only failures lead to the web screen; a successful launch needs nothing more.
            if (opened) return;
            if (activityRef == null) return;
            if (activityRef.get() != null) {

                openInWebView(activityRef.get(), url);
            }
        }
    }
}
