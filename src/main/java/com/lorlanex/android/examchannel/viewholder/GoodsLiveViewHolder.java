/*
 * Shows a horizontally scrolling list of live courses for one group. A refresh callback and a more
 * button both open that group's live page. The holder owns a GoodsLiveAdapter and a
 * LiveExposureStat scroll listener for exposure stats. The host calls attach and detach as the row
 * enters and leaves, and pause and resume to stop and restart counting. bind only swaps the
 * adapter's list and redraws it.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.examchannel.exposure.ExposureManager;
import com.lorlanex.android.examchannel.exposure.LiveExposureStat;
import com.lorlanex.android.examchannel.homemall.GoodsLiveBinding;
import com.lorlanex.android.examchannel.homemall.GoodsLiveItemBinding;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.service.RouterNavigator;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsLiveViewHolder extends BaseViewHolder2 {
    private final GoodsLiveBinding binding;
    /**
     * Assigned once in the constructor and never cleared, so the null checks below always pass
     * after construction.
     */
    private LiveExposureStat scrollListener;
    private GoodsLiveAdapter adapter;
    private final LiveCardListener liveListener;
    private final int groupId;

    public GoodsLiveViewHolder(@NotNull GoodsLiveBinding binding, LiveCardListener liveListener, int groupId) {
        super(binding.getRoot());
        this.liveListener = liveListener;
        this.binding = binding;
        this.groupId = groupId;
        binding.refreshLayout.t(false);
        binding.refreshLayout.g(1.0f);
        binding.refreshLayout.a(0.43f);
        // 触发刷新回调时打开直播分组页
        binding.refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                RouterNavigator.openLiveAuditoriumGroup(itemView.getContext(), String.valueOf(groupId));
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 16 dp on the left, the last gets 8 dp left and 16 dp right,
                // and the rest get 8 dp left. With a single item the first-item branch wins, so
                // that item gets 16 dp left and nothing right.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DensityUtils.dip2px(itemView.getContext(), 16.0f);
                    outRect.right = 0;
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DensityUtils.dip2px(itemView.getContext(), 8.0f);
                    outRect.right = DensityUtils.dip2px(itemView.getContext(), 16.0f);
                } else {
                    outRect.left = DensityUtils.dip2px(itemView.getContext(), 8.0f);
                    outRect.right = 0;
                }
            }
        });
        binding.moreView.setOnClickListener(v -> RouterNavigator.openLiveAuditoriumGroup(v.getContext(), String.valueOf(groupId)));
        // Starts with no items; getItemCount treats the null list as empty until bind supplies
        // one.
        adapter = new GoodsLiveAdapter(null, this.liveListener, groupId);
        binding.recyclerView.setAdapter(adapter);

        // Receives the adapter and recycler view created above, plus the group id.
        scrollListener = new LiveExposureStat(adapter, binding.recyclerView, groupId);
    }

    public void attach() {

        if (scrollListener != null) {
            binding.recyclerView.addOnScrollListener(scrollListener);
            // Counting starts on attach only when ExposureManager's current value equals this
            // group id; otherwise it waits for resume.
            if (ExposureManager.getInstance().getValue() == this.groupId) {
                scrollListener.start();
            }
        }
    }

    public void detach() {
        // Detach removes the listener but does not stop counting; pause does that.
        if (scrollListener != null) {
            binding.recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public void pause() {
        if (scrollListener != null) {
            scrollListener.stop();
        }
    }

    public void resume() {
        if (scrollListener != null) {
            scrollListener.start();
        }
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);
        // The object must be a List of GoodsLiveDetailBean; the adapter keeps this same list, so
        // later changes to it appear on the next redraw.
        List<GoodsLiveDetailBean> data = (List<GoodsLiveDetailBean>) object;
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public static class GoodsLiveAdapter extends RecyclerView.Adapter<LiveCourseViewHolder> {

        private List<GoodsLiveDetailBean> items;
        private final LiveCardListener listener;
        private final int groupId;

        public GoodsLiveAdapter(List<GoodsLiveDetailBean> data, LiveCardListener liveListener, int groupId) {
            this.items = data;
            this.listener = liveListener;
            this.groupId = groupId;
        }

        public void setItems(List<GoodsLiveDetailBean> items) {
            this.items = items;
        }

        public GoodsLiveDetailBean getItem(int position) {
            // Throws if called before a list is set, because the list is still null; valid
            // positions run from 0 to getItemCount minus 1.
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull LiveCourseViewHolder holder, int position) {
            // Each item holder receives its position, and every holder this adapter creates shares
            // the same listener and group id.
            holder.bind(items.get(position), position);
        }

        @NonNull
        @Override
        public LiveCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GoodsLiveItemBinding itemBinding = GoodsLiveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LiveCourseViewHolder(itemBinding, listener, groupId);
        }
    }
}
