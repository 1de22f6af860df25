/*
 * Row view holder that shows a horizontal list of cards for one listType. The constructor does all
 * setup once: the refresh layout callback, the spacing decoration, the more-button click, an
 * adapter that starts empty, and a fixed height for both scrolling views. bind later only swaps
 * the adapter's item list. The callback and the click listener both read itemView when they fire,
 * to get a Context.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.examchannel.adapter.LiveCardAdapter;
import com.lorlanex.android.examchannel.homemall.HomeMallItemVideoGroupBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.video.VideoListActivity;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Horizontal card strip. Pulling past the end and tapping tvVideoMore both open VideoListActivity
 * with the same listType.
 */
public class VideoSectionViewHolder extends BaseViewHolder2 {
    private final HomeMallItemVideoGroupBinding binding;
    private final int listType;
    private LiveCardAdapter adapter;

    public VideoSectionViewHolder(@NotNull HomeMallItemVideoGroupBinding binding, int listType) {
        super(binding.getRoot());
        this.binding = binding;
        this.listType = listType;

        binding.footer.setVerticalTextViewText("\u91ca\u653e\u67e5\u770b\u66f4\u591a");
        binding.smartRefreshHorizontal.t(false);
        binding.smartRefreshHorizontal.g(1.0f);
        binding.smartRefreshHorizontal.a(0.43f);
        // The listener's a(j) callback ignores its argument and only launches the list screen for
        // this row's listType.
        binding.smartRefreshHorizontal.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                VideoListActivity.start(itemView.getContext(), listType);
            }
        });

        binding.recycleView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing comes from the adapter position. With three items, the left offsets are
                // 16, 8 and 8 dp and the right offsets are 0, 0 and 16 dp. A single item hits the
                // position 0 branch first, so it gets 16 dp on the left and nothing on the right.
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
        };
        binding.recycleView.addItemDecoration(mItemDecoration);
        binding.tvVideoMore.setOnClickListener(v -> VideoListActivity.start(itemView.getContext(), listType));
        // The adapter is built with null items; a real list only arrives in bind.
        adapter = new LiveCardAdapter(null, listType);
        binding.recycleView.setAdapter(adapter);


        // 将 refreshLayout 根据卡片高度 同步更新
        int height = DensityUtils.dip2px(binding.getRoot().getContext(), 206.0f);
        // Both views get the same 206 dp height. setLayoutParams is called after each edit so the
        // view lays out again with the new value.
        ViewGroup.LayoutParams params1 = binding.smartRefreshHorizontal.getLayoutParams();
        params1.height = height;
        binding.smartRefreshHorizontal.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = binding.recycleView.getLayoutParams();
        params2.height = height;
        binding.recycleView.setLayoutParams(params2);
    }

    @Override
    public void bind(@NonNull Object data) {
        super.bind(data);

        // Raw cast: data must be a List, otherwise a ClassCastException is thrown.
        // notifyDataSetChanged then redraws every card, because no finer change events are sent.
        List list = (List) data;
        // update data
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

}
