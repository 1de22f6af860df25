package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.material.CourseMaterialActivity;
import com.zaltenex.newclass.push.PushMessageHandler;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Material downloads as a user runs them: a served link opens the goods' course materials, a group's file
 * downloads, and 下载管理 lists it under 已下载, where 编辑 deletes it, file and all.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadManagerListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void aFileDownloadedFromTheCourseMaterialsIsDeletedInTheDownloadManager() throws Exception {
        StudyCenterTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        // the database outlives a test: start with no material row of an earlier one
        com.velrono.data.database.DBManager.getInstance().materialDetailInfoDao().deleteAll();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // a push (or any served link) names the goods' course materials; home opens under them
        PushMessageHandler.openClickedMessage(app, "app://redirect/courseMaterial?goodsId=501", "课程资料", "", null, "1");
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (!CourseMaterialActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        CourseMaterialActivity course = Robolectric.buildActivity(CourseMaterialActivity.class, opened).setup().get();
        View page = course.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(page).contains("经济法基础讲义"));
        assertTrue(StudyCenterTestSupport.texts(page).toString(), StudyCenterTestSupport.texts(page)
                .containsAll(Arrays.asList("课程资料", "下载管理", "全部", "初级会计实务", "经济法基础", "经济法基础讲义")));

        AccountTestSupport.tapWord(page, "初级会计实务讲义");
        MaterialDetailListActivity group = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        View groupPage = group.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(groupPage).contains("第二章 会计要素"));
        assertEquals(Arrays.asList("批量下载", "第一章 会计概述", "下载", "第二章 会计要素", "下载"),
                StudyCenterTestSupport.texts(groupPage).subList(1, 6));
        RecyclerView files = group.findViewById(R.id.material_detail_list_recycler_view);
        files.getChildAt(0).findViewById(R.id.item_material_detail_download_func_view).performClick();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(groupPage).contains("查看"));
        String url = BackendStandIn.baseUrl() + "/files/materials/junior-accounting-ch1.pdf";
        File file = new File(c.a(app).a(url).e);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4 第一章 会计概述"));

        AccountTestSupport.tapWord(page, "下载管理");
        MaterialDownloadManagerListActivity manager = Robolectric.buildActivity(MaterialDownloadManagerListActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        View root = manager.getWindow().getDecorView();
        // each tab reads its list on its own: wait for both
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("第一章 会计概述")
                && StudyCenterTestSupport.texts(root).contains("当前还没有正在下载的资料"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("当前还没有正在下载的资料"));
        AccountTestSupport.tapWord(root, "已下载");
        View pager = manager.findViewById(R.id.material_download_man_view_pager);
        // no frame is drawn here, so the pager's scroll to the tab is stepped as each frame would
        StudyCenterTestSupport.await(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        // the title's right control says what it does, at its full width, before it is first tapped
        TextView edit = ((TitleBar) manager.findViewById(R.id.title_bar)).getRigTextView();
        StudyCenterTestSupport.await(edit::isShown);
        assertEquals("编辑", edit.getText().toString());
        assertTrue(edit.getWidth() > 0);
        AccountTestSupport.tapWord(root, "编辑");
        AccountTestSupport.tapWord(root, "第一章 会计概述");
        AccountTestSupport.tapWord(root, "删除(1)");
        ((CommonDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // the file goes on the io thread and the list empties in the answer posted after it: wait for both
        StudyCenterTestSupport.await(() -> !file.exists()
                && StudyCenterTestSupport.texts(root).contains("当前还没有下载完的资料"));
        assertFalse(file.exists());
        assertNull(c.a(app).a(url));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("当前还没有下载完的资料"));
        assertEquals("已删除", AccountTestSupport.toast());

        // the group's page offers the file for download again
        AccountTestSupport.tapWord(page, "初级会计实务讲义");
        View again = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(again).contains("第二章 会计要素"));
        assertEquals(Arrays.asList("第一章 会计概述", "下载"), StudyCenterTestSupport.texts(again).subList(2, 4));
    }
}
