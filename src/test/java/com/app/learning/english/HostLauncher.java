package com.app.learning.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import feedserver.FeedServer;

/**
 * The host: Robolectric makes LearnApp from the manifest and starts the manifest's launcher
 * activity, with the feed stand-in serving and the HTTP layer pointed at it; prints what the first
 * screen shows. Run by the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

    @Test
    public void start() throws Exception {
        FeedServer feeds = FeedServer.start(0);
        System.setProperty("wg.http.host", "http://127.0.0.1:" + feeds.getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName() + " tabs:");
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                shown.append(' ').append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText());
            }
            System.out.println(shown);
            System.out.println("dialog shown: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            feeds.stop();
            System.clearProperty("wg.http.host");
        }
    }
}
