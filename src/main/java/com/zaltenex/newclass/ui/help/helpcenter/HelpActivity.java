/*
 * Builds the help center screen: a consult entry, a feedback entry, a guide-video link in the
 * title bar, a paged grid of self-service links and tabbed hot-problem lists. Data comes through a
 * presenter: onCreate builds it on the live API, attaches this view and asks it to load, results
 * arrive in showHelpCenterModel and failures in showError, and onDestroy detaches it. An
 * unread-count listener, registered in onCreate and passed again with a false flag in onDestroy,
 * keeps a message badge in sync. The entry clicks are logged through StatAgent2 before they
 * navigate.
 */
package com.zaltenex.newclass.ui.help.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.HelpActivityBinding;
import com.zaltenex.newclass.ui.feedback.FeedBackActivity;
import com.zaltenex.newclass.ui.help.UseGuideVideoActivity;
import com.zaltenex.newclass.ui.help.model.HelpCenterModel;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.KFHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.jakewharton.rxbinding.view.RxView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@RouterUri(path = "/helpCenter")
public class HelpActivity extends ModuleBaseActivity implements HelpCenterContract.HelpCenterView {
    private HelpActivityBinding binding;
    private TextView messageCountView;
    private HelpCenterContract.HelpCenterPresenter<HelpCenterContract.HelpCenterView> presenter;

    /**
     * Hides the badge at zero and shows any other count capped at 99, so 150 reads "99". It writes
     * to messageCountView, which must already be bound when the listener is registered.
     */
    private final UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (count == 0) {
                messageCountView.setVisibility(View.GONE);
            } else {
                if (count > 99) {
                    count = 99;
                }
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setText(String.valueOf(count));
            }
        }
    };

    @Override
    public void showError(@NonNull Throwable t) {
        // Failures are only logged; the screen keeps whatever the layout shows.
        Logger.error(this, "onGetHelpCenterModelFailure: ", t);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.parseColor("#FFF6F8FF"));
        super.onCreate(savedInstanceState);
        binding = HelpActivityBinding.inflate(getLayoutInflater());
        StatusBarUtils.fitStatusBar(this, binding.titleBar);
        setContentView(binding.getRoot());

        messageCountView = findViewById(R.id.tv_message_count);
        final View viewAdvisory = findViewById(R.id.view_advisory);
        // throttleFirst lets only the first click in each one-second window through: taps at 0 s
        // and 0.4 s open one consult, and a tap at 1.2 s opens another.
        RxView.clicks(viewAdvisory)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StatAgent2.onEvent(getApplicationContext(), "My_Help_clickRefer");
                        StatAgent2.trackConsult(HelpActivity.this, "客服帮助", "售后咨询", 0, "", "");

                        KFHelper.openAfterSale(viewAdvisory, HelpActivity.this, "客服帮助", "客服帮助", null);
                    }
                });

        findViewById(R.id.view_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatAgent2.onEvent(getApplicationContext(), "My_Help_clickFeedback");

                FeedBackActivity.start(HelpActivity.this);
            }
        });

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                StatAgent2.onEvent(getApplicationContext(), "My_Help_clickGuide");

                // Starts without a URL, so the video screen falls back to its default URL
                // resource.
                UseGuideVideoActivity.startWithoutUrl(HelpActivity.this);
            }
        });

        // Registered after messageCountView is bound, since the listener writes to it.
        Unicorn.addUnreadCountChangeListener(unreadListener, true);

        // The grid gets its adapters from this factory, so each one it creates is a
        // SelfServiceAdapter, which the item click listener below relies on.
        binding.multiGridView.setGridAdapterFactory(new MultiScreenGridView.GridAdapterFactory() {
            @Override
            public AbstractBaseAdapter createAdapter(Context context) {
                return new SelfServiceAdapter(context);
            }
        });
        binding.multiGridView.setOnGridItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type check guards the cast, and the clicked item's URL is passed to
                // AppRedirector.
                if (parent.getAdapter() instanceof SelfServiceAdapter) {
                    SelfServiceAdapter adapter = (SelfServiceAdapter) parent.getAdapter();
                    SelfServiceListRes.Data data = adapter.getItem(position);

                    AppRedirector.redirect(view.getContext(), data.getUrl());
                }
            }
        });

        // Attaching before loadData lets the results be delivered to this view.
        presenter = new HelpCenterPresenterImpl<>(DataApiFactory.getInstance().getLiveApi());
        presenter.onAttach(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        // The same listener as in onCreate, now with the flag false, handed over before
        // super.onDestroy.
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showHelpCenterModel(@NonNull HelpCenterModel model) {
        // A null or empty self-service list hides the grid entirely; otherwise the data is set and
        // refresh redraws it.
        if (model.getSelfServiceList() != null
                && model.getSelfServiceList().size() > 0) {
            binding.multiGridView.setDatas(model.getSelfServiceList());
            binding.multiGridView.refresh();
        } else {
            binding.multiGridView.setVisibility(View.GONE);
        }

        // With no hot-problem groups the pager gets no adapter and the tabs stay unbound.
        if (model.getHotProblemList() != null
                && model.getHotProblemList().size() > 0) {
            binding.viewPager.setAdapter(new HotProblemPagerAdapter(getSupportFragmentManager(),
                    model.getHotProblemList()));
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        }
    }

    /**
     * One tab per hot-problem group: the tab title is the group name, and the page is a
     * HcHotProblemFragment built from that group's problem list.
     */
    private static class HotProblemPagerAdapter extends FragmentPagerAdapter {
        private final List<HotProblemListRes.DataBean> groups;

        public HotProblemPagerAdapter(@NonNull FragmentManager fm, List<HotProblemListRes.DataBean> groups) {
            // With this behavior only the visible fragment is resumed, and the others stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return HcHotProblemFragment.newInstance((ArrayList) groups.get(position).getHotProblemVoList());
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return groups.get(position).getGroupName();
        }
    }
}
