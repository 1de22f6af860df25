/*
 * Holds one topic hit: id, name and talk count as text.
 */
package com.zaltenex.newclass.ui.search.model

class TopicResult(var id: Long, var name: String, var talkNum: String?)
