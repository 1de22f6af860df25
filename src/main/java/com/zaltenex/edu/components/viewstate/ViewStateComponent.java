/*
 * Tracks which chat panel the classroom shows. While the component is started it listens on the
 * default EventBus for ChatModeEvent and keeps the latest mode, which it reports as the
 * MessageCenter.
 */
package com.zaltenex.edu.components.viewstate;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.service.message.MessageCenter;
import com.zaltenex.edu.service.message.event.ChatModeEvent;

import de.greenrobot.event.EventBus;

/**
 * Which of the classroom's chat panels is showing; the discussion until another is chosen.
 */
public class ViewStateComponent extends BaseComponent implements MessageCenter {
    private ChatMode chatMode = ChatMode.Discuss;

    @Override
    protected void onStart() {
        // Listens only between start and stop, so a ChatModeEvent posted outside that span leaves
        // the mode unchanged. Start and stop must alternate, because the bus does not accept the
        // same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bus finds this method by its name and runs it on the main thread, so chatMode is only
     * written there.
     */
    public void onEventMainThread(ChatModeEvent event) {
        chatMode = event.getMode();
    }

    @Override
    public ChatMode getChatMode() {
        return chatMode;
    }


    @Override
    public ComponentType getType() {
        return ComponentType.ViewState;
    }
}
