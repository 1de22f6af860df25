/*
 * Builds the exam-intention layout with two categories, ids 3 and 7, and records each editing flag
 * handed to the edit listener. The test checks that the edit button turns editing on and shows
 * each row's delete icon, and that a delete removes the first category. The looper is idled after
 * the edit click so the recycler has laid out its rows before they are read.
 */
package com.zaltenex.newclass.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserCategoryBean;
import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyExamIntentionLayoutTest {

    @Test
    public void editModeShowsDeleteAndDeleteRemovesTheCategory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyExamIntentionLayout layout = new MyExamIntentionLayout(activity);
        activity.setContentView(layout);
        List<Boolean> changes = new ArrayList<>();
        layout.setOnEditListener((editing, list, changed) -> changes.add(editing));
        ArrayList<UserCategoryBean> data = new ArrayList<>();
        data.add(category(3, "Accounting"));
        data.add(category(7, "Law"));
        layout.setData(data);

        layout.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = layout.findViewById(R.id.already_choose_recycler_view);
        // Child 0 is the row for category 3, the first item in the data.
        View first = list.getChildAt(0);
        assertTrue(layout.isEditing());
        assertEquals("完成", ((TextView) layout.findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete).getVisibility());

        // Deleting row 0 leaves only category 7 in the chosen list.
        first.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, layout.getAlreadyChooseCategoryList().size());
        assertEquals(7, layout.getAlreadyChooseCategoryList().get(0).getSecondCategoryId());
        // By now the listener has fired twice across the edit click and the delete.
        assertEquals(2, changes.size());
    }

    /**
     * Only the second-category id and the name are set; the assertions compare on the id.
     */
    private static UserCategoryBean category(long id, String name) {
        UserCategoryBean bean = new UserCategoryBean();
        bean.setSecondCategoryId(id);
        bean.setCategoryName(name);
        return bean;
    }
}
