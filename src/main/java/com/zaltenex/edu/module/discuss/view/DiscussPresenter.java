/*
 * Connects the discussion IM service, the top-message service and the mic, camera and screen
 * service to a view. Listeners registered in the constructor update cached state: the filtered
 * messages, top message, link counts and draft text. They forward to the view only while one is
 * attached. attachView replays that cache into a new view, and detachView only drops the
 * reference, so the listeners keep running. onEventMainThread handlers take bus events for share
 * state, tab mode, sending, load state and bans. destroy unregisters all three listeners.
 */
package com.zaltenex.edu.module.discuss.view;

import lib.live.base.mvp.contract.BasePresenter;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.service.chat.event.ChatEvent;
import com.zaltenex.edu.service.discuss.DiscussListener;
import com.zaltenex.edu.service.discuss.DiscussListenerImpl;
import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.service.status.RoomStatusListener;
import com.zaltenex.edu.service.message.MessageCenter;
import com.zaltenex.edu.service.message.event.ChatModeEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.app.event.ShareStateEvent;
import com.zaltenex.edu.feature.discussion.message.DiscussMessageEvent;
import com.zaltenex.edu.feature.chat.event.TopMessageEvent;
import com.zaltenex.edu.feature.chat.MessageEvent;
import com.zaltenex.edu.feature.chat.filter.MessageFilter;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.im.ConnectState;
import com.zaltenex.im.StatusEvent;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.interactive.InteractiveListener;
import com.zaltenex.interactive.InteractiveListenerImpl;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.liveclass.TopMsgListener;
import com.zaltenex.liveclass.model.TopMsgBean;

import java.util.List;

import com.google.gson.Gson;

/**
 * IM 讨论面板类
 */
public class DiscussPresenter extends BasePresenter implements DiscussContract.DiscussContractPresenter {
    private static final String TAG = "DiscussPresenter";

    private EduLauncher launcher;
    private DiscussManager imService;
    private DiscussListener imListener;
    private DiscussContract.DiscussContractView view;
    private MessageCenter messageCenter;
    private RoomStatusListener roomStatus;
    private SuiteService suiteService;
    private TopMsgListener topMsgListener;
    private InteractiveService interactiveService;
    private InteractiveListener interactiveListener;
    private ChatManager roomInfoService;
    private MessageFilter messageFilter;
    /**
     * Counts from the last mic, camera and screen callbacks. updateUserCounts sums them into one
     * total.
     */
    private int micUserCount = 0;
    private int cameraUserCount = 0;
    private int screenUserCount = 0;

    /**
     * micOpen and cameraOpen, together with hasLinkedUser for screen sharing, are ORed into a
     * single link flag.
     */
    private boolean micOpen = false;
    private boolean cameraOpen = false;
    private boolean fullScreen = false;

    /**
     * Cached so attachView can restore the top message for a view attached after the last change.
     */
    private String topNickname = "";
    private String topContent = "";
    /**
     * Draft discussion text, kept across view detach and reattach. refreshInputMessage turns null
     * into "".
     */
    private String inputMessage;
    private boolean hasLinkedUser;

