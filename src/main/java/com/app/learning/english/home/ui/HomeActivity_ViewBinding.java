/*
 * Binds HomeActivity's pager and tab layout by id after the base binding runs. Both lookups are
 * required, so a layout lacking either id fails at bind time.
 */
package com.app.learning.english.home.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.app.learning.english.widget.LearnViewPager;

public class HomeActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        super(target, source);

        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LearnViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }
}
