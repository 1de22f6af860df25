package com.zaltenex.newclass.studycenter.record;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The class record page: the user's study records from the server, and what a tap on one does. */
@RunWith(RobolectricTestRunner.class)
public class ClassRecordActivityTest {

    @Before
    public void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void listsRecordsAndRefusesExpiredGoods() throws Exception {
        ClassRecordActivity activity = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Records are matched with contains because their titles sit inside longer texts.
        await(() -> texts(root).stream().anyMatch(t -> t.contains("第二章 资产")));

        assertTrue(texts(root).stream().anyMatch(t -> t.contains("第一章 总论")));
        assertTrue(texts(root).contains("课程已看100% I 已学完"));
        assertTrue(texts(root).contains("课程已看40% I 未学完"));

        // The records' list lives inside the refresh layout and is reached through it.
        RecyclerView list = ((HqwxRefreshLayout) root.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The toast uses a custom view, so its message is read from tv_toast_msg, found through
        // the app module's R.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertEquals("课程已过期", toast.getText().toString());
    }
}
