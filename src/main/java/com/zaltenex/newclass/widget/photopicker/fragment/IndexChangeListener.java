/*
 * Callback interface that receives an integer index through onIndexChanged.
 */
package com.zaltenex.newclass.widget.photopicker.fragment;

public interface IndexChangeListener {

    void onIndexChanged(int index);
}
