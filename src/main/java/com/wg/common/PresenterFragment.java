package com.wg.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PresenterFragment extends LazyFragment implements PresentView {

    private List<Presenter> presenters;

    protected String tag = getClass().getName();

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These presenters are added without attachView, unlike addPresenter. A null or empty
        // result adds nothing.
        List<? extends Presenter> presenters = createPresenters();
        if (presenters != null && !presenters.isEmpty()) {
            if (this.presenters == null) {
                this.presenters = new ArrayList<>();
            }
            this.presenters.addAll(presenters);
        }
    }

    /**
     * Inflates the layout from {@link #getLayoutId()}, binds views and then calls {@link #onViewReady()}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is kept across view creations, so presenters added in onCreate are still
        // detached in onDestroy.
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews(rootView);
        onViewReady();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract List<? extends Presenter> createPresenters();

    protected void onViewReady() {

    }

    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Hook for subclasses to bind views of the inflated layout.
     */
    protected void bindViews(View rootView) {
    }

    public void addPresenter(Presenter presenter) {
        // Created here as well, because addPresenter may be called before onCreateView.
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        // Duplicates are ignored, so a presenter is attached only once.
        if (!presenters.contains(presenter)) {
            presenter.attachView(this);
            presenters.add(presenter);
        }
    }

    // Detaches all presenters before the fragment's own teardown.
    @Override
    public void onDestroy() {
        if (presenters != null && !presenters.isEmpty()) {
            for (Presenter presenter : presenters) {
                // Null entries are skipped.
                if (presenter != null) presenter.detachView();
            }
        }
        super.onDestroy();
    }
}
