package com.lorlanex.android.ebook.book.list;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A goods' e-books: the grid loads the goods' books from the server, in its groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EBookListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheGoodsBooksByGroup() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookListActivity.class)
                .putExtra("extra_goods_id", 301L).putExtra("extra_goods_name", "Tax law").putExtra("extra_schedule_type", 1);
        EBookListActivity activity = Robolectric.buildActivity(EBookListActivity.class, intent).setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).contains("Accounting primer"));
        assertTrue(StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).toString(), StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Tax law handbook", "Accounting primer", "Tax law", "Accounting")));
    }
}
