package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Asking about a textbook: subject, textbook, chapter and knowledge point are chosen in turn (the
 * chapter and the point on their own screens), and only then does the question form open.
 */
@RunWith(RobolectricTestRunner.class)
public class FAQAskQuestionSelectMaterialActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** Taps the row of the list dialog shown last. */
    private static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(row).performClick();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesSubjectTextbookChapterAndPointBeforeAsking() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FAQAskQuestionSelectMaterialActivity.startWithOrder(host, "ucenter", 12, 0, 301);
        FAQAskQuestionSelectMaterialActivity page = Robolectric.buildActivity(
                FAQAskQuestionSelectMaterialActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StudyCenterTestSupport.await(() -> {
            page.findViewById(R.id.select_category_view).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectListDialog;
        });
        pick(0);
        assertEquals("会计基础", text(page, R.id.text_category_name));

        page.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        Dialog subjects = ShadowDialog.getLatestDialog();
        StudyCenterTestSupport.await(() -> {
            page.findViewById(R.id.select_teach_material_view).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectListDialog && ShadowDialog.getLatestDialog() != subjects;
        });
        pick(0);
        assertEquals("会计基础教材", text(page, R.id.text_teach_material_name));

        page.findViewById(R.id.select_chapter_view).performClick();
        FAQSelectChapterActivity chapters = Robolectric.buildActivity(FAQSelectChapterActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView tree = chapters.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 1);
        tree.getChildAt(0).performClick();
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 2);
        tree.getChildAt(1).performClick();
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 3);
        tree.getChildAt(2).performClick();
        chapters.findViewById(R.id.tv_confirm).performClick();
        assertEquals("一、会计的职能", text(page, R.id.text_chapter_name));

        page.findViewById(R.id.select_knowledge_view).performClick();
        FAQSelectKnowledgeActivity points = Robolectric.buildActivity(FAQSelectKnowledgeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = points.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        points.findViewById(R.id.tv_confirm).performClick();
        assertEquals("会计的拓展职能", text(page, R.id.text_knowledge_name));

        page.findViewById(R.id.tv_next).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FAQCommitQuestionWithSearchActivity.class.getName(), form.getComponent().getClassName());
    }
}
