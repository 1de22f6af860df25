package com.zaltenex.edu.component.message.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltenex.edu.module.chat.model.TimeLabelMessage;
import com.zaltenex.im.message.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
