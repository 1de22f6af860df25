/*
 * Builds a live lesson's detail page as up to three RecyclerView items whose views are made in
 * code. The setters only store data, so the caller must notify the adapter after setting them.
 * sections() rebuilds the list of present sections on every call, which keeps the item count and
 * types in step with the current fields. Each item is a single vertical LinearLayout that
 * onBindViewHolder empties and refills for its section type.
 */
package com.zaltenex.newclass.mall.liveinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.LiveDetailTeacherBeanInfo;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a live lesson's detail page, one item each and in tab order: the introduction
 * (when there is one), the teacher, and the recommended goods.
 */
public class GoodsLiveDetailAdapter extends RecyclerView.Adapter<GoodsLiveDetailAdapter.SectionHolder> {
    /**
     * The view types double as section ids; sections() lists these values in display order.
     */
    private static final int TYPE_INTRODUCE = 1;
    private static final int TYPE_TEACHER = 2;
    private static final int TYPE_RECOMMEND = 3;

    private final Context context;
    private String introduce;
    private LiveDetailTeacherBeanInfo teacherInfo;
    private List<GoodsGroupListBean> recommendGoodsList;

    public GoodsLiveDetailAdapter(Context context) {
        this.context = context;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setTeacherInfo(LiveDetailTeacherBeanInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setRecommendGoodsList(List<GoodsGroupListBean> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    private List<Integer> sections() {
        List<Integer> sections = new ArrayList<>();
        // A null or empty introduction drops its section. The teacher section needs only a
        // non-null object, and the recommendation section a non-empty list.
        if (!TextUtils.isEmpty(introduce)) {
            sections.add(TYPE_INTRODUCE);
        }
        if (teacherInfo != null) {
            sections.add(TYPE_TEACHER);
        }
        if (recommendGoodsList != null && !recommendGoodsList.isEmpty()) {
            sections.add(TYPE_RECOMMEND);
        }
        return sections;
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes the freshly built list. For example, with no introduction but a
        // teacher and goods, the list is [2, 3], so position 0 is the teacher.
        return sections().get(position);
    }

    @Override
    public int getItemCount() {
        return sections().size();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, so their visible size varies with screen density.
        layout.setPadding(32, 24, 32, 24);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        // A recycled holder may have shown another section, so its old children are removed before
        // the rebuild.
        layout.removeAllViews();
        switch (getItemViewType(position)) {
            case TYPE_INTRODUCE:
                addText(layout, "直播介绍");
                // the introduction is a page with its own stylesheet
                WebView page = new WebView(context);
                page.loadDataWithBaseURL(null, introduce, "text/html", "UTF-8", null);
                layout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_TEACHER:
                addText(layout, "主讲老师");
                addText(layout, teacherInfo.teacherName);
                addText(layout, teacherInfo.teacherDesc);
                break;
            // Reached by any type other than 1 or 2, which sections() produces only for
            // TYPE_RECOMMEND with a non-empty list.
            default:
                addText(layout, "课程推荐");
                for (GoodsGroupListBean goods : recommendGoodsList) {
                    // each goods opens its goods page, as the exam channel's goods cards do
                    TextView name = addText(layout, goods.name);
                    name.setTextColor(context.getResources().getColor(R.color.primary_blue));
                    // Each click opens the goods page with this goods' id, course type and
                    // content, plus two fixed strings.
                    name.setOnClickListener(v -> GoodsDetailActivity.startWithContentJs(context,
                            goods.id, goods.getCourseType(), goods.getContent(), "直播详情页", "课程推荐"));
                }
                break;
        }
    }

    /**
     * Each line gets 8 px of top and bottom padding. The view is returned so the recommendation
     * loop can recolor it and attach a click.
     */
    private TextView addText(LinearLayout layout, CharSequence text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(0, 8, 0, 8);
        layout.addView(textView);
        return textView;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        SectionHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
