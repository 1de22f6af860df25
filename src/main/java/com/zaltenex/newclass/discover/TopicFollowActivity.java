/*
 * Hosts the followed-topics list: start opens it without extra flags, initView sets a fixed title
 * on the container's title bar, and createFragment supplies a DiscoverTopicAllFragment built with
 * both newInstance flags false.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zaltenex.newclass.discover.fragment.DiscoverTopicAllFragment;

public class TopicFollowActivity extends FragmentContainerActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicFollowActivity.class));
    }

    @Override
    protected void initView() {
        binding.titleBar.setTitle("我关注的话题");
    }

    @Override
    protected Fragment createFragment() {
        return DiscoverTopicAllFragment.newInstance(false, false);
    }
}
