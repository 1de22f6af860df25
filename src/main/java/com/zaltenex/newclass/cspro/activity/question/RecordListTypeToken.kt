/*
 * Gson type token that decodes a record's JSON into a QuestionInfo list.
 */
package com.zaltenex.newclass.cspro.activity.question

import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.google.gson.reflect.TypeToken

class RecordListTypeToken : TypeToken<ArrayList<QuestionInfo>>()
