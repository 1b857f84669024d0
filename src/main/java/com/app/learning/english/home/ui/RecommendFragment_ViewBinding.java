/*
 * Binds the fragment's recycler view by id and undoes that binding in unbind, which nulls both the
 * fragment's field and this object's own target reference.
 */
package com.app.learning.english.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.wg.common.widget.BaseRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
