/*
 * Hosts DiscoverFansFragment in a container screen titled 粉丝 and passes it a user id. start puts
 * the id in the "intent_uid" extra. prepareBeforeContent reads it back, falling back to 0.
 * createFragment then copies it into the fragment's arguments under the same key, so
 * prepareBeforeContent has to run before createFragment.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zaltenex.newclass.discover.fragment.DiscoverFansFragment;

public class DiscoverFansActivity extends FragmentContainerActivity {
    public static void start(Context context,long uid) {
        Intent intent = new Intent(context, DiscoverFansActivity.class);
        intent.putExtra("intent_uid", uid);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private long uid;

    @Override
    protected void initView() {
        super.initView();
        binding.titleBar.setTitle("粉丝");
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = DiscoverFansFragment.newInstance();
        Bundle bundle = new  Bundle();
        bundle.putLong("intent_uid",uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void prepareBeforeContent() {
        uid = getIntent().getLongExtra("intent_uid", 0);
    }
}
