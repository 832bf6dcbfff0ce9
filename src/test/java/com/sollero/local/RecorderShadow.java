package com.sollero.local;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The device's recorder: on stop, the output file holds a recorded clip (the server's 3 s AMR). */
@Implements(MediaRecorder.class)
public class RecorderShadow extends ShadowMediaRecorder {
    @Override
    @Implementation
    protected void stop() {
        super.stop();
        File out = new File(getOutputPath());
        out.getParentFile().mkdirs();
        try {
            Files.copy(new File("stubs/server/echovoice/media/voice_3s.amr").toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
