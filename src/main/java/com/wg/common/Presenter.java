/*
 * Holds its view through a weak reference, so the presenter does not keep the view reachable.
 * getView returns null before attachView, after detachView, or once the view has been collected.
 */
package com.wg.common;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class Presenter<V extends PresentView> {

    protected Reference<V> viewRef;

    /**
     * Uses the runtime subclass name, not Presenter.
     */
    protected final String tag = getClass().getName();

    private Object payload;

    public Presenter(Object payload) {
        this.payload = payload;
    }

    public Presenter() {
        this(null);
    }

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
