/*
 * Assigns CollectActivity's bound fields from the inflated layout once the parent binding has run.
 * Each view is looked up by id, and the lookup fails, naming the quoted field, if a required view
 * is missing or has the wrong type.
 */
package com.app.learning.english.mine.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

public class CollectActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    // The parent bindings run first, so the base class fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
