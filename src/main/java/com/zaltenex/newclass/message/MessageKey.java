/*
 * Keys that name what a BusMessage is about, mostly download state changes plus one user-tag key.
 */
package com.zaltenex.newclass.message;

public enum MessageKey {

    KEY_DOWNLOAD_CONNECTIVITY_CHANGE,

    KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE,

    KEY_DOWNLOAD_SUCCESS,

    KEY_DOWNLOAD_ADD,

    KEY_DOWNLOAD_REMOVE_DOWNLOADING,

    KEY_DOWNLOAD_LOADING,

    KEY_DOWNLOAD_DATA_CHANGED,

    KEY_SET_USER_TAG
}
