/*
 * Process-wide singleton that binds DLNABrowserService, relays its device events to DlnaListener
 * objects on the main thread, and starts searches. init stores the context and ready listener and
 * then binds. On connect, the binder is kept as upnpService, registryListener is added through
 * p(), a search starts through q(), and the ready listener is told. An unexpected disconnect
 * schedules a delayed rebind, at most three in a row. shutdown sets a flag that mutes relays and
 * reconnects, releases the binding and clears the singleton, so later use needs getInstance and
 * init again.
 */
package com.lorlanex.android.dlna;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.lorlanex.android.dlna.model.PlayerStateSink;
import com.lorlanex.android.dlna.listener.DlnaListener;
import com.lorlanex.android.dlna.listener.ServiceReadyListener;
import com.lorlanex.android.dlna.controller.DlnaController;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.android.c;

import v.c.a.k.v.n.f0;
import v.c.a.k.w.g;
import v.c.a.k.w.l;
import v.c.a.m.d;
import v.c.a.m.h;

/**
 * 提供dlna界面服务
 *
 */

public final class DlnaManager {

    /**
     * Shared by the Logger.log calls and by the log helpers that take no tag.
     */
    private static final String TAG = "DLNAPLAY";

    //用于设置是否开启所有log打印
    private static boolean loggingEnabled = true;

    /**
     * Written only inside a DlnaManager.class lock; getInstance reads it once outside the lock as
     * a fast path.
     */
    private static DlnaManager instance = null;

    //共享上下文
    private Context context;

    //当前设备
    private PlayerStateSink selectedDevice = null;

    //用于指示搜索服务是否已经退出
    private boolean shuttingDown = false;

    //用于指示搜索服务重连次数
    private int reconnectAttempts = 0;

    //用于指示服务是否已连接
    private boolean connected = false;


    /**
     * This runs whenever a manager is built, so every new manager created after shutdown calls it
     * again.
     */
    private DlnaController controller = DlnaController.getInstance(null);

    //绑定这个服务链接.
    private ServiceConnection serviceConnection;

    //通用上下逻辑处理
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //服务监听
    private ServiceReadyListener listener;
    //Dlan全局监听器
    private List<DlnaListener> listeners = new CopyOnWriteArrayList<>();
    //绑定DLNA服务的执行者
    private c upnpService;

