/*
 * DiscoverListView specialised to AuthorComment items, with no members of its own.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.AuthorComment;
import com.zaltenex.newclass.discover.base.DiscoverListView;

public interface AuthorCommentView extends DiscoverListView<AuthorComment> {
}
