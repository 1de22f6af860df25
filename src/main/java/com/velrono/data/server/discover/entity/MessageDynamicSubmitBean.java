/*
 * Extends a post submission with the lesson it refers to, set through setContentRefElement and not
 * read back here.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class MessageDynamicSubmitBean extends DiscoverDynamicSubmitBean implements Serializable {
    private MessageLessonIntentInfo contentRefElement;

    public void setContentRefElement(MessageLessonIntentInfo contentRefElement) {
        this.contentRefElement = contentRefElement;
    }
}
