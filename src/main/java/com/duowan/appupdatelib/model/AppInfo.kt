/*
 * Plain mutable holder of app and package details; every string starts empty, code starts at 0 and
 * state starts at 1.
 */
package com.duowan.appupdatelib.model

class AppInfo {
    var channel: String = ""
    var packageName: String = ""
    var cacheDir: String = ""
    var fileName: String = ""
    var targetVersion: String = ""
    var apkUrl: String = ""
    var apkSuffix: String = ""
    var appName: String = ""
    var title: String = ""
    var code: Int = 0
    var tag: String = ""
    var description: String = ""
    var state: Int = 1
    var sign: String = ""
}
