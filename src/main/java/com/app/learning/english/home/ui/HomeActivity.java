/*
 * Home screen that hosts the pages listed by a TabModel in a view pager, with a tab bar whose tabs
 * get custom icon and title views. onCreate shows a privacy dialog, builds the model, attaches the
 * pager with every page kept alive, decorates the tabs and calls incrementAppCount. Activity
 * results and back presses go first to the fragment of the current page. An unhandled back needs a
 * second press within two seconds to exit. Closing the privacy dialog through onCancel finishes
 * the activity.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.home.model.TabModel;
import com.app.learning.english.home.widget.PrivacyAgreementDialog;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.widget.LearnViewPager;
import com.wg.common.PresenterFragment;
import com.wg.common.util.StatusBarHelper;

public class HomeActivity extends LearnBaseActivity implements PrivacyAgreementDialog.PrivacyListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @BindView(R.id.view_pager)
    LearnViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    private TabModel homeTabs;

    private HomePagerAdapter pagerAdapter;

    private PrivacyAgreementDialog noticeDialog;

    @Override
    public void onLinkClick(String link) {

    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown on every onCreate. Its close request finishes the activity through
        // onCancel.
        noticeDialog = new PrivacyAgreementDialog(this);
        noticeDialog.setListener(this);
        noticeDialog.show();

        // homeTabs must exist before the pager adapter is read, since getCount and getFragment
        // return 0 and null while it is unset.
        homeTabs = new TabModel();

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so no tab page is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        StatusBarHelper.getInstance().setLightMode(this, true);

        // Runs after the adapter is set, so setupWithViewPager creates one tab per page.
        setupTabs();

        homeTabs.incrementAppCount();
    }

    private void setupTabs() {
        // Creates the tabs from the pager's pages; the loop below then swaps in the custom views.
        tabLayout.setupWithViewPager(viewPager);

        for(int i=0; i<tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(createTabView(this, i));
            }
        }
    }

    private View createTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_home_layout, null);

        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.title);
        title.setTextColor(createTabTextColor(context));

        // Only the first tab starts selected, which matches the pager's initial page 0.
        if(position == 0) {
            view.setSelected(true);
        }

        // Position indexes the same tab list that backs the pager, so tab i shows page i's icon
        // and title.
        TabModel.Tab tab = homeTabs.getTabs().get(position);

        image.setImageResource(tab.iconRes);
        title.setText(tab.title);

        return view;
    }

    private ColorStateList createTabTextColor(Context context) {
        // On API 23 and up the selected colour is colorAccent, read through the two-argument
        // getColor. Older versions use colorPrimary through the one-argument call. The grey is for
        // every other state.
        int[] colors = new int[] {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        context.getResources().getColor(R.color.colorAccent, null) :
                        context.getResources().getColor(R.color.colorPrimary),
                Color.parseColor("#999A9D")
        };

        // The empty state set matches any state, so it must stay last. ColorStateList uses the
        // first matching entry, so selected tabs take colors[0] and all others take colors[1].
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] {}
        };

        return new ColorStateList(states, colors);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the fragment of the current page as well.
        if(getTopFragment() != null) {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected PresenterFragment getTopFragment() {
        // Either field may still be null before onCreate has set it.
        if(viewPager == null) return null;
        if(pagerAdapter == null) return null;
        return pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A page that handles back consumes the press, and the exit timer is left untouched.
        if(getTopFragment() != null && getTopFragment().handleBackPressed()) return;

        long now = System.currentTimeMillis();

        // Example: a first press at 10000 ms shows the toast and stores 10000. A press at 11500 is
        // 1500 ms later and exits, while one at 12500 only shows the toast again. Starting from 0,
        // the first press shows the toast.
        if(now - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出~", Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so its window is not leaked along with the
        // activity.
        if(noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        super.onDestroy();
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public PresenterFragment getFragment(int position) {
            // Returns null and 0 while homeTabs is unset, which keeps the adapter usable if it is
            // queried early.
            if(homeTabs == null) return null;
            return homeTabs.getTabs().get(position).fragment;
        }

        @Override
        public int getCount() {
            if(homeTabs == null) return 0;
            return homeTabs.getTabs().size();
        }
    }
}
