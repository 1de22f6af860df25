/*
 * Shows all topics in a fragment hosted by FragmentContainerActivity, either for browsing or, when
 * extra_is_to_select is true, for picking a topic. The flag is read in prepareBeforeContent so
 * that createFragment can choose the fragment and pass the flag on.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zaltenex.newclass.discover.fragment.DiscoverTopicAllFragment;
import com.zaltenex.newclass.discover.fragment.DiscoverTopicAllWithSearchFragment;
import com.lorlanex.android.platform.utils.PackageChecker;

public class TopicAllActivity extends FragmentContainerActivity {
    private boolean isToSelect;

    public static void start(Context context, boolean isToSelect) {
        Intent intent = new Intent(context, TopicAllActivity.class);
        intent.putExtra("extra_is_to_select", isToSelect);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleBar.setTitle("全部话题");
        binding.titleBar.setRightText("我的关注");
        binding.titleBar.setOnRightClickListener((view, titleBar) -> TopicFollowActivity.start(view.getContext()));
    }

    @Override
    protected Fragment createFragment() {
        // The search variant is used only for browsing, and only when
        // PackageChecker.isOneGlobalPackage accepts the package name. Selection mode always gets
        // the plain fragment.
        if (!isToSelect && PackageChecker.isOneGlobalPackage(getPackageName())) {
            return DiscoverTopicAllWithSearchFragment.newInstance(true, isToSelect);
        }
        return DiscoverTopicAllFragment.newInstance(true, isToSelect);
    }

    @Override
    protected void prepareBeforeContent() {
        super.prepareBeforeContent();
        Intent intent = getIntent();
        if (intent != null) {
            isToSelect = intent.getBooleanExtra("extra_is_to_select", false);
        }
    }
}
