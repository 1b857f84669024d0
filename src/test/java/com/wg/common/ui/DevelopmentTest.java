package com.wg.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.app.learning.english.R;
import com.wg.common.setting.DevSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevelopmentTest {

    @Test
    public void developerSwitchIsSavedAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevelopmentActivity.class);
        DevelopmentActivity screen = Robolectric.buildActivity(DevelopmentActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("开发者模式", ((TextView) row.findViewById(R.id.title)).getText().toString());
        Switch toggle = row.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());
        assertFalse(DevSettings.getInstance().isDevMode());

        toggle.performClick();
        assertTrue(DevSettings.getInstance().isDevMode());
        toggle.performClick();
        assertFalse(DevSettings.getInstance().isDevMode());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
