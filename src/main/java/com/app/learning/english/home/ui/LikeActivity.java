/*
 * Shows a titled screen on the activity_hot_recommend layout. onCreate turns on light status bar
 * mode and sets a fixed title, and applyStatusBarHeight moves the app bar below the status bar.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;

public class LikeActivity extends LearnBaseActivity{

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, true);
        tvTitle.setText("猜你喜欢");
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // The top margin becomes exactly the reported status bar height, so 72 px gives a 72 px
        // gap above the app bar. setLayoutParams is called again so the new margin takes effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }
}
