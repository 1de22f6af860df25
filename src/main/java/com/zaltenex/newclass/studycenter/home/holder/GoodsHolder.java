/*
 * Binds one purchased-course record, taken from a UserGoodsItem, into a study-center card.
 * onBindViewHolder tags the item view with the record and builds the title through bindTitle. It
 * enables or disables the info texts by sign status, writes either a remaining-days line or an
 * agreement name with a date range, and routes taps on the content layout to the item's extra
 * listener. The title is one SpannableStringBuilder in which each optional tag is appended under
 * its own RoundTagSpan, with a running offset keeping the span ranges aligned ahead of the plain
 * goods name.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.sc.entity.BrandBean;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;

public class GoodsHolder<V extends UserGoodsItem> extends BaseRecycleViewHolder<V> {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int INVALID_INDEX = -1;
    public static final int FLAG_NONE = 0;

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, computed in int without overflow and widened to long; it
     * is both the threshold and the divisor for whole remaining days.
     */
    public long oneDayMillis = 24 * 3600 * 1000;

    public ConstraintLayout rootView;
    private TextView secondCategoryView;
    private TextView goodsNameView;
    private TextView distanceExamDateView;
    private View infoDivideView;
    public View contentLayout;
    private TextView videoProgressView;
    private TextView liveProgressView;
    private TextView paperProgressView;
    private TextView homeworkProgressView;
    private TextView proStudyProgressText;
    private ProgressBar proStudyProgressBar;
    private View divideView;

    int lightOrangeColor = Color.parseColor("#FFB68A");
    int redColor = Color.parseColor("#FE674F");
    private Rect rect = new Rect();


    /**
     * Views are looked up once per holder. The exam-date text, the info divider and the bottom
     * divider are hidden here, and no method in this class makes them visible again.
     */
    public GoodsHolder(View itemView) {
        super(itemView);

        rootView = (ConstraintLayout) itemView.findViewById(R.id.root_view);
        secondCategoryView = (TextView) itemView.findViewById(R.id.study_goods_bean_second_category_view);
        goodsNameView = (TextView) itemView.findViewById(R.id.study_goods_bean_goods_name_view);
        distanceExamDateView = (TextView) itemView.findViewById(R.id.study_goods_bean_distance_exam_date_view);
        distanceExamDateView.setVisibility(View.GONE);
        infoDivideView = itemView.findViewById(R.id.study_goods_bean_info_divide_view);
        infoDivideView.setVisibility(View.GONE);
        contentLayout = itemView.findViewById(R.id.study_goods_bean_content_layout);

        videoProgressView = (TextView) itemView.findViewById(R.id.study_goods_bean_video_progress_view);
        liveProgressView = (TextView) itemView.findViewById(R.id.study_goods_bean_live_progress_view);
        paperProgressView = (TextView) itemView.findViewById(R.id.study_goods_bean_paper_progress_view);
        homeworkProgressView = (TextView) itemView.findViewById(R.id.study_goods_bean_homework_progress_view);

        proStudyProgressText = (TextView) itemView.findViewById(R.id.cspro_study_progress_text);
        proStudyProgressBar = (ProgressBar) itemView.findViewById(R.id.cspro_study_progress);

        divideView = itemView.findViewById(R.id.study_goods_bean_divide_view);
        divideView.setVisibility(View.GONE);
    }

    /**
     * Card action callbacks. In this class only onItemClick is called, from a tap on the content
     * layout, and it receives the clicked view, the record and the bound position.
     */
    public interface GoodsActionListener {
        void onMoreClick();

        void onItemClick(View view, DBUserGoods data, int position);

        void onDetailClick(DBUserGoods data);

        void onShareClick(DBUserGoods data);

        void onRenewClick(DBUserGoods data);

        void onStudyClick(DBUserGoods data);

        void onDeleteClick(DBUserGoods data);
    }

    @Override
    public void onBindViewHolder(Context context, V v, int position) {
        // A null item returns before any view is touched, so a recycled row keeps the previous
        // item's content.
        if (null == v) {
            return;
        }

        // The tag is set before the null check below. A missing record therefore leaves a null
        // tag, while the text views keep older values.
        itemView.setTag(v.getGoods());

        DBUserGoods dbUserGoods = v.getGoods();
        if (null == dbUserGoods) {
            return;
        }

        // 填入数据

        // 标题
        bindTitle(context, dbUserGoods);

        // Sign status 2 disables the info texts and every other value enables them again. This
        // matters because holders are reused for different records.
        if (dbUserGoods.getSignStatus() == 2) {
            disableViews();
        } else {
            enableViews();
        }

        // Remaining time decides the subtitle. An end time 3.5 days ahead gives 302,400,000 ms,
        // which is above one day, and 302,400,000 / 86,400,000 truncates to 3 days. One day or
        // less, including an end time already passed, shows the agreement name with the start and
        // end dates.
        long timeInterval = dbUserGoods.getEndTime() - System.currentTimeMillis();
        if (timeInterval > oneDayMillis) {
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("剩余有效期 %s天", timeInterval / oneDayMillis));
            secondCategoryView.setText(builder);
        } else {
            secondCategoryView.setText(dbUserGoods.getAgreementName() + "・" + DateFormatUtils.DATE_FORMAT.format(dbUserGoods.getStartTime()) + "-" + DateFormatUtils.DATE_FORMAT.format(dbUserGoods.getEndTime()));
        }

        // Set again on every bind so it captures this bind's item, record and position. The extra
        // listener is read at tap time, and a null one makes the tap do nothing.
        contentLayout.setOnClickListener(v1 -> {
            if (v.getExtra() != null) {
                v.getExtra().onItemClick(v1, dbUserGoods, position);
            }
        });
    }

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * 绑定标题
     *
     * @param context      上下文
     * @param dbUserGoods 课程实体
     */
    private void bindTitle(Context context, DBUserGoods dbUserGoods) {
        // Buy types 2 and 5 each pick a tag text. Any other value leaves it null, and no tag is
        // drawn.
        String giftTag = null;

        if (dbUserGoods.getBuyType() == 2) {
            giftTag = "赠品";
        } else if (dbUserGoods.getBuyType() == 5) {
            giftTag = "集训课";
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // len is the end offset of the text appended so far, so each later span starts where the
        // previous tag ended.
        int len = 0;
        if (!TextUtils.isEmpty(giftTag)) {
            stringBuilder.append(giftTag);

            RoundTagSpan giftTagSpan = new RoundTagSpan(context,
                    R.color.transparent, giftTag,
                    DensityUtils.dp2px(context, 16),
                    R.color.study_center_up_text_color,
                    R.color.study_center_up_text_color);
            giftTagSpan.setRightMarginDpValue(7);
            stringBuilder.setSpan(giftTagSpan, 0, giftTag.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            len = stringBuilder.length();
        }

        String secondCategoryName = dbUserGoods.getSecondCategoryName();

        // An empty stored name falls back to a QA category lookup by the second-category id. When
        // nothing matches, the name stays empty and no category tag is added.
        if (TextUtils.isEmpty(secondCategoryName)) {
            Category qaCategory = DaoProvider.getInstance().getQaCategoryDao().findById(dbUserGoods.getSecondCategory());
            if (qaCategory != null) {
                secondCategoryName = qaCategory.name;
            }
        }

        if (!TextUtils.isEmpty(secondCategoryName)) {
            stringBuilder.append(secondCategoryName);

            RoundTagSpan secondCategorySpan = new RoundTagSpan(context,
                    R.color.transparent, secondCategoryName,
                    DensityUtils.dp2px(context, 16),
                    R.color.primary_color,
                    R.color.primary_color);
            secondCategorySpan.setRightMarginDpValue(7);
            // With a two-character gift tag and a four-character category name, the span is [2, 6)
            // and len becomes 6.
            stringBuilder.setSpan(secondCategorySpan, len, len + secondCategoryName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            len = len + secondCategoryName.length();
        }

        int start = len;

        String proTag = "";
        int bgStartColor = 0;
        int bgEndColor = 0;

        // When isStudyPro or isCsPro1 is true, the brand name is used if present, else the fixed
        // default, drawn on a gradient between the two parsed colours. Otherwise proTag stays
        // empty and the tag step below is skipped.
        if (dbUserGoods.isStudyPro() ||
                dbUserGoods.isCsPro1()) {
            BrandBean brandBean = dbUserGoods.getBrandBean();
            if (brandBean != null) {
                proTag = brandBean.getName();
            }

            if (TextUtils.isEmpty(proTag)) {
                proTag = "云私塾Pro";
            }

            bgStartColor = Color.parseColor("#8CC3FF");
            bgEndColor = Color.parseColor("#5A82FF");
        }

        if (!TextUtils.isEmpty(proTag)) {
            stringBuilder.append(proTag);

            // This span begins at start, the offset after the category tag. It uses text size 12
            // and gradient start and end colours instead of the colour resources the other tags
            // use.
            RoundTagSpan studyProSpan = new RoundTagSpan(context,
                    R.color.home_tab_course_item_icon_bg, proTag,
                    DensityUtils.dp2px(context, 16));
            studyProSpan.setRightMarginDpValue(7);
            studyProSpan.setTextSize(12);
            studyProSpan.setBgStartColor(bgStartColor);
            studyProSpan.setBgEndColor(bgEndColor);

            stringBuilder.setSpan(studyProSpan, start, start + proTag.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The goods name is appended without a span, so it shows as plain text after the tags.
        // With no tags at all, the title is just the name.
        if (!TextUtils.isEmpty(dbUserGoods.getGoodsName())) {
            stringBuilder.append(dbUserGoods.getGoodsName());
        }

        goodsNameView.setText(stringBuilder);
    }

    /**
     * 绑定进度布局
     *
     * @param context      上下文
     * @param dbUserGoods 课程实体
     */
    private void bindProgressArea(Context context, DBUserGoods dbUserGoods) {
        // Records where isCSPro is true get the single progress bar; all others get the per-type
        // counters.
        if (dbUserGoods.isCSPro()) {
            bindProProgress(context, dbUserGoods);
        } else {
            bindProgress(context, dbUserGoods);
        }
    }

    /**
     * 绑定学习进度
     *
     * @param context      上下文
     * @param dbUserGoods 课程实体
     */
    private void bindProgress(Context context, DBUserGoods dbUserGoods) {
        // Right margins are a share of screen width: 8% by default, e.g. 86 px on a 1080 px
        // screen, and 4% (43 px) when all four progress strings are non-empty.
        double maxRightMarginPercent = 0.08;
        int maxRightMargin = (int) (DensityUtils.getScreenWidth(context) * maxRightMarginPercent);

        // All four counters are made visible first so a recycled row does not keep views an
        // earlier record hid. Each one is hidden again below if its progress string is empty.
        videoProgressView.setVisibility(View.VISIBLE);
        liveProgressView.setVisibility(View.VISIBLE);
        paperProgressView.setVisibility(View.VISIBLE);
        homeworkProgressView.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams videoViewParam =
                (LinearLayout.LayoutParams) videoProgressView.getLayoutParams();
        LinearLayout.LayoutParams liveViewParam =
                (LinearLayout.LayoutParams) liveProgressView.getLayoutParams();
        LinearLayout.LayoutParams paperViewParam =
                (LinearLayout.LayoutParams) paperProgressView.getLayoutParams();

        if (!dbUserGoods.isCSPro()) {
            String videoProgress = dbUserGoods.getSafeVideoProgress();
            String liveProgress = dbUserGoods.getSafeLiveProgress();
            String paperProgress = dbUserGoods.getSafePaperProgress();
            String homeWorkProgress = dbUserGoods.getSafeHomeworkProgress();

            if (!TextUtils.isEmpty(videoProgress) && !TextUtils.isEmpty(liveProgress)
                    && !TextUtils.isEmpty(paperProgress) && !TextUtils.isEmpty(homeWorkProgress)) {
                maxRightMarginPercent = 0.04;
                maxRightMargin = (int) (DensityUtils.getScreenWidth(context) * maxRightMarginPercent);
            }

            if (!TextUtils.isEmpty(homeWorkProgress)) {
                homeworkProgressView.setText("作业 " + homeWorkProgress);
            } else {
                homeworkProgressView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(paperProgress)) {
                paperProgressView.setText("试卷模考 " + paperProgress);
            } else {
                paperProgressView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(liveProgress)) {
                liveProgressView.setText("直播课 " + liveProgress);
            } else {
                liveProgressView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(videoProgress)) {
                videoProgressView.setText("录播课 " + videoProgress);
            } else {
                videoProgressView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(homeWorkProgress)) {
                if (!TextUtils.isEmpty(paperProgress)) {
                    paperViewParam.rightMargin = 0;
                } else if (!TextUtils.isEmpty(liveProgress)) {
                    liveViewParam.rightMargin = 0;
                } else if (!TextUtils.isEmpty(videoProgress)) {
                    videoViewParam.rightMargin = 0;
                }
            }
        } else {
            // When isCSPro is true, only two counters are used: study length in minutes and lesson
            // count. The paper and homework views are hidden.
            videoProgressView.setText("累计时长 " + dbUserGoods.getStudyLength() + "分钟");
            liveProgressView.setText("知识点 " + dbUserGoods.getLessonCount() + "个");

            paperProgressView.setVisibility(View.GONE);
            homeworkProgressView.setVisibility(View.GONE);
        }

        // The final margin goes on the video, live and paper counters only; the homework counter's
        // layout params are left unchanged here.
        videoViewParam.rightMargin = maxRightMargin;
        liveViewParam.rightMargin = maxRightMargin;
        paperViewParam.rightMargin = maxRightMargin;

        videoProgressView.setLayoutParams(videoViewParam);
        liveProgressView.setLayoutParams(liveViewParam);
        paperProgressView.setLayoutParams(paperViewParam);
    }

    /**
     * 绑定学习进度
     *
     * @param context      上下文
     * @param dbUserGoods 课程实体
     */
    private void bindProProgress(Context context, DBUserGoods dbUserGoods) {
        if (!TextUtils.isEmpty(dbUserGoods.getProStudyProgress())) {
            // Nothing is updated when the progress string is empty, so the text and bar keep what
            // a previous bind set. The value is parsed after dropping its last character, e.g.
            // "45%" sets the bar to 45.
            String progressText = "学习进度" + " " + dbUserGoods.getProStudyProgress();
            proStudyProgressText.setText(progressText);

            // 去掉末尾的单位字符后解析为整数进度
            proStudyProgressBar.setProgress(Integer.valueOf(dbUserGoods.getProStudyProgress().substring(0, dbUserGoods.getProStudyProgress().length() - 1)));
        }
    }

    /**
     * Counts decimal digits by repeated division by 10: 0 and 9 give 1, and 12345 gives 5. Any
     * negative value gives 1 because the first quotient is not positive.
     */
    private int countDigits(long time) {
        int count = 1;
        while ((time = time / 10) > 0) {
            ++count;
        }

        return count;
    }

    private void disableViews() {
        onCleared();
        goodsNameView.setEnabled(false);
        secondCategoryView.setEnabled(false);
        distanceExamDateView.setEnabled(false);
        infoDivideView.setEnabled(false);
    }

    private void enableViews() {
        goodsNameView.setEnabled(true);
        secondCategoryView.setEnabled(true);
        distanceExamDateView.setEnabled(true);
        infoDivideView.setEnabled(true);
    }

    private void onRestored() {
    }

    private void onCleared() {
    }
}
