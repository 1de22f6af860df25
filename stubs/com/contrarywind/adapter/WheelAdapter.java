// Stand-in for Android-PickerView's wheel adapter interface (com.contrarywind, not served by Maven).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
