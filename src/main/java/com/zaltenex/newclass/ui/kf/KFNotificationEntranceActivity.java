/*
 * An invisible pass-through activity that finishes every time it starts; it opens the service chat
 * only when the notification-content extra is present, and it replaces its intent so that extra is
 * dropped.
 */
package com.zaltenex.newclass.ui.kf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltenex.newclass.utils.KFHelper;

public class KFNotificationEntranceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            KFHelper.openServiceChat(this.getApplicationContext());
            setIntent(new Intent());
        }
        finish();
    }
}
