/*
 * Binds MineFragment's view fields by id and sends clicks on the user info view to onClickUser
 * through a debouncing listener. unbind reverses this: it nulls the fields, removes the click
 * listener and forgets the target, so the fragment no longer holds the views. A second unbind
 * throws IllegalStateException.
 */
package com.app.learning.english.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View userInfoView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'tvNickName'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'tvProfession'", TextView.class);
    target.personLayout = Utils.findRequiredView(source, R.id.person_layout, "field 'personLayout'");
    userInfoView = Utils.findRequiredView(source, R.id.user_info, "method 'onClickUser'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onClickUser
    // only once.
    userInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.image = null;
    target.recyclerView = null;
    target.tvNickName = null;
    target.tvProfession = null;
    target.personLayout = null;

    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
