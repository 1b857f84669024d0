/*
 * Activity base that keeps a list of presenters, attaches itself to each one as it is added, and
 * detaches them all when destroyed. Back presses go first to an optional top fragment.
 */
package com.wg.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements PresentView {

    private List<Presenter> presenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addPresenter needs this list, so it may only be called once onCreate has run.
        presenters = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    public void addPresenter(Presenter presenter) {
        // Duplicates are ignored, so each presenter is attached and detached once.
        if (!presenters.contains(presenter)) {
            presenter.attachView(this);
            presenters.add(presenter);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenters != null && !presenters.isEmpty()) {
            for (Presenter presenter : presenters) {
                if (presenter != null) presenter.detachView();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the default getTopFragment returning null, every back press falls through to super.
        if (getTopFragment() != null && getTopFragment().handleBackPressed()) return;
        super.onBackPressed();
    }

    /**
     * Subclasses override this so the visible fragment can consume back presses.
     */
    protected PresenterFragment getTopFragment() {
        return null;
    }
}
