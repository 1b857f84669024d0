/*
 * Reports whether a known app is installed by looking up its package name with the package
 * manager. A null app, a missing context or an empty package name all count as not installed.
 */
package com.app.learning.english.shop.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wg.common.util.AppContext;

public class ShoppingAppChecker {

    private static ShoppingAppChecker instance;

    public static ShoppingAppChecker getInstance() {

        // Lazily creates the shared instance, locking only while it is still null.
        if (instance == null) {
            synchronized (ShoppingAppChecker.class) {
                if (instance == null) {
                    instance = new ShoppingAppChecker();
                }
            }
        }
        return instance;
    }

    public boolean isInstalled(ShoppingApp app) {
        if (app == null) return false;

        Context context = AppContext.getInstance().getContext();
        if (context == null) return false;

        return isPackageInstalled(context, app.packageName);
    }

    private boolean isPackageInstalled(Context context, String packageName) {

        if (packageName == null || packageName.isEmpty()) return false;

        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for basic info only. A missing package throws NameNotFoundException,
            // which leaves packageInfo null and so yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public enum ShoppingApp {

        WX("com.tencent.mm"),
        WEIBO("com.sina.weibo"),
        QQ("com.tencent.mobileqq"),
        TaoBao("com.taobao.taobao"),
        Tmll("com.tmall.wireless"),
        JD("com.jingdong.app.mall"),
        PDD("com.xunmeng.pinduoduo");

        /**
         * The package name that isInstalled looks up for each constant.
         */
        protected String packageName;

        ShoppingApp(String packageName) {
            this.packageName = packageName;
        }
    }
}
