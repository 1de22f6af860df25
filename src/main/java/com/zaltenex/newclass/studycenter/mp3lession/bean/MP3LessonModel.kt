package com.zaltenex.newclass.studycenter.mp3lession.bean

import com.velrono.data.server.response.StudyCenterMP3LastStudyRes
import com.velrono.data.server.response.StudyCenterMP3LessonRes

/**
 * The audio page's data in one piece: the product's lesson list and the last studied lesson's log.
 */
class MP3LessonModel(
    val lessonRes: StudyCenterMP3LessonRes?,
    val lastStudyRes: StudyCenterMP3LastStudyRes?
)
