package com.sollero.local;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's recorder: on stop, the output file holds a recorded clip (the server's 3 s AMR). While
 * busy (another app holds the microphone) start fails, and a recorder that has not started cannot stop.
 */
@Implements(MediaRecorder.class)
public class RecorderShadow extends ShadowMediaRecorder {
    /**
     * Static, so it applies to every recorder until it is set back.
     */
    static boolean busy;

    @Override
    @Implementation
    protected void start() {
        if (busy) {
            throw new IllegalStateException("the microphone is busy");
        }
        super.start();
    }

    @Override
    @Implementation
    protected void stop() {
        // The state is checked before super.stop() changes it.
        if (getState() != STATE_RECORDING) {
            throw new IllegalStateException("not recording");
        }
        super.stop();
        File out = new File(getOutputPath());
        // The output path's folder may not exist yet.
        out.getParentFile().mkdirs();
        try {
            // The path is relative to the working directory. REPLACE_EXISTING lets a second
            // recording overwrite the first.
            Files.copy(new File("stubs/server/echovoice/media/voice_3s.amr").toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