    public DiscussPresenter(EduLauncher launcher, DiscussManager im, MessageCenter messageCenter, SuiteService suiteService,
                            InteractiveService service, RoomStatusListener roomStatus, ChatManager roomInfoService) {
        this.launcher = launcher;
        this.messageCenter = messageCenter;
        this.roomStatus = roomStatus;
        this.imService = im;
        this.suiteService = suiteService;
        this.interactiveService = service;
        this.roomInfoService = roomInfoService;

        imListener = new DiscussListenerImpl() {
            @Override
            public void onNewMessage(ChatMessage msg) {
                // Messages the filter rejects never reach the view.
                if (!messageFilter.addMessage(msg)) {
                    return;
                }

                if (view != null) {
                    view.addMessage(msg);
                }
            }

            @Override
            public void onMessageUpdated(ChatMessage msg) {
                if (!messageFilter.updateMessage(msg)) {
                    return;
                }

                if (view != null) {
                    view.updateMessage(msg);
                }
            }

            @Override
            public void onMessageList(List<ChatMessage> list) {
                // Replaces the whole list with the filtered result. Passing false keeps the
                // new-message hint available when the user has scrolled up.
                List<ChatMessage> filteredList = messageFilter.setMessages(list);
                if (view != null) {
                    view.setMessageList(filteredList, false);
                }
            }

            @Override
            public void onDiscussEnableChanged(boolean discussEnable) {
                if (view != null) {
                    view.setChatEnabled(discussEnable);
                }
            }
        };
        imService.addListener(imListener);

        messageFilter = new MessageFilter(launcher.getAppUid());

        topMsgListener = new TopMsgListener() {
            @Override
            public void onTopMsgChanged(String json) {
                // Empty JSON clears both fields, and the view then hides the top-message bar.
                if (!StringUtils2.isEmpty(json)) {
                    TopMsgBean bean = new Gson().fromJson(json, TopMsgBean.class);
                    topNickname = bean.getNickname();
                    topContent = bean.getContent();
                } else {
                    topNickname = "";
                    topContent = "";
                }
                if (view != null) {
                    view.setTopMessage(topNickname, topContent);
                }
            }
        };
        this.suiteService.addListener(topMsgListener);

        interactiveListener = new InteractiveListenerImpl() {
            @Override
            public void onMicUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed) {
                // The mic counts as open when any user is listed or the current user is allowed.
                // For example, uids {5, 9} with selfAllowed false give micOpen true and a count of
                // 2. A null array counts as 0.
                micOpen = (uidList != null && uidList.length > 0) || selfAllowed;
                micUserCount = uidList != null ? uidList.length : 0;
                updateUserCounts();
            }

            @Override
            public void onCameraUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed) {
                cameraOpen = (uidList != null && uidList.length > 0) || selfAllowed;
                cameraUserCount = uidList != null ? uidList.length : 0;
                updateUserCounts();
            }

