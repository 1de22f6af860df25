/*
 * Checks the rows that StudyGoodsListActRecyclerAdapter binds inside a PullLoadMoreRecyclerView on
 * a Robolectric activity. Each test builds the list the same way: create the adapter, attach its
 * swipe helper to the list, set the data, set the adapter, then idle the main looper so the rows
 * are laid out and bound before any view is read. The first test reads bound text and visibility.
 * The second drives the swipe with raw touch events and checks the content layer's horizontal
 * offset, first after the swipe and then after closeSwipe.
 */
package com.zaltenex.newclass.ui.home.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.velrono.data.db.entity.DBUserGoods;
import com.zaltenex.newclass.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The study goods rows: a pinned course offers to unpin and highlights its remaining days; a
 * course waiting for sign-in shows the sign button instead of the swipe panel and progress.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyGoodsListActRecyclerAdapterTest {

    /**
     * Builds one valid goods row; up and sign are passed straight to the safe setters, so a test
     * chooses pinned (up 1) or waiting-for-sign-in (sign 1) per row, and endTime is an absolute
     * millisecond time.
     */
    private static DBUserGoods goods(String name, int up, int sign, long endTime) {
        DBUserGoods goods = new DBUserGoods();
        goods.setGoodsName(name);
        goods.setSafeIsGoodsUp(up);
        goods.setSafeSignStatus(sign);
        goods.setEndTime(endTime);
        goods.setGoodsVaild(true);
        return goods;
    }

    @Test
    public void rowsShowPinningDaysLeftAndSignIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(activity);
        activity.setContentView(list);
        StudyGoodsListActRecyclerAdapter adapter = new StudyGoodsListActRecyclerAdapter(activity);
        adapter.setupSwipeHelper(list);
        // One day in milliseconds; the long literal keeps the product in long arithmetic.
        long day = 24L * 60 * 60 * 1000;
        // The first row ends 12.5 days from now and expects "12" days left: the extra half day
        // keeps the whole-day count at 12 even after the milliseconds that pass before the row is
        // bound.
        adapter.setData(Arrays.asList(
                goods("初级会计精讲班", 1, 0, System.currentTimeMillis() + 12 * day + day / 2),
                goods("中级会计签到班", 0, 1, System.currentTimeMillis() + 3 * day)));
        list.setAdapter(adapter);
        // Idling the main looper lets the adapter and layout pass run, so getChildAt below finds
        // bound rows.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.getRecyclerView();
        // Child 0 is the pinned row, because rows keep the order given to setData.
        View pinned = rows.getChildAt(0);
        assertEquals("取消\n置顶", ((TextView) pinned.findViewById(R.id.study_goods_bean_up_text_view)).getText().toString());
        TextView days = pinned.findViewById(R.id.study_goods_bean_distance_exam_date_view);
        assertEquals("距离课程结束还有12天", days.getText().toString());
        Spanned text = (Spanned) days.getText();
        // Only the first colour span is read; the test expects it to cover exactly the day count
        // inside the sentence.
        ForegroundColorSpan highlight = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("12", text.subSequence(text.getSpanStart(highlight), text.getSpanEnd(highlight)).toString());

        // Child 1 waits for sign-in, so the sign layout replaces both the pin panel and the
        // progress layout.
        View signing = rows.getChildAt(1);
        assertEquals(View.GONE, signing.findViewById(R.id.study_goods_bean_up_layout).getVisibility());
        assertEquals(View.VISIBLE, signing.findViewById(R.id.study_goods_bean_sign_layout).getVisibility());
        assertEquals(View.GONE, signing.findViewById(R.id.study_goods_bean_progress_layout).getVisibility());
    }

    @Test
    public void swipingARowOpensItsPanelAndClosingPutsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(activity);
        activity.setContentView(list);
        StudyGoodsListActRecyclerAdapter adapter = new StudyGoodsListActRecyclerAdapter(activity);
        adapter.setupSwipeHelper(list);
        adapter.setData(Arrays.asList(goods("初级会计精讲班", 0, 0, System.currentTimeMillis())));
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.getRecyclerView();
        View row = rows.getChildAt(0);
        View content = row.findViewById(R.id.study_goods_bean_content_layout);
        // The pin panel's laid-out width is how far the content should slide when the row is fully
        // open.
        int panel = row.findViewById(R.id.study_goods_bean_up_layout).getWidth();

        long down = SystemClock.uptimeMillis();
        // The touch starts 10 px inside the row's right edge, at its vertical middle, so the drag
        // can run leftwards across the row.
        float x = row.getWidth() - 10f;
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of panel/8 each, 16 ms apart, drag 1.25 panel widths in all; for a 200 px
        // panel the last move is at x minus 250. The assertion expects the offset to stop at
        // exactly -panel rather than follow the finger.
        for (int step = 1; step <= 10; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x - step * panel / 8f, y, 0));
        }
        // A draw pass runs before the offset is read; the test relies on the offset being applied
        // while the row is drawn, not on the move events alone.
        rows.draw(new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(-panel, content.getTranslationX(), 0.5f);

        // closeSwipe must put the content back at 0 right away, with no draw pass or looper idle
        // in between.
        adapter.closeSwipe();
        assertEquals(0f, content.getTranslationX(), 0f);
    }
}
