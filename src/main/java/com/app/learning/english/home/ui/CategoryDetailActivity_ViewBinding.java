/*
 * Binds CategoryDetailActivity's title, app bar, list and background views by id after the base
 * binding has run. Every lookup is required, so a layout missing any of these ids fails at bind
 * time with a message naming the field.
 */
package com.app.learning.english.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;

public class CategoryDetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    private CategoryDetailActivity target;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        // Runs the base binding before this class's own fields are assigned.
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.image, "field 'background'", SimpleDraweeView.class);
    }
}
