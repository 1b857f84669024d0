/*
 * Shows a list of videos with loading, empty and network-error pages and starts playback of a
 * tapped video. onCreate creates VideoPresenter, sets up the StatePageView pages, builds a
 * DelegateAdapter on a VirtualLayoutManager holding one VideoListAdapter, and then requests
 * videos. VideoCallback results come back through onLazyLoad, which shows the loading page, and
 * onVideosLoaded, which either picks a state page or hands the list to the adapter. A tap on the
 * error page reloads.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.home.adapter.video.VideoListAdapter;
import com.app.learning.english.home.contract.VideoContract;
import com.app.learning.english.home.presenter.VideoPresenter;
import com.app.learning.english.model.Video;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.video.VideoPlayerActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

import java.util.List;

public class VideoListActivity extends LearnBaseActivity implements VideoListAdapter.OnVideoItemClickListener,
        VideoContract.VideoCallback {

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter adapter;

    private VideoPresenter presenter;
    private VideoListAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new VideoPresenter();
        addPresenter(presenter);

        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("暂无精彩视频，请稍后再试~");
        // A tap on the error page switches to the loading page and repeats the request, and the
        // answer comes back through onVideosLoaded.
        statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter == null)
                    return;
                statePageView.setState(StatePageView.State.Loading);
                presenter.loadVideos();
            }
        });

        StatusBarHelper.getInstance().setLightMode(this, false);

        layoutManager = new VirtualLayoutManager(this);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initVideoAdapter();

        // The request is made after initVideoAdapter, so videoAdapter exists when the result is
        // delivered.
        presenter.loadVideos();
    }

    private void initVideoAdapter(){
        videoAdapter = new VideoListAdapter();
        videoAdapter.setOnVideoClickListener(this);

        adapter.addAdapter(videoAdapter);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onLazyLoad() {
        statePageView.setState(StatePageView.State.Loading);
    }

    @Override
    public void onVideosLoaded(List<Video> list, ErrorInfo error) {
        // The state is reset before the error check, so every result first clears the current page
        // and an error then sets a new one.
        statePageView.resetState();
        if(error != null){
            // Code -1 is treated as nothing to show and selects the empty page. Any other code,
            // for example 404, selects the network-error page.
            if(error.code == -1){
                statePageView.setState(StatePageView.State.Empty);
            } else
                statePageView.setState(StatePageView.State.NetError);
            return;
        }

        // This is reached only when error is null, and the list goes to the adapter as delivered.
        videoAdapter.setVideos(list);
    }

    @Override
    public void onVideoClick(Video item) {
        // A null item is dropped; otherwise VideoPlayerActivity.start launches the player with it.
        if(item == null)
            return;

        VideoPlayerActivity.start(this, item);
    }
}
