/*
 * Shows the chapter dialog for a chapter parsed from JSON with two sections, then clicks rows
 * while watching the adapter's item count and the listener's calls. The first section carries two
 * knowledge points and the second carries none. Expanding the first section adds its two points as
 * rows after it, so the count goes from 2 to 4, and a second click takes it back to 2. Clicking
 * the empty section reports it once through onSectionClicked. After setKnowledgeList answers id 12
 * with an empty list, a second click neither asks again nor adds rows.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes.ChapterBean;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes.ChapterBean.SectionBean;
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The intensive-teach chapter sheet: a section with its knowledge points opens and closes; one without asks for them, and a section that gets none stays a leaf. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntensiveTeachDialogTest {

    @Test
    public void sectionsOpenOrAskForTheirKnowledgePoints() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gives the activity an AppCompat theme before the dialog is built from it, so the
        // AppCompat views the dialog inflates from this context can resolve their theme
        // attributes.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ChapterBean chapter = new Gson().fromJson("{\"name\":\"Chapter 1 Assets\",\"list\":["
                + "{\"id\":11,\"name\":\"Section 1 Cash\",\"knowledgeListBeans\":[{\"objName\":\"Petty cash\"},{\"objName\":\"Bank deposits\"}]},"
                + "{\"id\":12,\"name\":\"Section 2 Receivables\"}]}", ChapterBean.class);
        IntensiveTeachDialog dialog = new IntensiveTeachDialog(activity, chapter);
        // Collects every section the dialog hands to onSectionClicked. The other three callbacks
        // are left empty because this test counts only section requests.
        List<SectionBean> asked = new ArrayList<>();
        dialog.setListener(new IntensiveTeachDialog.ItemClickListener() {
            @Override
            public void onSectionClicked(SectionBean sectionBean) {
                asked.add(sectionBean);
            }

            @Override
            public void onKnowledgeClicked(KnowledgeListBean knowledgeListBean) {
            }

            @Override
            public void onQuestionsClicked(KnowledgeListBean knowledgeListBean) {
            }

            @Override
            public void onMaterialClicked(KnowledgeListBean knowledgeListBean) {
            }
        });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Rows are clicked by child index below, so the test first waits until both section rows
        // are attached to the RecyclerView.
        await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(StudyCenterTestSupport.texts(list).contains("Section 1 Cash"));

        // a section holding knowledge points opens, and closes again
        list.getChildAt(0).performClick();
        // Two section rows plus the first section's two knowledge points give 4 rows.
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // a section with none yet asks for them; when none come it stays closed
        list.getChildAt(1).performClick();
        assertEquals(1, asked.size());
        assertEquals("Section 2 Receivables", asked.get(0).getName());
        // Answers the request for section 12 with no knowledge points. That empty answer is what
        // should leave the section a leaf.
        dialog.setKnowledgeList(Collections.emptyList(), 12);
        await(() -> true);
        list.getChildAt(1).performClick();
        // Still one request: the second click on section 12 does not call the listener again, and
        // the count stays at 2 because nothing was added under it.
        assertEquals(1, asked.size());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
