/*
 * Remembers in a named preference store whether the privacy-policy dialog has been dismissed,
 * through a singleton whose two methods read and write one boolean key.
 */
package com.app.learning.english.services;

import com.wg.common.util.PrefStore;

public class PrivacyConfig {

    private static PrivacyConfig instance;

    public static PrivacyConfig getInstance() {
        if (instance == null) {
            synchronized (PrivacyConfig.class) {
                if (instance == null) {
                    instance = new PrivacyConfig();
                }
            }
        }
        return instance;
    }

    private ConfigStore store = new ConfigStore();

    /**
     * @return 是否需要显示隐私政策弹窗
     */
    public boolean shouldShowPrivacyDialog() {
        if (store == null) {
            return false;
        }
        Boolean needHide = store.getBoolean("com.app.learning.english.services.Config:NeedHidePrivacyDialog");
        // No stored value yet, as on a fresh install, means the dialog is still due; once
        // hidePrivacyDialog writes true, this returns false.
        if (needHide == null) {
            return true;
        }
        return !needHide;
    }

    /**
     * 标记不再显示隐私政策弹窗
     */
    public void hidePrivacyDialog() {
        if (store == null) {
            return;
        }
        store.putBoolean("com.app.learning.english.services.Config:NeedHidePrivacyDialog", true);
    }

    /**
     * Gives these settings their own preference store, apart from the user store.
     */
    private class ConfigStore extends PrefStore {

        @Override
        protected String getStoreName() {
            return "English_Learning_Config";
        }
    }
}
