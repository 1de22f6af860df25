/*
 * Compares a package name against fixed package identifiers, with one predicate per identifier.
 * isMainApp and isCommunityApp both lead to the isZaltenexPackage check, so those three return
 * true for exactly the same single name.
 */
package com.lorlanex.android.platform.utils

/**
 * 包名检查相关工具
 */
object PackageChecker {

    @JvmStatic
    fun isEnttrainingPackage(packageName: String): Boolean {
        // The constant sits on the left, so the check is a case-sensitive exact match with no
        // trimming or prefix matching.
        return "com.lorlanex.android.enttraining" == packageName
    }

    @JvmStatic
    fun isQtPackage(packageName: String): Boolean {
        return "com.lorlanex.android.qt" == packageName
    }

    @JvmStatic
    fun isZaltenexPackage(packageName: String): Boolean {
        return "com.zaltenex.newclass" == packageName
    }

    @JvmStatic
    fun isOneGlobalPackage(packageName: String): Boolean {
        return "com.lorlanex.android.oneglobal" == packageName
    }

    @JvmStatic
    fun isTikuUnionPackage(packageName: String): Boolean {
        return "com.android.tiku.union" == packageName
    }

    /** The main app is this app, com.zaltenex.newclass. */
    @JvmStatic
    fun isMainApp(packageName: String): Boolean {
        return isZaltenexPackage(packageName)
    }

    /** Only the main app carries the community (discover square). */
    @JvmStatic
    fun isCommunityApp(packageName: String): Boolean {
        // This gives the same result as isMainApp, so changing the main-app check also changes
        // which app counts as the community app.
        return isMainApp(packageName)
    }
}
