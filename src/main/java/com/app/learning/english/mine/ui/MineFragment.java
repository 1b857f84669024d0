/*
 * Profile tab that shows the user's name, profession and avatar, or a sign-in prompt with the
 * default avatar, and hosts the menu list. refreshUserInfo brings these views and the menu into
 * line with the login state. It runs on resume, when the tab becomes visible, after sign-out, and
 * after a successful return from sign-in. Menu taps arrive in onMenuItemClick, which sends each
 * handled item to a navigation call, to logout or to the app store.
 */
package com.app.learning.english.mine.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.mine.adapter.MenuAdapter;
import com.app.learning.english.mine.model.MenuItem;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;

public class MineFragment extends BaseFragment implements MenuAdapter.OnMenuClickListener{

    @BindView(R.id.image)
    SimpleDraweeView image;

    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;

    @BindView(R.id.nickName)
    TextView tvNickName;

    @BindView(R.id.profession)
    TextView tvProfession;

    @BindView(R.id.person_layout)
    View personLayout;


    /**
     * Shared by the sign-in and collect requests, so onActivityResult recognizes a return from
     * either one.
     */
    private final int loginRequestCode = 1001;

    private MenuAdapter menuAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        // The adapter is created after the views are bound and stays empty until refreshUserInfo
        // loads its items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuAdapter = new MenuAdapter(this);
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    protected void onVisibilityChanged(boolean currentVisible) {
        super.onVisibilityChanged(currentVisible);
        if (currentVisible) {
            StatusBarHelper.getInstance().setLightMode(getActivity(), false);
            refreshUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }


    private void refreshUserInfo() {
        // Returns early while the views are not bound, because the fields are still null then.
        if (tvNickName == null) {
            return;
        }
        // When logged in, the texts are dark gray and the person layout is shown; the signed-out
        // branch uses light gray placeholder text and hides that layout.
        if (UserManager.create().isLoggedIn()) {
            tvNickName.setText(UserManager.create().getCurrentUser().name);
            tvProfession.setText(UserManager.create().getCurrentUser().profession);
            tvNickName.setTextColor(Color.parseColor("#333333"));
            tvProfession.setTextColor(Color.parseColor("#333333"));
            image.setImageURI(UserManager.create().getCurrentUser().headImage);

            personLayout.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setText("登录");
            tvProfession.setText("尚未登录");
            personLayout.setVisibility(View.GONE);
            tvNickName.setTextColor(Color.parseColor("#999999"));
            tvProfession.setTextColor(Color.parseColor("#999999"));
            Uri uri = Uri.parse("res:///" + R.mipmap.mine_default_avatar);
            image.setImageURI(uri);
        }
        // Reloading the menu here keeps the SignOut row in step with the login state just shown.
        menuAdapter.loadItems();
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (item == null) {
            return;
        }
        // Items with no case below, such as Help, do nothing.
        switch (item) {
            case Collect:
                // Passes the shared request code, so a completed sign-in started from here also
                // refreshes this tab.
                ActivityNavigator.getInstance().openCollectOrSignIn(getActivity(), loginRequestCode);
                break;
            case SignOut:
                UserManager.create().logout();
                // Refreshes at once, so the header switches to the sign-in prompt and SignOut
                // drops from the menu.
                refreshUserInfo();
                break;
            case UserProtocol:
                ActivityNavigator.getInstance().openUserAgreement(getActivity());
                break;
            case PrivacyProtocol:
                ActivityNavigator.getInstance().openPrivacyPolicy(getActivity());
                break;
            case AppVersion:
                openAppMarket();
                break;
        }
    }


    private void openAppMarket() {
        try {
            String url = "market://details?id=" +getContext().getPackageName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    @OnClick(R.id.user_info)
    void onClickUser() {
        // Tapping the header starts sign-in only when nobody is logged in.
        if (UserManager.create().isLoggedIn()) {
            return;
        }
        ActivityNavigator.getInstance().openSignIn(getActivity(), loginRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == loginRequestCode) {
            refreshUserInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }
}
