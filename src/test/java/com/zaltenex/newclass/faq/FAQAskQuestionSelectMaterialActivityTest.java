/*
 * Walks the FAQ ask flow. FAQAskQuestionSelectMaterialActivity is started with startWithOrder; a
 * subject is chosen from one SelectListDialog and a textbook from a second. The chapter and the
 * knowledge point are chosen on FAQSelectChapterActivity and FAQSelectKnowledgeActivity, whose
 * confirm buttons fill the page's labels. Next starts nothing until all four are set, then opens
 * FAQCommitQuestionWithSearchActivity, where submitting adds a faqQuestions row with the chosen
 * ids. openMyList opens FaqMyListActivity, whose pager holds the user's questions at 0 and
 * collected ones at 1.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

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
        // Takes the first child of the dialog's content as the list container, so row counts the
        // dialog's items in order.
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
        // The click is retried inside await until a SelectListDialog appears, since the subject
        // list may not have loaded on the first click.
        StudyCenterTestSupport.await(() -> {
            page.findViewById(R.id.select_category_view).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectListDialog;
        });
        pick(0);
        assertEquals("会计基础", text(page, R.id.text_category_name));

        page.findViewById(R.id.tv_next).performClick();
        // With only the subject chosen, next must start nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        // The subject dialog is kept, so the wait below can tell a new textbook dialog from it.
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
        // The chapter tree grows by one level per click, from 1 row to 2 and then 3; the
        // third-level row is the one chosen.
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
        // Two knowledge points are listed, and the second is chosen.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        points.findViewById(R.id.tv_confirm).performClick();
        assertEquals("会计的拓展职能", text(page, R.id.text_knowledge_name));

        page.findViewById(R.id.tv_next).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FAQCommitQuestionWithSearchActivity.class.getName(), form.getComponent().getClassName());

        // the question is stored under the picks and is listed in 我的提问, not in 我的收藏
        FAQCommitQuestionWithSearchActivity ask = Robolectric.buildActivity(FAQCommitQuestionWithSearchActivity.class, form).setup().get();
        // the submit control shows its word over the header's publish control, whose own word the form clears
        assertTrue(StudyCenterTestSupport.texts(ask.getWindow().getDecorView()).contains("提交"));
        // The row count before submit is the index at which the new question lands.
        int asked = BackendStandIn.rows("faqQuestions").size();
        ask.answerBinding.questionTitleEdit.setText("会计的拓展职能有哪些？");
        ask.answerBinding.questionContentEdit.setText("除了核算和监督，还有哪些职能？");
        // Submit is triggered through the binding's publishView.
        ask.binding.publishView.performClick();
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("faqQuestions").size() > asked);
        JsonObject question = BackendStandIn.rows("faqQuestions").get(asked).getAsJsonObject();
        // The stored ids follow the picks: category 120, textbook 501, chapter 603, point 702.
        assertEquals("120", question.get("category_id").getAsString());
        assertEquals("501 603 702", question.get("teach_book_id").getAsString() + " "
                + question.get("chapter_id").getAsString() + " " + question.get("knowledge_id").getAsString());
        // getItem(0) is the pager's first page, and its view is read directly.
        View mine = ((FragmentPageAdapter) openMyList().getAdapter()).getItem(0).getView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(mine).contains("会计的拓展职能有哪些？"));
        // The question list also shows an earlier question, but not the collected one.
        assertTrue(StudyCenterTestSupport.texts(mine).toString(), StudyCenterTestSupport.texts(mine).contains("借贷记账法的记账规则是什么？"));
        assertFalse(StudyCenterTestSupport.texts(mine).contains("核算和监督哪个更重要？"));
    }

    /**
     * Builds a one-category list (会计基础, 120) and starts FaqMyListActivity through RouteNavigator.
     * visible() is added so the pager's pages can be read.
     */
    private static ViewPager openMyList() {
        ArrayList<FaqCategoryBean> categories = new ArrayList<>();
        categories.add(new FaqCategoryBean("会计基础", 120));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.startFaqMyList(host, 12, categories, 120, "会计基础", 0);
        FaqMyListActivity page = Robolectric.buildActivity(FaqMyListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        return page.findViewById(R.id.faq_my_view_pager);
    }

    @Test
    public void myCollectionListsTheQuestionsICollected() throws Exception {
        StudyCenterTestSupport.signIn();
        ViewPager lists = openMyList();
        // Switches to page 1 before its view is read.
        lists.setCurrentItem(1);
        View collected = ((FragmentPageAdapter) lists.getAdapter()).getItem(1).getView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(collected).contains("核算和监督哪个更重要？"));
        assertTrue(StudyCenterTestSupport.texts(collected).toString(), StudyCenterTestSupport.texts(collected).contains("核算和监督哪个更重要？"));
        assertFalse(StudyCenterTestSupport.texts(collected).contains("借贷记账法的记账规则是什么？"));
    }

    @Test
    public void aChapterWithoutPointsSaysSoAndClosesItsChooser() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Chapter 999 gives no knowledge points, so the page is expected to toast and finish
        // itself.
        FAQSelectKnowledgeActivity.start(host, 999);
        FAQSelectKnowledgeActivity points = Robolectric.buildActivity(FAQSelectKnowledgeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        StudyCenterTestSupport.await(points::isFinishing);
        assertTrue(points.isFinishing());
        // The toast uses a custom view, so its text is read from tv_toast_msg.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertEquals("没有相应的知识点信息", toast.getText().toString());
    }

    @Test
    public void aChapterTickedAndUntickedAgainIsNotSent() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FAQSelectChapterActivity.start(host, 501);
        FAQSelectChapterActivity chapters = Robolectric.buildActivity(FAQSelectChapterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView tree = chapters.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 1);
        tree.getChildAt(0).performClick();
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 2);
        tree.getChildAt(1).performClick();
        StudyCenterTestSupport.await(() -> tree.getChildCount() == 3);
        // The same row is clicked twice to tick and untick it, so confirm with nothing chosen must
        // leave the chooser open.
        tree.getChildAt(2).performClick();
        tree.getChildAt(2).performClick();
        chapters.findViewById(R.id.tv_confirm).performClick();
        assertFalse(chapters.isFinishing());
    }
}
