/*
 * Lazily creates one shared instance from the first argument passed.
 */
package com.lorlanex.android.ebook.settings

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private val creator: (A) -> T = creator
    private var instance: T? = null

    /**
     * The unlocked read avoids locking once the instance exists, and the second check inside the
     * lock keeps two threads from both calling creator.
     */
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) return i
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }
}
