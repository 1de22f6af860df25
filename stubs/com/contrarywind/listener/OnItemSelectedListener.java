// Stand-in for Android-PickerView's wheel listener (com.contrarywind, not served by Maven).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
