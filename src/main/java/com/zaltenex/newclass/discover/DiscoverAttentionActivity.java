/*
 * Shows two tabs, users and topics, each a fragment given the same user id in its arguments.
 * handleIntent reads the id from the intent and createFragments uses it, so handleIntent must have
 * stored it before the fragments are built. An optional tab index extra picks the starting page
 * after the base class has set up the pager.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltenex.newclass.base.CommonViewpagerActivity;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.discover.fragment.DiscoverAttentionTopicFragment;
import com.zaltenex.newclass.discover.fragment.DiscoverAttentionUserFragment;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;
import java.util.List;

@RouterUri(path = "/attention")
public class DiscoverAttentionActivity extends CommonViewpagerActivity {
    private long userId;

    /**
     * Puts only the user id and no tab index, so the pager keeps its default page.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, DiscoverAttentionActivity.class);
        intent.putExtra("intent_uid", userId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int tabIndex = getIntent().getIntExtra("intent_tab_index", -1);
        // The -1 default, or any negative value, leaves the current page unchanged.
        if (tabIndex > -1) {
            getViewPager().setCurrentItem(tabIndex);
        }
    }

    @Override
    protected List<FragmentTab> createFragments() {
        ArrayList<FragmentTab> tabs = new ArrayList();
        DiscoverAttentionUserFragment userFragment = new DiscoverAttentionUserFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("intent_uid", this.userId);
        userFragment.setArguments(bundle);
        FragmentTab userTab = new FragmentTab(userFragment, "用户");
        DiscoverAttentionTopicFragment topicFragment = new DiscoverAttentionTopicFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putLong("intent_uid", this.userId);
        topicFragment.setArguments(bundle1);
        FragmentTab topicTab = new FragmentTab(topicFragment, "话题");
        tabs.add(userTab);
        tabs.add(topicTab);
        return tabs;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // A missing id becomes 0, which is then passed to both fragments.
            this.userId = intent.getLongExtra("intent_uid", 0L);
        }

    }

    @Override
    protected String getTitleText() {
        return "关注";
    }
}
