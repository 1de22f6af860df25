/*
 * Declares a RecyclerView scroll listener that overrides none of its callbacks.
 */
package com.zaltenex.newclass.studycenter.courseupdate

import androidx.recyclerview.widget.RecyclerView

class CourseUpdateScrollListener : RecyclerView.OnScrollListener()
