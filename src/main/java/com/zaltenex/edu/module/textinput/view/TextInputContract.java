package com.zaltenex.edu.module.textinput.view;

import android.content.Context;

import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;
import com.zaltenex.edu.service.chat.model.ChatMode;

import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

/**
 * Presenter/view contract for the chat text input.
 */
public class TextInputContract {
    public interface Presenter extends IPresenter<TextInputContract.View> {
        /**
         * 发送消息
         */
        void sendMessage(ChatMode chatMode, String content, boolean noticeTeacher);

        /**
         * TextInputPresenter returns -1 when it has no discuss manager.
         */
        long getTime();
    }

    /**
     * Package-private, so only this package can implement the view.
     */
    interface View extends IView<Presenter> {
        void sendMessage(ChatMode chatMode, String content, boolean noticeTeacher);

        void clearInput();

        void insertEmoji(EmojiIcon emojiIcon);

        void onStickerSent();

        Context getContext();

        void showKeyboard();

        void setOrientation(Orientation orientation);
    }

    /** The view as the classroom drives it: it also opens the input for a chat. */
    interface View2 extends View {
        void showInput(ChatMode chatMode, String text, boolean keyboardVisible);

        /** The view sends by opening the input with the text, the keyboard up as asked. */
        @Override
        default void sendMessage(ChatMode chatMode, String content, boolean noticeTeacher) {
            showInput(chatMode, content, noticeTeacher);
        }
    }
}
