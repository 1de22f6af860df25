/*
 * Relays chat-input actions between event-bus notifications and the text input view. A
 * SendDiscussEvent records the chat mode and, unless the room chat setting blocks discuss modes,
 * goes through sendMessage to the attached view. A picked sticker is posted back to the bus as a
 * confirmed DiscussMessageEvent using that recorded mode, and emoji and keyboard events go
 * straight to the view. Each view call is skipped while no view is attached.
 */
package com.zaltenex.edu.module.textinput.view;

import com.zaltenex.edu.feature.discussion.message.DiscussMessageEvent;
import com.zaltenex.edu.feature.discuss.event.SendDiscussEvent;
import com.zaltenex.edu.feature.textinput.expression.event.EmojiSelectedEvent;
import com.zaltenex.edu.feature.textinput.expression.event.ShowKeyboardEvent;
import com.zaltenex.edu.feature.textinput.expression.event.StickerSelectedEvent;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerItem;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerManager;
import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.StatusEvent;

import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.BasePresenter;

public class TextInputPresenter extends BasePresenter
        implements TextInputContract.Presenter {
    private TextInputContract.View view;
    private MessageService messageService;
    private DiscussManager discussManager;

    private Orientation orientation;
    /**
     * Set by each SendDiscussEvent, even a blocked one, and read when a sticker is sent; it stays
     * null until the first such event.
     */
    private ChatMode chatMode;

    public TextInputPresenter(MessageService messageService, DiscussManager discussManager) {
        this.messageService = messageService;
        this.discussManager = discussManager;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        messageService = null;
    }

    @Override
    public long getTime() {
        if (discussManager != null) {
            return discussManager.getTime();
        }
        // -1 signals that no discuss manager was supplied.
        return -1;
    }

    // 接收通知
    public void onEventMainThread(SendDiscussEvent event) {
        StatusEvent statusEvent = messageService.getRoomChatSetting();
        // The mode is stored before the check below, so a blocked discuss send still decides the
        // mode later stickers use.
        chatMode = event.getChatMode();
        // discuss messages are not sent while the room chat setting is enabled
        if (statusEvent != null && statusEvent.isEnabled() &&
                (event.getChatMode() == ChatMode.Discuss || event.getChatMode() == ChatMode.LandscapeDiscuss)) {
            return;
        }

        // The event's anonymous flag is passed on as the noticeTeacher argument.
        sendMessage(event.getChatMode(), event.getContent(), event.isAnonymous());
    }

    @Override
    public void attachView(TextInputContract.View view) {
        this.view = view;
    }

    @Override
    public void sendMessage(ChatMode chatMode, String content, boolean noticeTeacher) {
        if (view != null) {
            view.sendMessage(chatMode, content, noticeTeacher);
        }
    }

    // 接收通知
    public void onEventMainThread(StickerSelectedEvent event) {
        StickerItem item = event.getSticker();
        // The sticker's message text comes from StickerManager by sticker code and goes out as a
        // confirmed discuss message, after which the input is cleared.
        de.greenrobot.event.EventBus.getDefault().post(new DiscussMessageEvent(
                chatMode, DiscussMessageEvent.DiscussAction.Confirm,
                StickerManager.getInstance().getStickerMessage(item.getCode()),
                true));
        if (view != null) {
            view.clearInput();
            view.onStickerSent();
        }
    }

    // 接收通知
    public void onEventMainThread(EmojiSelectedEvent event) {
        if (view != null) {
            view.insertEmoji(event.getEmojiIcon());
        }
    }

    // 接收通知
    public void onEventMainThread(ShowKeyboardEvent event) {
        if (view != null) {
            view.showKeyboard();
        }
    }
}
