/*
 * Drives the landscape chat side panel. It feeds filtered discussion messages, teacher status, the
 * top message and the typed draft into a SlideView2, and it shows or hides the panel and its video
 * area. Data arrives from two listeners registered in the constructor on DiscussManager and
 * SuiteService, and from EventBus handlers for side-state, orientation, discuss-input, filter,
 * chat and app-id events. The side flag, video visibility, draft and lesson state are kept here so
 * attachView can replay them to a newly attached view, and destroy unregisters both listeners.
 */
package com.zaltenex.edu.module.slide.view;

import lib.live.base.mvp.contract.BasePresenter;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.app.messages.AppIdEvent;
import com.zaltenex.edu.feature.chat.event.TopMessageEvent;
import com.zaltenex.edu.feature.discussion.message.DiscussMessageEvent;
import com.zaltenex.edu.feature.chat.MessageEvent;
import com.zaltenex.edu.feature.chat.filter.MessageFilter;
import com.zaltenex.edu.feature.session.event.SessionVisibleEvent;
import com.zaltenex.edu.feature.side.event.SideStateEvent;
import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.service.chat.event.ChatEvent;
import com.zaltenex.edu.service.discuss.DiscussListener;
import com.zaltenex.edu.service.discuss.DiscussListenerImpl;
import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.im.StatusEvent;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.liveclass.SuiteServiceListener;
import com.zaltenex.liveclass.model.TopMsgBean;

import java.util.List;

/**
 * 直播聊天区Presenter
 */
