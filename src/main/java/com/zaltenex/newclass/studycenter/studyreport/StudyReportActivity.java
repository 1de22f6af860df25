/*
 * Shows the study report screen for one purchased goods item: a header with its name, end date and
 * remaining days, and below it a report fragment. The goods comes from the launching intent, or
 * after recreation from the local database by the saved goods id. A per-goods preference decides
 * whether the body is the tabbed TotalTypeReportFrg or a single OrdinaryCourseReportFrg; either
 * way the report fragment hands its latest report back through setReportBean. On the first share
 * request that report becomes a list of items drawn into an off-screen view, rendered to a bitmap
 * and offered in a share pop window. A successful share asks the server for share credit through a
 * presenter, whose results come back through the two callbacks.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.StudyReportBean;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.studyreport.widget.ShareReportContentView;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class StudyReportActivity extends AppBaseActivity implements NotifyShareCreditContract.INotifyShareCreditMvpView {

    private int goodsId;
    private TitleBar titleBar;
    private TextView goodsNameView, effectiveDateView, distanceDateView;
    private SharePopWindowV2 sharePopWindow;
    private ShareReportContentView shareContentView;
    /**
     * Formats the goods end date for the header; the pattern puts Chinese year, month and day
     * units after the numbers.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private DBUserGoods userGoods;
    /**
     * Last report handed over by OrdinaryCourseReportFrg; null until its first response.
     */
    private StudyReportBean reportBean;

    /**
     * Share image content, rebuilt from reportBean by buildReportItems; type codes follow
     * ReportItem.
     */
    private List<ReportItem> reportItems = new ArrayList<>();
    /**
     * Created on the first successful share and detached in onDestroy.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter notifyShareCreditPresenter;
    String goodsName = null;

    private int lastFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);
        titleBar = findViewById(R.id.title_bar);
        goodsNameView = findViewById(R.id.study_report_goods_detail_name);
        effectiveDateView = findViewById(R.id.study_report_goods_detail_effective_date);
        distanceDateView = findViewById(R.id.study_report_goods_detail_effective_distance_date);

        // The key matches the one start() uses, so a normal launch always finds the goods here.
        userGoods = (DBUserGoods) getIntent().getSerializableExtra("extra_user_goods");
        if (userGoods != null) {
            goodsId = userGoods.getGoodsId();
        } else if (savedInstanceState != null) {
            // Restoring by id needs a database query; when several rows share the goods id the
            // first is used, and when none matches userGoods stays null and the header is left
            // unset.
            goodsId = savedInstanceState.getInt("save_user_goods_id");
            List<DBUserGoods> list = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
            if (list != null && list.size() > 0) {
                userGoods = list.get(0);
            }
        }

        if (userGoods != null) {
            // An expired goods shows a fixed notice instead of a day count.
            if (userGoods.isGoodsOutOfDate()) {
                distanceDateView.setText(getString(R.string.out_of_date_notice_string));
            } else {
                // Calculate remain days of goods and show it.
                long endMillis = userGoods.getSafeEndTime();
                long endTimestamp = endMillis - System.currentTimeMillis();
                // Whole days by integer division: with 3 days 5 hours left, 277,200,000 ms /
                // 86,400,000 gives 3, so partial days are dropped.
                long daysRemain = endTimestamp / (24 * 60 * 60 * 1000);
                highlightDaysText(distanceDateView, daysRemain);
            }
            goodsNameView.setText(userGoods.getGoodsName());
            // The end date shown uses getEndTime, while the day count above uses getSafeEndTime.
            Date date = new Date(userGoods.getEndTime());
            effectiveDateView.setText(getString(R.string.user_goods_detail_act_effect_end_string_notice,
                    dateFormat.format(date)));
        }

        // Added once the header is set up, so the fragment's goodsId is already known.
        addReportFragment();
    }
    /**
     * 添加学习报告Fragment
     * */
    private void addReportFragment() {
        // Goods with the private-school flag get the tabbed report, which also needs the goods'
        // second category as group id; others get the plain course report.
        boolean hasPrivateSchool = PrefStore.getInstance().isGoodsHavePrivateSchool(goodsId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hasPrivateSchool) {
            TotalTypeReportFrg totalReportFragment = new TotalTypeReportFrg();
            totalReportFragment.setGoodsId(goodsId);
            totalReportFragment.setGroupId(userGoods.getSecondCategory());
            transaction.add(R.id.study_frg_layout, totalReportFragment);
        } else {
            OrdinaryCourseReportFrg courseReportFragment = new OrdinaryCourseReportFrg();
            courseReportFragment.setGoodsId(goodsId);
            transaction.add(R.id.study_frg_layout, courseReportFragment);
        }
        transaction.commit();
    }

    /**
     * Renders the share content view off-screen to a bitmap at screen width; returns null if
     * anything throws, and callers treat null as a failed share.
     */
    private Bitmap createShareBitmap() {
        Bitmap bmp = null;
        try {
            ViewGroup shareView = shareContentView.getShareContentRootView();
            Point screenSize = new Point();
            DensityUtils.getScreenSize(this, screenSize);
            // Measured with the full screen size as exact width and height; the root is then laid
            // out at its measured height, which becomes the bitmap height.
            int widthMeasure = View.MeasureSpec.makeMeasureSpec(
                    screenSize.x, View.MeasureSpec.EXACTLY);
            int heightMeasure = View.MeasureSpec.makeMeasureSpec(
                    screenSize.y, View.MeasureSpec.EXACTLY);
            shareContentView.measure(widthMeasure, heightMeasure);
            shareView.layout(0, 0, DensityUtils.getScreenWidth(this), shareView.getMeasuredHeight());

            // ARGB_8888 keeps full colour and alpha, at 4 bytes per pixel.
            bmp = Bitmap.createBitmap(DensityUtils.getScreenWidth(this), shareView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            shareView.draw(canvas);
            shareView.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            bmp = null;
        }

        return bmp;
    }

    /**
     * The presenter is built and attached on first use only, and later shares reuse it.
     */
    private void notifyShareCredit() {
        if (notifyShareCreditPresenter == null) {
            notifyShareCreditPresenter = new NotifyShareCreditPresenter();
            notifyShareCreditPresenter.onAttach(this);
        }

        // Reports a generic share task for this goods with the current account token; the result
        // arrives in onNotifyShareCreditSuccess or onNotifyShareCreditFailed.
        notifyShareCreditPresenter.notifyShareCredit(ServiceFactory.getAccountService().getToken(),
                ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE,
                goodsId);

    }

    /**
     * Called from the report adapter's share entry.
     */
    public void showSharePopWindow() {
        StatAgent2.onEvent(getApplicationContext(), "CourseList_StudentReport_clickShare");
        // The window, report items and bitmap are built on the first call only; later calls reuse
        // them, so a report reloaded after that first share does not change the image.
        if (sharePopWindow == null) {
            buildReportItems();
            sharePopWindow = new SharePopWindowV2(this) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    // Offers only picture-type share targets, matching the bitmap that is shared.
                    return getPictureTypeDatas();
                }
            };
            shareContentView = new ShareReportContentView(this);
            shareContentView.setReportContent(reportItems);
            // The category label and the goods name used in share statistics need the goods row;
            // without it both are left unset.
            if (userGoods != null) {
                Category category = DaoProvider.getInstance().getQaCategoryDao()
                        .findById(userGoods.getSecondCategory());
                if (category != null) {
                    shareContentView.setSecondCategoryViewText(category.name);
                }
                goodsName = userGoods.getGoodsName();
            }
            // Rendered once here and captured by the listener below, so every share click sends
            // this same bitmap.
            Bitmap bitmap = createShareBitmap();
            sharePopWindow.setShareBitmap(bitmap);
            sharePopWindow.setFullScreen();
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA platform) {
                    notifyShareCredit();
                }

                @Override
                public void onShareClick(ShareItem item) {
                    // A null bitmap means rendering failed, so a failure toast is shown instead of
                    // sharing.
                    if (bitmap == null) {
                        ToastUtil.showSimpleMessage(StudyReportActivity.this,
                                getResources().getString(R.string.share_failed_tips));
                    } else {
                        sharePopWindow.shareWeChatImg(StudyReportActivity.this, bitmap, item.getShareMedia());
                        StatAgent2.onShareEvent(getApplicationContext(), "学习报告页",
                                item.getShareChannel(), goodsId, goodsName, "图片");
                    }
                }

                @Override
                public void onPublishToCommunityClick(String shareText) {
                    // Publishing to the community hands the text to the study module instead of
                    // using the bitmap.
                    RouterNavigator.openStudyModule(StudyReportActivity.this, shareText);
                }
            });
        }
        sharePopWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Items are added in a fixed order, video, live, homework, paper, and only for sections
     * present; a report with only homework and paper gives types 3 and 4, and a null report gives
     * an empty list.
     */
    private void buildReportItems() {
        reportItems.clear();
        if (reportBean != null) {
            // Build video item
            if (reportBean.videoStudyReportBean != null) {
                ReportItem videoItem = new ReportItem();
                videoItem.type = 1;
                // The video item takes the study length as it comes, while the other three convert
                // their counts to text.
                videoItem.value = reportBean.videoStudyReportBean.totalStudyLength;
                reportItems.add(videoItem);
            }

            // Build live item
            if (reportBean.liveStudyReportBean != null) {
                ReportItem liveItem = new ReportItem();
                liveItem.type = 2;
                liveItem.value = String.valueOf(reportBean.liveStudyReportBean.finishLessonCount);
                reportItems.add(liveItem);
            }

            // Build homework item
            if (reportBean.homeworkStudyReportBean != null) {
                ReportItem hwItem = new ReportItem();
                hwItem.type = 3;
                hwItem.value = String.valueOf(reportBean.homeworkStudyReportBean.finishQuestionCount);
                reportItems.add(hwItem);
            }

            // Build paper item
            if (reportBean.paperStudyReportBean != null) {
                ReportItem paperItem = new ReportItem();
                paperItem.type = 4;
                paperItem.value = String.valueOf(reportBean.paperStudyReportBean.finishPercentCount);
                reportItems.add(paperItem);
            }

        }
    }

    private int countDigits(long value) {
        int count = 1;
        while (true) {
            value = value / 10;
            if(value > 0) {
                count ++;
            } else{
                break;
            }
        }
        return count;
    }

    /**
     * Writes the day-count message, then colours the digits of days inside it: for days 12, if the
     * message holds "12" at index 5 the span covers 5 to 7; indexOf finds the first match.
     */
    private void highlightDaysText(TextView target, long days) {
        String msg = getResources().getString(R.string.user_goods_detail_distance_end_days, days);
        target.setText(msg);

        String subStr = Long.toString(days);
        int start = msg.indexOf(subStr);
        int end = subStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder(target.getText().toString());
        style.setSpan(new ForegroundColorSpan(target.getContext().getResources().getColor(R.color.new_course_frg_last_exam_day_text_color)),
                start, start + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(style);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Forwards results to the Umeng share SDK so it can finish shares that went through other
        // apps.
        UMShareAPI.get(this).onActivityResult(reqCode, resCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notifyShareCreditPresenter != null) {
            // Detaches the presenter so its later results no longer reach this destroyed activity.
            notifyShareCreditPresenter.onDetach();
        }
    }

    @Override
    public void onNotifyShareCreditSuccess(int score, long taskId) {
        ToastUtil.showMessageWithScore(this, "分享成功", score);
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable error, long taskId) {
        ToastUtil.showMessage(this, "分享成功");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the goods id, which onCreate uses to reload the goods from the database when no
        // goods extra is present.
        outState.putSerializable("save_user_goods_id", userGoods.getGoodsId());
    }

    /**
     * Entry point; the goods is put in the intent under the key onCreate reads.
     */
    public static void start(Context context, DBUserGoods userGoods) {
        Intent intent = new Intent(context, StudyReportActivity.class);
        intent.putExtra("extra_user_goods", userGoods);
        context.startActivity(intent);
    }

    /**
     * Called by OrdinaryCourseReportFrg after each response; read when the share window is first
     * built.
     */
    public void setReportBean(StudyReportBean reportBean) {
        this.reportBean = reportBean;
    }
}
