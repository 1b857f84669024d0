/*
 * Wires ShopFragment's annotated fields and its back click to the inflated view, and undoes both
 * in unbind.
 */
package com.app.learning.english.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.wg.common.widget.BaseRecyclerView;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    private View backView;

    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, naming the field in the
        // message.
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and returns; the back view is kept only so its
        // listener can be removed here.
        if (target == null) {
            return;
        }
        target.appBar = null;
        target.recyclerView = null;
        target.ivBack = null;
        target = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
