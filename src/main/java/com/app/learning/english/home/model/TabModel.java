/*
 * Builds the bottom tabs of the main screen and counts app launches in shared preferences. getTabs
 * returns five tabs in a fixed order: home, category, community, shop and mine fragments, each
 * with a title and a selector icon. incrementAppCount and isFirstLaunch share the _app_count value
 * in the store named by TabPrefs.
 */
package com.app.learning.english.home.model;

import com.app.learning.english.R;
import com.app.learning.english.community.ui.CommunityFragment;
import com.app.learning.english.home.ui.CategoryFragment;
import com.app.learning.english.home.ui.HomeFragment;
import com.app.learning.english.mine.ui.MineFragment;
import com.app.learning.english.shop.ShopFragment;
import com.app.learning.english.ui.BaseFragment;
import com.wg.common.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    private List<Tab> tabs;
    private TabPrefs prefs;

    public TabModel() {

        prefs = new TabPrefs();
    }

    public List<Tab> getTabs() {

        if (tabs == null)
            tabs = new ArrayList<>();

        // The list is emptied and refilled on every call, so each call creates new fragment
        // instances while the returned list object is reused.
        tabs.clear();

        if (tabs.isEmpty()) {
            tabs.add(new Tab("首页", R.drawable.tab_home_selector, HomeFragment.newInstance()));
            tabs.add(new Tab("分类", R.drawable.tab_category_selector, CategoryFragment.newInstance()));
            tabs.add(new Tab("社区", R.drawable.tab_community_selector, CommunityFragment.newInstance()));
            tabs.add(new Tab("商城", R.drawable.tab_shop_selector, ShopFragment.newInstance(false)));
            tabs.add(new Tab("我", R.drawable.tab_mine_selector, MineFragment.newInstance()));
        }

        return tabs;
    }

    public void incrementAppCount() {

        // null means the count was never stored. A stored count of 100 or more is reset to 100
        // before the increment, so the value stops at 101: 100 becomes 101, and 101 stays 101.
        Integer count = prefs.getInteger("_app_count");
        if (count == null)
            count = 0;
        else if (count >= 100)
            count = 100;

        count++;

        prefs.put("_app_count", count);
    }

    public boolean isFirstLaunch() {

        Integer count = prefs.getInteger("_app_count");
        // True until incrementAppCount has run once.
        return count == null || count == 0;
    }

    /**
     * Gives the launch counter its own preference store name.
     */
    private class TabPrefs extends PrefStore {

        @Override
        protected String getStoreName() {

            return "_en_learning_home";
        }
    }

    public static class Tab {

        public String title;
        public int iconRes;
        public BaseFragment fragment;

        public Tab(String title, int iconRes, BaseFragment fragment) {

            this.title = title;
            this.iconRes = iconRes;
            this.fragment = fragment;
        }
    }
}
