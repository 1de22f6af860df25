/*
 * Process-wide Observable singleton that pushes a data object to every registered observer.
 */
package com.zaltenex.newclass.utils;

import java.util.Observable;

/**
 * desc: 包装一层被观察者，
 */
public class ObservableNotifier extends Observable {
    private static ObservableNotifier instance;

    private ObservableNotifier(){}

    public static ObservableNotifier getInstance() {
        if(instance == null) {
            instance = new ObservableNotifier();
        }
        return instance;
    }

    public void notifyChanged(Object data) {
        // Observable notifies only after setChanged, and notifyObservers clears the flag, so each
        // call notifies once.
        setChanged();
        notifyObservers(data);
    }
}
