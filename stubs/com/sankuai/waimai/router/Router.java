// Stand-in for WMRouter's Router (shrunk names). Paths resolve to the manifest's activities that
// carry @RouterUri; services resolve to the classes listed in assets/router/services (one class
// name a line) that carry @RouterService.
package com.sankuai.waimai.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.waimai.router.annotation.RouterService;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.d.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class Router {

    private static Context sContext;
    private static Map<String, Class<?>> sPages;
    private static Map<String, Class<?>> sServiceClasses;
    private static final Map<Class<?>, Object> sSingletons = new HashMap<>();
    private static g sCompleteListener;

    private Router() {}

    /** Gives the router the application context (needed before a service lookup). */
    public static void init(Context context) {
        // WMRouter's own init takes a root handler, not a context; here only the application
        // context is kept, and the first page or service lookup sets it if init was never called.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The running application, for lookups made before init. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void setGlobalOnCompleteListener(g listener) {
        sCompleteListener = listener;
    }

    private static synchronized Map<String, Class<?>> pages(Context context) {
        if (sContext == null) {
            init(context);
        }
        if (sPages == null) {
            sPages = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo a : info.activities) {
                        try {
                            Class<?> c = Class.forName(a.name);
                            RouterUri uri = c.getAnnotation(RouterUri.class);
                            if (uri != null) {
                                for (String p : uri.path()) {
                                    sPages.put(p, c);
                                }
                            }
                        } catch (ClassNotFoundException | LinkageError ignored) {
                            // a manifest entry whose class is not built
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // no package info: no routes
            }
        }
        return sPages;
    }

    private static synchronized Map<String, Class<?>> services() {
        if (sServiceClasses == null) {
            if (sContext == null) {
                sContext = currentApplication();
            }
            if (sContext == null) {
                return new HashMap<>();
            }
            sServiceClasses = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    sContext.getAssets().open("router/services")))) {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    try {
                        Class<?> c = Class.forName(line);
                        RouterService s = c.getAnnotation(RouterService.class);
                        if (s == null) {
                            continue;
                        }
                        for (Class<?> iface : s.interfaces()) {
                            for (String key : s.key()) {
                                sServiceClasses.put(iface.getName() + "#" + key, c);
                            }
                        }
                    } catch (ClassNotFoundException | LinkageError ignored) {
                        // a listed class that is not built
                    }
                }
            } catch (IOException ignored) {
                // no services listed
            }
        }
        return sServiceClasses;
    }

    /** getService: the implementation of the interface registered under key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> clazz, String key) {
        Class<?> impl = services().get(clazz.getName() + "#" + key);
        if (impl == null) {
            return null;
        }
        RouterService s = impl.getAnnotation(RouterService.class);
        try {
            if (s != null && s.singleton()) {
                synchronized (sSingletons) {
                    Object o = sSingletons.get(impl);
                    if (o == null) {
                        o = impl.getDeclaredConstructor().newInstance();
                        sSingletons.put(impl, o);
                    }
                    return (T) o;
                }
            }
            return (T) impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** startUri with only a path. */
    public static void b(Context context, String uri) {
        a(new DefaultUriRequest(context, uri));
    }

    public static void startUri(Context context, String uri) {
        b(context, uri);
    }

    /** Runs the target's interceptors one after another, then starts its activity. */
    public static void a(UriRequest request) {
        Context context = request.getContext();
        // Pages are matched on the request path alone, and nothing here reads the scheme, host or
        // exported values of @RouterUri, unlike WMRouter, which also matches the scheme and host
        // of the request.
        Class<?> target = pages(context).get(request.getPath());
        if (target == null) {
            complete(request, 404);
            return;
        }
        RouterUri uri = target.getAnnotation(RouterUri.class);
        Class<?>[] interceptors = uri != null ? uri.interceptors() : new Class<?>[0];
        proceed(request, target, interceptors, 0);
    }

    private static void proceed(UriRequest request, Class<?> target, Class<?>[] interceptors, int index) {
        if (index < interceptors.length) {
            UriInterceptor interceptor;
            try {
                interceptor = (UriInterceptor) interceptors[index].getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                complete(request, 500);
                return;
            }
            interceptor.intercept(request, new UriCallback() {
                @Override
                public void onNext() {
                    proceed(request, target, interceptors, index + 1);
                }

                @Override
                public void onComplete(int resultCode) {
                    complete(request, resultCode);
                }
            });
            return;
        }
        Context context = request.getContext();
        Intent intent = new Intent(context, target);
        intent.putExtras(request.getExtras());
        intent.setData(request.getUri());
        int flags = request.getFlags();
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        if (request.getRequestCode() >= 0 && request instanceof com.sankuai.waimai.router.common.c) {
            ((com.sankuai.waimai.router.common.c) request).getFragment().startActivityForResult(intent, request.getRequestCode());
        } else if (request.getRequestCode() >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, request.getRequestCode());
        } else {
            // If starting the activity throws, the exception reaches the caller and no completion
            // code is reported, whereas WMRouter catches a missing activity or a refused start and
            // reports it as an error result.
            context.startActivity(intent);
        }
        complete(request, 200);
    }

    private static void complete(UriRequest request, int code) {
        if (sCompleteListener == null) {
            return;
        }
        if (code == 200) {
            sCompleteListener.a(request);
        } else {
            sCompleteListener.a(request, code);
        }
    }
}
