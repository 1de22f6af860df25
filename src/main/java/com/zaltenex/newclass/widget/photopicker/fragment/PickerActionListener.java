/*
 * Lets a host activity handle the add button tap in PhotoPickerFragment.
 */
package com.zaltenex.newclass.widget.photopicker.fragment;

public interface PickerActionListener {

    void onActionClick();

}
