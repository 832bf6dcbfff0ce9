/*
 * Robolectric tests of the wall's install and launch commands, driven through command URLs against
 * OfferWallServer. One test follows an APK from download through the installer intent, the
 * package-added broadcast, the launch with its reward toast and reports, and the wall's refreshed
 * installed flag. The other test launches an installed package, then runs the failsafe command
 * given for a package that is absent.
 */
package cn.domob.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.nio.file.Files;
import java.nio.file.Paths;

import offerwall.OfferWallServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends DomobTestCase {
    /**
     * Served as the offer's file; assertArrayEquals later checks that the file handed to the
     * installer holds exactly these bytes.
     */
    private final byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};

    /**
     * Gives pkg a MAIN/LAUNCHER activity in the shadow package manager, so a launch of that
     * package can resolve as it would for an installed app.
     */
    private void installLaunchable(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void apkIsDownloadedInstalledAndLaunched() throws Exception {
        server.files.put("maps.apk", apk);
        String action = "domob://download?url=" + OfferWallServer.enc(server.base + "/files/maps.apk")
                + "&pkg=com.example.maps&name=Maps";
        server.addOffer("7", "Maps", "com.example.maps", action);
        OfferWallView view = openWall("pub-1");

        // The id=7 added to the offer's action is what makes download_finish report offer 7.
        command(view, action + "&id=7");
        await("/rp/erp", "download_start");
        assertEquals("7", await("/rp/erp", "download_finish").get("id"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
        assertEquals("com.example.maps", PrefsStore.getInstance().getPackageIds(activity).get("7"));

        installLaunchable("com.example.maps");
        // installLaunchable must run before this broadcast, since the launch checked next needs a
        // launcher activity for the package.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        waitFor("the launch", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打开Maps得奖励", ShadowToast.getTextOfLatestToast());
        assertEquals("com.example.maps", shadowOf(activity).getNextStartedActivity().getPackage());
        await("/rp/erp", "install_success");
        // tr-7 is the tracking value the server holds for offer 7, so the act report is tied to
        // that offer.
        assertEquals("tr-7", await("/rp/arp", "act").get("tr"));

        // Back on the wall, 打开 on the installed offer opens the app, not the installer again.
        command(view, "domob://refresh?callback=showWall");
        // tap reads the last showWall script, so the test waits for the refresh whose JSON carries
        // installed true before tapping.
        waitFor("the installed offer", () -> lastScript(view).contains("\"installed\":true"));
        command(view, tap(view, 0));
        assertEquals("com.example.maps", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals("7", await("/rp/erp", "la_success").get("id"));
    }

    @Test
    public void launchOpensAnInstalledAppOrRunsItsFailsafe() throws Exception {
        // Registered first, so the launch command below finds the package.
        installLaunchable("com.example.maps");
        server.addOffer("7", "Maps", "com.example.maps", "domob://launch?pkg=com.example.maps");
        OfferWallView view = openWall("pub-1");

        command(view, "domob://launch?pkg=com.example.maps&id=7");
        assertEquals("com.example.maps", shadowOf(activity).getNextStartedActivity().getPackage());
        await("/rp/erp", "la_success");
        await("/rp/arp", "act");

        // com.example.gone is never installed, so the launch falls back to the failsafe, itself a
        // toast command, passed encoded as a single query value.
        command(view, "domob://launch?pkg=com.example.gone&failsafe=" + OfferWallServer.enc("domob://toast?msg=gone") + "&id=8");
        assertEquals("gone", ShadowToast.getTextOfLatestToast());
        await("/rp/erp", "la_failsafe_success");
    }
}
