package com.app.learning.english.ui;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base of the screens' bindings; LearnBaseActivity itself binds no view.
 */
public class LearnBaseActivity_ViewBinding implements Unbinder {
    private LearnBaseActivity target;

    public LearnBaseActivity_ViewBinding(LearnBaseActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
