/*
 * Debug screen whose switches read and write flags owned by other classes: the test-environment
 * flag on LiveConfigHolder's config, MiniProgramType.type, InviteActivityV2.useNativePosterFlow,
 * MultiplePayActivity.sandboxMode, and the HTTP-degrade setting kept through DebugSettings. Each
 * switch is set from the current flag value before its listener is attached, so that initial
 * setChecked call runs no listener. A separate button opens password login and closes this screen.
 */
package com.zaltenex.newclass.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.zaltenex.newclass.binding.DebugActivityBinding;
import com.zaltenex.newclass.pay.activity.MultiplePayActivity;
import com.zaltenex.newclass.ui.invite.InviteActivityV2;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.liveplatform.LiveConfigHolder;
import com.lorlanex.android.platform.config.MiniProgramType;
import com.lorlanex.android.platform.utils.ToastUtil;

public class DebugActivity extends ModuleBaseActivity {

    /**
     * Launches this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugActivityBinding binding = DebugActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.liveTestSwitch.setChecked(LiveConfigHolder.getConfig().isTestEnv());
        binding.liveTestSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the config's test flag based on its current value rather than on
                // isChecked. It then shows a toast naming the mode that is now active.
                if (LiveConfigHolder.getConfig().isTestEnv()) {
                    LiveConfigHolder.getConfig().setTestEnv(false);
                    ToastUtil.showSimpleMessage(DebugActivity.this, "已经切换到直播正式版");
                } else {
                    LiveConfigHolder.getConfig().setTestEnv(true);
                    ToastUtil.showSimpleMessage(DebugActivity.this, "已经切换到直播测试版");
                }
            }
        });

        // The switch shows as checked only when type equals 2.
        binding.miniProgramPreviewSwitch.setChecked(MiniProgramType.type == 2);
        binding.miniProgramPreviewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets type to 2 when it is 0 and to 0 for any other value, including 2, so a
                // field changed here alternates between those two values.
                if (MiniProgramType.type == 0) {
                    MiniProgramType.type = 2;
                    ToastUtil.showSimpleMessage(DebugActivity.this, "已经切换小程序体验版");
                } else {
                    MiniProgramType.type = 0;
                    ToastUtil.showSimpleMessage(DebugActivity.this, "已经切换小程序正式版");
                }
            }
        });

        binding.nativePosterSwitch.setChecked(InviteActivityV2.useNativePosterFlow);
        binding.nativePosterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies isChecked directly into the static flag on InviteActivityV2.
                if (isChecked) {
                    InviteActivityV2.useNativePosterFlow = true;
                } else {
                    InviteActivityV2.useNativePosterFlow = false;
                }
            }
        });

        binding.degradeHttpSwitch.setChecked(DebugSettings.isDegradeToHttp(this));
        binding.degradeHttpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice through DebugSettings using the switch's context. The toast
                // warns that the change applies only after a restart.
                DebugSettings.setDegradeToHttp(buttonView.getContext(), isChecked);
                ToastUtil.showSimpleMessage(DebugActivity.this,
                        "切换后需要重新启动才能生效");
            }
        });

        binding.passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password login with false as its second argument, then finishes so this
                // screen is not left on the back stack.
                PasswordLoginActivity.start(DebugActivity.this, false);
                finish();
            }
        });

        // Same pattern as the poster switch: the switch starts from the static sandboxMode and
        // writes isChecked straight back to it.
        binding.sandboxPaySwitch.setChecked(MultiplePayActivity.sandboxMode);
        binding.sandboxPaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    MultiplePayActivity.sandboxMode = true;
                }else {
                    MultiplePayActivity.sandboxMode = false;
                }
            }
        });

    }
}
