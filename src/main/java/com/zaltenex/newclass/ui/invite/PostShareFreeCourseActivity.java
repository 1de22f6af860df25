/*
 * Shows a swipeable set of free-course share posters and lets the user share the visible one as a
 * mini-program card, share it as an image, or save it to the album. onCreate builds two poster
 * beans from the intent extras and the session user, each with a code URL from buildQrCodeUrl. It
 * pads the list for looping and hands it to FreeCoursePosterAdapter. The adapter records the page
 * the pager marks as primary, and captureBitmap draws that page into the bitmap used by every
 * share and save path. Share success is reported through the share listener and through an
 * EventBus event registered for the activity's lifetime.
 */
package com.zaltenex.newclass.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.invite.entity.ShareFreeCoursePosterBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.PosterShareFreeCourseBinding;
import com.zaltenex.newclass.binding.WidgetPosterShareFreeCourseLayoutBinding;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.appstat.ExaminationStat;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ShareHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.transformer.PageTransformer;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the activity reachable through the router by this path, in addition to start().
 */
@RouterUri(path = "/postSphareFreeCourse")
public class PostShareFreeCourseActivity extends ModuleBaseActivity {
    private PosterShareFreeCourseBinding binding;
    private int goodsId;
    private String goodsName;
    private int secondCategoryId;
    private String secondCategoryName;
    private FreeCoursePosterAdapter pagerAdapter;
    private PageTransformer pageTransformer;
    private String belongPage;

    /**
     * Pager adapter for the posters; it inflates one page per bean and keeps the primary page so
     * the activity can capture it.
     */
    static class FreeCoursePosterAdapter extends BasePagerAdapter<ShareFreeCoursePosterBean> {
        private int goodsId;
        private String goodsName;
        private int secondCategoryId;
        private String secondCategoryName;
        private View currentView;

        public FreeCoursePosterAdapter(Context context, List<ShareFreeCoursePosterBean> datas, int goodsId,
                                       String goodsName, int secondCategoryId, String secondCategoryName) {
            super(context, datas, null);

            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.secondCategoryId = secondCategoryId;
            this.secondCategoryName = secondCategoryName;
        }

        public View getCurrentView() {
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The pager calls this with the page it treats as current. Keeping that page lets
         * captureBitmap draw exactly what the user sees; currentView stays null until the first
         * call.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            this.currentView = (View) object;
        }

        /**
         * Type 1 selects the first background and any other type selects the second; only
         * goodsName and the session nickname are written as text. The root is added to the
         * container before it is returned, because isViewFromObject and destroyItem compare and
         * remove that same view.
         */
        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, ShareFreeCoursePosterBean item) {
            WidgetPosterShareFreeCourseLayoutBinding binding = WidgetPosterShareFreeCourseLayoutBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            if (item.getType() == 1) {
                binding.topBgImg.setImageResource(R.mipmap.sc_share_free_course_poster_bg1);
            } else {
                binding.topBgImg.setImageResource(R.mipmap.sc_share_free_course_poster_bg2);

            }
            int codeSize = mContext.getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
            Glide.with(mContext)
                    .load(item.getMiniProgramCodeUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(mContext, codeSize, 0)))
                    .into(binding.miniProgramCodeImg);
            container.addView(binding.getRoot());

            binding.goodsNameView.setText(goodsName);
            binding.userNameView.setText(SessionHelper.getNickname());

            return binding.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * plat is passed through to MiniProgramLauncher.shareBitmap; nothing is shared when no page
     * has been captured.
     */
    private void saveBitmap(int plat) {
        Bitmap bitmap = captureBitmap();
        if (bitmap != null) {
            MiniProgramLauncher.shareBitmap(this, bitmap, plat);
        }
    }

