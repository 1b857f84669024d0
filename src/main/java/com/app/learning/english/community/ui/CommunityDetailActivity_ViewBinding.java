/*
 * Connects CommunityDetailActivity's @BindView fields to views in the inflated layout and routes
 * clicks to its @OnClick methods, after the parent binding has run. Each lookup throws if its id
 * is missing, so every id here must exist in the activity's layout. Clicks go through
 * DebouncingOnClickListener, which ignores further clicks until a re-enable step posted by the
 * first click has run on the main thread.
 */
package com.app.learning.english.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityDetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private CommunityDetailActivity target;

  /**
   * Views that carry listeners are kept in fields so those listeners can be reached later.
   */
  private View viewCommentLayout;

  private View viewTvComment;

  private View viewSubmit;

  private View viewBottomLayout;

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // appBar is needed by applyStatusBarHeight to offset the bar.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.comments, "field 'commentsLayout'", LinearLayout.class);
    // comment_layout serves both as the commentLayout field and as the source of onClickBlank, so
    // one lookup sets up both.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClickBlank'");
    target.commentLayout = view;
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlank();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickTVComment'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTVComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // _bottom_layout has no field; it is looked up only to attach onClickBottom.
    view = Utils.findRequiredView(source, R.id._bottom_layout, "method 'onClickBottom'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom();
      }
    });
  }
}
