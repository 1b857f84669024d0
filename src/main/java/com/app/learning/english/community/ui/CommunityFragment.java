/*
 * Shows the community tab: a banner carousel whose current slide also sets the top background, a
 * vertical list of posts and a horizontal row of authors. onCreate builds the ImageHelper and
 * CommunityPresenter, and bindViews then uses them to start the banner and ask the presenter for
 * posts and friends. Results come back through onCommunitiesLoaded and onFriendsLoaded into the
 * two adapters. Tapping a post opens CommunityDetailActivity, tapping an author opens
 * FriendActivity, and the message icon opens MessageActivity.
 */
package com.app.learning.english.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.community.adapter.CommunityAdapter;
import com.app.learning.english.community.adapter.FriendAdapter;
import com.app.learning.english.community.contract.CommunityContract;
import com.app.learning.english.community.presenter.CommunityPresenter;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.app.learning.english.home.adapter.BannerImageLoader;
import com.app.learning.english.home.model.ImageHelper;
import com.app.learning.english.ui.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.SpacingItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class CommunityFragment extends BaseFragment implements CommunityAdapter.CommunityClickListener, CommunityContract.CommunityView {
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top_background)
    SimpleDraweeView topBackground;
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;
    @BindView(R.id.person_recycler_view)
    BaseRecyclerView personRecyclerView;

    private ImageHelper imageHelper;
    private CommunityAdapter communityAdapter;
    private CommunityPresenter communityPresenter;
    private FriendAdapter friendAdapter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the helper and the presenter must exist before bindViews runs, because it reads
        // them.
        imageHelper = new ImageHelper();
        communityPresenter = new CommunityPresenter();
        addPresenter(communityPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_layout;
    }


    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        super.applyStatusBarHeight(statusBarHeight);

        // Moves the app bar below the status bar; the cast requires a ConstraintLayout parent.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        this.banner.setImageLoader(new BannerImageLoader());
        this.banner.setIndicatorGravity(6);
        this.banner.setBannerAnimation(Transformer.DepthPage);
        this.banner.setBannerStyle(1);
        // The banner images and the background both come from getSampleUrls, so slide index n maps
        // to URL n.
        this.banner.setImages(imageHelper.getSampleUrls());
        this.banner.start();

        this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top background in step with the slide now showing: selecting slide 2
                // loads getSampleUrls().get(2).
                imageHelper.loadImage(topBackground, imageHelper.getSampleUrls().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first background is the first slide's image, which needs getSampleUrls to hold at
        // least one URL.
        imageHelper.loadImage(topBackground, imageHelper.getSampleUrls().get(0));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before loadCommunities so onCommunitiesLoaded has somewhere to put
        // the data even if the answer arrives before this method returns.
        communityAdapter = new CommunityAdapter(this);
        recyclerView.setAdapter(communityAdapter);

        communityPresenter.loadCommunities();


        personRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int spacing = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        personRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, 0, false, spacing));
        // The author adapter is likewise created before loadFriends; tapping an author opens that
        // author's post list.
        friendAdapter = new FriendAdapter(new FriendAdapter.FriendClickListener() {
            @Override
            public void onFriendClick(Friend friend) {
                FriendActivity.start(getContext(), friend);
            }
        });
        personRecyclerView.setAdapter(friendAdapter);

        communityPresenter.loadFriends();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Light status-bar mode is turned off each time this tab shows, because the other
            // community screens turn it on.
            StatusBarHelper.getInstance().setLightMode(getContext(), false);

            // banner is null before the views are bound and after unbind clears it, so autoplay is
            // touched only while the view exists.
            if (banner == null) {
                return;
            }
            banner.startAutoPlay();
        } else {
            if (banner == null) {
                return;
            }
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onCommunitiesLoaded(List<Community> communities, ErrorInfo error) {
        // On error the adapter keeps whatever it showed before.
        if (error != null) {
            return;
        }

        communityAdapter.setData(communities);
    }

    @Override
    public void onFriendsLoaded(List<Friend> friends, ErrorInfo error) {
        if (error != null) {
            return;
        }

        friendAdapter.setData(friends);
    }

    @Override
    public void onCommunityClick(Community community) {
        Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
        // The key must match the one CommunityDetailActivity reads, "_commutiy".
        intent.putExtra("_commutiy", community);
        startActivity(intent);
    }

    @OnClick(R.id.message)
    void onClickMessage() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

}
