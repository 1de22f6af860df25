package com.zaltenex.newclass.studycenter.coursedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.download.DownloadDialog;
import com.zaltenex.newclass.studycenter.record.ClassRecordActivity;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Course detail of a recorded product, opened from a class record: the product's lessons from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseRecordDetailActivityTest extends StudyCenterTestSupport {

    @Test
    public void aClassRecordOpensItsProductsLessons() throws Exception {
        Activity detail = openFromClassRecord();
        RecyclerView lessons = detail.findViewById(R.id.course_record_list_recycler_view);
        await(() -> lessons.getChildCount() > 0);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertTrue(texts(lessons).toString(), texts(lessons).toString().contains("第一章 总论"));
        assertEquals("初级会计实务", ((TextView) detail.findViewById(R.id.course_product_name_view)).getText().toString());
    }

    @Test
    public void theDownloadChooserShowsALessonsStateOnceItsDownloadStarts() throws Exception {
        FragmentActivity detail = (FragmentActivity) openFromClassRecord();
        detail.findViewById(R.id.cl_right_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = ((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(DownloadDialog.class.getName())).requireView();
        // the video tab lists the product's lessons, none fetched yet
        RecyclerView lessons = chooser.findViewById(R.id.course_download_frg_recycler_view);
        await(() -> lessons.getChildCount() > 0);
        View row = lessons.getChildAt(0);
        assertTrue(row.findViewById(R.id.tv_downloaded_name).isShown());
        // its state label ("等待中", "下载中", "已缓存") is hidden by its group while the lesson is not fetched
        assertFalse(row.findViewById(R.id.tv_downloaded_downloading).isShown());

        // picked and sent to the download bar on Wi-Fi with the storage mounted, the lesson's state shows
        ShadowEnvironment.setExternalStorageState(detail.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        row.performClick();
        chooser.findViewById(R.id.tv_bottom_bar_download).performClick();
        await(() -> lessons.getChildAt(0).findViewById(R.id.tv_downloaded_downloading).isShown());
        assertTrue(lessons.getChildAt(0).findViewById(R.id.tv_downloaded_downloading).isShown());
    }

    private static Activity openFromClassRecord() throws Exception {
        ClassRecordActivity records = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        await(() -> texts(root).stream().anyMatch(t -> t.contains("第二章 资产")));
        RecyclerView list = ((HqwxRefreshLayout) root.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        // the page is registered, so the app can start it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        return Robolectric.buildActivity(CourseRecordDetailActivity.class, intent).setup().visible().get();
    }
}
