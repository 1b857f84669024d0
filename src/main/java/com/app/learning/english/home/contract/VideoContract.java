/*
 * Declares a video loader that reports through a Callback, and a view interface that receives the
 * Video list with an ErrorInfo.
 */
package com.app.learning.english.home.contract;

import com.app.learning.english.model.Video;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.PresentView;

import java.util.List;

public interface VideoContract {
    interface VideoLoader{
        void loadVideos(Callback<List<Video>> callback);
    }
    interface VideoCallback extends PresentView{
        void onVideosLoaded(List<Video> videos, ErrorInfo info);
    }
}
