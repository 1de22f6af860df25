/*
 * Fragment that renders the landscape chat side panel and implements SlideView2. onCreateView
 * inflates the layout, wires the message list, input box, emoji, teacher-only and video buttons,
 * and then attaches itself to the presenter. The panel is shown or hidden by moving the root view
 * horizontally by the side width, with a SessionEnabledEvent posted each time. User actions go
 * either to the presenter (video visibility, only-teacher) or out as EventBus events (send
 * discussion, connection retry). The presenter calls back with messages, connection state and
 * teacher status. setPresenter must be called before onCreateView runs.
 */
package com.zaltenex.edu.module.slide.view;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.zaltenex.edu.feature.discuss.event.SendDiscussEvent;
import com.zaltenex.edu.feature.session.event.SessionEnabledEvent;
import com.zaltenex.edu.service.connection.event.ConnectRetryEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.utils.ListUtils;
import com.zaltenex.im.ConnectState;
import com.zaltenex.im.message.ChatMessage;

import java.util.List;

/**
 * 聊天管理RootView
 */
public class SlideView extends Fragment implements SlideContract.SlideView2 {
    private static final String TAG = "LC:SlideView";
    private View rootView;
    private MessageListView messageList;
    private UrlClickableTextView topMsgView;
    private NestedScrollView scrollView;
    private View videoLayout;
    private View msgLayout;
    private TextView tipsText;
    private ImageView msgIcon;
    private TextView loadingView;
    private View smilingFaceView;
    /**
     * Video heights used by setVideoHeight, read from dimension resources in onCreateView.
     */
    private int minorHeight;
    private int fullHeight;

    private ImageView teacherButton;
    private ImageView videoButton;

    private TextView newMessageText;
    private View newMessageShadow;
    private View newMessageStroke;

    /**
     * Draft text supplied by the presenter and sent with SendDiscussEvent when the message box or
     * emoji button is tapped.
     */
    private String inputMessage = "";
    /**
     * Local copy of the teacher-only flag; the teacher button sends its inverse.
     */
    private boolean onlyTeacher = false;
    /**
     * Null until the presenter reports a state, and message-box taps do nothing unless it is
     * SUCCESS or FAIL.
     */
    private ConnectState connectState;

    /**
     * Panel width in pixels, which is also the translationX of the hidden panel.
     */
    private float sideWidth;
    private SlideContract.SlidePresenter presenter;