    /**
     * Renders the primary page at its full laid-out size into an ARGB_8888 bitmap, then crops the
     * padding away. For a 1000x1600 view with 40 padding left and right and 20 top and bottom, the
     * result is the 920x1560 region starting at (40, 20). Returns null before the pager has set a
     * primary item.
     */
    public Bitmap captureBitmap() {
        Bitmap bitmap = null;
        View captureView = pagerAdapter.getCurrentView();
        if (captureView != null) {
            int viewWidth = captureView.getWidth();
            int viewHeight = captureView.getHeight();
            Bitmap v = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(v);
            captureView.draw(c);
            int _cutLeft = captureView.getPaddingLeft();
            int _cutRight = captureView.getPaddingRight();
            int _cutTop = captureView.getPaddingTop();
            int _cutBottom = captureView.getPaddingBottom();
            int width = viewWidth - _cutLeft - _cutRight;
            int height = viewHeight - _cutTop - _cutBottom;
            bitmap = Bitmap.createBitmap(v, _cutLeft, _cutTop, width, height, null, false);
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PosterShareFreeCourseBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        // The ids default to 0 and the names to null when the extras are missing; start() writes
        // the same keys.
        goodsId = intent.getIntExtra("intent_goods_id", 0);
        secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
        goodsName = intent.getStringExtra("intent_goods_name");
        secondCategoryName = intent.getStringExtra("intent_second_category_name");
        belongPage = intent.getStringExtra("extra_belong_page");
        setContentView(binding.getRoot());
        int codeSize = getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
        List<ShareFreeCoursePosterBean> posters = new ArrayList<>();
        // Both beans carry the same goods, category and user ids and differ in type and
        // background. Their code URLs use the same pixel size the adapter uses when it draws the
        // code.
        ShareFreeCoursePosterBean posterBean = new ShareFreeCoursePosterBean(goodsId, secondCategoryId, SessionHelper.getUserId());
        posterBean.setType(1);
        posterBean.setMiniProgramCodeUrl(buildQrCodeUrl(posterBean, codeSize));
        posterBean.setResourceId(R.mipmap.sc_share_free_course_poster_bg1);
        posters.add(posterBean);

        ShareFreeCoursePosterBean posterBean1 = new ShareFreeCoursePosterBean(goodsId, secondCategoryId, SessionHelper.getUserId());
        posterBean1.setMiniProgramCodeUrl(buildQrCodeUrl(posterBean1, codeSize));
        posterBean1.setResourceId(R.mipmap.sc_share_free_course_poster_bg2);
        posterBean1.setType(2);
        posters.add(posterBean1);

        // pad both ends so the pager can loop
        if (posters.size() > 1) {
            ShareFreeCoursePosterBean first = posters.get(0);
            ShareFreeCoursePosterBean last = posters.get(posters.size() - 1);
            // With the two posters [P1, P2], the list becomes [P2, P1, P2, P1]: the first is
            // appended, then the last is inserted at index 0.
            posters.add(first);
            posters.add(0, last);
        }

        binding.tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager position goes through the adapter's toRealPosition before it indexes
                // posters; the chosen bean supplies the pull-up URL for the card.
                int position = binding.viewPager.getCurrentItem();
                share(posters.get(pagerAdapter.toRealPosition(position)));
                StatAgent2.onShare(getApplicationContext(), belongPage, "微信好友", 0L, goodsName,"小程序");
                ExaminationStat.trackShareGiftCourse(getApplicationContext(), "学习中心", String.valueOf(secondCategoryId), secondCategoryName, String.valueOf(goodsId), goodsName, "免费商品");
            }
        });

        binding.tvShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the captured page as an image and logs it as a Moments share of the image
                // type.
                saveBitmap(1);
                ExaminationStat.trackShareGiftCourse(getApplicationContext(), "学习中心", String.valueOf(secondCategoryId), secondCategoryName, String.valueOf(goodsId), goodsName, "免费商品");
                StatAgent2.onShare(getApplicationContext(), belongPage, "微信朋友圈", 0L, goodsName, "图片");
            }
        });

        binding.tvShareSaveAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success toast appears only when saveToAlbum reports true; a null capture or
                // a failed save shows nothing.
                Bitmap bitmap = captureBitmap();
                if (bitmap != null) {
                    if (GuideImageUtils.saveToAlbum(PostShareFreeCourseActivity.this, bitmap)) {
                        ToastUtil.showSuccess(PostShareFreeCourseActivity.this, "保存成功");
                    }
                }
            }
        });

        // With four padded pages and a limit of 3 on each side, every page stays instantiated once
        // it has been created.
        binding.viewPager.setOffscreenPageLimit(3);
        pageTransformer = new PageTransformer();
        binding.viewPager.setPageTransformer(true, pageTransformer);
        // Created after posters is padded, so the adapter sees all four entries.
        pagerAdapter = new FreeCoursePosterAdapter(this, posters, goodsId, goodsName, secondCategoryId, secondCategoryName);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.indicator.setViewPager(binding.viewPager);
        // Registered here and unregistered in onDestroy, so EventBus delivers posted EventData to
        // onEvent only while the activity exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus subscriber; only ON_WX_SHARE_SUCCESS produces the toast, and other keys are
     * ignored.
     */
    public void onEvent(EventData data) {
        if (data.key == EventType.ON_WX_SHARE_SUCCESS) {
            ToastUtil.showSuccess(this, "分享成功");
        }
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context mContext, int goodsId, String goodsName,
                             int secondCategoryId, String secondCategoryName, String belongPage) {
        Intent intent = new Intent(mContext, PostShareFreeCourseActivity.class);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("extra_belong_page", belongPage);
        mContext.startActivity(intent);
    }


    /**
     * The captured page becomes the card's image, and the share is skipped if nothing is captured.
     * Only onResult reacts, with a success toast; start, error and cancel do nothing.
     */
    private void share(ShareFreeCoursePosterBean bean) {
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) return;
        ShareHelper.shareMiniProgram(this, ServiceLocator.getAppService().getUserId(), "精选好课,免费分享", bean.getPullUpMiniProgramCodeUrl(), "YOUR_MINI_PROGRAM_ID", bitmap, false, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showSuccess(PostShareFreeCourseActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }


    /**
     * Builds the code image URL from the fixed base and key plus the bean's share page and scene
     * parameter, at the given pixel size.
     */
    public String buildQrCodeUrl(ShareFreeCoursePosterBean bean, int size) {
        String baseUrl = "https://service.example";
        String pagePath = MiniProgramLauncher.buildMiniProgramCodeUrl(baseUrl, "YOUR_MINI_PROGRAM_APP_KEY",
                bean.getSharePage(), size, bean.getSceneParam());
        return pagePath;
    }

}
