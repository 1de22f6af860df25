/*
 * Server reply holding a list of QuestionSetCategory entries, each an alias and a category id.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.QuestionSetCategory;
import java.util.List;

public class QuestionSetCategoryListRes extends BaseRes {
    private List<QuestionSetCategory> data;

    public List<QuestionSetCategory> getData() {
        return data;
    }
}
