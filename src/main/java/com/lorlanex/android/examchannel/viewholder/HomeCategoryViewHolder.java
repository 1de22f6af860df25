/*
 * Shows recommended category icons in a paged grid and routes each tap by item type. A type 1 item
 * opens the home tab when enabled and the exam channel otherwise. Any other type opens the item's
 * URL. After routing, every tap is reported as a click and passed to the strategy jump with key 5
 * for this row.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorlanex.android.examchannel.HomeCategoryGridViewAdapter;
import com.lorlanex.android.examchannel.homemall.HomeCategoryBinding;
import com.lorlanex.android.examchannel.mall.RecommendItem;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;
import com.lorlanex.android.platform.stat.ClickStat;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeCategoryViewHolder extends BaseViewHolder2 {

    private static final String PAGE_TITLE = "考试频道页";
    private static final String ICON_AREA_TITLE = "icon活动区";
    private final HomeCategoryBinding binding;
    /**
     * Row value passed as the group id to jumpToStrategy.
     */
    private final int strategyId;

    public HomeCategoryViewHolder(@NotNull HomeCategoryBinding binding, int strategyId) {
        super(binding.getRoot());
        this.binding = binding;
        this.strategyId = strategyId;

        binding.gridView.setGridAdapterFactory(new MultiScreenGridView.GridAdapterFactory() {
            @Override
            public AbstractBaseAdapter<? extends Object> createAdapter(Context context) {
                return new HomeCategoryGridViewAdapter(context);
            }
        });
        binding.gridView.setOnGridItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps from a grid whose adapter is of another type are ignored.
                if (parent.getAdapter() instanceof HomeCategoryGridViewAdapter) {
                    HomeCategoryGridViewAdapter adapter = (HomeCategoryGridViewAdapter) parent.getAdapter();
                    // The page view must carry its page index as an Integer tag, or this cast
                    // fails.
                    int page = (int) parent.getTag();
                    // The overall 1-based position assumes ten icons per page: page 2, position 3
                    // gives 2*10+3+1 = 24, and page 0, position 3 gives 4.
                    int clickPosition = page > 0 ? page * 10 + position + 1 : position + 1;
                    RecommendItem recommendItem = (RecommendItem) adapter.getItem(position);
                    if (recommendItem.getType() == 1) {
                        if (recommendItem.isEnabled()) {
                            RouterNavigator.openHomeTab(view.getContext(), 1);
                        } else {
                            // This branch passes the position within the page, position + 1,
                            // rather than the overall clickPosition.
                            ServiceLocator.getAppService().openExamChannel(view.getContext(),
                                    recommendItem.getQuantity(),
                                    PAGE_TITLE,
                                    ICON_AREA_TITLE,
                                    String.valueOf(position + 1),
                                    false
                            );
                        }
                    } else {
                        ServiceLocator.getAppService().openUrl(itemView.getContext(),
                                recommendItem.getUrl(), PAGE_TITLE,
                                ICON_AREA_TITLE,
                                String.valueOf(clickPosition)
                        );
                    }


                    // The click is reported for every item type, after the navigation call.
                    ClickStat.report(itemView.getContext(),
                            PAGE_TITLE,
                            ICON_AREA_TITLE,
                            recommendItem.getTitle(),
                            recommendItem.getUrl(),
                            String.valueOf(clickPosition));
                    StrategyManager.getInstance().jumpToStrategy(view.getContext(), strategyId, 5);
                }
            }
        });
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);
        // The object must be a List of RecommendItem; the unchecked cast lets any List through.
        List<RecommendItem> data = (List<RecommendItem>) object;
        binding.gridView.setDatas(data);
        binding.gridView.refresh();
    }
}
