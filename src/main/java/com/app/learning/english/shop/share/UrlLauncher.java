/*
 * Turns a web URL into a Taobao or Tmall app link and starts it with a VIEW intent. Each open
 * method first checks that the app is installed, then asks the package manager whether any
 * activity can handle the link. If either check fails, the callback gets false with the original
 * URL, code -1 and an empty message. The callback is called only on these failures, and not when
 * startActivity itself throws.
 */
package com.app.learning.english.shop.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlLauncher {

    public static void openTaobao(Activity activity
            , final String backupUrl, String taoUrl, OpenUrlCallback callback) {

        //check taobao app installed
        boolean isTaobaoInstalled = ShoppingAppChecker.getInstance()
                .isInstalled(ShoppingAppChecker.ShoppingApp.TaoBao);
        if (!isTaobaoInstalled) {
            if (callback != null) callback.onResult(false, backupUrl, -1, "");
            return;
        }

        //replace to taobao protocol
        String schemeUrl = backupUrl.replaceFirst("https?", "taobao");

        //check can handle
        boolean canOpenUrl = canOpenUrl(activity, schemeUrl);
        if (canOpenUrl) {
            launchUrl(activity, schemeUrl);
        } else {
            if (callback != null) callback.onResult(false, backupUrl, -1, "");
        }
    }

    public static void openTmall(Activity activity, String backupUrl, OpenUrlCallback callback) {

        //check tmall app installed
        boolean isTmallInstalled = ShoppingAppChecker.getInstance()
                .isInstalled(ShoppingAppChecker.ShoppingApp.Tmll);
        if (!isTmallInstalled) {
            if (callback != null) callback.onResult(false, backupUrl, -1, "");
            return;
        }

        //encode url
        String encodeUrl;
        try {
            encodeUrl = URLEncoder.encode(backupUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null) callback.onResult(false, backupUrl, -1, "");
            return;
        }

        //create schema
        String schemeUrl = String.format("tmall://page.tm/appLink?action=ali.open.nav&module=h5" +
                "&h5Url=%s", encodeUrl);

        //check handle
        boolean canOpenUrl = canOpenUrl(activity, schemeUrl);
        if (canOpenUrl) {
            //open in tmall
            launchUrl(activity, schemeUrl);
        } else {
            if (callback != null) callback.onResult(false, backupUrl, -1, "");
        }
    }

    private static boolean canOpenUrl(Activity activity, String schemeUrl) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        Uri contentUrl = Uri.parse(schemeUrl);
        intent.setData(contentUrl);
        return canResolveIntent(activity, intent);

    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents with the default
        // category; an empty result means the link would fail to start.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfo.isEmpty();
    }

    private static void launchUrl(Activity activity, String schemeUrl) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri contentUrl = Uri.parse(schemeUrl);
        intent.setData(contentUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
