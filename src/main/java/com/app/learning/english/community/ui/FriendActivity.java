/*
 * Lists the posts written by one author. start puts the Friend into the intent, and onCreate reads
 * it back, builds the adapter and asks the presenter to search by the friend's uid. The matching
 * posts arrive in onCommunitiesLoaded, and tapping one opens CommunityDetailActivity with it.
 */
package com.app.learning.english.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.community.adapter.CommunityAdapter;
import com.app.learning.english.community.contract.CommunityContract;
import com.app.learning.english.community.presenter.CommunityPresenter;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;

import java.util.List;

public class FriendActivity extends LearnBaseActivity implements CommunityContract.CommunityView{
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;

    private Friend friend;
    private CommunityPresenter presenter;
    private CommunityAdapter communityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    /**
     * The key "_friend" must match the one onCreate reads.
     */
    public static void start(Context context, Friend friend) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("_friend", friend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.getInstance().setLightMode(this, true);

        presenter = new CommunityPresenter();
        addPresenter(presenter);

        friend = getIntent().getParcelableExtra("_friend");

        // The layout manager is set before the null check, so the list is set up even when no
        // friend was passed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without a friend the list stays empty: no adapter is created and no search is started.
        if (friend == null) {
            return;
        }

        communityAdapter = new CommunityAdapter(new CommunityAdapter.CommunityClickListener() {
            @Override
            public void onCommunityClick(Community community) {
                Intent intent = new Intent(FriendActivity.this, CommunityDetailActivity.class);
                intent.putExtra("_commutiy", community);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(communityAdapter);

        // CommunityModel keeps only posts whose author uid equals this one; a uid with no posts
        // gives an empty list, not an error.
        presenter.searchCommunities(friend.getUid());
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onCommunitiesLoaded(List<Community> communities, ErrorInfo error) {
        // On error the list keeps what it showed before.
        if (error != null) {
            return;
        }

        communityAdapter.setData(communities);
    }

    /**
     * This screen asks only for posts, so a friends result has no use here.
     */
    @Override
    public void onFriendsLoaded(List<Friend> friends, ErrorInfo error) {

    }
}
