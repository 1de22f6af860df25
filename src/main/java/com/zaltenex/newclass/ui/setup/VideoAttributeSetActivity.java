/*
 * Settings screen of switches for video playback. Each switch is set from the saved value and
 * writes back through its listener on every toggle. The codec and sound switches also mark the
 * screen as changed. When the user leaves with the back key after such a change, one analytics
 * event reports the device model, the API level and those two switch values.
 */
package com.zaltenex.newclass.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;

public class VideoAttributeSetActivity extends ModuleBaseActivity {

    private Switch softCodecSwitch;
    private Switch soundTouchSwitch;
    private Switch bgPlaySwitch;

    /**
     * Only the codec and sound listeners set this, so toggling the net, DNS or background-play
     * switches never leads to a report.
     */
    private boolean settingChanged;

    public VideoAttributeSetActivity() {
        settingChanged = false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoAttributeSetActivity.class);
        context.startActivity(intent);
    }

    /**
     * The message has the form model_sdk_sound_codec, with codec 2 or 0 and sound 1 or 0. For
     * device model M on API 30 with both switches on it is M_30_1_2, and with both off it is
     * M_30_0_0.
     */
    private void report2SSDB() {
        if (settingChanged) {
            int codec = softCodecSwitch.isChecked() ? 2 : 0;
            int sound = soundTouchSwitch.isChecked() ? 1 : 0;
            int sdkInt = Build.VERSION.SDK_INT;
            String model = Build.MODEL;
            String soundText = sound + "";
            String msg = model + "_" + sdkInt + "_" + soundText + "_" + codec;
            StatAgent2.track(getApplicationContext(), "video_attribute_set", "video_set_key", msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the back key sends the report; leaving the screen any other way sends nothing.
        report2SSDB();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_attribute_set);
        softCodecSwitch = (Switch) findViewById(R.id.switch_soft_codec_set_imported);
        softCodecSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingChanged = true;
                o.f.e.c.a(VideoAttributeSetActivity.this, isChecked ? o.f.e.d.a_2.FALSE : o.f.e.d.a_2.NONE );
            }
        });
        // The switch is on only when o.f.e.c.a(this) returns a_2.FALSE; its listener passes FALSE
        // when on and NONE when off.
        boolean usePlayer = o.f.e.c.a(this) == o.f.e.d.a_2.FALSE;
        softCodecSwitch.setChecked(usePlayer);
        soundTouchSwitch = (Switch) findViewById(R.id.switch_sound_touch_set_imported);
        soundTouchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingChanged = true;
                o.f.e.c.b(VideoAttributeSetActivity.this, isChecked ? o.f.e.d.a_2.TRUE : o.f.e.d.a_2.NONE);
            }
        });
        // The switch is on only when o.f.e.c.b(this) returns a_2.TRUE; its listener passes TRUE
        // when on and NONE when off.
        boolean soundSetting = o.f.e.c.b(this) == o.f.e.d.a_2.TRUE;
        soundTouchSwitch.setChecked(soundSetting);

        Switch netSwitch = (Switch) findViewById(R.id.switch_net_set_imported);
        netSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                o.f.e.c.b(VideoAttributeSetActivity.this, isChecked);
            }
        });
        // Unlike the two switches above, the net and DNS switches read and write plain booleans.
        boolean netSetting = o.f.e.c.d(this);
        netSwitch.setChecked(netSetting);

        Switch netDnsSwitch = (Switch) findViewById(R.id.switch_netdns_set_imported);
        netDnsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                o.f.e.c.a(VideoAttributeSetActivity.this, isChecked);
            }
        });
        boolean netDnsSetting = o.f.e.c.c(this);
        netDnsSwitch.setChecked(netDnsSetting);

        bgPlaySwitch = (Switch) findViewById(R.id.switch_video_play_bg);
        bgPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Background play is read from and saved to PrefStore directly and is not part of the
            // report.
            PrefStore.getInstance().setSupportPlayBackground(isChecked);
        });
        bgPlaySwitch.setChecked(PrefStore.getInstance().isSupportPlayBackground());

    }
}
