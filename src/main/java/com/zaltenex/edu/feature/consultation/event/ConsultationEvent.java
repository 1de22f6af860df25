package com.zaltenex.edu.feature.consultation.event;

/**
 * Asks to show (or hide) the consultation panel.
 */
public class ConsultationEvent {
    private final boolean show;

    public ConsultationEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
