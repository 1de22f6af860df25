/*
 * Shows one list per message type in a ViewPager with tabs, and loads the lists one after another.
 * loadPage asks the presenter for one type, and the success or error callback moves on to the next
 * type until the last. loadingPage ties each callback to its tab, which holds only while one
 * request is in flight. When notifications are off, a banner offers the app's notification
 * settings, and tapping a message marks it read and opens its detail.
 */
package com.zaltenex.newclass.ui.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.HQMessage;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.binding.ActivityMessageCenterBinding;
import com.zaltenex.newclass.binding.ItemMessageInteractBinding;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: one tab a message type, each a list of the user's messages; a message opens
 * its detail page and is marked read.
 */
public class MessageCenterActivity extends AppBaseActivity implements MessageContract.MessageView {

    /**
     * Tab order follows this array: index i shows type MESSAGE_TYPES[i] and takes title i of the
     * message_center_tabs array, which needs at least as many entries.
     */
    static final int[] MESSAGE_TYPES = {1, 2};
    private static final int PAGE_SIZE = 20;

    private ActivityMessageCenterBinding binding;
    private MessageContract.MessagePresenter presenter;
    /**
     * pages.get(i) is the list that lists.get(i)'s adapter reads, so filling it and notifying that
     * adapter updates tab i.
     */
    private final List<List<HQMessage>> pages = new ArrayList<>();
    private final List<RecyclerView> lists = new ArrayList<>();
    /**
     * Index of the tab whose request is outstanding. The callbacks write into this tab.
     */
    private int loadingPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The banner is decided once at creation, so turning notifications on in settings and
        // coming back does not hide it.
        binding.notificationPanel.setVisibility(
                NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        binding.closeImage.setOnClickListener(v -> binding.notificationPanel.setVisibility(View.GONE));
        binding.openButton.setOnClickListener(v -> startActivity(new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName())));
        String[] titles = getResources().getStringArray(R.array.message_center_tabs);
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            pages.add(new ArrayList<>());
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new MessageAdapter(pages.get(i)));
            lists.add(list);
        }
        // The pages are the prebuilt RecyclerViews themselves. isViewFromObject therefore compares
        // by identity, and destroyItem removes the same view that instantiateItem added.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(lists.get(position));
                return lists.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The constructed presenter is not kept here. This relies on it calling setPresenter,
        // because loadPage uses the field right after.
        new MessageListPresenter(this, DataApiFactory.getInstance().getMsgCenterApi());
        loadPage(0);
    }

    private void loadPage(int page) {
        loadingPage = page;
        // Each request asks for the first PAGE_SIZE messages, at offset 0, of one type.
        presenter.loadMessages(AccountHelper.getUid(), AccountHelper.getToken(), PAGE_SIZE, 0, MESSAGE_TYPES[page]);
    }

    @Override
    public void setPresenter(MessageContract.MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showMessageList(List<HQMessage> messages, boolean isRefresh) {
        List<HQMessage> page = pages.get(loadingPage);
        // A refresh clears the tab first; otherwise messages are appended. A null list leaves the
        // tab as it was.
        if (isRefresh) {
            page.clear();
        }
        if (messages != null) {
            page.addAll(messages);
        }
        lists.get(loadingPage).getAdapter().notifyDataSetChanged();
        // Chains to the next type. With types {1, 2}, the result for tab 0 starts tab 1's load,
        // and tab 1's result ends the chain because 2 is not below 2.
        if (loadingPage + 1 < MESSAGE_TYPES.length) {
            loadPage(loadingPage + 1);
        }
    }

    @Override
    public void showListError(Throwable throwable, boolean isRefresh) {
        ToastUtil.showMessage(this, throwable.getMessage());
        // An error still moves on, so one failing type does not leave later tabs empty.
        if (loadingPage + 1 < MESSAGE_TYPES.length) {
            loadPage(loadingPage + 1);
        }
    }

    @Override
    public void showMarkReadSuccess() {
    }

    @Override
    public void showMarkReadError(Throwable error) {
        ToastUtil.showMessage(this, error.getMessage());
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<HQMessage> messages;

        MessageAdapter(List<HQMessage> messages) {
            this.messages = messages;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMessageInteractBinding item = ItemMessageInteractBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HQMessage message = messages.get(position);
            // Binds to the holder's existing view rather than inflating, because
            // onCreateViewHolder already built it.
            ItemMessageInteractBinding item = ItemMessageInteractBinding.bind(holder.itemView);
            item.tvTitle.setText(message.title);
            item.tvSummary.setText(message.summary);
            // The new marker shows only for unread messages.
            item.ivNew.setVisibility(message.isReaded() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The read mark is sent and the detail is opened at once, without waiting. A
                // failed mark only shows a toast through showMarkReadError.
                presenter.markRead(AccountHelper.getUid(), AccountHelper.getToken(), String.valueOf(message.id));
                MessageDetailActivity.start(v.getContext(), message.id);
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
