/*
 * Binds MessageActivity's app bar and state page fields to the inflated layout after the parent
 * binding runs. A missing id throws here, before onCreate can use statePageView.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

public class MessageActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }
}
