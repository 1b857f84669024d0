/*
 * Binds FriendActivity's recycler and app bar fields to the inflated layout after the parent
 * binding runs. Each lookup throws if its id is missing from the layout.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.BaseRecyclerView;

public class FriendActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
  }
}
