/*
 * Defines a single top-level integer constant, MAX_COUNT, fixed at six.
 */
package com.zaltenex.newclass.common.constants

const val MAX_COUNT: Int = 6
