/*
 * Shows a three-page image walkthrough, then leaves it for either the exam-selection screen or the
 * home screen. A ViewPager backed by IntroPagerAdapter shows the images. Tapping any page, or
 * dragging past the last page, calls goToNextScreen. The drag case is caught in
 * onPageScrollStateChanged with the settledAfterDrag flag, which every scroll-state change
 * forwarded by the indicator updates. goToNextScreen picks the destination from the stored intent
 * exam ids and then finishes this activity.
 */
package com.zaltenex.newclass.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.base.module.ModuleBaseActivity;

import java.util.Set;

public class IntroActivity extends ModuleBaseActivity implements
        ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private IntroPagerAdapter pagerAdapter;
    private Button experienceButton;
    /**
     * False while a drag is in progress and true once the pager starts settling or returns to
     * idle; a drag that reaches idle while still false moved no page.
     */
    private boolean settledAfterDrag;

    /**
     * Routes by the stored intent exam ids: a null or empty set sends the user to exam selection
     * with the flag set to true, otherwise to the home discover tab; finish removes the intro so
     * back does not return to it.
     */
    private void goToNextScreen() {
        // 没有意向考试时先去选择考试类型
        Set<String> idSet = PrefStore.getInstance().getIntentExamIds();
        if (idSet == null || idSet.size() <= 0) {
            SelectIntentExamActivity.startWithFlag(this, true);
        } else {
            HomeActivity.startWithTab(this, HomeActivity.TAB_DISCOVER);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        setContentView(R.layout.act_intro);

        viewPager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        experienceButton = (Button) findViewById(R.id.btn_experience);

        // The clicked position is ignored: a tap on any page leaves the intro.
        pagerAdapter = new IntroPagerAdapter(new IntroPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                // 点击页面进入下一页
                goToNextScreen();
            }
        });

        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // Scroll-state callbacks reach onPageScrollStateChanged through the indicator, which is
        // attached to the pager on the line above.
        indicator.setOnPageChangeListener(this);
        experienceButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                settledAfterDrag = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                settledAfterDrag = true;
                break;
            // Example with three images: on page index 2 the user drags further right; the pager
            // cannot move, so it goes from dragging straight to idle without settling, the flag is
            // still false, current item 2 equals count 3 minus 1, and the user moves on. A normal
            // swipe from page 1 to 2 passes through settling, so arriving on the last page does
            // not navigate.
            case ViewPager.SCROLL_STATE_IDLE:
                // 到达最后一页，往右滑时进入下一页
                if (!settledAfterDrag && pagerAdapter != null && viewPager != null &&
                        viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    goToNextScreen();
                }
                // Reset so that later idle reports without a new drag do not navigate.
                settledAfterDrag = true;
                break;
        }
    }

    private static class IntroPagerAdapter extends PagerAdapter {

        /**
         * The order here is the page order, and its length is the page count.
         */
        public static final int[] INTRO_IMAGES = new int[]{R.mipmap.intro_1,
                R.mipmap.intro_2,
                R.mipmap.intro_3
        };

        private IntroPageClickListener clickListener;

        /**
         * 页面点击监听器，此处仅监听点击事件
         */
        public IntroPagerAdapter(IntroPageClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return INTRO_IMAGES.length;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is a fresh ImageView returned as its own page key, so isViewFromObject
            // compares by identity and destroyItem casts the key back to a View to remove it.
            ImageView img = new ImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // CENTER draws the image at its own size in the middle, with no scaling.
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(INTRO_IMAGES[position]);
            container.addView(img, params);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                }
            });
            return img;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public interface IntroPageClickListener {
        void onPageClick(View view, int position);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }
}