            @Override
            public void onScreenUsersChanged(long[] uidList, boolean allowed, boolean selfAllowed, boolean otherAllowed) {
                screenUserCount = uidList != null ? uidList.length : 0;
                hasLinkedUser = (uidList != null && uidList.length > 0) || selfAllowed;
                updateUserCounts();
            }
        };
        this.interactiveService.addListener(interactiveListener);
    }

    private void refreshInputMessage() {
        if (inputMessage == null) {
            inputMessage = "";
        }
        if (view != null) {
            view.setInputMessage(inputMessage);
        }
    }

    /**
     * Sends the same link flag and total both to the view and to the room status. For example, 2
     * mic users, 1 camera user and 0 screen users give a total of 3. The room status also gets
     * cameraOpen on its own.
     */
    private void updateUserCounts() {
        if (view != null) {
            view.setGoodsCount(micOpen || cameraOpen || hasLinkedUser, micUserCount + cameraUserCount + screenUserCount);
        }
        if (roomStatus != null) {
            roomStatus.onLinkStateChanged(micOpen || cameraOpen || hasLinkedUser, cameraOpen, micUserCount + cameraUserCount + screenUserCount);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        imService.removeListener(imListener);
        suiteService.removeListener(topMsgListener);
        topMsgListener = null;
        imListener = null;
        interactiveService.removeListener(interactiveListener);
        interactiveListener = null;
    }

    public void onEventMainThread(ShareStateEvent event) {
        fullScreen = event.fullScreen;

        if (view != null) {
            // The share button shows only when the screen is full and the launcher allows sharing.
            view.setShareVisible(fullScreen, launcher.isShareEnable());
        }
    }

    public void onEventMainThread(ChatModeEvent event) {
        onTabChanged(event.getMode());
    }

    /**
     * Only Discuss mode is handled. An expression is sent only on Confirm and never touches the
     * draft. For plain text the draft becomes the event text on any action, is cleared only when a
     * Confirm send succeeds, and is then pushed to the view. For example, "hi" without Confirm is
     * stored as "hi", and a successful Confirm stores "".
     */
    public void onEventMainThread(DiscussMessageEvent event) {
        if (event.getMode() == ChatMode.Discuss) {
            if (event.isExpression()) {
                if (event.getAction() == DiscussMessageEvent.DiscussAction.Confirm) {
                    if (imService.sendDiscuss(event.getText(), true)) {
                        if (view != null) {
                            view.hideNewMessage();
                        }
                    }
                }
            } else {
                inputMessage = event.getText();
                if (event.getAction() == DiscussMessageEvent.DiscussAction.Confirm) {
                    if (imService.sendDiscuss(event.getText(), false)) {
                        inputMessage = "";
                        if (view != null) {
                            view.hideNewMessage();
                        }
                    }
                }

                refreshInputMessage();
            }

        }
    }

    @Override
    public void attachView(DiscussContract.DiscussContractView v) {
        // The view must be set first, because each helper below does nothing while it is null. The
        // replay then restores ban state, draft, connection state, counts, share button, user
        // info, messages, tab visibility and top message.
        view = v;
        updateBanState(roomInfoService.getStatus());
        refreshInputMessage();
        updateLoadState(imService.getLoadState());
        updateUserCounts();
        view.setShareVisible(fullScreen, launcher.isShareEnable());
        view.insertMessage(launcher.getAppUid(), launcher.getFaceUrl(), launcher.getAppUsername());
        view.scrollMessagesToBottom();
        view.setMessageList(messageFilter.getMessages(), false);
        onTabChanged(messageCenter.getChatMode());
        view.setTopMessage(topNickname, topContent);
    }

    /**
     * A null status or a missing view leaves the chat state unchanged.
     */
    private void updateBanState(StatusEvent status) {
        if (view == null || status == null) {
            return;
        }

        // A ban disables the chat, and a lifted ban enables it again.
        view.setChatEnabled(!status.isBanned());
    }

    public void onEventMainThread(MessageEvent event) {
        updateLoadState(event.loadState);
    }

    /**
     * LOADING disables input. FAIL enables the first flag but clears the second. SUCCESS uses the
     * event's discuss-open flag. The chat state is reported open only on SUCCESS with chat open. A
     * null connect state changes nothing.
     */
    private void updateLoadState(TopMessageEvent event) {
        if (view != null) {
            if (event.getConnectState() == ConnectState.LOADING) {
                view.setInputEnabled(false, true);
                view.postChatState(false);
            } else if (event.getConnectState() == ConnectState.FAIL) {
                view.setInputEnabled(true, false);
                view.postChatState(false);
            } else if (event.getConnectState() == ConnectState.SUCCESS) {
                view.setInputEnabled(event.isDiscussOpen(), true);
                view.postChatState(event.isChatOpen());
            }

            if (event.getConnectState() != null) {
                view.setImStatus(event.getConnectState(), launcher.getLogoEnable());
            }
        }
    }

    public void onEventMainThread(ChatEvent event) {
        updateBanState(event.getStatus());
    }

    @Override
    public void onFilterChanged(boolean currentUserOnly) {
        // Passing true makes the view hide the new-message hint and show the redrawn list from the
        // bottom.
        if (messageFilter.setFilterEnabled(currentUserOnly)) {
            view.scrollMessagesToBottom();
            view.setMessageList(messageFilter.getMessages(), true);
        }
    }

    /**
     * Any mode other than Discuss hides the panel.
     */
    private void onTabChanged(ChatMode mode) {
        if (view != null) {
            if (mode == ChatMode.Discuss) {
                view.show();
            } else {
                view.hide();
            }
        }
    }
}
