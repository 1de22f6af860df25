/*
 * Gives the home-screen tasks a shared base type over Task and adds no behaviour.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import com.lorlanex.android.task.Task

abstract class BaseHomeTask(context: Context) : Task(context)
