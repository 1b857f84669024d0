package com.app.learning.english.ui;

import android.view.View;

import com.wg.common.Presenter;
import com.wg.common.PresenterFragment;
import com.wg.common.util.DimenUtils;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tab fragments: binds the views with ButterKnife and hands the status bar height
 * to {@link #applyStatusBarHeight(int)}. Presenters are added with addPresenter.
 */
public abstract class BaseFragment extends PresenterFragment {

    private Unbinder unbinder;

    @Override
    protected List<? extends Presenter> createPresenters() {
        return null;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        applyStatusBarHeight(DimenUtils.getStatusBarHeight(getContext()));
    }

    /**
     * Called once the views are bound, e.g. to move the app bar below the status bar.
     */
    protected void applyStatusBarHeight(int statusBarHeight) {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
