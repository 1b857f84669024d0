/*
 * Shows a developer settings list filled from DevSettings, where flipping a switch writes the new
 * state into its MenuItem and hands that item back to DevSettings. onCreate inflates the layout,
 * finds the app bar and list, wires the back button and the adapter, and then loads the items. The
 * adapter calls onSwitchChanged when a switch is toggled.
 */
package com.wg.common.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wg.common.BaseActivity;
import com.wg.common.ResourceIds.LayoutIds;
import com.wg.common.ResourceIds.ViewIds;
import com.wg.common.util.DimenUtils;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.item.MenuItem;
import com.wg.common.setting.DevSettings;
import com.wg.common.ui.adapter.SettingsAdapter;

public class DevelopmentActivity extends BaseActivity implements SettingsAdapter.OnSwitchChangeListener {
    private RecyclerView recyclerView;

    private View appBarView;


    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_development);

        StatusBarHelper.getInstance().setLightMode(this, true);

        // 查找布局中的控件
        appBarView = findViewById(ViewIds.appBar);
        recyclerView = findViewById(ViewIds.recycler_view);

        // On API 21 and above, the app bar is pushed down by the status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 留出状态栏的空间
            applyTopMargin(DimenUtils.getStatusBarHeight(getApplicationContext()));
        }

        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置 RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingsAdapter();
        adapter.setOnSwitchChangeListener(this);
        recyclerView.setAdapter(adapter);

        // 加载菜单项
        loadItems();
    }


    // 加载菜单项并更新适配器
    private void loadItems() {
        // The adapter copies this list into its own, so entries added to or removed from
        // DevSettings' list later are not shown until loadItems runs again.
        adapter.setItems(DevSettings.getInstance().getItems());
    }


    /**
     * The app bar's layout params are cast to ConstraintLayout.LayoutParams, so its parent in the
     * layout must be a ConstraintLayout or this throws ClassCastException. Calling setLayoutParams
     * again makes the new margin trigger a relayout.
     */
    private void applyTopMargin(int topMargin) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) appBarView.getLayoutParams();
        params.topMargin = topMargin;
        appBarView.setLayoutParams(params);
    }


    // 处理开关切换事件
    @Override
    public void onSwitchChanged(MenuItem item, boolean isChecked) {
        // 更新数据源
        item.checked = isChecked;

        // 调用 DevSettings 设置属性
        DevSettings.getInstance().onItemToggled(item);
    }
}
