/*
 * A Fragment that draws the discussion panel and turns taps into bus events for the presenter and
 * other parts of the room. onCreateView binds every widget before calling attachView, and the
 * presenter then pushes the connection state, messages and top message through the contract
 * methods. imStatus, stored by setImStatus, decides whether an input tap sends the draft or asks
 * for a reconnect. The new-message hint is three views that are always shown or hidden together.
 */
package com.zaltenex.edu.module.discuss.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.widget.MaxHeightScrollView;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.zaltenex.edu.app.event.LiveRoomClickEvent;
import com.zaltenex.edu.feature.emoticon.parse.ExpressionParser;
import com.zaltenex.edu.service.connection.event.ConnectRetryEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.feature.discuss.event.SendDiscussEvent;
import com.zaltenex.edu.feature.chat.event.ChatStateEvent;
import com.zaltenex.edu.feature.goods.message.GoodsClickEvent;
import com.zaltenex.edu.feature.share.event.ShareClickEvent;
import com.zaltenex.edu.module.discuss.widget.TagSpan;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.utils.ListUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.im.ConnectState;
import com.zaltenex.im.message.ChatMessage;

import java.util.List;

/**
 * 讨论面板页面类
 */
public class DiscussView extends Fragment implements DiscussContract.DiscussContractView, View.OnClickListener {

    private static final String TAG = "DiscussView";

    private DiscussContract.DiscussContractPresenter presenter;
    private ImageView logoView;
    private TextView goodsCountView;
    private View smilingFaceButton;
    private ImageView msgIcon;
    private TextView inputTextView;
    private MessageListView messageListView;
    private MaxHeightScrollView topMsgScrollView;
    private UrlClickableTextView topMsgTextView;
    private ImageView shareButton;
    private TextView newMessageView;
    private View newMessageStrokeView;
    private View newMessageShadowView;

    private TextView loadingView;

    /**
     * Draft text pushed by the presenter and sent as it is when the input is tapped.
     */
    private String inputMessage = "";
    /**
     * Null until the first setImStatus call. While it is null or LOADING, taps on the input and
     * the smiley do nothing.
     */
    private ConnectState imStatus;

    /**
     * Posts a LiveRoomClickEvent tagged with this panel's seat string and the element given.
     */
    private void postClickEvent(String element) {
        de.greenrobot.event.EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick", getString(R.string.event_belong_seat_discuss), element, null));
    }

    /**
     * Keeps the hint's text, stroke and shadow views in the same state.
     */
    private void setNewMessageVisibility(int visibility) {
        newMessageView.setVisibility(visibility);
        newMessageStrokeView.setVisibility(visibility);
        newMessageShadowView.setVisibility(visibility);
    }

    @Override
    public void setPresenter(DiscussContract.DiscussContractPresenter p) {
        presenter = p;
    }

