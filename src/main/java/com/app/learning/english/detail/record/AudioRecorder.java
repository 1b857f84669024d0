/*
 * Records microphone audio into MP3 files with random UUID names under one directory, through a
 * single shared instance. start() creates the directory and a new MP3Recorder and remembers the
 * file path. stop() and pause() end recording, and only stop() drops the recorder. cancel() also
 * deletes the last file, and clearDirectory() removes what the directory holds. getFilePath()
 * keeps returning the last path until cancel() clears it.
 */
package com.app.learning.english.detail.record;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.util.UUID;

public class AudioRecorder {
    private static AudioRecorder instance;

    /**
     * Defaults to a LearnEnglish folder at the root of external storage.
     */
    public static AudioRecorder getInstance() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LearnEnglish";
        return getInstance(filePath);
    }

    /**
     * The directory only matters on the first call; later calls return the existing instance
     * whatever directory they pass.
     */
    public static AudioRecorder getInstance(String directory) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null)
                    instance = new AudioRecorder(directory);
            }
        }
        return instance;
    }

    /**
     * MP3录音机
     */
    private MP3Recorder recorder;

    /**
     * 录音工作状态
     */
    private boolean recording;

    /**
     * 录音准备状态
     */
    private boolean ready;

    /**
     * 当前录音文件路径
     */
    private String filePath;

    /**
     * 录音文件的存储目录
     */
    private String directory;

    private AudioRecorder(String directory) {
        this.directory = directory;
    }

    public void start() {
        try {
            // Cleared first so it stays false if any step below throws.
            ready = false;
            File path = new File(directory);
            if (!path.exists())
                path.mkdirs();

            // A fresh UUID name on each start means earlier recordings in the directory are not
            // overwritten.
            File file = new File(path, generateFileName());
            recorder = new MP3Recorder(file);
            filePath = file.getAbsolutePath();

            recorder.start();//开始录音
            ready = true;

            // The listener runs before recording is set, so isRecording() still returns false
            // inside onRecordStart.
            if (listener != null)
                listener.onRecordStart();

            recording = true;
        } catch (Exception e) {
            // Failures are only printed: recording keeps its previous value and filePath may
            // already name the new file.
            e.printStackTrace();
        }
    }


    private String generateFileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    public void stop() {
        if (recorder != null) {
            recorder.stop();//停止录音
            recorder = null;
        }
        recording = false;
    }


    /**
     * Unlike stop(), this keeps the recorder reference and only stops it if it reports it is
     * recording.
     */
    public void pause() {
        if (recorder != null) {
            if (recorder.isRecording())
                recorder.stop();//停止录音
        }
        recording = false;
    }

    /**
     * 取消录制
     */
    public void cancel() {
        // Stopping first releases the recorder before its output file is deleted.
        stop();

        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Deletes each top-level entry through deleteFile. Subdirectories go only when already empty,
     * and a directory that does not exist makes listFiles return null, ending here.
     */
    public void clearDirectory() {
        if (TextUtils.isEmpty(directory))
            return;
        File dirFile = new File(directory);
        File[] files = dirFile.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            deleteFile(file.getAbsolutePath());
        }
    }

    private void deleteFile(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        try {
            File file = new File(filePath);
            // 路径为文件且存在则进行删除
            if (file.isFile() && file.exists()) {
                file.delete();
            } else if (!file.isDirectory()) {
                Log.d("AudioManage", filePath + "no exists:" + file.exists());
            } else {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRecording() {
        return recording;
    }


    public String getFilePath() {
        return filePath;
    }

    /**
     * 录音状态接口
     */
    public RecordListener listener;

    public interface RecordListener {
        void onRecordStart();//开始录音
    }
}
