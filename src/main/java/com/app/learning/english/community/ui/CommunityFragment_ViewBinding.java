/*
 * Binds CommunityFragment's fields to the inflated views and sends taps on the message icon to
 * onClickMessage; unbind undoes all of it. A missing id throws during binding.
 */
package com.app.learning.english.community.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View viewMessage;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.top_background, "field 'topBackground'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recycler_view, "field 'personRecyclerView'", BaseRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message, "method 'onClickMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMessage();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets onVisibilityChanged see a null banner once the view is gone.
    target.appBar = null;
    target.banner = null;
    target.topBackground = null;
    target.recyclerView = null;
    target.personRecyclerView = null;

    // Removing the listener drops its reference to the fragment.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
