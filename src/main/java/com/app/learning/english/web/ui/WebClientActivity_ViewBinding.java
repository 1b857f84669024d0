/*
 * Butter Knife binding that, after the base class binds its fields, fills WebClientActivity's
 * appBar, title and progressBar from the given root view. Each lookup is required, so a missing id
 * or wrong view type fails with the field name in the message.
 */
package com.app.learning.english.web.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;

public class WebClientActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private WebClientActivity target;

  public WebClientActivity_ViewBinding(WebClientActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }
}