    @Override
    public void scrollMessagesToBottom() {
        messageListView.scrollToBottom();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // SUCCESS sends the draft. FAIL posts a reconnect request and shows the connecting text at
        // once, before any new state arrives.
        if (id == R.id.lc_p_discuss_input_msg) {
            if (imStatus == ConnectState.SUCCESS) {
                de.greenrobot.event.EventBus.getDefault().post(new SendDiscussEvent(ChatMode.Discuss, inputMessage));
            } else if (imStatus == ConnectState.FAIL) {
                de.greenrobot.event.EventBus.getDefault().post(new ConnectRetryEvent());
                inputTextView.setText("连接中...");
            }
        } else if (id == R.id.lc_p_discuss_smiling_face) {
            // Same states as the input tap, but the send event carries true to mark it as an
            // expression.
            if (imStatus == ConnectState.SUCCESS) {
                de.greenrobot.event.EventBus.getDefault().post(new SendDiscussEvent(ChatMode.Discuss, inputMessage, true));
            } else if (imStatus == ConnectState.FAIL) {
                de.greenrobot.event.EventBus.getDefault().post(new ConnectRetryEvent());
                inputTextView.setText("连接中...");
            }
        } else if (id == R.id.lc_p_btn_goods) {
            de.greenrobot.event.EventBus.getDefault().post(new GoodsClickEvent());
            postClickEvent(getString(R.string.event_button_discuss_goods));
        } else if (id == R.id.lc_p_shae_btn) {
            de.greenrobot.event.EventBus.getDefault().post(new ShareClickEvent());
            postClickEvent(getString(R.string.event_button_discuss_share));
        } else if (id == R.id.lc_p_new_message_tv) {
            hideNewMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lc_p_fragment_discuss, container, false);

        smilingFaceButton = view.findViewById(R.id.lc_p_discuss_smiling_face);
        smilingFaceButton.setClickable(true);
        smilingFaceButton.setOnClickListener(this);
        inputTextView = (TextView) view.findViewById(R.id.lc_p_discuss_input_msg);
        inputTextView.setClickable(true);
        inputTextView.setOnClickListener(this);
        msgIcon = (ImageView) view.findViewById(R.id.lc_p_discuss_msg_icon);
        logoView = (ImageView) view.findViewById(R.id.lc_p_logo_view);
        loadingView = (TextView) view.findViewById(R.id.lc_p_loading_view);
        goodsCountView = (TextView) view.findViewById(R.id.lc_p_btn_goods);
        goodsCountView.setOnClickListener(this);
        messageListView = (MessageListView) view.findViewById(R.id.lc_p_discuss_recyclerview);
        messageListView.setupAdapter(false, false);
        // Keeps the list following new messages when it is at the bottom.
        messageListView.stickToBottom = true;
        topMsgScrollView = (MaxHeightScrollView) view.findViewById(R.id.lc_top_msg_view);
        topMsgTextView = (UrlClickableTextView) view.findViewById(R.id.lc_top_msg_tv);
        shareButton = (ImageView) view.findViewById(R.id.lc_p_shae_btn);
        shareButton.setOnClickListener(this);
        newMessageView = (TextView) view.findViewById(R.id.lc_p_new_message_tv);
        newMessageView.setOnClickListener(this);
        newMessageShadowView = view.findViewById(R.id.lc_p_new_message_shadow);
        newMessageStrokeView = view.findViewById(R.id.lc_p_new_message_stroke_view);
        newMessageStrokeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNewMessage();
            }
        });
        // The hint starts hidden and appears only when setMessageList gets messages while the list
        // is scrolled up.
        setNewMessageVisibility(View.GONE);

        // This must run after every view is bound. The presenter's attachView immediately calls
        // back into setImStatus, setMessageList, setTopMessage and the rest, which use these
        // fields.
        presenter.attachView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter pushes into views that no longer exist.
        presenter.detachView();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void hideNewMessage() {
        // Scrolls the list to the bottom as well as hiding the hint, so the unseen messages come
        // into view.
        messageListView.scheduleScrollToBottom();
        setNewMessageVisibility(View.GONE);
    }

    @Override
    public void setInputMessage(String inputMessage) {
        this.inputMessage = inputMessage;
    }

    @Override
    public void setGoodsCount(boolean linked, int count) {
        if (goodsCountView != null) {
            goodsCountView.setVisibility(linked ? View.VISIBLE : View.GONE);
            // A count of 0 shows empty text, and 3 shows "3". The view is hidden whenever nothing
            // is linked.
            if (count == 0) {
                goodsCountView.setText("");
            } else {
                goodsCountView.setText(count + "");
            }
        }
    }

    @Override
    public void show() {
        // The early return avoids an empty transaction. commitAllowingStateLoss lets the change
        // run even after the activity has saved its state.
        if (isVisible()) return;

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.show(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setShareVisible(boolean fullscreen, boolean shareEnable) {
        if (shareButton != null) {
            shareButton.setVisibility(fullscreen && shareEnable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTopMessage(String nickname, String content) {
        // The bar hides if either the nickname or the content is empty.
        if (StringUtils2.isEmpty(nickname) || StringUtils2.isEmpty(content)) {
            topMsgScrollView.setVisibility(View.GONE);
        } else {
            topMsgScrollView.setVisibility(View.VISIBLE);
            // Measures a two-line sample with unspecified size specs to get a two-line height.
            // Adding 20dp to it caps the bar, and longer text scrolls.
            topMsgTextView.setText(" 1  \n  1");
            topMsgTextView.measure(0, 0);
            int lineHeight = topMsgTextView.getMeasuredHeight();
            if (lineHeight > 0) {
                topMsgScrollView.setMaxHeight(lineHeight + DensityUtils.dpToPx(getActivity(), 20));
            }

            // The spans below rely on this layout. Indices 0 to 2 get the tag badge, the nickname
            // starts at 2, and black text starts at nickname length + 3. For "Amy", the nickname
            // spans 2 to 5, the colon at 5 keeps the default color and black runs from 6 to the
            // end.
            CharSequence text = "置顶" + nickname + ": " + content;
            try {
                text = ExpressionParser.getInstance().parse(getActivity(), text);
            } catch (Exception e) {
                Log.v(TAG, e.getMessage());
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            TagSpan tag = new TagSpan(getActivity(), "置顶", Color.parseColor("#FFFFCB71"), DensityUtils.spToPx(getActivity(), 10), getResources().getColor(R.color.lc_white), DensityUtils.dpToPx(getActivity(), 4));
            int pad = DensityUtils.dpToPx(getActivity(), 2);
            tag.setPadding(pad, pad, pad, pad);
            ssb.setSpan(tag, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lc_text_color3)), 2,
                    nickname.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lc_black1)), nickname.length() + 3,
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            topMsgTextView.setData(ssb);
        }
    }

    @Override
    public void setChatEnabled(boolean discussEnable) {
        // The null check covers calls made before the view is created. Disabled chat shows fixed
        // text and the message icon.
        if (inputTextView != null) {
            if (discussEnable) {
                inputTextView.setText(getString(R.string.discuss_chat_box_tips));
                msgIcon.setVisibility(View.GONE);
            } else {
                inputTextView.setText("老师关闭了讨论");
                msgIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void postChatState(boolean enabled) {
        // Posts 1 as the first argument, while setInputEnabled posts 0 with its two flags ANDed.
        de.greenrobot.event.EventBus.getDefault().post(new ChatStateEvent(1, enabled));
    }

    @Override
    public void addMessage(ChatMessage msg) {
        messageListView.updateMessage(msg);
    }

    @Override
    public void hide() {
        // Same guard and commit mode as show.
        if (!isVisible()) return;

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setInputEnabled(boolean discussState, boolean discussEnable) {
        de.greenrobot.event.EventBus.getDefault().post(new ChatStateEvent(0, discussState && discussEnable));
    }

    @Override
    public void setImStatus(ConnectState status, boolean logoSupported) {
        imStatus = status;

        // The loading text is reset on every call. LOADING keeps the loading view, FAIL changes
        // its text and SUCCESS hides it and may show the logo. A state outside these three leaves
        // the loading view visible.
        loadingView.setText("内容加载中...");
        loadingView.setVisibility(View.VISIBLE);
        if (imStatus == ConnectState.LOADING) {
            inputTextView.setText("连接中...");
        } else if (imStatus == ConnectState.FAIL) {
            inputTextView.setText("连接IM失败,点击重试");
            loadingView.setText("连接失败");
        } else if (imStatus == ConnectState.SUCCESS) {
            inputTextView.setText(getString(R.string.discuss_chat_box_tips));
            loadingView.setVisibility(View.GONE);
            if (logoSupported) {
                logoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void insertMessage(long uid, String faceUrl, String username) {
        messageListView.setUserInfo(uid, faceUrl, username);
    }

    @Override
    public void setMessageList(List<ChatMessage> list, boolean tail) {
        // The logo is hidden once the first non-empty list arrives.
        if (logoView.getVisibility() == View.VISIBLE && !ListUtils.isEmpty(list)) {
            logoView.setVisibility(View.GONE);
        }

        // The hint shows only when tail is false, the list is non-empty and the user is not
        // already at the bottom.
        if (tail || ListUtils.isEmpty(list) || messageListView.isAtBottom()) {
            setNewMessageVisibility(View.GONE);
        } else {
            setNewMessageVisibility(View.VISIBLE);
        }

        messageListView.addMessages(list);
    }

    @Override
    public void updateMessage(ChatMessage message) {
        messageListView.updateStatus(message);
    }
}
