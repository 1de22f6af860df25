/*
 * Server reply holding a list of QuestionSetSecondCategory entries, each a second category name
 * and an id.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;
import java.util.List;

public class QuestionSetSecondCategoryListRes extends BaseRes {
    private List<QuestionSetSecondCategory> data;

    public List<QuestionSetSecondCategory> getData() {
        return data;
    }
}
