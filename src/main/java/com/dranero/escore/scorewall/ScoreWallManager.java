package com.dranero.escore.scorewall;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dranero.escore.sdk.model.SignInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The score wall's shared state: its handler on the main thread (what 8: PageRotateTask has moved
 * the header on; any other what: an app's status changed), and the header's pages, of which the
 * open wall shows currentPage and currentIndex while running.
 */
public class ScoreWallManager {
    static ScoreWallManager instance;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (wall != null)
                wall.update(msg.what);
        }
    };
    boolean running;
    List<SignInfo> pages = new ArrayList<SignInfo>();
    int currentPage;
    int currentIndex;
    ScoreWallActivity wall;

    public static synchronized ScoreWallManager getInstance() {
        if (instance == null)
            instance = new ScoreWallManager();
        return instance;
    }
}
