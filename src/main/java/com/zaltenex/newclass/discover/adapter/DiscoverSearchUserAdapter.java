/*
 * Builds the rows of a search result list in which each item's type() value is also the layout
 * resource to inflate. Title rows get a SearchTitleViewHolder and user rows a UserSearchHolder.
 * Before a user row is bound, the adapter hands it the current search keyword, so the keyword must
 * be set before the rows are bound.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.SearchTitleViewHolder;
import com.zaltenex.newclass.discover.article.UserSearchHolder;
import com.zaltenex.newclass.discover.viewtype.SearchViewTypes;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class DiscoverSearchUserAdapter extends AbstractBaseRecycleViewAdapter<ListItem> {


    /**
     * Keyword passed to every UserSearchHolder on bind; setKeyword does not notify the adapter, so
     * rows already on screen keep the old keyword until they are bound again.
     */
    private String keyword;

    public DiscoverSearchUserAdapter(Context mContext) {
        super(mContext);

    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {
         // The item's type doubles as a layout resource id, because onCreateViewHolder passes
         // viewType straight to inflate.
         return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder this adapter creates to extend BaseRecycleViewHolder.
        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;

        if (holder instanceof UserSearchHolder){
            UserSearchHolder userSearchHolder = (UserSearchHolder) holder;
            // The keyword is set before bind so it is already in place while the holder binds the
            // item.
            userSearchHolder.setKeyword(keyword);
        }

        baseRecycleViewHolder.bind(mContext,getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is inflated as a layout resource, so TITLE_LAYOUT and USER_LAYOUT are layout
        // ids as well as type keys.
        if (viewType == SearchViewTypes.TITLE_LAYOUT){
            View titleView = LayoutInflater.from(mContext).inflate(viewType,parent,false);
            viewHolder = new SearchTitleViewHolder(titleView);
        } else if (viewType == SearchViewTypes.USER_LAYOUT){
            View titleView = LayoutInflater.from(mContext).inflate(viewType,parent,false);
            viewHolder = new UserSearchHolder(titleView);
        }
        return viewHolder;
    }


}
