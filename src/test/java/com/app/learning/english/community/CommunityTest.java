/*
 * Robolectric tests of the community screens: the community tab of the home screen with its
 * banner, posts and friends, a friend's page of posts, and a post page with its comment box and
 * comments. Small helpers click a view and drain the main looper, read texts, and lay a
 * RecyclerView out so its rows exist. Another helper reads the next started intent after passing
 * it through a Parcel, so extras arrive as the target screen would get them. openFriend and
 * openPost chain these to reach a screen the way a tap would. Sign-in goes through UserManager
 * register and login.
 */
package com.app.learning.english.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.List;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.community.ui.CommunityFragment;
import com.app.learning.english.community.ui.FriendActivity;
import com.app.learning.english.community.ui.MessageActivity;
import com.app.learning.english.home.model.ImageHelper;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.StatePageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * performClick runs the listener at once; idling the main looper then runs anything it posted,
     * so assertions see the settled screen.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for every row; gives each row's texts of the ids. */
    public static String rows(RecyclerView list, int... ids) {
        // A RecyclerView only creates views for rows that fit, so an exact 20000 pixel size in
        // both directions lets every row of these lists exist as a child.
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) rows.append(text(list.getChildAt(i), id)).append(' ');
            // Each text is followed by a space and each row ends with ';', e.g. two rows read with
            // title and grade give "a b ;c d ;"; with no ids the call only lays the list out.
            rows.append(';');
        }
        return rows.toString();
    }

    /** The next started screen's intent as it arrives there (through a parcel). */
    static Intent started(Activity from) {
        // Writing the intent to a parcel and reading it back recreates its Parcelable extras as a
        // real start would; the community class loader lets those model classes be read from the
        // extras.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        got.setExtrasClassLoader(Community.class.getClassLoader());
        return got;
    }

    @Test
    public void communityTabShowsBannerPostsAndFriends() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting the third tab switches screens; idling lets the fragment be created and
        // attached before its view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View root = null;
        // The community fragment is found by type among the attached fragments; root stays null if
        // it is absent, and the next lookup would then fail.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof CommunityFragment) root = fragment.getView();

        // The blurred top image follows the banner page.
        SimpleDraweeView top = root.findViewById(R.id.top_background);
        // The banner holds its ViewPager as first child; with 3 pages, the top image's controller
        // text must name the URL of the current page, first page 0 and then page 2.
        ViewPager pages = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        List<String> urls = new ImageHelper().getSampleUrls();
        assertTrue(top.getController().toString().contains(urls.get(0)));
        pages.setCurrentItem(2);
        assertTrue(top.getController().toString().contains(urls.get(2)));

        RecyclerView posts = root.findViewById(R.id.recycler_view);
        assertTrue(rows(posts, R.id.title, R.id.nickName, R.id.time).startsWith("每天十分钟，轻松记住新单词 Tom老师 2024-03-18 08:30 ;我的第一次英语自我介绍 Lily "));
        // The same layout done by rows above is expected to give 14 post rows.
        assertEquals(14, posts.getChildCount());
        assertTrue(text(posts.getChildAt(0), R.id.desc).startsWith("把新单词写在卡片上"));
        // Each label is a child of the flow layout with its own title text.
        ViewGroup labels = posts.getChildAt(0).findViewById(R.id.label_flow_layout);
        assertEquals("单词 学习方法", text(labels.getChildAt(0), R.id.title) + " " + text(labels.getChildAt(1), R.id.title));

        RecyclerView friends = root.findViewById(R.id.person_recycler_view);
        assertEquals("Tom老师 等级：12 ;Lily 等级：5 ;英语小达人 等级：8 ;旅行的鱼 等级：3 ;Jack Chen 等级：6 ;", rows(friends, R.id.title, R.id.grade));

        // Row 1 of the friends list opens FriendActivity with the friend under "_friend", whose
        // uid is u1001.
        click(friends.getChildAt(1));
        Intent friendPage = started(home);
        assertEquals(FriendActivity.class.getName(), friendPage.getComponent().getClassName());
        assertEquals("u1001", ((Friend) friendPage.getParcelableExtra("_friend")).getUid());
        // Row 3 of the posts opens CommunityDetailActivity with the post under the key
        // "_commutiy".
        click(posts.getChildAt(3));
        Intent detail = started(home);
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("出国旅行必会的五句英语", ((Community) detail.getParcelableExtra("_commutiy")).getTitle());
        click(root.findViewById(R.id.message));
        // The message button's intent is started for real; with no messages, MessageActivity shows
        // its empty page text.
        StatePageView state = Robolectric.buildActivity(MessageActivity.class, started(home)).setup().get().findViewById(R.id.state_page_view);
        assertEquals("抱歉，您当前暂无消息~", state.getEmptyPage().titleView.getText().toString());
    }

    /**
     * Starts FriendActivity through its own start method from a bare activity, then builds the
     * screen from the intent it sent, so the friend arrives through the parcel path of started.
     */
    static FriendActivity openFriend(String uid) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FriendActivity.start(from, new Friend(uid));
        return Robolectric.buildActivity(FriendActivity.class, started(from)).setup().get();
    }

    @Test
    public void friendPageListsOnlyThatAuthorsPosts() {
        // Only the three posts by u1001 are listed, in the order checked, and tapping row 1 opens
        // that post.
        FriendActivity page = openFriend("u1001");
        RecyclerView posts = page.findViewById(R.id.recycler_view);
        assertEquals("Lily 我的第一次英语自我介绍 ;Lily 今天学会了用英语点餐 ;Lily 和外国朋友打电话的常用语 ;", rows(posts, R.id.nickName, R.id.title));
        click(posts.getChildAt(1));
        Intent detail = started(page);
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("今天学会了用英语点餐", ((Community) detail.getParcelableExtra("_commutiy")).getTitle());
    }

    /** Opens the author's post in the given row of the author's page. */
    static CommunityDetailActivity openPost(String uid, int row) {
        FriendActivity friend = openFriend(uid);
        RecyclerView posts = friend.findViewById(R.id.recycler_view);
        // rows with no ids only lays the list out, so the child at the given row exists to be
        // clicked.
        rows(posts);
        click(posts.getChildAt(row));
        return Robolectric.buildActivity(CommunityDetailActivity.class, started(friend)).setup().get();
    }

    @Test
    public void postPageShowsPostAndTakesCommentsWhenSignedIn() {
        // Opens u1005's first post; title, name and time are joined with '|', and the content is
        // expected to start with four spaces.
        CommunityDetailActivity page = openPost("u1005", 0);
        View shown = page.getWindow().getDecorView();
        assertEquals("看美剧学英语靠谱吗？|Jack Chen|2024-03-17 12:20", text(shown, R.id.title) + "|" + text(shown, R.id.name) + "|" + text(shown, R.id.time));
        assertTrue(text(shown, R.id.content).startsWith("    "));

        View box = page.findViewById(R.id.comment_layout);
        TextView input = page.findViewById(R.id.et_comment);
        InputMethodManager keyboard = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping tv_comment opens the comment box, focuses the input and shows the soft keyboard,
        // checked through the shadow InputMethodManager.
        click(page.findViewById(R.id.tv_comment));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(input.hasFocus() && shadowOf(keyboard).isSoftInputVisible());

        // Signed out: submit asks for sign-in.
        input.setText("Nice!");
        // Signed out, submit starts SignInActivity for a result and shows no toast; clearing the
        // recorded starts keeps that intent out of the checks that follow.
        click(page.findViewById(R.id.submit));
        assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(page).clearNextStartedActivities();

        // After register and login the same page sees the user as signed in without being
        // reopened.
        UserManager.create().register("amy", "pw", null);
        UserManager.create().login("amy", "pw", null);
        input.setText("");
        // An empty comment is not sent: the box stays open and no toast appears.
        click(page.findViewById(R.id.submit));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        input.setText("Nice!");
        click(page.findViewById(R.id.submit));
        // A sent comment gives a toast, closes the box, hides the keyboard and starts no screen.
        assertEquals("发布完成~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertNull(shadowOf(page).getNextStartedActivity());

        // A tap outside the box closes it.
        click(page.findViewById(R.id.tv_comment));
        // Clicking the box itself, not the input, closes it.
        click(box);
        assertEquals(View.GONE, box.getVisibility());
    }

    /**
     * Joins the text of every child of R.id.comments, each followed by ';', e.g. "a：x;a：y;"; no
     * children gives "".
     */
    static String comments(Activity page) {
        ViewGroup list = page.findViewById(R.id.comments);
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) comments.append(((TextView) list.getChildAt(i)).getText()).append(';');
        return comments.toString();
    }

    @Test
    public void sentCommentsShowUnderTheirPostInOrderAndStay() {
        UserManager.create().register("amy", "pw", null);
        UserManager.create().login("amy", "pw", null);
        String name = UserManager.create().getCurrentUser().name;
        // Two comments are sent to row 1 of u1001's posts, each through the same open, type and
        // submit steps.
        CommunityDetailActivity page = openPost("u1001", 1);
        for (String comment : new String[]{"Nice!", "Thanks"}) {
            click(page.findViewById(R.id.tv_comment));
            ((TextView) page.findViewById(R.id.et_comment)).setText(comment);
            click(page.findViewById(R.id.submit));
        }
        // Each comment shows as the user name, a full-width colon and the text, in the order sent,
        // and the input is emptied after sending.
        assertEquals(name + "：Nice!;" + name + "：Thanks;", comments(page));
        assertEquals("", text(page.findViewById(R.id.comment_layout), R.id.et_comment));
        // Reopening the same post shows the same comments, so they outlive the page; the author's
        // other post has none.
        assertEquals(comments(page), comments(openPost("u1001", 1)));
        assertEquals("", comments(openPost("u1001", 0)));
    }
}
