/*
 * Binds the video list screen's views: after the base binding runs, it finds the app bar, the
 * state page view and the recycler view in the source view and stores them in the target's fields.
 */
package com.app.learning.english.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

public class VideoListActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    // The typed lookups also check each found view's class, and the quoted field name is used in
    // the error raised when a required view is missing.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
