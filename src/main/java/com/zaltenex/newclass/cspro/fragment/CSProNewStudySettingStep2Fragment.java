/*
 * Offers the seven weekdays as selectable tags and reports each change to the host activity with
 * true. setCommonData restores a saved day selection and, outside the first setup, shows a summary
 * of unfinished tasks. setPlanDetail sets the minimum number of days that isSelectionValid demands
 * and adds a link to a reference plan. The values passed to newInstance are kept only to build
 * that link's click span. The setters touch the binding, so they need onCreateView to have run.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.response.CSProPlanTipsRes;
import com.velrono.data.server.response.CommonRes;
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity;
import com.zaltenex.newclass.cspro.widget.CSProDetailClickableSpan;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.FragmentCsproNewStudySettingStep2Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


/**
 * 学习计划定制---选择一周学习天数
 */
public class CSProNewStudySettingStep2Fragment extends CSProNewStudySettingBaseFragment {

    private FragmentCsproNewStudySettingStep2Binding binding;

    /**
     * Indexed by the count field of each day bean, which setupViews sets from 0 for Monday through
     * 6 for Sunday.
     */
    private int[] dayIcons = new int[]{R.mipmap.cspro_day1, R.mipmap.cspro_day2, R.mipmap.cspro_day3, R.mipmap.cspro_day4, R.mipmap.cspro_day5, R.mipmap.cspro_day6, R.mipmap.cspro_day7};

    /**
     * Stays 0 until setPlanDetail gets a plan, so until then any selection, even an empty one,
     * passes isSelectionValid.
     */
    private int minSelectCount;

    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private boolean isFirstSetting;

