/*
 * Builds ECRecommendLiveCardView against the application context and binds GoodsLiveDetailBean
 * objects parsed from JSON, with start times placed relative to the current clock. Each test reads
 * back the card's text views by id, and one rebinds the same card to check that no state from the
 * first bind survives. The same JSON template is shared by all beans, and only the start time and
 * the extra flags differ.
 */
package com.lorlanex.android.examchannel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlanex.android.examchannel.R;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The recommended live card: before its live window it shows the bookings and a subscribe button
 * that reports its live; once booked the button is off; within the window it shows the viewers;
 * summit and paid courses get their tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ECRecommendLiveCardViewTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Parses a live with fixed counts (total 12345, 800 online) and an endTime one hour after
     * start, e.g. start 0 gives endTime 3600000; the flags string is spliced in before the closing
     * brace, so it must be empty or begin with a comma.
     */
    private static GoodsLiveDetailBean live(long start, String flags) {
        return new Gson().fromJson("{\"id\": 9001, \"title\": \"Tax law sprint\", \"categoryAliasName\": \"CPA\","
                + " \"teacherName\": \"Teacher Lin\", \"total\": 12345, \"liveOnlineNum\": 800,"
                + " \"startTime\": " + start + ", \"endTime\": " + (start + 3600 * 1000L) + flags + "}",
                GoodsLiveDetailBean.class);
    }

    /**
     * Reads the text of the TextView with the given id inside the card.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void aComingLiveCanBeSubscribed() {
        ECRecommendLiveCardView card = new ECRecommendLiveCardView(RuntimeEnvironment.getApplication());
        AtomicReference<GoodsLiveDetailBean> clicked = new AtomicReference<>();
        card.setOnLiveBookListener((view, bean) -> clicked.set(bean));
        // Starting three days from now puts the live before its window, so the card shows the
        // subscribe state; the summit flag selects the summit tag.
        GoodsLiveDetailBean bean = live(System.currentTimeMillis() + 3 * DAY, ", \"summit\": true");

        card.bindLiveInfo(bean);

        // The title is the category alias in brackets followed by the live title.
        assertEquals("[CPA]Tax law sprint", text(card, R.id.tv_live_title));
        assertEquals("峰会", text(card, R.id.tv_live_status));
        // A total of 12345 is shown in units of ten thousand with two decimals: 12345 / 10000 =
        // 1.2345 shows as 1.23.
        assertEquals("1.23万人", text(card, R.id.tv_live_audience));
        assertEquals("Teacher Lin", text(card, R.id.tv_live_teacher));
        assertEquals("预约", text(card, R.id.tv_live_subscribe));
        card.findViewById(R.id.tv_live_subscribe).performClick();
        // The subscribe click must hand back the same bean instance that was bound.
        assertSame(bean, clicked.get());
    }

    @Test
    public void bookedAndLiveCardsShowTheirCounts() {
        ECRecommendLiveCardView card = new ECRecommendLiveCardView(RuntimeEnvironment.getApplication());

        // isSubscribe 1 marks the live as already booked, so the subscribe view shows the booked
        // label and is disabled.
        card.bindLiveInfo(live(System.currentTimeMillis() + 3 * DAY, ", \"isSubscribe\": 1, \"summit\": true"));
        assertEquals("已预约", text(card, R.id.tv_live_subscribe));
        assertFalse(card.findViewById(R.id.tv_live_subscribe).isEnabled());
        // The booked card shows the same total, formatted as 1.23 with the booking suffix instead
        // of the people suffix.
        assertEquals("1.23万预约", text(card, R.id.tv_live_audience));

        // a paid course after a summit one: the tag is drawn solid again, not with the old gradient
        card.bindLiveInfo(live(System.currentTimeMillis() - 60 * 1000L, ""));
        assertEquals("直播中...", text(card, R.id.tv_live_start_time));
        assertEquals("800观看", text(card, R.id.tv_live_audience));
        assertEquals(View.GONE, card.findViewById(R.id.tv_live_subscribe).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_live_teacher).getVisibility());
        assertEquals("精品", text(card, R.id.tv_live_status));
        // getColors returns null when the GradientDrawable holds a single solid color, so this
        // shows the summit gradient from the previous bind was replaced.
        assertNull(((GradientDrawable) card.findViewById(R.id.tv_live_status).getBackground()).getColors());
        assertTrue(card.findViewById(R.id.tv_live_status).getVisibility() == View.VISIBLE);
    }
}
