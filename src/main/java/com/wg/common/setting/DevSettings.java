/*
 * Lazily created singleton that builds the developer settings menu and stores each setting as a
 * string in its own PrefStore. Each value is keyed by its enum constant's string. Toggling a menu
 * item writes the item's checked state, and isDevMode reads it back.
 */
package com.wg.common.setting;

import android.text.TextUtils;

import com.wg.common.item.MenuItem;
import com.wg.common.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class DevSettings {
    private static DevSettings sInstance;

    public enum DevSetting {
        /**
         * This string is the preference key, not a label.
         */
        OpenDev("com.wg.common.util.services:DevlopManager.OpenDev");

        private String value;

        DevSetting(String value) {
            this.value = value;
        }
    }

    public static DevSettings getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (DevSettings.class) {
                if (sInstance == null) {
                    sInstance = new DevSettings();
                }
            }
        }
        return sInstance;
    }

    private DevSettings() {
    }

    private List<MenuItem> items;

    public List<MenuItem> getItems() {
        // Built once and cached. The item's checked state is the dev mode at the first call, and
        // later saves do not refresh it.
        if (items != null) return items;
        items = new ArrayList<>();
        items.add(new MenuItem(DevSetting.OpenDev, "开发者模式", null, true, isDevMode()));
        return items;
    }

    private static class DevPrefs extends PrefStore {

        private static DevPrefs instance;

        public static DevPrefs getInstance() {
            if (instance == null) {
                synchronized (DevPrefs.class) {
                    if (instance == null) {
                        instance = new DevPrefs();
                    }
                }
            }
            return instance;
        }

        @Override
        protected String getStoreName() {
            return "devlopment_debug";
        }
    }

    public boolean isDevMode() {
        String stringValue = DevPrefs.getInstance().getString(DevSetting.OpenDev.value);
        // A missing or empty value means false. Otherwise Boolean.valueOf gives true only for
        // "true" in any case, so "yes" gives false.
        return TextUtils.isEmpty(stringValue) ? false : Boolean.valueOf(stringValue);
    }

    public void saveSetting(DevSetting setting, String value) {
        DevPrefs.getInstance().putString(setting.value, value);
    }

    public void onItemToggled(MenuItem item) {
        if (item == null) return;
        switch (item.type) {
            case OpenDev:
                // Stores "true" or "false", which isDevMode parses back.
                saveSetting(DevSetting.OpenDev, String.valueOf(item.checked));
                break;
        }
    }
}
