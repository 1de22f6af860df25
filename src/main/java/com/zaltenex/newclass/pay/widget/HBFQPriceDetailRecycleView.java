/*
 * Shows a horizontal, scrolling row of instalment options, one per HBFQPayUnitInfo, and reports
 * which one is selected. setPayUnits rebuilds the OrderHBFQPriceAdapter contents from a list of
 * pay units. It marks units whose stage count appears in the free-interest list and preselects the
 * unit whose stage count matches the one requested. getSelectPayUnitInfo reads the adapter's first
 * selected item back out. All three constructors funnel into initView, which creates the adapter
 * that setPayUnits and getSelectPayUnitInfo both rely on.
 */
package com.zaltenex.newclass.pay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.zaltenex.newclass.pay.adapter.OrderHBFQPriceAdapter;
import com.zaltenex.newclass.pay.model.HbfqPriceData;
import com.zaltenex.newclass.pay.model.HbfqDetailItem;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

public class HBFQPriceDetailRecycleView extends RecyclerView {

    /**
     * Created once in initView; setPayUnits and getSelectPayUnitInfo call it without a null check.
     */
    private OrderHBFQPriceAdapter adapter;

    /**
     * Last non-null list passed to setPayUnits; initView replays it when it is already set.
     */
    private List<HBFQPayUnitInfo> payUnits;

    public HBFQPriceDetailRecycleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HBFQPriceDetailRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public HBFQPriceDetailRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        adapter = new OrderHBFQPriceAdapter(getContext());
        if(payUnits != null) setPayUnits(payUnits, -1, null);
        setAdapter(adapter);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap to the right of every item, including the last, converted to
                // pixels for the device density.
                outRect.right = DensityUtils.dp2px(10.0F);
            }
        });
        setScrollBarSize(0);
    }

    public HBFQPayUnitInfo getSelectPayUnitInfo() {
        // Only the first selected item is read, and the cast expects it to be HbfqPriceData; null
        // comes back when nothing is selected.
        if (adapter.getSelectedItems().size() > 0) {
            return ((HbfqPriceData) adapter.getSelectedItems().get(0)).getPayUnitInfo();
        }
        return null;
    }

    public void setPayUnits(List<HBFQPayUnitInfo> data, int selectedPayUnit, List<Integer> freeInterestStages) {
        // A null list leaves both the adapter contents and payUnits as they were.
        if (data == null) {
            return;
        }
        payUnits = data;
        adapter.clearData();
        int selectedPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            HBFQPayUnitInfo payUnitInfo = data.get(i);
            HbfqPriceData priceData = new HbfqPriceData(payUnitInfo, payUnitInfo.getStageCount());
            if (freeInterestStages != null) {
                for (Integer freeInterestStage : freeInterestStages) {
                    // The Integer is unboxed for this comparison, so a null entry in
                    // freeInterestStages would throw; the flag is set on the caller's own
                    // HBFQPayUnitInfo and is not cleared here.
                    if (freeInterestStage == payUnitInfo.getStageCount()) {
                        payUnitInfo.setFreeInterest(true);
                    }
                }
            }
            HbfqDetailItem detailItem = new HbfqDetailItem(priceData);
            adapter.addData(detailItem);
            // When several units share the requested stage count, the last one wins; e.g.
            // selectedPayUnit 6 with stage counts [3, 6, 12] gives selectedPosition 1.
            if (selectedPayUnit == priceData.getPayUnitInfo().getStageCount()) {
                selectedPosition = i;
            }
        }
        // With no match, selectItemAt is skipped and only the data refresh happens.
        if(selectedPosition >= 0) adapter.selectItemAt(selectedPosition);
        adapter.notifyDataSetChanged();
    }
}
