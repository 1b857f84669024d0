/*
 * Binds HotRecommendActivity's views. After the superclass constructor binds its views, it
 * resolves the app bar, the BaseRecyclerView and the title by id in the source view and assigns
 * them to the activity.
 */
package com.app.learning.english.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.BaseRecyclerView;

public class HotRecommendActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  private HotRecommendActivity target;

  public HotRecommendActivity_ViewBinding(HotRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    // The recycler view has to be a BaseRecyclerView; a plain RecyclerView under this id makes the
    // lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }
}
