/*
 * Server reply whose data is a private list of ArticleAuthor; getData returns the stored list
 * itself, not a copy.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import java.util.List;

public class UserRecommendListRes extends BaseRes {
    private List<ArticleAuthor> data;

    public List<ArticleAuthor> getData() {
        return data;
    }
}