    /**
     * The bundle keys written here are the ones onCreate reads back.
     */
    public static CSProNewStudySettingStep2Fragment newInstance(int categoryId,String categoryName,int secondId,String secondName,int goodsId,String goodsName,boolean isFirstSetting) {
        CSProNewStudySettingStep2Fragment fragment = new CSProNewStudySettingStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_category_id", categoryId);
        bundle.putString("intent_category_name", categoryName);
        bundle.putInt("intent_second_category_id", secondId);
        bundle.putString("intent_second_category_name", secondName);
        bundle.putInt("intent_goods_id", goodsId);
        bundle.putString("intent_goods_name", goodsName);
        bundle.putBoolean("isFirstSetting", isFirstSetting);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was made through newInstance, so that is
        // the required way to create it.
        isFirstSetting = getArguments().getBoolean("isFirstSetting");
        categoryId = getArguments().getInt("intent_category_id");
        categoryName = getArguments().getString("intent_category_name");
        secondCategoryId = getArguments().getInt("intent_second_category_id");
        secondCategoryName = getArguments().getString("intent_second_category_name");
        goodsId = getArguments().getInt("intent_goods_id");
        goodsName = getArguments().getString("intent_goods_name");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCsproNewStudySettingStep2Binding.inflate(inflater, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.dayFlowLayout.setOnSelectListener((view, selectPosSet) -> ((CSProNewStudySettingActivity) getActivity()).onSelectionChanged(selectPosSet, true));
        List<CSProTeacherPlanDetailBean> weekList = new ArrayList<>();
        String[] weekStringList = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // The count field is reused to hold the zero-based weekday index for the icon lookup.
        for (int i = 0; i < 7; i++) {
            CSProTeacherPlanDetailBean bean = new CSProTeacherPlanDetailBean();
            bean.setName(weekStringList[i]);
            bean.setCount(i);
            weekList.add(bean);
        }

        TagAdapter<CSProTeacherPlanDetailBean> strAdatper = new TagAdapter<CSProTeacherPlanDetailBean>(weekList) {
            @Override
            public boolean isEnable(int position) {
                // Every weekday can be selected.
                return true;
            }

            @Override
            public View getView(com.lorlanex.android.platform.widgets.flowlayout.FlowLayout parent, int position, CSProTeacherPlanDetailBean s) {
                FrameLayout tv = (FrameLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cspro_tag_study_setting_step2, null);
                TextView name = tv.findViewById(R.id.tv_name);
                ImageView icon = tv.findViewById(R.id.iv_icon);
                name.setText(s.getName());
                icon.setImageResource(dayIcons[s.getCount()]);

                return tv;
            }

        };
        binding.dayFlowLayout.setAdapter(strAdatper);

        // Without this movement method the click span set in setPlanDetail would not receive taps.
        binding.bottomDescSecond.setMovementMethod(LinkMovementMethod.getInstance());

        // Clears the summary text on entry unless this is the first setup.
        updateTips(null);
    }

    @Override
    public void setCommonData(CommonRes.CommonDataBean commonDataBean) {
        if (commonDataBean != null) {
            String days = commonDataBean.day;
            if (!TextUtils.isEmpty(days)) {
                // Note: 必须先取消所有，避免已选中的自状态遗留
                Set<Integer> selectedList = binding.dayFlowLayout.getSelectedList();
                for (Integer pos : selectedList) {
                    binding.dayFlowLayout.setItemSelected(pos, false);
                }

                // Each character is one day digit. For "135", positions 0, 2 and 4 are selected,
                // that is Monday, Wednesday and Friday.
                for (int i = 0, count = days.length(); i < count; i++) {
                    String day = days.substring(i, i + 1);
                    // The value from toInt minus one is used as the zero-based tag position in the
                    // seven-day list.
                    Integer dayCount = (org.apache.commons.lang3.math.NumberUtils.toInt(day) - 1);
                    binding.dayFlowLayout.setItemSelected(dayCount, true);
                }
                // A summary is only shown when editing an existing plan; updateTips also checks
                // this itself.
                if (!isFirstSetting){
                    // 添加总结
                    updateTips(commonDataBean);
                }
            }
        }
    }

    private void updateTips(CommonRes.CommonDataBean commonDataBean){
        // In the first setup the summary text is never changed.
        if (isFirstSetting){
            return;
        }
        if (commonDataBean == null){
            binding.desc.setText("");
            return;
        }
        // Without tips data the existing summary is left as it was.
        CSProPlanTipsRes cspro = commonDataBean.tipsRes;
        if (cspro == null){
            return;
        }
        // Both lengths go through DateUtils2.toHours before being placed in the message together
        // with the unfinished task count.
        float needTotal = DateUtils2.toHours(cspro.getTaskStudyLength(), 4);
        float weekTotal = DateUtils2.toHours(cspro.getWeekRecommendStudyLength(), 4);
        binding.desc.setText("还有" + cspro.getPlanTaskCount() + "个任务未完成，预计需要" + needTotal + "小时，您每周至少学习" + weekTotal + "小时噢！");
    }

    @Override
    public boolean isSelectionValid() {
        return binding.dayFlowLayout.getSelectedList().size() >= minSelectCount;
    }

    @Override
    public void setPlanDetail(CSProTeacherPlanDetailBean cspro) {
        if (cspro != null) {
            // The plan's days per week becomes the floor for isSelectionValid. The red span covers
            // only the leading asterisk of the hint.
            minSelectCount = cspro.getDayNumPerWeek();
            String minCount = "*选择不得少于" + minSelectCount + "天";
            SpannableString spannableString = new SpannableString(minCount);
            spannableString.setSpan(new ForegroundColorSpan(0xffeb5b5a), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.bottomDesc.setText(spannableString);

            // The reference-plan link appears only when the plan has detail text; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(cspro.getDetail())) {
                binding.bottomDescSecond.setVisibility(View.VISIBLE);
                String strVideoPreview = "不知道如何设置学习计划？查看参考计划";
                SpannableString sp = new SpannableString(strVideoPreview);
                // The first 12 characters of the prompt are plain. Colour, underline and the click
                // span cover index 12 to the end, which is the last six of its 18 characters.
                int section = strVideoPreview.length();
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_blue_color)), 12,
                        section, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sp.setSpan(new UnderlineSpan(), 12, section, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The click span receives the plan detail together with the category, second
                // category, goods and first-setup values taken from the arguments.
                sp.setSpan(new CSProDetailClickableSpan(getActivity(), cspro.getDetail(),
                        categoryId, categoryName, secondCategoryId, secondCategoryName, goodsId, goodsName, isFirstSetting), 12,
                        section, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.bottomDescSecond.setText(sp);
            } else {
                binding.bottomDescSecond.setVisibility(View.GONE);
            }
        }
    }
}
