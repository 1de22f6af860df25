/*
 * Declares a step that turns one user response into another and may throw any exception.
 */
package com.lorlanex.android.account.api

import com.lorlanex.android.account.response.UserResponseRes

interface UserResponseProcessor {
    @Throws(Exception::class)
    fun process(user: UserResponseRes) : UserResponseRes
}
