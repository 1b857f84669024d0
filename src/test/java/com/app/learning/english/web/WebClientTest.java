/*
 * Drives WebClientActivity through ActivityNavigator from a bare Activity and inspects the page
 * with ShadowWebView. open() pops the intent that the last navigator call queued on the launcher,
 * asserts its target and builds the web activity from it. The tests cover the two asset pages,
 * loading a URL and the progress bar, and back navigation through history. They also check that
 * web links stay inside the page while other schemes go to an app.
 */
package com.app.learning.english.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.web.ui.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest {

    /**
     * A fresh launcher per test instance; each navigator call queues its intent here.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private WebClientActivity open() {
        // Fails if the last navigator call did not target WebClientActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    @Test
    public void privacyAndUserProtocolLoadTheirAssetPages() {
        ActivityNavigator.getInstance().openPrivacyPolicy(from);
        WebClientActivity privacy = open();
        assertEquals("隐私协议", title(privacy));
        assertEquals("file:///android_asset/private.html", web(privacy).getLastLoadedUrl());

        ActivityNavigator.getInstance().openUserAgreement(from);
        WebClientActivity user = open();
        assertEquals("用户协议", title(user));
        assertEquals("file:///android_asset/user.html", web(user).getLastLoadedUrl());
    }

    @Test
    public void openUrlLoadsItAndProgressBarShowsWhileLoading() {
        ActivityNavigator.getInstance().openWebUrl(from, "http://example.com/news");
        WebClientActivity page = open();
        ShadowWebView web = web(page);
        assertEquals("http://example.com/news", web.getLastLoadedUrl());
        WebView view = page.findViewById(R.id.webview);
        ProgressBar bar = page.findViewById(R.id.progressbar);
        // The chrome client is called directly, and its progress value goes straight to the bar.
        web.getWebChromeClient().onProgressChanged(view, 60);
        assertEquals(60, bar.getProgress());
        // the page title (the shadow's is its url) is a bare url, so the title stays blank
        assertEquals("http://example.com/news", view.getTitle());
        assertEquals("", title(page));
        // The bar hides when a page finishes and shows again when the next one starts.
        web.getWebViewClient().onPageFinished(view, "http://example.com/news");
        assertFalse(bar.isShown());
        web.getWebViewClient().onPageStarted(view, "http://example.com/next", null);
        assertTrue(bar.isShown());
    }

    @Test
    public void backGoesBackInHistoryThenCloses() {
        ActivityNavigator.getInstance().openWebUrl(from, "https://example.com/a");
        WebClientActivity page = open();
        ShadowWebView web = web(page);
        // While the page can go back, back calls goBack once and keeps the screen; once it cannot,
        // back finishes the activity.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webLinksStayInThePageOtherSchemesGoToAnApp() {
        ShadowPackageManager pm = shadowOf(from.getPackageManager());
        // Handlers are registered for both http and tel, so only the scheme decides the outcome,
        // not whether some app could take the link.
        for (String scheme : new String[]{"http", "tel"}) {
            ComponentName app = new ComponentName("app." + scheme, "app." + scheme + ".Main");
            pm.addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            pm.addIntentFilterForActivity(app, filter);
        }
        ActivityNavigator.getInstance().openWebUrl(from, "https://example.com/a");
        WebClientActivity page = open();
        WebView view = page.findViewById(R.id.webview);
        WebViewClient client = web(page).getWebViewClient();
        // Returning false lets the WebView load http and https itself, so nothing is started even
        // though an app handles http.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.com/b"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/c"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // Returning true for tel means the activity starts an app with the same URI instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
