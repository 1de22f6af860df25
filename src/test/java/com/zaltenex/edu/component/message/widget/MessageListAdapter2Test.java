package com.zaltenex.edu.component.message.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.chat.model.TimeLabelMessage;
import com.zaltenex.im.content.ContentType;
import com.zaltenex.im.content.ImageContent;
import com.zaltenex.im.content.TextContent;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The classroom's message list: live messages get a time label when they come more than the gap
 * after the last labelled one, and history goes in front, closed by a hint when the list was
 * empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListAdapter2Test {

    private static ChatMessage at(long time) {
        ChatMessage message = new ChatMessage();
        message.setTime(time);
        return message;
    }

    @Test
    public void liveMessagesAreLabelledAfterTheGapAndHistoryGoesInFront() {
        MessageListAdapter2 adapter = new MessageListAdapter2(true, true);
        ChatMessage first = at(1000);
        ChatMessage near = at(1500);
        ChatMessage far = at(1700);
        adapter.appendMessages(Arrays.asList(first, near, far));

        // label, 1000, 1500, label, 1700
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.getItem(0) instanceof TimeLabelMessage);
        assertSame(first, adapter.getItem(1));
        assertSame(near, adapter.getItem(2));
        assertTrue(adapter.getItem(3) instanceof TimeLabelMessage);
        assertSame(far, adapter.getItem(4));

        adapter.prependHistory(Arrays.asList(at(100)));
        // History is put in front of what is shown; the list was not empty, so no hint.
        assertEquals(6, adapter.getItemCount());
        assertSame(first, adapter.getItem(2));

        MessageListAdapter2 empty = new MessageListAdapter2(false, true);
        ChatMessage old = at(100);
        empty.prependHistory(Arrays.asList(old));
        assertSame(old, empty.getItem(0));
        assertEquals("以上是历史消息", empty.getItem(1).getInfoText());
    }

    /** A picture tapped after history came in front opens the preview of that picture. */
    @Test
    public void aPictureTappedAfterHistoryCameInFrontOpensItsPreview() {
        // the app's start-up provider sets up emoji support, as on a device
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MessageListAdapter2 adapter = new MessageListAdapter2(false, false);
        adapter.setUserInfo(7, "Me", "");
        ChatMessage picture = at(1000);
        picture.setSenderInfo(new UserInfo(7, "Me", "", 0));
        picture.setContent(new ImageContent("https://img.example/board.png", 200, 100));
        adapter.appendMessages(Arrays.asList(picture));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        View shown = list.getChildAt(0).findViewById(R.id.lc_list_item_im_message_content_pic);

        ChatMessage older = at(100);
        older.setSenderInfo(new UserInfo(8, "Ann", "", 0));
        older.setContent(new TextContent(ContentType.TEXT, "Good morning"));
        adapter.prependHistory(Arrays.asList(older));
        shown.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
