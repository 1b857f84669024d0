package com.wg.common.item;

import com.wg.common.setting.DevSettings;

/**
 * Plain mutable row model. DevSettings stores checked as the setting's value when the row is
 * toggled.
 */
public class MenuItem {
    public DevSettings.DevSetting type;
    public String title;
    public String value;
    public boolean checked;
    public boolean visible;

    public MenuItem(DevSettings.DevSetting type, String title, String value, boolean visible, boolean checked) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.visible = visible;
        this.checked = checked;
    }
}
