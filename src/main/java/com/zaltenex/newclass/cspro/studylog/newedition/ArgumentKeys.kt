/*
 * Declares the "params" bundle key; it is private to this file.
 */
package com.zaltenex.newclass.cspro.studylog.newedition

private const val ARG_PARAMS = "params"
