/*
 * Robolectric tests of the score wall SDK: each test starts a ScoreWallServer, points the SDK at
 * it through the "escore.server" property, and sets the app id and key. The tests then open
 * activities and dialogs as a user would, and use Device.until to wait for background work. They
 * check the views built, the toasts shown, the intents started, and the devices, reports and
 * feedback the server recorded. ScoreWallActivity.adList is static and marks a finished login, so
 * it is cleared after every test. views does not descend into a ListView, so list rows are reached
 * only through the adapter.
 */
package com.dranero.escore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranero.escore.scorewall.AppItemView;
import com.dranero.escore.scorewall.ScoreDialogHelper;
import com.dranero.escore.scorewall.ScoreWallActivity;
import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.view.SignDetailView;
import com.dranero.escore.sdk.view.SignFlags;
import com.dranero.escore.sdk.view.WebActivity;
import com.sollero.local.Device;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scorewall.ScoreWallServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScoreWallTest {
    private ScoreWallServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new ScoreWallServer();
        // start returns the base URL with a trailing slash; later tests expect loaded URLs such as
        // base + "landing/201".
        base = server.start();
        System.setProperty("escore.server", base);
        // These credentials must match what the server accepts; the failed-login test replaces the
        // key to be refused.
        SignConfig.appId = "sollero-demo";
        SignConfig.appKey = "7c1e0a9b";
    }

    @After
    public void stopServer() {
        server.stop();
        // openWall waits for adList to become non-null, so a list left from an earlier test would
        // end that wait early and break the failed-login check.
        ScoreWallActivity.adList = null;
    }

    @Test
    public void wallLogsInAndListsAppsWithLandingAdsInHeader() throws Exception {
        // The phone's SIM is China Mobile's, a name with a space.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        ScoreWallActivity wall = openWall();
        assertEquals(2, ScoreWallActivity.adList.size());
        ListView list = views(root(wall), ListView.class).get(0);
        // The row at position 1 is built through the adapter, since views does not reach list
        // rows.
        AppItemView row = (AppItemView) list.getAdapter().getView(1, null, list);
        assertEquals("天气早知道", row.titleView.getText().toString());
        assertEquals("+20积分", row.priceView.getText().toString());
        // List rows are skipped in the search, so the first AppItemView found is the header ad
        // above the list.
        AppItemView header = views(root(wall), AppItemView.class).get(0);
        assertEquals("今日新闻", header.titleView.getText().toString());
        assertEquals("u1", wall.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", 0).getString("uuid", ""));
        // The device record stored under "u1" must hold the operator name with its space, followed
        // by the os field.
        assertTrue(server.devices.get("u1").contains("&operator=China Mobile&os=Android"));
    }

    @Test
    public void wrongAppKeyFailsLogin() throws Exception {
        SignConfig.appKey = "wrong";
        Robolectric.setupActivity(ScoreWallActivity.class);
        // Login runs in the background, so the test waits for the failure toast instead of
        // checking it at once.
        Device.until(() -> "SDK登录失败!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must not set the ad list.
        assertNull(ScoreWallActivity.adList);
    }

    @Test
    public void detailShowsScreenshotsThenDownloadsInstallsAndOpens() throws Exception {
        ScoreWallActivity wall = openWall();
        ListView list = views(root(wall), ListView.class).get(0);
        list.getAdapter().getView(0, null, list).performClick();
        // The detail activity is built from the intent the row click started, and its controller
        // is kept for the pause and resume below.
        ActivityController<SignFlags> controller = Robolectric.buildActivity(SignFlags.class, shadowOf(wall).getNextStartedActivity()).setup();
        SignFlags detail = controller.get();
        Device.until(() -> !views(root(detail), SignDetailView.class).isEmpty());
        SignDetailView view = views(root(detail), SignDetailView.class).get(0);
        // The screenshots are the ImageViews inside the detail's HorizontalScrollView; two are
        // expected, and they load asynchronously.
        List<ImageView> shots = views(views(view, HorizontalScrollView.class).get(0), ImageView.class);
        assertEquals(2, shots.size());
        Device.until(() -> shots.get(0).getDrawable() != null && shots.get(1).getDrawable() != null);
        // Waits for the server to record a report with event "7" for ad "101" once the detail is
        // shown.
        Device.until(() -> reported("7", "101"));

        // The big button is expected to download the package and then start an install intent for
        // the file.
        view.bigSignButton.performClick();
        Device.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must match the package the server serves from disk.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/scorewall/media/notes-2.1.apk").toPath())),
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));

        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Registering a launcher activity for the package makes it look installed to the package
        // manager.
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Pausing and resuming makes the detail check the install state again, so the button
        // switches to the open label.
        controller.pause().resume();
        assertEquals("打开", view.signButton.getText().toString());
        view.signButton.performClick();
        assertEquals("com.example.notes", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void detailOfAnotherAdTypeKeepsItsTitleWhenRecreated() throws Exception {
        ScoreWallActivity wall = openWall();
        // This intent is built by hand with adType 1 and adIndex 0, not from a row click.
        Intent intent = new Intent(wall, SignFlags.class).putExtra("adType", 1).putExtra("adIndex", 0);
        ActivityController<SignFlags> controller = Robolectric.buildActivity(SignFlags.class, intent).setup();
        // After recreation the detail must still show the title of this ad type.
        controller.recreate();
        assertTrue(views(root(controller.get()), TextView.class).stream().anyMatch(t -> "精品应用推荐".equals(t.getText().toString())));
    }

    @Test
    public void headerAdOpensLandingPageAndReportsIt() throws Exception {
        ScoreWallActivity wall = openWall();
        views(root(wall), AppItemView.class).get(0).performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity landing = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = views(root(landing), WebView.class).get(0);
        // The landing page loads from the server, and a report with event "8" for ad "201" must
        // follow.
        assertEquals(base + "landing/201", shadowOf(web).getLastLoadedUrl());
        Device.until(() -> reported("8", "201"));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        Dialog dialog = openFeedback("搜索不到我要的应用", "me@example.com");
        Device.until(() -> "谢谢您的反馈!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send thanks the user and dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("me@example.com", server.feedback.get(0).get("email"));
        assertEquals("搜索不到我要的应用", server.feedback.get(0).get("content"));
    }

    @Test
    public void feedbackWithBadEmailIsNotSent() {
        // The email has no "@"; the toast is checked at once because the rejection happens on the
        // click itself.
        openFeedback("搜索不到我要的应用", "me.example.com");
        assertEquals("亲,邮箱格式不正确. ", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());
    }

    @Test
    public void pointsDescriptionShowsServerPage() throws Exception {
        ScoreWallActivity wall = openWall();
        // Clicks every button with the points-description label, and the last dialog shown holds
        // the server page.
        for (Button button : views(root(wall), Button.class))
            if ("积分说明".equals(button.getText().toString()))
                button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = views(dialog.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(base + "common/getScoreDesc.do", shadowOf(web).getLastLoadedUrl());
    }

    private ScoreWallActivity openWall() throws Exception {
        ScoreWallActivity wall = Robolectric.setupActivity(ScoreWallActivity.class);
        // adList is set only after login and the ad fetch finish in the background, so it marks
        // the wall as ready.
        Device.until(() -> ScoreWallActivity.adList != null);
        return wall;
    }

    private Dialog openFeedback(String content, String email) {
        // A plain host activity is enough, since the helper builds the dialog itself from an empty
        // SignInfo.
        Activity host = Robolectric.setupActivity(Activity.class);
        ScoreDialogHelper.getInstance().showFeedbackDialog(host, new SignInfo());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's first text field takes the content and the second the email; the first
        // button in tree order sends them.
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(content);
        fields.get(1).setText(email);
        views(dialog.getWindow().getDecorView(), Button.class).get(0).performClick();
        return dialog;
    }

    private boolean reported(String event, String adId) {
        // Locks the server while reading its reports, so the read is serialized with any code that
        // locks the server to change them.
        synchronized (server) {
            for (Map<String, String> report : server.reports)
                if (event.equals(report.get("event")) && adId.equals(report.get("adId")))
                    return true;
        }
        return false;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Collects views of the type in pre-order, the root included, and does not look inside a
     * ListView.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof ListView))
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
