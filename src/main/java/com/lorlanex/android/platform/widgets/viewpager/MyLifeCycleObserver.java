/*
 * Maps the lifecycle events of whatever owner it observes onto four hook methods: start, pause,
 * resume and destroy each call their own hook, and every hook is empty in this class.
 */
package com.lorlanex.android.platform.widgets.viewpager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hears an activity's start, pause, resume and destroy through its lifecycle.
 */
public class MyLifeCycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                onActivityStart();
                break;
            case ON_PAUSE:
                onActivityPause();
                break;
            case ON_RESUME:
                onActivityResume();
                break;
            case ON_DESTROY:
                onActivityDestory();
                break;
            // ON_CREATE, ON_STOP and ON_ANY reach no hook and are ignored.
            default:
                break;
        }
    }

    public void onActivityStart() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestory() {
    }
}
