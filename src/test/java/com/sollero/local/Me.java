package com.sollero.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;
import com.sollero.local.wxapi.WelcomeActivity;

import echovoice.EchoVoiceServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the app tests share: the server's answers, a later start as a given user, the profile menu. */
class Me {
    /** Asks the stand-in server, as any client may, e.g. for what it now holds about a user. */
    static JSONObject ask(EchoVoiceServer server, String path, String query) throws Exception {
        // The query goes in as given, unencoded, so callers pass values that need no escaping.
        try (InputStream in = new URL(server.getBaseUrl() + path + "?" + query).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static JSONObject profile(EchoVoiceServer server, String sbh) throws Exception {
        // The profile sits under result, keyed by the string "0", not in an array.
        return ask(server, "grxx.php", "action=see&sbh=" + sbh).getJSONObject("result").getJSONObject("0");
    }

    /** The likes the server holds for a post or a comment. */
    static int likes(EchoVoiceServer server, long id) throws Exception {
        return ask(server, "getmessage.php", "messageid=" + id).getJSONObject("result").getJSONObject("message").getInt("zan");
    }

    /** The seeded user whose task today (mrrw.php: 1 listen, 2 upload, 3 comment, 4 like) is the one asked for. */
    static String userWithTask(EchoVoiceServer server, int task) throws Exception {
        // Tries users 1, 2, 3… and returns the first that matches. The loop has no end of its own.
        // Example: i = 4 gives "860000000000004"; from i = 10 on, the id has 16 digits.
        for (int i = 1; ; i++) {
            String sbh = "86000000000000" + i;
            if (ask(server, "mrrw.php", "sbh=" + sbh).getInt("renwu") == task) {
                return sbh;
            }
        }
    }

    /** A later start on the device of user sbh, until the main screen and the profile tab show the server's points. */
    static MainActivity openMain(EchoVoiceServer server, String sbh) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device id is the user's sbh, so the app starts as that user.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(sbh);
        // Read before the start, so the wait below knows which points to expect.
        String points = String.valueOf(profile(server, sbh).getInt("jifen"));
        // A new process: none of the last one's state.
        AppState.pinCardCount = 0;
        AppState.autoPlay = true;
        AppState.signature = "";
        // The splash then takes the path of a later start, not the first.
        PrefUtils.markNotFirstIn(app);
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Device.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) Device.launch(shadowOf(splash).getNextStartedActivity());
        // Both the header and the profile tab's static text have to show the points before the
        // screen counts as ready.
        Device.until(() -> points.equals(text(main, R.id.main_points)) && points.equals(Fragment5.jifenText.getText().toString()));
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens row i of the profile tab's menu and starts the screen it asks for. */
    static Activity menu(MainActivity main, int i) throws Exception {
        main.findViewById(R.id.main_tab5).performClick();
        Device.settle(100);
        ListView menu = (ListView) main.findViewById(R.id.m_item_list);
        // The position and the id passed are both i.
        menu.performItemClick(menu.getChildAt(i), i, i);
        return Device.launch(shadowOf(main).getNextStartedActivity());
    }
}
