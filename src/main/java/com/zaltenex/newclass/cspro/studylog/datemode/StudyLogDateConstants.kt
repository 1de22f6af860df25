/*
 * Declares a file-private key string that only code in this file can use.
 */
package com.zaltenex.newclass.cspro.studylog.datemode

private const val PARAMS_KEY = "params"
