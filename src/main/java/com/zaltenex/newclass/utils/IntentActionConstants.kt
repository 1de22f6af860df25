/*
 * Holds an intent action string shared by the senders and receivers of that broadcast.
 */
package com.zaltenex.newclass.utils

object IntentActionConstants {

    const val ACTION_FINISH_OTHER_PLAYER = "zaltenex.intent.action_action_finish_other_player_activity"
}
