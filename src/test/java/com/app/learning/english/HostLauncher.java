/*
 * Boots the app under Robolectric and reports its first screen on standard output. It starts
 * FeedServer on a free port and points the HTTP layer at it through the wg.http.host property
 * before the launcher activity is built, so the home feed's requests go there. It then prints the
 * tab labels and whether a dialog is showing. Next it waits for the HTTP client's running calls to
 * end, drains the main looper, and lays the home list out to print its row titles. The finally
 * block stops the server and clears the property whatever happens.
 */
package com.app.learning.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import com.wg.common.http.HttpManager;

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
        // Port 0 lets the server pick a free port, which getPort reads back.
        FeedServer feeds = FeedServer.start(0);
        System.setProperty("wg.http.host", "http://127.0.0.1:" + feeds.getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity is taken from the manifest's launch intent, not named here, so the host
            // follows whatever the manifest declares as launcher.
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName() + " tabs:");
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Each tab's label is the R.id.title text inside its custom view.
                shown.append(' ').append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText());
            }
            System.out.println(shown);
            System.out.println("privacy dialog shown: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            // The home feed, once the feeds have answered.
            for (long end = System.currentTimeMillis() + 10000; HttpManager.getInstance().getClient().dispatcher()
                    .runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                // Polls every 50 ms until the OkHttp dispatcher has no running calls or 10 seconds
                // pass; the idle below then runs whatever was queued on the main looper meanwhile.
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView feed = activity.findViewById(R.id.recycler_view);
            // An exact 1080 by 20000 pixel size gives the list room to lay out its rows, so they
            // exist as children to read.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 20000);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < feed.getChildCount(); i++) {
                TextView title = feed.getChildAt(i).findViewById(R.id.title);
                if (title != null) titles.add(title.getText().toString());
            }
            System.out.println("home feed: " + titles);
        } finally {
            feeds.stop();
            System.clearProperty("wg.http.host");
        }
    }
}
