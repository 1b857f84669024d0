/*
 * Checks HomeActivity's start-up behaviour under Robolectric: the launcher target and the five tab
 * titles and icons, the launch counter in the _en_learning_home preferences, the privacy dialog
 * shown on start and the consent flag it saves, the two links in the dialog's text, and leaving on
 * a second back press. Each test builds a fully set-up activity through start and reads the dialog
 * from ShadowDialog's latest dialog. Consent is looked up in the English_Learning_Config
 * preferences under CONSENT. launcherShowsFiveTabs expects a count of 1 after a single start, so
 * each test relies on beginning with empty preferences.
 */
package com.app.learning.english.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.home.widget.PrivacyAgreementDialog;
import com.app.learning.english.web.ui.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The key text must match, character for character, the one the app writes; otherwise the
     * consent checks read a missing entry.
     */
    private static final String CONSENT = "com.app.learning.english.services.Config:NeedHidePrivacyDialog";

    /**
     * Opens the same app-private preferences file the activity writes, so the tests can read and
     * preset its values.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static HomeActivity start() {
        // setup runs the activity through create, start and resume, so the dialog and the counter
        // code run before any check.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void launcherShowsFiveTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must target HomeActivity, and the next line starts it with
        // that very intent.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Icons in tab order, each compared with the resource id its drawable was created from.
        int[] icons = {R.drawable.tab_home_selector, R.drawable.tab_category_selector, R.drawable.tab_community_selector,
                R.drawable.tab_shop_selector, R.drawable.tab_mine_selector};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each title is followed by a space, which is why the expected string ends with one.
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getText()).append(' ');
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.image);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("首页 分类 社区 商城 我 ", titles.toString());
        assertEquals(1, prefs("_en_learning_home").getInt("_app_count", 0));
    }

    @Test
    public void launchCountSaturatesAt101() {
        // Presetting 100 shows the counter rising once to 101 and then holding: a second start
        // still reads 101.
        prefs("_en_learning_home").edit().putInt("_app_count", 100).commit();
        start();
        assertEquals(101, prefs("_en_learning_home").getInt("_app_count", 0));
        start();
        assertEquals(101, prefs("_en_learning_home").getInt("_app_count", 0));
    }

    @Test
    public void agreeingSavesConsentAndLaterStartsSkipTheDialog() {
        HomeActivity activity = start();
        // The dialog shows at start because no consent has been saved yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Agreeing stores true under CONSENT, and the dialog closes without ending the activity.
        assertTrue(prefs("English_Learning_Config").getBoolean(CONSENT, false));

        // Clearing ShadowDialog's record means a null below proves that the second start showed no
        // dialog at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelOrBackOnTheDialogClosesTheApp() {
        HomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_action).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling finishes the activity and writes no entry at all, not even false.
        assertFalse(prefs("English_Learning_Config").contains(CONSENT));

        // Because cancelling saved nothing, this second start shows the dialog again.
        HomeActivity home = start();
        PrivacyAgreementDialog notice = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        int[] cancels = {0};
        // The replacement listener must call home.onCancel itself, so the activity still finishes
        // after the back key.
        notice.setListener(new PrivacyAgreementDialog.PrivacyListener() {
            @Override public void onLinkClick(String link) {}
            @Override public void onCancel() {
                cancels[0]++;
                home.onCancel();
            }
        });
        // A full back press is sent, key down then key up, and the count of 1 shows it cancels
        // exactly once.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, cancels[0]);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dialogLinksOpenAgreementAndPrivacyPages() {
        HomeActivity activity = start();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, in text order: the user agreement, then the
        // privacy agreement.
        assertEquals(2, links.length);
        assertEquals("《用户使用协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        // The first link starts WebClientActivity with a _user_protocol extra; the second, below,
        // with _private_protocol.
        assertTrue(HomeFeedTest.next(activity, WebClientActivity.class).hasExtra("_user_protocol"));
        assertEquals("《用户隐私协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(content);
        assertTrue(HomeFeedTest.next(activity, WebClientActivity.class).hasExtra("_private_protocol"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        HomeActivity activity = start();
        activity.onBackPressed();
        assertEquals("再按一次返回键退出~", ShadowToast.getTextOfLatestToast());
        // The first press only toasts the hint and leaves the activity running.
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        // A real sleep of 2.1 s, more than the two-second window, so the next press counts as a
        // first press again.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals("再按一次返回键退出~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A press right after a hinted one, inside the window, finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
