/*
 * Drives the 我的 tab of the home screen under Robolectric. It reads the header, avatar and menu
 * rows from the fragment's view and taps rows to capture the intent each one starts. openMineTab
 * must run first in each test, because every other helper reads the activity and root view it
 * stores in fields. The signed-out test checks four rows and where each leads. The signed-in test
 * goes through the real sign-in screen, checks the extra last row, then signs out through it.
 */
package com.app.learning.english.mine;

import static org.junit.Assert.*;
import static com.app.learning.english.community.CommunityTest.click;
import static com.app.learning.english.community.CommunityTest.rows;
import static com.app.learning.english.community.CommunityTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.learning.english.R;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.mine.ui.MineFragment;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.web.ui.WebClientActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Set by openMineTab and read by every helper; root stays null if no MineFragment is attached,
     * and later lookups on it would then throw.
     */
    private ActivityController<HomeActivity> screen;
    private HomeActivity home;
    private View root;

    private void openMineTab() {
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // If more than one MineFragment were attached, the last one's view would win.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof MineFragment) root = fragment.getView();
    }

    private String header() {
        // Both fields are joined with "/" so one assertion covers them, e.g. 登录/尚未登录 when signed
        // out.
        return text(root, R.id.nickName) + "/" + text(root, R.id.profession);
    }

    private String avatar() {
        // The controller's toString carries the image URI, so the tests match on a substring of
        // it.
        return ((SimpleDraweeView) root.findViewById(R.id.image)).getController().toString();
    }

    /** Each menu row's title and text. */
    private String menu() {
        return rows(root.findViewById(R.id.recycler_view), R.id.title, R.id.content);
    }

    private Intent tapRow(int position) {
        // getChildAt takes a laid-out child index, which equals the adapter position only while
        // all rows are on screen; the result is null when the tap started nothing.
        click(((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(position));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void signedOutHeaderAndMenu() {
        openMineTab();
        assertEquals("登录/尚未登录", header());
        assertEquals(View.GONE, root.findViewById(R.id.person_layout).getVisibility());
        assertTrue(avatar().contains("res:///2131492873"));
        // Resolves this generated id to its entry name, so a change in generated ids fails here as
        // well as in the raw URI check above.
        assertEquals("mine_default_avatar", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(0x7f0c0009));
        // Each row renders as title, a space, content and ";"; only the version row has content.
        assertEquals("收藏夹  ;隐私协议  ;用户协议  ;版本更新 当前版本v1.0.0 ;", menu());

        assertEquals(SignInActivity.class.getName(), tapRow(0).getComponent().getClassName());
        Intent privacy = tapRow(1);
        assertEquals(WebClientActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("_private_protocol", false));
        assertTrue(tapRow(2).getBooleanExtra("_user_protocol", false));
        Intent market = tapRow(3);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.app.learning.english", market.getDataString());
    }

    @Test
    public void signedInHeaderMenuAndSignOut() {
        // The account is registered first so the sign-in form below accepts these credentials.
        UserManager.create().register("amy", "pw", null);
        openMineTab();
        // The header opens sign-in; back from it, the header shows the user.
        click(root.findViewById(R.id.user_info));
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        // Class name and request code are concatenated so a single assertion checks both.
        assertEquals(SignInActivity.class.getName() + 1001, asked.intent.getComponent().getClassName() + asked.requestCode);
        // Pausing home before sign-in and resuming it afterwards mirrors coming back from that
        // screen, which is when the header is expected to refresh.
        screen.pause();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, asked.intent).setup().get();
        ((EditText) signIn.findViewById(R.id.et_account)).setText("amy");
        ((EditText) signIn.findViewById(R.id.et_pwd)).setText("pw");
        click(signIn.findViewById(R.id.signin));
        assertTrue(signIn.isFinishing());
        screen.resume();
        // Drops intents queued during sign-in, so the null check after the next header tap sees
        // only that tap.
        shadowOf(home).clearNextStartedActivities();
        UserManager.User user = UserManager.create().getCurrentUser();
        assertEquals(user.name + "/" + user.profession, header());
        assertEquals(View.VISIBLE, root.findViewById(R.id.person_layout).getVisibility());
        assertTrue(avatar().contains(user.headImage));
        assertEquals("收藏夹  ;隐私协议  ;用户协议  ;版本更新 当前版本v1.0.0 ;退出登录  ;", menu());

        click(root.findViewById(R.id.user_info));
        // Once signed in, tapping the header starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The same row 0 now opens the collect list instead of sign-in.
        assertEquals(CollectActivity.class.getName(), tapRow(0).getComponent().getClassName());

        // Row 4 only exists when signed in; it starts no activity and returns header, menu and
        // login state to signed out.
        assertNull(tapRow(4));
        assertEquals("登录/尚未登录", header());
        assertEquals("收藏夹  ;隐私协议  ;用户协议  ;版本更新 当前版本v1.0.0 ;", menu());
        assertFalse(UserManager.create().isLoggedIn());
    }
}
