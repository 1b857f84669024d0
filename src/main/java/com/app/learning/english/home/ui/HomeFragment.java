/*
 * Home page built as one RecyclerView of stacked sections: banner, function tiles, hot categories,
 * articles and selected videos, with headers between them. bindViews wires the sections into a
 * DelegateAdapter and starts the video load. Becoming visible starts the banner's auto play and
 * loads communities and filters once, and hiding stops auto play. Presenter callbacks fill the
 * matching section, and taps on banners, tiles, headers, items and videos open the matching
 * screen.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.adapter.SpaceItemDecoration;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.adapter.section.BannerSectionAdapter;
import com.app.learning.english.home.adapter.section.CommunitySectionAdapter;
import com.app.learning.english.home.adapter.section.FilterSectionAdapter;
import com.app.learning.english.home.adapter.section.FunctionAdapter;
import com.app.learning.english.home.adapter.section.HeaderSectionAdapter;
import com.app.learning.english.home.adapter.section.HotVideoAdapter;
import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.contract.VideoContract;
import com.app.learning.english.home.model.BannerItem;
import com.app.learning.english.home.model.HomeTag;
import com.app.learning.english.home.presenter.HomeListPresenter;
import com.app.learning.english.home.presenter.VideoPresenter;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Video;
import com.app.learning.english.recent.HistoryActivity;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.shop.ShopActivity;
import com.app.learning.english.ui.BaseFragment;
import com.app.learning.english.video.VideoPlayerActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements BannerSectionAdapter.BannerClickListener, HeaderSectionAdapter
        .HeaderClickListener, CommunitySectionAdapter.CommunityClickListener,
        FilterSectionAdapter.FilterSectionClickListener, HotVideoAdapter.OnHotVideoClickListener,
        FunctionAdapter.OnFunctionClickListener,
        CommunityContract.CommunityCallback, VideoContract.VideoCallback {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * videoPresenter loads videos, and contentPresenter loads communities and filters. Both report
     * back to this fragment through the implemented callbacks.
     */
    private VideoPresenter videoPresenter;
    private HomeListPresenter contentPresenter;

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    private BannerSectionAdapter bannerAdapter;
    private FunctionAdapter functionAdapter;

    private HeaderSectionAdapter categoryHeader;
    private FilterSectionAdapter hotCategoryAdapter;

    private HeaderSectionAdapter articleHeader;
    private CommunitySectionAdapter communityListAdapter;

    private HeaderSectionAdapter videoHeader;
    private HotVideoAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Presenters are made in onCreate so they exist before bindViews and onVisibilityChanged
        // use them.
        videoPresenter = new VideoPresenter();
        addPresenter(videoPresenter);

        contentPresenter = new HomeListPresenter();
        addPresenter(contentPresenter);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        super.applyStatusBarHeight(statusBarHeight);

        // The cast assumes the app bar's parent is a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = statusBarHeight;
        appBar.setLayoutParams(params);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // All sections share one RecyclerView through DelegateAdapter. On-screen order follows
        // the order of the addAdapter calls in setupAdapters.
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);

        // Sections are added before loadVideos, since onVideosLoaded writes into videoHeader and
        // videoAdapter.
        setupAdapters();

        videoPresenter.loadVideos();
    }

    private void setupAdapters() {
        bannerAdapter = new BannerSectionAdapter();
        bannerAdapter.setBannerClickListener(this);

        delegateAdapter.addAdapter(bannerAdapter);

        // The function tiles (news, shop) follow right after the banner.
        functionAdapter = new FunctionAdapter();
        functionAdapter.setOnItemClickListener(this);
        delegateAdapter.addAdapter(functionAdapter);

        // Spacer sections add fixed gaps between groups, with heights taken from the qb_px_8 and
        // qb_px_10 dimensions.
        delegateAdapter.addAdapter(
                new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_8)));

        categoryHeader = new HeaderSectionAdapter();
        categoryHeader.setListener(this);
        // The ids "2", "3" and "4" given to these headers match the values onHeaderMore checks, so
        // changing one here needs the same change there.
        categoryHeader.setHeader(new HeaderSectionAdapter.HeaderData("2", "热门分类", true));
        delegateAdapter.addAdapter(categoryHeader);

        hotCategoryAdapter = new FilterSectionAdapter();
        hotCategoryAdapter.setListener(this);
        delegateAdapter.addAdapter(hotCategoryAdapter);

        articleHeader = new HeaderSectionAdapter();
        articleHeader.setListener(this);
        articleHeader.setHeader(new HeaderSectionAdapter.HeaderData("3", "热门文章", true));
        delegateAdapter.addAdapter(articleHeader);

        communityListAdapter = new CommunitySectionAdapter();
        communityListAdapter.setListener(this);
        delegateAdapter.addAdapter(communityListAdapter);

        delegateAdapter.addAdapter(
                new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

        videoHeader = new HeaderSectionAdapter();
        videoHeader.setHeader(new HeaderSectionAdapter.HeaderData("4", "精选视频", true));
        videoHeader.setListener(this);
        delegateAdapter.addAdapter(videoHeader);

        videoAdapter = new HotVideoAdapter();
        videoAdapter.setOnVideoClickListener(this);

        delegateAdapter.addAdapter(videoAdapter);

        delegateAdapter.addAdapter(
                new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));
    }

    @OnClick
    void onClickSearch() {
        startActivity(new Intent(getActivity(), SearchHomeActivity.class));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if(visible) {
            StatusBarHelper.getInstance().setLightMode(getActivity(), false);

            if(bannerAdapter != null) {
                // Null only before bindViews has run.
                bannerAdapter.startAutoPlay();
            }

            // Each list loads only while the presenter reports it unloaded, so revisiting the page
            // does not refetch.
            if(!contentPresenter.isCommunitiesLoaded()) {
                contentPresenter.loadFirstCommunities();
            }

            if(!contentPresenter.isFiltersLoaded()) {
                contentPresenter.loadFirstFilters();
            }

        } else {
            if(bannerAdapter != null) {
                bannerAdapter.stopAutoPlay();
            }
        }
    }

    @OnClick
    void onClickRecent() {
        startActivity(new Intent(getActivity(), HistoryActivity.class));
    }

    @Override
    public void onBannerClick(BannerItem item) {
        // Null items are ignored; otherwise the banner's URL opens through ActivityNavigator.
        if(item == null) return;

        ActivityNavigator.getInstance().openWebUrl(getActivity(), item.getUrl());
    }

    @Override
    public void onHeaderMore(HeaderSectionAdapter.HeaderData headerData) {
        if(headerData == null) return;

        // Matches the ids set on the headers in setupAdapters and onVideosLoaded; any other value
        // does nothing.
        if("2".equals(headerData.getValue())) {
            startActivity(new Intent(getActivity(), HotCategoryActivity.class));
        } else if("3".equals(headerData.getValue())) {
            startActivity(new Intent(getActivity(), HotArticalActivity.class));
        } else if("4".equals(headerData.getValue())) {
            startActivity(new Intent(getActivity(), VideoListActivity.class));
        }
    }

    @Override
    public void onItemClick(HomeTag tag) {
        if(tag == null) return;

        // Tag "1" opens today's news and "2" opens the shop; any other tag is ignored.
        if("1".equals(tag.getTag())) {
            TodayNewsActivity.start(getActivity());
        } else if("2".equals(tag.getTag())) {
            ShopActivity.start(getActivity());
        }
    }

    @Override
    public void onCommunities(List<Community> communities, ErrorInfo error) {
        // On error the section keeps its current items.
        if(error != null) return;

        communityListAdapter.setItems(communities);
    }

    @Override
    public void onCommunityClick(Community community) {
        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
        // The key string is passed as it stands; the receiving screen must read this exact key.
        intent.putExtra("_commutiy", community);
        startActivity(intent);
    }

    @Override
    public void onFilterClick(FilterItem item) {
        // Same entry into category detail as the grid on the category tab.
        CategoryDetailActivity.start(getActivity(), item);
    }

    @Override
    public void onFilterItems(List<FilterItem> items, ErrorInfo error) {
        if(error != null) return;

        hotCategoryAdapter.setItems(items);
    }

    @Override
    public void onVideosLoaded(List<Video> videos, ErrorInfo error) {
        if(error != null) {
            // On error both the header and the video list are cleared.
            videoHeader.setHeader(null);
            videoAdapter.setVideos(null);
            return;
        }

        // The third argument is true only above three videos: 5 videos give true and 3 give false.
        videoHeader.setHeader(new HeaderSectionAdapter.HeaderData("4", "精选视频", videos.size() > 3));

        // Only shown when there are more than three videos; keeps the first three (indices 0, 1
        // and 2)
        List<Video> outputVideos = new ArrayList<>();
        if(videos.size() > 3) {
            // Example: with 5 videos, indices 0 to 2 are added and 3 and 4 are skipped. With 3 or
            // fewer the loop never runs and an empty list is set.
            for(int i=0; i<videos.size(); i++) {
                if(i >= 3) continue;

                outputVideos.add(videos.get(i));
            }
        }

        videoAdapter.setVideos(outputVideos);
    }

    @Override
    public void onVideoClick(Video video) {
        VideoPlayerActivity.start(getActivity(), video);
    }
}
