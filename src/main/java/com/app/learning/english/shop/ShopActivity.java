/*
 * Full-screen host for ShopFragment, added with its back button shown so the user can leave the
 * shop; start opens it from any Context.
 */
package com.app.learning.english.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity;

public class ShopActivity extends LearnBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Left empty so the activity adds no status-bar offset of its own; the fragment moves its app
     * bar instead.
     */
    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.framelayout, ShopFragment.newInstance(true));
        transaction.commit();
    }

}
