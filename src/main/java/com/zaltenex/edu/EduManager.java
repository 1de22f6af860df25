package com.zaltenex.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.setting.SettingComponent;
import com.zaltenex.edu.component.share.ShareComponent;
import com.zaltenex.edu.components.ad.AdComponent;
import com.zaltenex.edu.components.answercard.AnswerCardComponent;
import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.components.conversation.ConversationComponent;
import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.components.goods.GoodsComponent;
import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.edu.components.quality.MediaConfig;
import com.zaltenex.edu.components.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import com.zaltenex.edu.components.whiteboard.WhiteboardComponent;
import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.core.service.ServiceProvider;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.edu.feature.rank.RankComponent;
import com.zaltenex.edu.feature.signal.SignalComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.im.MessageService;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardService;

import java.util.EnumMap;
import java.util.Map;

/**
 * The live class of the open classroom screen: its launcher, its services and its components,
 * built by init from the launcher the screen was started with and let go by uninit. Components
 * start on login and stop on logout. The app's plugin, named by the launcher, is created here.
 */
public class EduManager implements ServiceProvider {
    private static final String TAG = "LC:EduManager";

    public static final EduManager INSTANCE = new EduManager();

    /** True between a successful init and uninit. */
    public boolean mInited;

    private EduLauncher launcher;
    private LivePlugin livePlugin;
    private MediaService mediaService;
    private CourseService courseService;
    private SuiteService suiteService;
    private InteractiveService interactiveService;
    private WhiteboardService whiteboardService;
    private ClassRoomService classRoomService;
    private MessageService messageService;
    private final Map<ComponentType, Object> components = new EnumMap<>(ComponentType.class);
    private boolean loggedIn;
    private String eduToken;

    private EduManager() {
    }

    /**
     * Returns false, building nothing, when the intent carries no launcher. A plugin class that
     * cannot be created leaves the class without a plugin.
     */
    public boolean init(Activity activity, Intent intent) {
        EduLauncher launcher = intent == null ? null
                : (EduLauncher) intent.getSerializableExtra(EduLauncher.KEY_LAUNCHER);
        if (launcher == null) {
            Logger.e(TAG, "init without launcher");
            return false;
        }
        this.launcher = launcher;
        livePlugin = null;
        if (launcher.getPluginClass() != null) {
            try {
                livePlugin = new LivePlugin(launcher.getPluginClass().newInstance());
            } catch (Exception e) {
                Logger.e(TAG, "plugin not created: " + e.getMessage());
            }
        }
        mediaService = new MediaService();
        courseService = new CourseService(launcher.getAppUid());
        courseService.setCourseName(launcher.getCourseName());
        suiteService = new SuiteService();
        interactiveService = new InteractiveService();
        whiteboardService = new WhiteboardService();
        classRoomService = new ClassRoomService();
        messageService = new MessageService();

        Context context = activity;
        components.clear();
        add(new MicComponent(context));
        add(new CameraComponent(context));
        add(new CoursewareComponent(context));
        add(new ShareComponent(context));
        add(new SettingComponent(context));
        add(new AdComponent());
        add(new ConversationComponent());
        add(new NoticeComponent());
        add(new AnswerCardComponent());
        add(new ViewStateComponent());
        add(new WhiteboardComponent());
        add(new SignalComponent());
        add(new GoodsComponent());
        add(new MediaConfig());
        add(new RankComponent());
        add(new TeacherInfoComponent());
        components.put(ComponentType.RoomChat, new DiscussManager(messageService));
        components.put(ComponentType.Assistant, new ChatManager(messageService));
        mInited = true;
        return true;
    }

    private void add(BaseComponent component) {
        components.put(component.getType(), component);
        component.init(this);
    }

    /** Joins the class: the whiteboard and the room's chat log in and the components start. */
    public void login() {
        if (!mInited || loggedIn) {
            return;
        }
        loggedIn = true;
        whiteboardService.login();
        messageService.login(launcher.getAppUid(), launcher.getAppUsername(), launcher.getFaceUrl());
        for (Object component : components.values()) {
            if (component instanceof BaseComponent) {
                ((BaseComponent) component).start();
            }
        }
    }

    /** Leaves the class: the components stop and the whiteboard and the room's chat log out. */
    public void logout() {
        if (!loggedIn) {
            return;
        }
        loggedIn = false;
        for (Object component : components.values()) {
            if (component instanceof BaseComponent) {
                ((BaseComponent) component).stop();
            }
        }
        messageService.logout();
        whiteboardService.logout();
    }

    /** Lets go of the class; a class still joined is left first. */
    public void uninit() {
        if (!mInited) {
            return;
        }
        logout();
        for (Object component : components.values()) {
            if (component instanceof BaseComponent) {
                ((BaseComponent) component).release();
            }
        }
        components.clear();
        mInited = false;
    }

    /** Opens the classroom again for another session and lesson of the same launcher. */
    public void restart(Activity activity, long sid, long subSid, long lessonId) {
        if (launcher == null) {
            return;
        }
        launcher.setSid(sid).setSubSid(subSid).setLessonId(lessonId).setContext(activity).launch();
    }

    /** Mutes (or unmutes) every remote user's audio, as while the screen is in the background. */
    public void stopAllRemoteAudioStream(boolean stop) {
        if (mediaService != null) {
            mediaService.muteAllRemoteAudio(stop);
        }
    }

    /** The session token the class joins with, renewed by the app whether joined or not. */
    public void updateEduToken(boolean hasJoined, String sessionToken) {
        eduToken = sessionToken;
    }

    public Object getComponent(ComponentType type) {
        return components.get(type);
    }

    @Override
    public Object getService(ServiceType type) {
        switch (type) {
            case Launcher:
                return launcher;
            case Suite:
                return suiteService;
            case Media:
                return mediaService;
            case Course:
                return courseService;
            case Interactive:
                return interactiveService;
            case Whiteboard:
                return whiteboardService;
            case ClassRoom:
                return classRoomService;
            case Message:
                return messageService;
            default:
                return null;
        }
    }

    public EduLauncher getLauncher() {
        return launcher;
    }

    public LivePlugin getLivePlugin() {
        return livePlugin;
    }

    public MediaService getMediaService() {
        return mediaService;
    }

    public CourseService getCourseService() {
        return courseService;
    }

    public SuiteService getSuiteService() {
        return suiteService;
    }

    public InteractiveService getInteractiveService() {
        return interactiveService;
    }

    public WhiteboardService getWhiteboardService() {
        return whiteboardService;
    }

    public ClassRoomService getClassRoomService() {
        return classRoomService;
    }

    public MessageService getMessageService() {
        return messageService;
    }
}
