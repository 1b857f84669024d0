/*
 * A fragment on fragment_recommend_layout whose recycler view is bound by
 * RecommendFragment_ViewBinding. onCreate, bindViews and onVisibilityChanged only call the
 * BaseFragment versions, and the LanguageListAdapter click callback has an empty body.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.adapter.LanguageListAdapter;
import com.app.learning.english.model.Language;
import com.app.learning.english.ui.BaseFragment;
import com.wg.common.widget.BaseRecyclerView;

public class RecommendFragment extends BaseFragment implements LanguageListAdapter.ItemClickListener {

    /**
     * This field is filled by RecommendFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
    }


    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onItemClick(Language item) {

    }
}
