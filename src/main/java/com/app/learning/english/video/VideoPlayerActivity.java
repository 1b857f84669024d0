/*
 * Plays one Video passed as a Parcelable extra by start. The base class's onCreate sets the layout
 * and calls applyStatusBarHeight before the code here continues, so the app bar already sits below
 * the status bar when the title and player are set up. Playback begins as soon as the url is set
 * and is stopped in onDestroy.
 */
package com.app.learning.english.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.learning.english.R;
import com.app.learning.english.model.Video;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.util.StatusBarHelper;

/**
 * Plays one video's url in a VideoView under an app bar with its title and a back arrow.
 */
public class VideoPlayerActivity extends LearnBaseActivity {
    private static final String _VIDEO = "_video";

    private VideoView videoView;

    public static void start(Context context, Video video) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Video must be Parcelable, since onCreate reads it back with getParcelableExtra under the
        // same key.
        intent.putExtra(_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, false);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the extra the screen shows an empty title and plays nothing.
        Video video = getIntent().getParcelableExtra(_VIDEO);
        TextView titleView = findViewById(R.id.title);
        titleView.setText(video == null ? null : video.getTitle());

        videoView = findViewById(R.id.video_view);
        if (video != null && video.getUrl() != null) {
            videoView.setVideoURI(Uri.parse(video.getUrl()));
            videoView.start();
        }
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        View appBar = findViewById(R.id.appBar);
        // The cast needs the app bar's parent to give it margin layout params; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appBar.getLayoutParams();
        params.topMargin = statusBarHeight;
        appBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before onCreate reached findViewById for the
        // player.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
