/*
 * Builds the Intents that open the app's screens, through one shared instance, so callers pass
 * only a Context or Activity and the data each screen needs. Extras carry mode flags or payload;
 * openDetail also parks the list in a static field on LearnApp, and openCollectOrSignIn asks
 * UserManager for the stored login to pick a screen.
 */
package com.app.learning.english.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.web.ui.WebClientActivity;

import java.util.List;

public class ActivityNavigator {

    private static ActivityNavigator instance;

    public static ActivityNavigator getInstance() {
        if (instance == null) {
            synchronized (ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
            }
        }
        return instance;
    }

    public void openDetail(Context context, Language language, List<? extends Language> languages, int position) {
        if (context == null) {
            return;
        }
        // The list goes through this static field, not the Intent; only the tapped item and its
        // index travel as extras.
        LearnApp.languages = languages;
        Intent intent = new Intent(context, DetailActivity.class);
        // Language has to be Serializable or Parcelable for this putExtra overload to apply.
        intent.putExtra("Language", language);
        intent.putExtra("_position", position);
        context.startActivity(intent);
    }

    public void openPrivacyPolicy(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebClientActivity.class);
        // WebClientActivity serves three kinds of page; the extra set here, _private_protocol,
        // _user_protocol or _open_url, picks which one it shows.
        intent.putExtra("_private_protocol", true);
        context.startActivity(intent);
    }

    public void openUserAgreement(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebClientActivity.class);
        intent.putExtra("_user_protocol", true);
        context.startActivity(intent);
    }

    public void openCollectOrSignIn(Activity context, int requestCode) {
        // Signed out: sign-in opens for a result under requestCode, reaching the caller's
        // onActivityResult. Signed in: the collect screen opens with no result expected.
        if (!UserManager.create().isLoggedIn()) {
            Intent signInIntent = new Intent(context, SignInActivity.class);
            context.startActivityForResult(signInIntent, requestCode);
        } else {
            context.startActivity(new Intent(context, CollectActivity.class));
        }
    }

    public void openSignIn(Activity context, int requestCode) {
        Intent signInIntent = new Intent(context, SignInActivity.class);
        context.startActivityForResult(signInIntent, requestCode);
    }

    public void openHome(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public void openWebUrl(Activity context, String url) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebClientActivity.class);
        intent.putExtra("_open_url", url);
        context.startActivity(intent);
    }

}
