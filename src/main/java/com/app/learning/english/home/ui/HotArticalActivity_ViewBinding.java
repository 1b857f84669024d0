/*
 * Binds HotArticalActivity's views. After the superclass constructor binds its own views, it finds
 * the RecyclerView, app bar and title in the source view by id and stores them in the activity's
 * package-visible fields.
 */
package com.app.learning.english.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;

public class HotArticalActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private HotArticalActivity target;

  public HotArticalActivity_ViewBinding(HotArticalActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, with the field named in the message, when its id is absent or
    // the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }
}
