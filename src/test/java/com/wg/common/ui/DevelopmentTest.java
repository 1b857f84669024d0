/*
 * Drives the developer-settings screen and its adapter under Robolectric. One test opens
 * DevelopmentActivity and finds a single row titled 开发者模式 whose switch starts off. It then checks
 * that each click on that switch flips DevSettings' dev-mode flag, and that the back view finishes
 * the screen. The other test binds one switch holder to two items in turn and expects the switch
 * listener never to fire.
 */
package com.wg.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.learning.english.R;
import com.wg.common.item.MenuItem;
import com.wg.common.setting.DevSettings;
import com.wg.common.ui.adapter.SettingsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevelopmentTest {

    @Test
    public void developerSwitchIsSavedAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevelopmentActivity.class);
        DevelopmentActivity screen = Robolectric.buildActivity(DevelopmentActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Exactly one child means the list shows this single setting and nothing else.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("开发者模式", ((TextView) row.findViewById(R.id.title)).getText().toString());
        Switch toggle = row.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());
        // The switch and the setting must agree before the clicks, so the later asserts show what
        // each click did.
        assertFalse(DevSettings.getInstance().isDevMode());

        // Two clicks flip the flag on and then back off, so the listener handles both directions,
        // not just the first change.
        toggle.performClick();
        assertTrue(DevSettings.getInstance().isDevMode());
        toggle.performClick();
        assertFalse(DevSettings.getInstance().isDevMode());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchRowBoundToAnotherItemReportsNoToggle() {
        SettingsAdapter adapter = new SettingsAdapter();
        List<MenuItem> toggled = new ArrayList<>();
        adapter.setOnSwitchChangeListener((item, isChecked) -> toggled.add(item));
        // The two items differ in their label and in their last constructor argument. Binding one
        // holder to both is the case under test.
        adapter.setItems(Arrays.asList(new MenuItem(null, "a", null, true, false), new MenuItem(null, "b", null, true, true)));
        // A bare FrameLayout serves only as the parent for inflation. The view type comes from
        // item 0, so both binds use the same kind of holder.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Rebinding must not count as a user toggle, so the list of reported items stays empty.
        assertTrue(toggled.isEmpty());
    }
}
