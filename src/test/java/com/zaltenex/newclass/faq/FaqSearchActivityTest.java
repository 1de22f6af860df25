package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching the subject's questions: matches are listed and open their detail; no match shows the empty text. */
@RunWith(RobolectricTestRunner.class)
public class FaqSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsMatchesAndOpensOne() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaqSearchActivity.start(host, 12);
        FaqSearchActivity page = Robolectric.buildActivity(FaqSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText edit = page.findViewById(R.id.et_faq_search);
        RecyclerView list = page.findViewById(R.id.rv_faq_search);

        edit.setText("记账");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StudyCenterTestSupport.await(() -> list.getChildCount() == 1);
        assertTrue(StudyCenterTestSupport.texts(list).get(0).contains("借贷记账法的记账规则是什么？"));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(7002L, detail.getLongExtra("questionId", 0));

        edit.setText("没有这个问题");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = page.findViewById(R.id.tv_faq_search_empty);
        StudyCenterTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
