/*
 * Fetches a JSON list of videos from a remote server and converts it into Video objects for a
 * callback. The http client parses the body into a list of Result entries. onSucceed maps them
 * with toVideo, drops entries without an id, and throws a ResponseException when nothing usable
 * remains. onFail turns that exception into ErrorInfo code -1 and any other exception into -2.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;

import com.app.learning.english.home.contract.VideoContract.VideoLoader;
import com.app.learning.english.model.Video;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.http.HttpClient;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.config.HttpConfig;
import com.wg.common.http.config.PathConfig;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.lifecycle.DefaultLifecycle;

import java.util.ArrayList;
import java.util.List;

public class VideoModel implements VideoLoader {

    @Override
    public void loadVideos(final Callback<List<Video>> callback) {

        // Without a callback the result would go nowhere, so no request is made.
        if (callback == null)
            return;

        HttpClient.with(new DefaultLifecycle())
                .request(new VideoConfig())
                .execute(new HttpCallback<List<Result>>() {
                    @Override
                    public void onSucceed(List<Result> list) throws ResponseException {

                        // A missing or empty list is treated as a bad response and becomes error
                        // code -1 in onFail.
                        if (list == null || list.isEmpty())
                            throw new ResponseException("");

                        List<Video> videoList = new ArrayList<>();
                        for (Result result : list) {
                            Video video = result.toVideo();
                            if (video == null)
                                continue;

                            videoList.add(video);
                        }

                        // If every entry lacked an id, the list is empty, which is handled the
                        // same as no data.
                        if (videoList.isEmpty())
                            throw new ResponseException("");

                        callback.onResult(videoList);
                    }

                    @Override
                    public void onFail(Exception e) {

                        // A null exception gives the caller neither a result nor an error.
                        if (e == null)
                            return;

                        if (e instanceof ResponseException)
                            callback.onError(new ErrorInfo(-1, ""));
                        else
                            callback.onError(new ErrorInfo(-2, ""));
                    }
                });
    }

    private class VideoConfig implements HttpConfig, PathConfig {

        @Override
        public String getBaseUrl() {
            return "http://203.0.113.10:8080/englishlearing/";
        }

        @Override
        public String getPath() {
            return "video/json/list.json";
        }
    }

    @Keep
    public class Result {

        public String id;
        public String title;
        public String thumb;
        public String url;
        public String ptime;
        public String desc;

        public Video toVideo() {

            // Only a null id is rejected; an empty id still produces a Video.
            if (id == null)
                return null;

            Video video = new Video(id);
            video.setTitle(title);
            video.setUrl(url);
            video.setPtime(ptime);
            video.setThumb(thumb);
            video.setDesc(desc);
            return video;
        }
    }
}
