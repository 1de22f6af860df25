/*
 * Shows invitation posters passed in through start() in a looping ViewPager, with share, save and
 * ranking actions. onCreate reads the poster list, ranking bean and reward title from the intent,
 * pads the list with a copy of each end, and wires the buttons. PosterAdapter builds each page and
 * records the primary one, which captureBitmap draws for sharing or saving. A page-change listener
 * keeps the pager on real posters by jumping off the padded copies without animation. EventBus
 * success events show a toast while the activity lives.
 */
package com.zaltenex.newclass.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.invite.entity.PosterBean;
import com.velrono.data.server.invite.entity.RankingBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.PosterInviteBinding;
import com.zaltenex.newclass.binding.PosterLayoutBinding;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.ui.invite.ranking.InviteRankingListActivity;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.transformer.PageTransformer;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PosterInviteActivity extends ModuleBaseActivity {
    private PosterInviteBinding binding;
    /**
     * Replaced in onCreate by the intent's list, which may be null.
     */
    private List<PosterBean> posters = new ArrayList<>();
    private PosterAdapter posterAdapter;
    private RankingBean rankingBean;
    private String rewardTitle;
    private PageTransformer pageTransformer;

    /**
     * Each page comes from a PosterBean: Glide loads the code image and the top background, and
     * the session nickname and the bean title are set as text. The current page is tracked through
     * setPrimaryItem and starts as null.
     */
    static class PosterAdapter extends BasePagerAdapter<PosterBean> {
        private Context context;
        private View currentView;

        public PosterAdapter(Context context) {
            this(context, null);
        }

        public View getCurrentView() {
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            this.currentView = (View) object;
        }

        /**
         * Keeps its own context reference for the resource and Glide lookups in onInstantiateItem.
         */
        public PosterAdapter(Context context, List<PosterBean> datas) {
            super(context, datas, null);
            this.context = context;
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, PosterBean item) {
            PosterLayoutBinding posterLayoutBinding = PosterLayoutBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            int codeSize = context.getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
            Glide.with(context)
                    .load(item.getMiniProgramCodeUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(context, codeSize, 0)))
                    .into(posterLayoutBinding.ivMiniProgramCode);
            Glide
                    .with(context)
                    .load(item.getUrl())
                    .into(posterLayoutBinding.ivTopBg);
            posterLayoutBinding.tvUserName.setText(SessionHelper.getNickname());
            posterLayoutBinding.tvCopyWriting.setText(item.getTitle());
            // Added to the container before it is returned, because destroyItem removes the same
            // view and isViewFromObject compares by identity.
            container.addView(posterLayoutBinding.getRoot());
            return posterLayoutBinding.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The friend button passes plat 0 and the Moments button passes 1; nothing is shared without a
     * captured page.
     */
    private void saveBitmap(int plat) {
        Bitmap bitmap = captureBitmap();
        if (bitmap != null) {
            MiniProgramLauncher.shareBitmap(this, bitmap, plat);
        }
    }


    /**
     * Draws the primary page at its full size, then crops off its padding. A 720x1280 page with 30
     * padding on every side yields a 660x1220 bitmap. Returns null until a primary page exists.
     */
    public Bitmap captureBitmap() {
        Bitmap bitmap = null;
        View captureView = posterAdapter.getCurrentView();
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
        binding = PosterInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This is null when the extra is absent, and the pager then gets no looping.
        posters = (List<PosterBean>) getIntent().getSerializableExtra("extra_poster_list");
        rankingBean = getIntent().getParcelableExtra("extra_rankingBean");
        rewardTitle = getIntent().getStringExtra("extra_rewardTitle");
        // pad both ends so the pager can loop
        if (posters != null && posters.size() > 1) {
            PosterBean first = posters.get(0);
            PosterBean last = posters.get(posters.size() - 1);
            // With [A, B, C] the list becomes [C, A, B, C, A]: a copy of the first poster goes at
            // the end and a copy of the last goes at the front.
            posters.add(first);
            posters.add(0, last);
        }
        binding.tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons capture the current page and pass a platform code; no goods
                // name is logged for this page.
                saveBitmap(0);
                StatAgent2.onShare(getApplicationContext(), "邀请好友海报页", "微信好友", 0L, null,"图片");
            }
        });

        binding.tvShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmap(1);
                StatAgent2.onShare(getApplicationContext(), "邀请好友海报页", "微信朋友圈", 0L, null, "图片");
            }
        });

        binding.tvShareSaveAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = captureBitmap();
                if (bitmap != null) {
                    // The success toast appears only when saveToAlbum returns true.
                    if (GuideImageUtils.saveToAlbum(PosterInviteActivity.this, bitmap)) {
                        ToastUtil.showSuccess(PosterInviteActivity.this, "保存成功");
                    }
                }
            }
        });

        binding.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                // Opens the ranking list with the bean from the intent, which may be null.
                InviteRankingListActivity.start(PosterInviteActivity.this, rankingBean);
            }
        });

        // An empty or missing title leaves the layout's default text.
        if (!TextUtils.isEmpty(rewardTitle)) {
            binding.tvRewardTitle.setText(rewardTitle);
        }

        binding.viewPager.setOffscreenPageLimit(3);
        pageTransformer = new PageTransformer();
        binding.viewPager.setPageTransformer(true, pageTransformer);
        // Built after padding, so item counts and positions refer to the padded list.
        posterAdapter = new PosterAdapter(this, posters);
        binding.viewPager.setAdapter(posterAdapter);
        binding.indicator.setViewPager(binding.viewPager);
        if (posters != null && posters.size() > 1) {
            // start on the first real poster and jump from the padded copies to the real ones
            binding.viewPager.setCurrentItem(1, false);
            binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Jumps only when scrolling settles, so the swap happens without a visible
                    // animation. With [C, A, B, C, A] of size 5, landing on 0 (the copy of C)
                    // moves to 3, the real C. Landing on 4 (the copy of A) moves to 1, the real A.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int current = binding.viewPager.getCurrentItem();
                        if (current == 0) {
                            binding.viewPager.setCurrentItem(posters.size() - 2, false);
                        } else if (current == posters.size() - 1) {
                            binding.viewPager.setCurrentItem(1, false);
                        }
                    }
                }
            });
        }
        // Registered after setup and unregistered in onDestroy, so onEvent runs only while the
        // activity exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a toast for the share-success event; other event keys are ignored.
     */
    public void onEvent(EventData data) {
        if (data.key == EventType.ON_WX_SHARE_SUCCESS) {
            ToastUtil.showSuccess(this, "分享成功");
        }
    }

    /**
     * posters must be an ArrayList so it can be put as a Serializable extra that onCreate casts
     * back.
     */
    public static void start(Context mContext,
                             ArrayList<PosterBean> posters,
                             RankingBean rankingBean,
                             String rewardTitle) {
        Intent intent = new Intent(mContext, PosterInviteActivity.class);
        intent.putExtra("extra_poster_list", posters);
        intent.putExtra("extra_rankingBean", rankingBean);
        intent.putExtra("extra_rewardTitle", rewardTitle);
        mContext.startActivity(intent);
    }
}
