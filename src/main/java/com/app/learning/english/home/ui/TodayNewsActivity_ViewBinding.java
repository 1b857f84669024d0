/*
 * Binds TodayNewsActivity's views. The superclass constructor runs first, and then the app bar,
 * the RecyclerView and the StatePageView are found by id in the source view and written into the
 * activity.
 */
package com.app.learning.english.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

public class TodayNewsActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private TodayNewsActivity target;

  public TodayNewsActivity_ViewBinding(TodayNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The state page must be a StatePageView; if it is missing or of another class, the lookup
    // throws with the field named.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
