package com.app.learning.english.application;

import com.facebook.soloader.SoLoader;

/**
 * The host's part of LearnApp under Robolectric (picked by name): Fresco's SoLoader has no native
 * library folder on the JVM, so it runs in test mode before the app starts.
 */
public class TestLearnApp extends LearnApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
