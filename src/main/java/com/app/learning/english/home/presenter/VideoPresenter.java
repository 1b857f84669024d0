package com.app.learning.english.home.presenter;

import com.app.learning.english.home.contract.VideoContract;
import com.app.learning.english.home.model.VideoModel;
import com.app.learning.english.model.Video;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Loads videos through VideoModel and forwards the list or the ErrorInfo to the attached view
 * through onVideosLoaded, with the other argument null. Every callback ignores a detached view.
 */
public class VideoPresenter extends Presenter<VideoContract.VideoCallback> {

    private VideoContract.VideoLoader model;

    public VideoPresenter() {

        model = new VideoModel();
    }

    public void loadVideos() {

        model.loadVideos(new Callback<List<Video>>() {
            @Override
            public void start() {

                if (getView() == null)
                    return;

                // VideoModel never calls start, so this branch does not run for its loads.
                getView().onLazyLoad();
            }

            @Override
            public void onResult(List<Video> videos) {

                if (getView() == null)
                    return;

                // videos holds at least one entry, since VideoModel reports an empty list as an
                // error.
                getView().onVideosLoaded(videos, null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

                if (getView() == null)
                    return;

                // errorInfo has code -1 for an empty or unusable response and -2 for other
                // failures.
                getView().onVideosLoaded(null, errorInfo);
            }

            @Override
            public void stop() {

            }
        });
    }
}
