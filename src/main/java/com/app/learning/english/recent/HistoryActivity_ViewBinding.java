/*
 * Binds HistoryActivity's view fields by id and wires the clear button to onClickClear. Each
 * lookup is required, so a layout lacking one of these ids fails at bind time with a message
 * naming the field or method.
 */
package com.app.learning.english.recent;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

public class HistoryActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private HistoryActivity target;

  private View viewClearBtn;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClickClear'");
    viewClearBtn = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap does not
    // trigger two clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear();
      }
    });
  }
}
