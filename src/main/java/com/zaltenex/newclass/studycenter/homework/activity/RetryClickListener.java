/*
 * Click listener for the error page that repeats loadHomework with the failed subscriber's
 * activity and course id.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LessonSubscriber subscriber;

    RetryClickListener(LessonSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void onClick(View v) {
        this.subscriber.activity.loadHomework(this.subscriber.courseId);
    }
}
