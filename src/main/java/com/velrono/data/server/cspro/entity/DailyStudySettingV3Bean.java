package com.velrono.data.server.cspro.entity;

/**
 * The daily study setting as the server returns it; it is sent back as it is, with its type
 * changed, when a plan is adjusted.
 */
public class DailyStudySettingV3Bean extends DailyStudySettingV3UploadBean {
}
