/*
 * Shows the base dialog with a category reminder holder built from tips parsed out of JSON, on a
 * 360dp-wide xhdpi screen, and checks what the holder binds. An examSpan of 30 must lead the
 * message, the recommended category's name fills its own field, and the two reportInfo entries
 * become two chips. A click on the dismiss icon must close the dialog.
 */
package com.zaltenex.newclass.cspro.widget.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plan's category advice (in its 300dp dialog on a phone's screen): the days to the exam, the recommended category and a chip per category for the radar; the dismiss icon closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryReminderHolderTest {

    @Test
    public void adviceShowsDaysRecommendationAndCategories() {
        CSProCategoryTips tips = new Gson().fromJson("{\"flag\":1,\"examSpan\":30,\"recommondCategoryId\":12,"
                + "\"recommondCategoryName\":\"经济法基础\",\"reportInfo\":["
                + "{\"categoryId\":11,\"categoryName\":\"初级会计实务\",\"passRate\":60,\"completeRate\":40,\"rightRate\":70},"
                + "{\"categoryId\":12,\"categoryName\":\"经济法基础\",\"passRate\":20,\"completeRate\":10,\"rightRate\":30}]}",
                CSProCategoryTips.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProDeleteBaseDialog dialog = new CSProDeleteBaseDialog(host);
        // The holder comes from a factory lambda, which sets the tips on each holder before
        // returning it, so the holder already has its data whenever the dialog builds it.
        dialog.setContentHolder(() -> {
            CategoryReminderHolder holder = new CategoryReminderHolder();
            holder.setCsProCategoryTips(tips);
            return holder;
        });
        dialog.show();
        // Runs pending main-looper work so the holder's views are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        String message = ((TextView) dialog.findViewById(R.id.tv_category_msg)).getText().toString();
        // Only the prefix is checked, since the message may continue after the day count. Passing
        // the message as the assertion text shows it when the check fails.
        assertTrue(message, message.startsWith("距离考试还有30天"));
        assertEquals("经济法基础", ((TextView) dialog.findViewById(R.id.tv_reminder_category)).getText().toString());
        RecyclerView chips = dialog.findViewById(R.id.rv_select_category);
        assertEquals(2, chips.getAdapter().getItemCount());
        // The chip text is searched across the whole window's views, because the chips are rows of
        // the RecyclerView inside the dialog.
        assertTrue(StudyCenterTestSupport.texts(dialog.getWindow().getDecorView()).contains("初级会计实务"));

        dialog.findViewById(R.id.iv_dialog_dismiss).performClick();
        assertFalse(dialog.isShowing());
    }
}
