package com.wg.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class LazyFragment extends Fragment {

    /**
     * This will be initialised with the view when {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * is called.
     */
    protected View rootView;

    private boolean initialized;

    private boolean lazyLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls that arrive before the view exists are ignored. onViewCreated covers the
        // already-visible case.
        if (rootView == null) return;
        // Once set, onViewCreated no longer reports visibility itself.
        initialized = true;
        if (isVisibleToUser) {
            onVisibilityChanged(true);
            lazyLoaded = true;
        } else if (lazyLoaded) {
            onVisibilityChanged(false);
            lazyLoaded = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }

    /**
     * Reports the fragment as visible when its view is created while it is already shown
     * and no visibility change has been delivered yet.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized && getUserVisibleHint()) {
            onVisibilityChanged(true);
            lazyLoaded = true;
        }
    }

    private void resetFlags() {
        initialized = false;
        lazyLoaded = false;
    }

    protected void onVisibilityChanged(boolean isVisible) {

    }
}
