package cn.domob.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class OfferWallTest extends DomobTestCase {

    @Test
    public void wallSyncsControlAppliesConfigAndShowsTheOffers() throws Exception {
        server.turnoff.add("video");
        server.addOffer("7", "Maps", "com.example.maps", "domob://download?url=x");
        OfferWallView view = openWall("pub-1");

        Map<String, String> control = server.sent("/ow/android/a", null).get(0);
        assertEquals("pub-1", control.get("ipb"));
        assertTrue(ConfigFetcher.configLoaded);
        assertEquals("video", SystemInfo.turnoffList.get(0));
        assertEquals(server.base + "/rp/crp", PrefsStore.getInstance().getCrp(activity));

        String script = lastScript(view);
        assertTrue(script, script.startsWith("javascript:showWall({"));
        JSONObject shown = new JSONObject(script.substring("javascript:showWall(".length(), script.length() - 1));
        assertEquals(false, shown.getJSONArray("todo_list").getJSONObject(0).getBoolean("installed"));
        assertEquals(true, shown.getJSONObject("control").getBoolean("video_enable"));
        assertEquals("[presented]", events.toString());
        await("/rp/erp", "wall_present");
    }
}
