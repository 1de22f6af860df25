/*
 * Turns the two reminder alarm actions into activity launches. When a_2.f(context) is true,
 * StartActivity is started in a new task. For the study reminder, CSProHomeActivity is started
 * together with it and carries the alarm's extras. When a_2.f(context) is false, both actions go
 * through launchApp, which opens the package's launch activity and passes on the alarm extras.
 */
package com.zaltenex.newclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltenex.newclass.cspro.activity.CSProHomeActivity;
import com.zaltenex.newclass.ui.splash.StartActivity;
import com.yy.android.educommon.log.Logger;

import o.v.a.a.b.a_2;

public class SchoolRemindAlarmReceiver extends BroadcastReceiver {

    private static final String EXTRA_PRIVATE_INFOS = "extra_private_infos";

    private void launchApp(Context context, Intent intent) {
        Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The two flags open the launch activity in its own task and reset that task when needed.
        launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The alarm's extras are nested as one bundle under a single key rather than copied flat;
        // if the alarm has no extras, getExtras() gives null and null is stored.
        launchAppIntent.putExtra("zaltenex.intent.extra.LAUNCH_BUNDLE", intent.getExtras());

        context.startActivity(launchAppIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.yy.android.private.SCHOOL_REMIND".equals(intent.getAction())) {  //普通的日常提醒
            // Both branches of this action differ only in whether a_2.f(context) is true.
            if (a_2.f(context)) {  //App 已经运行
                Logger.debug(SchoolRemindAlarmReceiver.class, "app is alive========");
                Intent launchIntent = new Intent(context, StartActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } else {
                Logger.debug(SchoolRemindAlarmReceiver.class, "app is not alive**********");
                launchApp(context, intent);
            }
        } else if ("com.yy.android.private.CSPRO_STUDY_REMIND".equals(intent.getAction())){ //智能化学员提醒
            if (a_2.f(context)) {  //App 已经运行
                Logger.debug(SchoolRemindAlarmReceiver.class, "app is alive========");
                Intent launchIntent = new Intent(context, StartActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extras are copied flat here, unlike launchApp, and only when the alarm carries
                // any.
                Intent csproIntent = new Intent(context, CSProHomeActivity.class);
                Bundle bundle = intent.getExtras();
                if(bundle != null){
                    csproIntent.putExtras(bundle);
                }
                // startActivities stacks the intents in array order, so CSProHomeActivity ends up
                // on top with StartActivity beneath it.
                context.startActivities(new Intent[]{launchIntent,csproIntent});
            } else {
                Logger.debug(SchoolRemindAlarmReceiver.class, "app is not alive**********");
                launchApp(context, intent);
            }
        }
    }
}
