/*
 * Shows a message screen that is always in its empty state: onCreate fills the state page's empty
 * icon and text, then switches the page to Empty. The app bar is moved below the status bar, which
 * uses light mode here.
 */
package com.app.learning.english.community.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

public class MessageActivity extends LearnBaseActivity {
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The empty page's icon and title are set before setState, so the page appears already
        // filled.
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("抱歉，您当前暂无消息~");
        statePageView.setState(StatePageView.State.Empty);

        StatusBarHelper.getInstance().setLightMode(this, true);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }
}