public class SlidePresenterImpl extends BasePresenter implements
        SlideContract.SlidePresenter {

    /**
     * Null when detached, and every listener and handler checks it before use.
     */
    private SlideContract.SlideView2 view;

    /**
     * Null until the first orientation event, which is treated as not landscape.
     */
    private lib.live.base.model.Orientation screenMode;
    private boolean isLandscape = true; // Side是否展开
    private boolean sideVisible = true; // Video是否显示

    private EduLauncher launcher;
    private SuiteService suiteService;
    private MessageFilter messageFilter;
    /**
     * The latest AppIdEvent, kept so attachView can set the video height; it is null until one
     * arrives.
     */
    private AppIdEvent lessonState;

    private ChatManager chatManager;
    private SuiteServiceListener topMsgListener;

    private DiscussManager discussManager;
    private DiscussListener discussListener;

    // 回复的消息
    private String inputText = "";
    /**
     * Together with inputText, holds the latest top message. Both are cleared to empty strings
     * when an empty payload arrives, and attachView replays them.
     */
    private String nickname = "";

    /**
     * The user's typed draft. refreshInput turns null into an empty string before handing it to
     * the view.
     */
    private String pendingInput;

    public SlidePresenterImpl(EduLauncher launcher, DiscussManager discussManager, SuiteService suiteManager, ChatManager chatManager) {
        this.launcher = launcher;

        this.discussManager = discussManager;
        this.suiteService = suiteManager;

        this.chatManager = chatManager;

        // Each callback passes items through messageFilter before the view sees them, so the
        // only-teacher setting applies to new, updated and initial messages alike.
        this.discussManager.addListener(discussListener = new DiscussListenerImpl() {
            @Override
            public void onNewMessage(ChatMessage item) {
                if (messageFilter.shouldAdd(item)) {
                    if (view != null) {
                        view.addMessage(item);
                    }
                }
            }

            @Override
            public void onMessageUpdated(ChatMessage item) {
                if (messageFilter.shouldUpdate(item)) {
                    if (view != null) {
                        view.updateMessage(item);
                    }
                }
            }

            @Override
            public void onMessageList(List<ChatMessage> items) {
                List<ChatMessage> results = messageFilter.filterList(items);
                if (view != null) {
                    view.setMessages(results, false);
                }
            }

            @Override
            public void onTeacherStateChanged(boolean isOnline) {
                if (view != null) {
                    view.setTeacherOffline(isOnline);
                }
            }
        });
        messageFilter = new MessageFilter(launcher.getAppUid());

        // Top messages arrive as JSON. A payload that StringUtils2 does not report as empty is
        // parsed with Gson into a TopMsgBean; otherwise both fields are cleared. The result goes
        // to the view when one is attached.
        this.suiteService.addListener(topMsgListener = new SuiteServiceListener() {
            @Override
            public void onTopMessage(String json) {
                if (!StringUtils2.isEmpty(json)) {
                    TopMsgBean bean = (new com.google.gson.Gson()).fromJson(json, TopMsgBean.class);
                    inputText = bean.getNickname();
                    nickname = bean.getContent();
                } else {
                    inputText = "";
                    nickname = "";
                }
                if (view != null) {
                    view.setTopMessage(inputText, nickname);
                }
            }
        });
    }

    /**
     * Pushes the draft to the view, which caches it as the text sent when the message box is
     * tapped.
     */
    private void refreshInput() {
        if (pendingInput == null) {
            pendingInput = "";
        }
        if (view != null) {
            view.setInputMessage(pendingInput);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters both listeners so the managers stop calling into this presenter after
        // destroy.
        discussManager.removeListener(discussListener);

        suiteService.removeListener(topMsgListener);

        topMsgListener = null;
        discussListener = null;
    }

    @Override
    public void setSideVisible(boolean isVisble) {
        // The flag is stored so a later attachView restores it, and the SessionVisibleEvent is
        // posted even with no view attached.
        sideVisible = isVisble;
        if (view != null) {
            view.setVideoLayoutVisible(isVisble);
        }
        de.greenrobot.event.EventBus.getDefault().post(new SessionVisibleEvent(isVisble));
    }

    /**
     * The event's isLandscape value is stored as the side-open flag used by the orientation
     * handler. The panel itself moves only when a view is attached and the screen is landscape,
     * with isOpened passed as the animation flag.
     */
    public void onEventMainThread(SideStateEvent event) {
        isLandscape = event.isLandscape();
        if (view != null && screenMode == lib.live.base.model.Orientation.Landscape) {
            boolean hasAnim = event.isOpened();
            if (event.isLandscape()) {
                view.showSidePanel(hasAnim);
            } else {
                view.hideSidePanel(hasAnim);
            }
        }
    }

    @Override
    public void attachView(SlideContract.SlideView2 iView) {
        view = iView;
        // The persisted side state is assigned to isLandscape inside the condition, so the flag
        // updates even when the side is disabled and the panel is hidden.
        if ((isLandscape = EduGlobals.isSideOpened(lib.android.core.app.AppHolder.get()))
                && !EduGlobals.sideDisabled) {
            view.showSidePanel(false);
            if (lessonState != null) {
                // The height is set only when an AppIdEvent has been seen. A non-pending lesson
                // with app id 3 gets the full height, while app id 2 or a pending lesson gets the
                // minor height.
                view.setVideoHeight(!lessonState.pending && lessonState.getAppId() > 2);
            }
        } else {
            view.hideSidePanel(false);
        }
        view.setVideoLayoutVisible(sideVisible);
        // Chat status is applied first and discuss status last, so the discuss manager's teacher
        // state is what the view ends up showing.
        applyStatus(chatManager.getStatus());
        refreshInput();
        applyStatus(discussManager.getStatus());
        view.appendTopMessage(launcher.getAppUid(), launcher.getFaceUrl(), launcher.getAppUsername());
        // Clearing first keeps a re-attached view from showing the filtered list twice.
        view.clearMessages();
        view.setMessages(messageFilter.getMessages(), false);
        view.setOnlyTeacher(messageFilter.isOnlyTeacher());
        view.setTopMessage(inputText, nickname);
        view.setLogoVisible(launcher.getLogoEnable());
    }

    /**
     * The panel is shown only in landscape with the side flag on and the side not disabled. Any
     * other combination, including a null orientation, hides it without animation.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent event) {
        screenMode = event.getOrientation();
        if (view != null) {
            if (screenMode == lib.live.base.model.Orientation.Landscape && isLandscape
                    && !EduGlobals.sideDisabled) {
                view.showSidePanel(false);
            } else {
                view.hideSidePanel(false);
            }
        }
    }

    public void onEventMainThread(DiscussMessageEvent event) {
        // Only landscape discussion input is handled, and events in other modes are ignored.
        if (event.getMode() == ChatMode.LandscapeDiscuss) {
            // Expression sends act only on Confirm and leave the draft untouched. sendDiscuss gets
            // true as its second argument for them and false for text.
            if (event.isExpression()) {
                if (event.getAction() == DiscussMessageEvent.DiscussAction.Confirm) {
                    // 发送消息
                    if (discussManager.sendDiscuss(event.getText(), true)) {
                        if (view != null) {
                            view.hideNewMessage();
                        }
                    }
                }
            } else {
                // 暂存已输入的
                pendingInput = event.getText();

                // Every text event overwrites the draft. On Confirm, a successful send empties it
                // and a failed send keeps it, e.g. "hi" stays cached after a failure.
                if (event.getAction() == DiscussMessageEvent.DiscussAction.Confirm) {
                    // 发送公聊消息
                    if (discussManager.sendDiscuss(event.getText(), false)) {
                        // 清空消息
                        pendingInput = "";
                        if (view != null) {
                            view.hideNewMessage();
                        }
                    }
                }
                // Runs for every text event, so the view always holds the latest draft.
                refreshInput();
            }

        }
    }

    /**
     * Applies the value carried by the event's top message as the view's connection state. It
     * skips this when no view is attached or that value is null.
     */
    private void applyTopMessage(TopMessageEvent event) {
        if (view != null && event.getMessage() != null) {
            view.setConnectState(event.getMessage());
        }
    }

    /**
     * Checks both the view and the event for null, then passes the teacher-online flag straight to
     * setTeacherOffline.
     */
    private void applyStatus(StatusEvent event) {
        if (view != null && event != null) {
            // 检查老师状态
            view.setTeacherOffline(event.isTeacherOnline());
        }
    }

    @Override
    public void setOnlyTeacher(boolean isOnlyTeacher) {
        // The list is rebuilt only when the filter's setOnlyTeacher returns true. It is then
        // cleared and refilled with scrolling forced, so the new-message banner stays hidden.
        if (messageFilter.setOnlyTeacher(isOnlyTeacher)) {
            if (view != null) {
                view.clearMessages();
                view.setMessages(messageFilter.getMessages(), true);
            }
        }
    }

    /**
     * An only-teacher change arriving by event takes the same path as the panel's teacher button.
     */
    public void onEventMainThread(MessageEvent event) {
        // 执行过滤...
        setOnlyTeacher(event.onlyTeacher);
    }

    public void onEventMainThread(ChatEvent event) {
        applyTopMessage(event.getTopMessage());
    }

    public void onEventMainThread(AppIdEvent versionEvent) {
        // Stored first so a view attached later gets the same height rule as attachView.
        lessonState = versionEvent;
        if (view != null) {
            view.setVideoHeight(!versionEvent.pending && versionEvent.getAppId() > 2);
        }
    }
}
