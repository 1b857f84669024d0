/*
 * Plays sound through one MediaPlayer held by a process-wide instance, from either a packaged
 * asset or a URL. Each play call resets the shared player before giving it a new source, so
 * starting one sound cuts off any sound still playing. Preparation is synchronous, so a call
 * returns only after the source is ready and playback has started.
 */
package com.app.learning.english.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {

    private static AudioPlayer instance;
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void playAsset(Context context, String name) {
        // The descriptor is closed once playback has started; the player keeps its own copy.
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(name)) {
            // The player is created on first use by either play method. The error listener is
            // attached only when playUrl is the one that creates it.
            if (player == null) {
                 player = new MediaPlayer();
            }
            // reset puts the player back in its idle state, which setDataSource requires after any
            // earlier sound.
            player.reset();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playUrl(Context context,String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (player == null) {
            player = new MediaPlayer();
            // On an error the player is reset. Returning false makes MediaPlayer also call the
            // completion listener, if one is set.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (onCompletionListener != null)
                player.setOnCompletionListener(onCompletionListener);
            // For a network URL, prepare blocks the calling thread until enough of the stream has
            // been fetched.
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A source that cannot be played ends the playback at once.
            if (onCompletionListener != null)
                onCompletionListener.onCompletion(player);
        }
    }

    /**
     * Does nothing if no sound has played yet; the player is kept, and the next play call resets
     * it.
     */
    public void stop(Context context) {
        if(player ==null)return;
        player.stop();
    }
}
