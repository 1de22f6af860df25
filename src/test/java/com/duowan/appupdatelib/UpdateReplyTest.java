/*
 * Feeds raw check replies to JsonParser. It checks the resulting UpdateEntity's flags, its CDN
 * host list, the URLs it builds from each host and the apk file name, and that refused or
 * malformed replies give null.
 */
package com.duowan.appupdatelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.appupdatelib.api.JsonParser;
import com.duowan.appupdatelib.model.UpdateEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the update server's reply becomes an update and its download URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateReplyTest {
    @Test
    public void replyGivesTheUpdateAndItsUrlsOnEachCdnHost() {
        UpdateEntity update = JsonParser.INSTANCE.parse("{\"code\":0,\"data\":{\"ruleId\":3,\"force\":1,"
                + "\"targetVersion\":\"3.1\",\"apkUri\":\"/pkg/app.apk\",\"cdn\":\"a.cdn|b.cdn|\",\"configPath\":\"/c.xml\"}}");

        assertTrue(update.getForce());
        assertFalse(update.getSilentDownload());
        assertEquals(3, update.getRuleId());
        // The trailing '|' adds no empty host, so the list holds two entries.
        assertEquals(Arrays.asList("a.cdn", "b.cdn"), update.getCdnList());
        // The apk URL is https, then the host at the given index, then apkUri.
        assertEquals("https://b.cdn/pkg/app.apk", update.buildUrl(1));
        // an index past the list falls back to the first host
        assertEquals("https://a.cdn/pkg/app.apk", update.buildUrl(5));
        assertEquals("https://a.cdn/c.xml", update.buildConfigUrl(0));
        // The file name is the last segment of apkUri.
        assertEquals("app.apk", update.getApkFileName());
    }

    @Test
    public void refusedOrBrokenRepliesGiveNoUpdate() {
        // A nonzero code, a reply with no data object, and a body that is not JSON all give null.
        assertNull(JsonParser.INSTANCE.parse("{\"code\":2,\"message\":\"no update\"}"));
        assertNull(JsonParser.INSTANCE.parse("{\"code\":0}"));
        assertNull(JsonParser.INSTANCE.parse("<html>"));
    }
}
