/*
 * Shows a placeholder screen: the title comes from the launching intent, and the body is a
 * StatePageView set to its Empty state with the empty_icon image and blank text. The class is
 * marked @Deprecated.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

@Deprecated
public class NewFounctionActivity extends LearnBaseActivity {

    /**
     * Callers put the title string under this key. It is public, static and not final, so any code
     * can reassign it.
     */
    public static String TITLE_KEY = "_title";
    private String title;

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_founction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra(TITLE_KEY);
        // If the intent has no extra under TITLE_KEY, getStringExtra returns null and the title
        // shows as empty.
        tvTitle.setText(title);

        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("");
        // Nothing in this class changes the state afterwards, so the empty page stays for the life
        // of the screen.
        statePageView.setState(StatePageView.State.Empty);

        StatusBarHelper.getInstance().setLightMode(this, true);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }
}
