/*
 * Wraps one AudioLesson as a product-group tree node, keeping the lesson given at construction and
 * letting callers read or replace it.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.response.StudyCenterMP3LessonRes.AudioLesson

class AudioLessonItem
    (data: AudioLesson) : ProductGroupItem() {
    private var audioLesson: AudioLesson
    fun getAudioLesson(): AudioLesson {
        return audioLesson
    }

    fun setAudioLesson(audioLesson: AudioLesson) {
        this.audioLesson = audioLesson
    }

    init {
        this.audioLesson = data
    }
}
