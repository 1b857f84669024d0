/*
 * Mutable row of a settings menu: the setting it controls, its label and value, and whether it
 * shows a switch and its checked state.
 */
package com.wg.common.item;

import com.wg.common.setting.DevSettings;

public class MenuItem {
    public DevSettings.DevSetting type;
    public String title;
    public String value;
    public boolean checked;
    public boolean hasSwitch;

    /**
     * hasSwitch comes before checked here, unlike the field order.
     */
    public MenuItem(DevSettings.DevSetting type, String title, String value, boolean hasSwitch, boolean checked) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.hasSwitch = hasSwitch;
        this.checked = checked;
    }
}
