package com.app.learning.english.ui;

import android.os.Bundle;

import com.wg.common.BaseActivity;
import com.wg.common.util.DimenUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from {@link #getLayoutId()}, binds its views with
 * ButterKnife and hands the status bar height to {@link #applyStatusBarHeight(int)}, since the
 * screens draw under a transparent status bar.
 */
public abstract class LearnBaseActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        applyStatusBarHeight(DimenUtils.getStatusBarHeight(this));
    }

    protected abstract int getLayoutId();

    /**
     * Called once the views are bound, e.g. to move the app bar below the status bar.
     */
    protected abstract void applyStatusBarHeight(int statusBarHeight);

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
