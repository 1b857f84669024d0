// Stand-in for com.czt.mp3recorder.MP3Recorder (the MP3 recorder library, which no registry here
// serves): it records nothing from the microphone and encodes nothing. start creates the output
// file and marks the recorder as recording; stop ends that.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    /**
     * Throws when the output file cannot be created, as the real recorder does when it cannot
     * open its output.
     */
    public void start() throws IOException {
        if (recording)
            return;
        if (!recordFile.exists() && !recordFile.createNewFile())
            throw new IOException("cannot create " + recordFile);
        recording = true;
    }

    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