    //搜索监听
    private h registryListener = new h() {
        // Every callback here follows one pattern: it returns at once after shutdown has begun,
        // and otherwise posts to the main looper and calls each DlnaListener there. The
        // CopyOnWriteArrayList lets listeners be added or removed while a loop is running.
        @Override
        public void c(final d registry, final l device) {
            Logger.log(TAG, "remoteDeviceAdded : " + device.f().e() + " / " + device.g());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                // Relays lock DlnaManager.class, the same monitor that getInstance and shutdown
                // use for the instance field, so a relay loop never overlaps those sections.
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.remoteDeviceAdded(registry, device);
                    }
                }
            });
        }

        @Override
        public void d(final d registry, final l device) {
            Logger.log(TAG, "remoteDeviceRemoved : " + device.f().e() + " / " + device.g());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.remoteDeviceRemoved(registry, device);
                    }
                }
            });
        }

        @Override
        public void a(final d registry, final g localDevice) {
            Logger.log(TAG, "localDeviceAdded : " + localDevice.f().e());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.localDeviceAdded(registry, localDevice);
                    }
                }
            });
        }

        @Override
        public void b(final d registry, final g localDevice) {
            Logger.log(TAG, "localDeviceRemoved : " + localDevice.f().e());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.localDeviceRemoved(registry, localDevice);
                    }
                }
            });
        }

        @Override
        public void a(final d registry) {
            Logger.log(TAG, "beforeShutdown : ");
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.beforeShutdown(registry);
                    }
                }
            });
        }

        @Override
        public void b(final d registry, final l device) {
            Logger.log(TAG, "remoteDeviceDiscoveryStarted : " + device.f().e() + " / " + device.g());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.remoteDeviceDiscoveryStarted(registry, device);
                    }
                }
            });
        }

        @Override
        public void a(final d registry, final l device, final Exception ex) {
            Logger.log(TAG, "remoteDeviceDiscoveryFailed : " + device.f().e() + " / " + device.g());
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.remoteDeviceDiscoveryFailed(registry, device, ex);
                    }
                }
            });
        }

        // Unlike the other callbacks, this one logs nothing before relaying.
        @Override
        public void a(final d registry, final l device) {
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.remoteDeviceUpdated(registry, device);
                    }
                }
            });
        }

        // Relayed as afterShutdown; like beforeShutdown, it is dropped once this manager's own
        // shutdown has set the flag.
        @Override
        public void a() {
            Logger.log(TAG, "afterShutdown : ");
            if (shuttingDown) {
                return;
            }
            mainHandler.post(() -> {
                synchronized (DlnaManager.class) {
                    for (DlnaListener dlnaListener : listeners) {
                        dlnaListener.afterShutdown();
                    }
                }
            });
        }
    };

    /**
     * Private, so getInstance is the only way to create a manager.
     */
    private DlnaManager() {
        shuttingDown = false;
        reconnectAttempts = 0;
        connected = false;
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static DlnaManager getInstance() {

        // shutdown resets instance to null, so the next call builds a fresh manager that needs
        // init again.
        if (instance == null) {
            // The inner test stops two threads that both passed the outer check from each
            // constructing a manager.
            synchronized (DlnaManager.class) {
                if (instance == null) {
                    instance = new DlnaManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定服务
     */
    private void bindUpnpService() {
        // Each call unbinds and replaces serviceConnection, so shutdown unbinds the only
        // remaining connection.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        // Android delivers these callbacks on the main thread, the same thread that runs the
        // posted relays and reconnects.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                connected = true;
                // A successful connect resets the counter, so the three-attempt limit in
                // scheduleReconnect counts only rebinds that have not yet connected.
                reconnectAttempts = 0;
                // The cast throws ClassCastException unless the binder from DLNABrowserService is
                // a c.
                upnpService = (c) service;
                // Register services and listeners.
                upnpService.p().b(registryListener);
                // Search for devices.
                upnpService.q().a();

                if (listener != null) {
                    listener.onServiceConnected(upnpService);
                }
                Logger.log(TAG, "onServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                connected = false;
                // Cleared so that the search methods, addListener and removeRegistryListener
                // become no-ops until a new connect.
                upnpService = null;
                // During shutdown the loss is reported to the ready listener; otherwise a rebind
                // is scheduled.
                if (shuttingDown) {
                    if (listener != null) {
                        listener.onServiceDisconnected();
                    }
                } else {
                    scheduleReconnect();
                }

                Logger.log(TAG, "onServiceDisconnected");
            }
        };

        Intent upnpIntent = new Intent(context, DLNABrowserService.class);
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected arrives later, so
        // upnpService is still null right after init returns.
        context.bindService(upnpIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 延迟重试
     */
    private void scheduleReconnect() {
        // Trace: with the counter at 0, a disconnect posts a rebind 500 ms later that raises it to
        // 1. Later disconnects without a connect can schedule rebinds at 1 and 2, and at 3 nothing
        // more is scheduled.
        if (reconnectAttempts < 3) { // 最多重试3次
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindUpnpService();
                    // Raised after bindUpnpService returns, which happens before any connect, so a
                    // later onServiceConnected still resets the counter to 0.
                    reconnectAttempts++;
                    connected = false;
                }
            }, 500);
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(@NonNull Context context, @Nullable ServiceReadyListener readyListener) {

        // Activities are themed wrappers, so for those the application context is kept instead,
        // which outlives any screen. Both the AndroidX and the platform wrapper classes are
        // tested.
        if (context instanceof ContextThemeWrapper || context instanceof android.view.ContextThemeWrapper) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        // Read by the connection callbacks when they run; a null value skips the reports.
        this.listener = readyListener;

        // Binding starts at once; calling init again replaces the earlier binding.
        bindUpnpService();
    }

    /**
     * add listener
     *
     * @param listener listener
     */
    public void addListener(@NonNull DlnaListener listener) {
        listeners.add(listener);
        // A listener added after connecting has missed earlier relays, so it gets the current
        // p().d() result at once, on the calling thread.
        if (upnpService != null) {
            listener.onDevicesAvailable(upnpService.p().d());
        }
    }

    /**
     * remove a listener
     *
     * @param listener
     */
    public void removeListener(@NonNull DlnaListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }


    /**
     * 获取当前控制渲染设备
     *
     * @return
     */
    public PlayerStateSink getCurrentDevice() {
        return selectedDevice;
    }

    /**
     * 设备搜索
     */
    public void searchDevices() {
        searchDevicesWithTimeout(0);
    }


    /**
     * 设置当前控制渲染设备
     */
    public void setCurrentDevice(PlayerStateSink playerStateSink) {
        this.selectedDevice = playerStateSink;
    }


    /**
     * Forwards to the controller fetched when this manager was built; a null controller makes this
     * a no-op.
     */
    public void setControllerListener(DlnaController.ControllerListener controllerListener) {
        if (controller != null) {
            controller.setListener(controllerListener);
        }
    }


    public void searchDevicesWithTimeout(int timeoutMills) {
        // Before the service connects this does nothing.
        if (upnpService == null) {
            return;
        }
        // Search asynchronously for devices
        upnpService.p().b(registryListener);
        Logger.log(TAG, " DLNA SEARCH");
        // Called after registryListener is added again through p() and before any search starts.
        upnpService.p().j();
        // For example, 5000 goes to q().a(5000), while 0 (what searchDevices passes) or a negative
        // value uses the form with no argument.
        if (timeoutMills > 0) {
            upnpService.q().a(timeoutMills);
        } else {
            upnpService.q().a();
        }
    }

    /**
     * 设备搜索
     *
     * @param target
     * @param maxWaitSeconds
     */
    public void searchDevicesByTarget(f0 target, int maxWaitSeconds) {
        // Same guard as above; unlike searchDevicesWithTimeout, this does not call p().j() before
        // searching.
        if (upnpService == null) {
            return;
        }
        // Search asynchronously for devices
        Logger.log(TAG, " DLNA SEARCH");
        upnpService.p().b(registryListener);
        upnpService.q().a(target, maxWaitSeconds);
    }

    /**
     * 釋放綁定服务
     */
    public void shutdown() {
        // Set first, so registry callbacks that arrive during teardown are dropped and a
        // disconnect is reported instead of leading to a rebind.
        shuttingDown = true;

        listeners.clear();

        if (upnpService != null) {
            // registryListener is removed before p().shutdown() runs, so events raised during that
            // shutdown are not relayed.
            removeRegistryListener();

            // Runs on its own thread named "DLNA SHUTDOWN", so this method returns without waiting
            // for p().shutdown().
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upnpService.p().shutdown();
                }
            }, "DLNA SHUTDOWN").start();
        }

        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            // Nulling the field means a later bindUpnpService on this manager will not unbind it
            // again.
            serviceConnection = null;
        }

        if (mainHandler != null) {
            // A null token removes every pending post, including queued relays and a delayed
            // rebind from scheduleReconnect.
            mainHandler.removeCallbacksAndMessages(null);
        }

        listener = null;
        context = null;

        synchronized (DlnaManager.class) {
            // After this, getInstance builds a new manager; a caller still holding this one has a
            // manager whose context is null.
            instance = null;
        }
    }


    /**
     * 删除当前监听
     */
    public void removeRegistryListener() {
        // The listener is only ever added through a live upnpService, so there is nothing to
        // remove without one.
        if (upnpService == null) {
            return;
        }
        upnpService.p().a(registryListener);
    }

    /**
     * 设置log输出是否可用
     *
     * @param loggingEnabled
     */
    public static void setLoggingEnabled(boolean loggingEnabled) {
        // Gates only the log helpers below; the Logger.log calls in this class do not check this
        // flag.
        DlnaManager.loggingEnabled = loggingEnabled;
    }

    /**
     * The helpers without a tag pass TAG to the forms that take one, which check the flag.
     */
    public static void logInfo(String message) {
        logInfo(TAG, message);
    }

    static void logVerbose(String message) {
        logVerbose(TAG, message);
    }

    public static void logDebug(String message) {
        logDebug(TAG, message);
    }

    static void logWarn(String message) {
        logWarn(TAG, message);
    }

    static void logError(String message) {
        logError(TAG, message, null);
    }

    static void logError(String message, Throwable e) {
        logError(TAG, message, e);
    }

    public static void logInfo(String packageName, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.i(packageName, message);
    }

    public static void logWarn(String packageName, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.w(packageName, message);
    }

    public static void logVerbose(String packageName, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.v(packageName, message);
    }

    public static void logDebug(String packageName, String message) {
        if (!loggingEnabled) {
            return;
        }
        Log.d(packageName, message);
    }

    public static void logError(String packageName, String message) {
        logError(packageName, message, null);
    }

    /**
     * A null throwable selects the Log.e overload that prints no stack trace.
     */
    public static void logError(String packageName, String message, Throwable e) {
        if (!loggingEnabled) {
            return;
        }
        if (e != null) {
            Log.e(packageName, message, e);
        } else {
            Log.e(packageName, message);
        }
    }
}
