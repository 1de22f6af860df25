package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.download.bean.DownloadCategoryBean;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Choosing a good's lessons to download, opened as the good's study page opens it: the subject's lessons are listed, a tap picks one and the download button fetches it, and it then shows among the downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSelectActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void picksAndDownloadsALessonThatThenShowsAmongTheDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadGood good = new DownloadGood();
        good.goodsId = 301;
        good.goodsName = "会计实务";
        SCGoodsProductCategory subject = new SCGoodsProductCategory();
        subject.category = 120;
        subject.categoryName = "会计基础";
        subject.setIsInStudyPlan(true);
        ArrayList<DownloadCategoryBean> subjects = new ArrayList<>();
        subjects.add(new DownloadCategoryBean(subject));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadSelectActivity.Companion.start(host, good, DownloadConstants.DOWNLOAD_FROM_GOODS_DETAIL, subjects, 1);
        DownloadSelectActivity page = Robolectric.buildActivity(DownloadSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "第一讲 会计概述") != null
                && AccountTestSupport.findByText(root, "第一讲 会计概述").isShown());
        List<String> shown = StudyCenterTestSupport.texts(root);
        assertEquals(shown.toString(), true, shown.contains("会计基础") && shown.contains("第一讲 会计概述"));

        // a tap on the lesson's row picks it for download
        View row = AccountTestSupport.findByText(root, "第一讲 会计概述");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(StudyCenterTestSupport.texts(root).stream().anyMatch(t -> t.startsWith("已选中1个")));

        // the download button fetches the picked lesson's file into the app's storage
        root.findViewById(R.id.download_text).performClick();
        String url = BackendStandIn.baseUrl() + "/files/materials/lesson-301-handout.pdf";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j == c.STATUS_SUCCESS);
        assertTrue(new File(c.a(app).a(url).e).length() > 0);

        // the downloaded list shows the good, and its card opens the good's downloaded videos
        AlreadyDownloadActivity downloads = Robolectric.buildActivity(AlreadyDownloadActivity.class).setup().get();
        View list = downloads.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(list, "已下载1") != null);
        View card = AccountTestSupport.findByText(list, "已下载1");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        DownloadedActivity videos = Robolectric.buildActivity(DownloadedActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        View videoRoot = videos.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(videoRoot, "第一讲 会计概述") != null);
        assertTrue(StudyCenterTestSupport.texts(videoRoot).contains("共1个视频"));
    }
}
