// Stand-in for the visibility utils library's RecyclerView position getter (not served).
package lib.visibility.utils.core.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPositionGetter implements PositionGetter {

    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public RecyclerViewPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    @Override
    public int indexOfChild(View view) {
        return recyclerView.indexOfChild(view);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }
}
