/*
 * Holds one shared set of video playback values: title, URL, rate, subtitle, enabled flag,
 * duration and position. Callers get the single instance through getInstance, write values with
 * the setters and read them back later. Only the creation of the instance is guarded across
 * threads; the fields themselves are plain.
 */
package com.zaltenex.newclass.cspro.activity.video.config;

import android.text.TextUtils;

public class PlayerConfig {
    private String title;
    private String url;
    private int rate;
    private String subtitle;
    private boolean enabled;
    private int duration;
    private int position;
    /**
     * Volatile so that a thread that sees a non-null reference in the unlocked first check also
     * sees the fully built object.
     */
    private static volatile PlayerConfig instance = null;



    /**
     * The outer null check skips the lock once the instance exists. The inner check, inside the
     * lock, stops two threads that both passed the outer check from each creating an instance.
     */
    public static PlayerConfig getInstance(){
        if (instance == null) {
            synchronized (PlayerConfig.class) {
                if (instance == null) {
                    instance = new PlayerConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private PlayerConfig() {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * A null or empty subtitle comes back as an empty string, so this getter never returns null.
     */
    public String getSubtitle() {
        return TextUtils.isEmpty(subtitle)?"":subtitle;
    }

    public String getUrl(){
        return  url;
    }

    public int getRate() {
        return rate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
