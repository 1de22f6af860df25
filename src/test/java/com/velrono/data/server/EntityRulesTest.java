package com.velrono.data.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.invite.entity.InvitedBean;

import org.junit.Test;

/** What the answers' models compute for the rows that show them. */
public class EntityRulesTest {

    /** A video list's card shows the long picture, as its load-more path does, and else the video cover. */
    @Test
    public void aVideoCardsCoverIsTheLongPictureElseTheVideoCover() {
        ArticleInfo both = new Gson().fromJson("{longPic: 'long.png', videoCover: 'cover.png'}", ArticleInfo.class);
        assertEquals("long.png", both.getCoverImageByScene(2));
        assertEquals("cover.png", both.getCoverImageByScene(1));
        assertEquals("cover.png", new Gson().fromJson("{videoCover: 'cover.png'}", ArticleInfo.class).getCoverImageByScene(2));
    }

    /** An invite row's time is the day of the time given; no time gives none, so the row keeps its text. */
    @Test
    public void anInviteRowsTimeIsItsDay() {
        assertEquals("2025-12-16", new InvitedBean().getTime(1765886400000L));
        assertNull(new InvitedBean().getTime(0));
    }
}
