/*
 * Dialog that tells the user the purchased course lacks a service and recommends a few other
 * courses. The constructor sets the layout, finds the views and attaches a card adapter.
 * showCourses then fills the list with a title row plus at most two course cards, sets the tip
 * text, stretches the window to the display width and shows the dialog. Tapping a card dismisses
 * the dialog and opens that course's goods detail page; the close icon only dismisses.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.studycenter.goods.adapter.CommonGoodsCardAdapter;
import com.zaltenex.newclass.studycenter.goods.model.ServiceRecommendItem;
import com.zaltenex.newclass.studycenter.goods.model.TypeNameItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class ExamServiceRecommendCourseDialog extends Dialog {

    private Context context;

    private ImageView closeIcon;
    private TextView tipsView;
    private RecyclerView courseList;

    CommonGoodsCardAdapter courseAdapter;

    public ExamServiceRecommendCourseDialog(@NonNull Context context) {
        // The single-argument constructor always applies the bottom_dialog theme.
        this(context, R.style.bottom_dialog);
    }

    public ExamServiceRecommendCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        // The content view must be set before bindViews, because findViewById finds nothing until
        // a layout is attached.
        setContentView(R.layout.dialog_service_course_recommend);
        bindViews();

        courseAdapter = new CommonGoodsCardAdapter(context);
        courseList.setLayoutManager(new LinearLayoutManager(context));
        courseList.setAdapter(courseAdapter);

        courseAdapter.setListener(new CommonGoodsCardAdapter.CardClickListener() {
            @Override
            public void onCardClicked(View view, GoodsGroupListBean item, int position) {
                // Dismisses before starting the detail page, using the clicked card view's context
                // and the course id.
                dismiss();
                GoodsDetailActivity.startUpgrade(view.getContext(), item.id, 0, 0L, 0);
            }
        });
    }

    private void bindViews() {
        closeIcon = findViewById(R.id.icon_close);
        tipsView = findViewById(R.id.tv_tips);
        courseList = findViewById(R.id.recycler_view);

        closeIcon.setOnClickListener(v -> dismissDialog());
    }

    public void showCourses(List<GoodsGroupListBean> courses, boolean supportQa) {
        // A null or empty list hides the recycler, but the tip text is still set and the dialog is
        // still shown.
        if (courses == null || courses.size() <= 0) {
            courseList.setVisibility(View.GONE);
        } else {
            courseList.setVisibility(View.VISIBLE);
            ArrayList<ListItem> items = new ArrayList<>();
            TypeNameItem titleItem = new TypeNameItem("课程推荐");
            titleItem.setSmallText(true);
            items.add(titleItem);
            for (GoodsGroupListBean course : courses) {
                items.add(new ServiceRecommendItem(course));
                // The title row counts toward the size, so at most two courses are added; with
                // five courses, items ends as title, course 1, course 2.
                if (items.size() >= 3) {
                    break;
                }
            }
            courseAdapter.setData(items);
            courseAdapter.notifyDataSetChanged();
        }
        // The flag only chooses which missing service the tip text names.
        if (supportQa) {
            tipsView.setText("抱歉您所购买的课程，\n不包含答疑服务");
        } else {
            tipsView.setText("抱歉您所购买的课程，\n不包含助学服务");
        }

        // Attributes are reapplied on every call, just before show(), so the window spans the full
        // display width and is centred.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.getDisplayWidth(context);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
    }

    private void dismissDialog() {
        dismiss();
    }
}