    @Override
    public void setVideoVisible(boolean value) {
        if (videoButton != null) {
            videoButton.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void appendTopMessage(long uid, String avatar, String name) {
        if (messageList != null) {
            messageList.setUserInfo(uid, avatar, name);
        }
    }

    @Override
    public void setVideoLayoutVisible(boolean value) {
        if (videoLayout != null) {
            videoLayout.setVisibility(value ? View.VISIBLE : View.GONE);
            // videoButton is found in the same onCreateView pass as videoLayout, and its selected
            // state mirrors the layout's visibility.
            videoButton.setSelected(value);
        }
    }

    @Override
    public void destroy() {
        // Detaches from the presenter and drops the click listeners that reference this fragment.
        if (presenter != null) {
            presenter.detachView();
        }
        if (teacherButton != null) {
            teacherButton.setOnClickListener(null);
        }
        if (msgLayout != null) {
            msgLayout.setOnClickListener(null);
        }
    }

    @Override
    public boolean isShowing() {
        if (rootView == null) {
            return false;
        }
        // Hidden means translationX equals sideWidth and shown means 0. For example, with a 300 px
        // side, 0 gives true and 300 gives false.
        return rootView.getTranslationX() < sideWidth;
    }

    @Override
    public void clearMessages() {
        if (messageList != null) {
            messageList.clearMessages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle state) {
        View view = layoutInflater.inflate(R.layout.lc_fragment_side, parent, false);
        rootView = view;
        // All three sizes are read once, in pixels, from dimension resources.
        sideWidth = layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.lc_landscape_side_width);
        minorHeight = layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.lc_landscape_video_minor_height);
        fullHeight = layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.lc_landscape_video_3_height);

        videoLayout = view.findViewById(R.id.lc_l_video_layout);

        // 8 dp horizontal padding for the input bar; the same variable is reused below for 6 dp.
        int offsetX = DensityUtils.dp2px(view.getContext(), 8.0f);
        View discussInput =  view.findViewById(R.id.lc_p_discuss_input);
        discussInput.setPadding(offsetX, 0, offsetX, 0);
        // 拦截聊天区点击事件
        discussInput.setOnClickListener(new View.OnClickListener() {
            // The listener is empty, but setting it makes the bar clickable, so taps are consumed
            // here.
            @Override
            public void onClick(View view) {

            }
        });

        // 聊天输入框
        msgLayout = view.findViewById(R.id.lc_p_discuss_msg_layout);
        offsetX = DensityUtils.dp2px(view.getContext(), 6.0f);
        msgLayout.setPadding(DensityUtils.dp2px(view.getContext(), 8.0f), offsetX, 0, offsetX);
        msgLayout.setClickable(true);
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only SUCCESS sends the cached draft as landscape discussion input. FAIL requests
                // a reconnect and shows the connecting text at once. Any other state, including
                // null, ignores the tap.
                if (connectState == ConnectState.SUCCESS) {
                    de.greenrobot.event.EventBus.getDefault().post(new SendDiscussEvent(ChatMode.LandscapeDiscuss, inputMessage));
                } else if (connectState == ConnectState.FAIL) {
                    de.greenrobot.event.EventBus.getDefault().post(new ConnectRetryEvent());
                    tipsText.setText("连接中...");
                }
            }
        });
        tipsText = (TextView) view.findViewById(R.id.lc_p_discuss_input_msg);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        msgIcon = (ImageView) view.findViewById(R.id.lc_p_discuss_msg_icon);
        loadingView = (TextView) view.findViewById(R.id.lc_p_loading_view);

        // 直播控制
        teacherButton = (ImageView) view.findViewById(R.id.lc_p_btn_teacher);
        videoButton = (ImageView) view.findViewById(R.id.lc_p_btn_video);
        smilingFaceView = view.findViewById(R.id.lc_p_discuss_smiling_face);
        smilingFaceView.setClickable(true);
        smilingFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same state rule as the message box, but posts in ChatMode.Discuss with the extra
                // true flag.
                if (connectState == ConnectState.SUCCESS) {
                    de.greenrobot.event.EventBus.getDefault().post(new SendDiscussEvent(
                            ChatMode.Discuss, inputMessage, true));
                } else if (connectState == ConnectState.FAIL) {
                    de.greenrobot.event.EventBus.getDefault().post(new ConnectRetryEvent());
                    tipsText.setText("连接中...");
                }
            }
        });
        // Both buttons start visible and the video button starts selected, matching the
        // presenter's default of a visible video area.
        teacherButton.setVisibility(View.VISIBLE);
        videoButton.setVisibility(View.VISIBLE);
        videoButton.setSelected(true);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Selection flips before the call, so the presenter receives the new
                    // visibility. setSideVisible then calls setVideoLayoutVisible, which sets the
                    // same selection again.
                    videoButton.setSelected(!videoButton.isSelected());
                    presenter.setSideVisible(videoButton.isSelected());
                }
            }
        });
        teacherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Both calls read the old flag because the presenter does not change it. The
                    // second call flips it, so the toast text reflects the new state.
                    presenter.setOnlyTeacher(!onlyTeacher);
                    setOnlyTeacher(!onlyTeacher);
                    String textTip = onlyTeacher ? "已开启只看老师" : "已关闭只看老师";
                    Toast toast = Toast.makeText(v.getContext(), textTip, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // 聊天消息记录
        messageList = (MessageListView) view.findViewById(R.id.lc_p_discuss_recyclerview);
        messageList.setupAdapterWithFlags(false, false, true);
        messageList.stickToBottom = true;
        messageList.setPadding(0, DensityUtils.dp2px(view.getContext(), 8.0f), 0, 0);

        scrollView = (NestedScrollView) view.findViewById(R.id.lc_top_msg_view);
        topMsgView = (UrlClickableTextView) view.findViewById(R.id.lc_top_msg_tv);

        newMessageText = (TextView) view.findViewById(R.id.lc_p_new_message_tv);
        newMessageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNewMessage();
            }
        });
        newMessageShadow = view.findViewById(R.id.lc_p_new_message_shadow);
        newMessageStroke = view.findViewById(R.id.lc_p_new_message_stroke_view);
        newMessageStroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNewMessage();
            }
        });
        // The new-message banner starts hidden, and setMessages shows it when messages arrive
        // while the list is scrolled up.
        setNewMessageVisibility(View.GONE);

        // Must stay last: attachView calls straight back into this fragment, so every view above
        // must already be found. It also requires setPresenter to have been called.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void hideSidePanel(boolean hasAnim) {
        if (rootView == null) {
            return;
        }
        // Posted before the move each time the panel hides; showSidePanel posts the same event
        // with true.
        de.greenrobot.event.EventBus.getDefault().post(new SessionEnabledEvent(false, false));
        rootView.setTranslationX(sideWidth);
    }

    @Override
    public void hideNewMessage() {
        // Also called by the presenter after a successful send and by the clicks on both banner
        // views.
        messageList.scheduleScrollToBottom();
        setNewMessageVisibility(View.GONE);
    }

    @Override
    public void setInputMessage(String message) {
        inputMessage = message;
    }

    @Override
    public void setVideoHeight(boolean is3Lesson) {
        if (videoLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
            // The presenter passes true only for a non-pending lesson whose app id is above 2.
            if (is3Lesson) {
                params.height = fullHeight;
            } else {
                params.height = minorHeight;
            }
            videoLayout.setLayoutParams(params);
        }
    }

    /**
     * The banner is made of three views that always change visibility together.
     */
    private void setNewMessageVisibility(int visibility) {
        newMessageText.setVisibility(visibility);
        newMessageStroke.setVisibility(visibility);
        newMessageShadow.setVisibility(visibility);
    }

    @Override
    public void setPresenter(SlideContract.SlidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addMessage(ChatMessage item) {
        messageList.updateMessage(item);
    }

    @Override
    public void setMessages(List<ChatMessage> items, boolean scrollToBottom) {
        // The banner shows only when scrolling is not forced, the list is non-empty and the user
        // is not at the bottom. For example, five new items while scrolled up show it, while the
        // same items at the bottom hide it.
        if (scrollToBottom || ListUtils.isEmpty(items) || messageList.isAtBottom()) {
            setNewMessageVisibility(View.GONE);
        } else {
            setNewMessageVisibility(View.VISIBLE);
        }
        messageList.addMessages(items);
    }

    @Override
    public void updateMessage(ChatMessage item) {
        messageList.updateStatus(item);
    }

    @Override
    public void setTopMessage(String title, String content) {
    }

    @Override
    public void showSidePanel(boolean hasAnim) {
        if (rootView == null) {
            return;
        }
        de.greenrobot.event.EventBus.getDefault().post(new SessionEnabledEvent(true, false));
        rootView.setTranslationX(0);
    }

    @Override
    public void setOnlyTeacher(boolean onlyTeacher) {
        this.onlyTeacher = onlyTeacher;
        // Only updates the button's look and the local flag; the filtering itself happens in the
        // presenter.
        teacherButton.setSelected(onlyTeacher);
    }

    @Override
    public void setConnectState(ConnectState state) {
        this.connectState = state;

        // The loading label first appears with its default text, and each known state then adjusts
        // it. LOADING keeps it, FAIL switches it to the failure text and the tips to the retry
        // prompt, and SUCCESS hides it. A null or other state leaves the label visible.
        loadingView.setText("内容加载中...");
        loadingView.setVisibility(View.VISIBLE);
        if (this.connectState == ConnectState.LOADING) {
            tipsText.setText("连接中...");
        } else if (this.connectState == ConnectState.FAIL) {
            tipsText.setText("点击重试");
            loadingView.setText("连接失败");
        } else if (this.connectState == ConnectState.SUCCESS) {
            tipsText.setText(getString(R.string.discuss_chat_box_tips));
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTeacherOffline(boolean isOnline) {
        // Does nothing before onCreateView has found tipsText. true restores the normal tips and
        // hides the icon, while false shows the discussion-closed text with the icon.
        if (tipsText != null) {
            if (isOnline) {
                tipsText.setText(getString(R.string.discuss_chat_box_tips));
                msgIcon.setVisibility(View.GONE);
            } else {
                tipsText.setText("老师关闭了讨论");
                msgIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setLogoVisible(boolean value) {
    }
}
