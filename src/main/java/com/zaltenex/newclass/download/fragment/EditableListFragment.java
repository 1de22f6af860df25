/*
 * Provides a list screen with an edit mode for selecting and deleting rows, on top of an adapter
 * supplied by the subclass. onCreateView inflates the layout and creates the adapter. It observes
 * the adapter's selection to keep the select-all and delete labels current, and calls initViews
 * last. Delete runs deleteSelected on an io thread behind a loading dialog, then clears the
 * selection and calls onDataChanged on the main thread. Subclasses override deleteSelected,
 * onDataChanged and initViews to do the actual work.
 */
package com.zaltenex.newclass.download.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.download.SelectableAdapter;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.MessageKey;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class EditableListFragment extends AppBaseFragment {

    private static final String TAG = "EditableListFragment";

    /**
     * Holds the select-all and delete buttons; shown only while in edit mode.
     */
    protected Group bottomGroup;
    private TextView selectAllView;
    private TextView deleteView;

    private SelectableAdapter adapter;

    /**
     * Does nothing by default. It is called on an io thread, so overrides must not touch views.
     */
    @WorkerThread
    protected void deleteSelected() {
    }

    /**
     * Default refresh: tells other bus subscribers that downloaded items changed, then redraws the
     * list.
     */
    protected void onDataChanged() {
        de.greenrobot.event.EventBus.getDefault().post(new BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE));
        adapter.notifyDataSetChanged();
    }

    public abstract SelectableAdapter createAdapter();

    private void deleteSelectedItems() {

        // In RxJava 1 the first subscribeOn decides where the source runs, so deleteSelected runs
        // on io. The later subscribeOn to the main thread is where doOnSubscribe runs, so the
        // loading dialog appears on the main thread before the work starts. Results are delivered
        // on the main thread.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            deleteSelected();
            subscriber.onNext(true);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingDialogUtils.showLoadingDialog(getActivity(), false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is still dismissed and the list refreshed, but the
                        // selection is kept.
                        Logger.error(this, "onError: ", e);
                        LoadingDialogUtils.dismissLoadingDialog();
                        onDataChanged();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The selection is cleared before the refresh, since its keys are
                        // positions in a list that is about to change.
                        getAdapter().clearSelection();
                        LoadingDialogUtils.dismissLoadingDialog();
                        onDataChanged();
                    }
                });
    }

    public SelectableAdapter getAdapter() {
        return adapter;
    }

    /**
     * Valid only after onCreateView has created the adapter.
     */
    public boolean isEditMode() {
        return adapter.isEditMode();
    }

    public void toggleEditMode() {
        // Leaving edit mode drops the selection first, then hides the bar. Both branches redraw,
        // so rows rebind and show or hide their checkboxes.
        if (adapter.isEditMode()) {
            adapter.clearSelection();
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            bottomGroup.setVisibility(View.GONE);
        } else {
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
            bottomGroup.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View rootView = mLayoutInflater.inflate(R.layout.cspro_fragment_downloaded_list, null);
        selectAllView = rootView.findViewById(R.id.tv_select);
        deleteView = rootView.findViewById(R.id.tv_delete);
        bottomGroup = rootView.findViewById(R.id.g_bottom);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // initViews runs later, at the end of this method, so subclasses see the adapter already
        // attached.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Tied to the view lifecycle; it fires on every checkbox change published by the
        // adapter.
        adapter.getSelectedLiveData().observe(getViewLifecycleOwner(), new Observer<SparseIntArray>() {
            @Override
            public void onChanged(@Nullable SparseIntArray sparseIntArray) {
                // A null selection counts as zero. With zero selected, the delete button is
                // disabled and shows no count. Otherwise it is enabled, red and shows the count;
                // for example, 3 selected gives 删除(3). The select-all button offers to cancel when
                // the count equals the item count, which also holds when both are zero.
                int selectedCount = sparseIntArray == null ? 0 : sparseIntArray.size();
                if (selectedCount == 0) {
                    deleteView.setText("删除");
                    deleteView.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.selector_download_enable_text_color));
                    deleteView.setEnabled(false);
                } else {
                    deleteView.setEnabled(true);
                    deleteView.setTextColor(0xFFE06165);
                    deleteView.setText("删除(" + selectedCount + ")");
                }

                if (selectedCount == adapter.getItemCount()) {
                    selectAllView.setText("取消全选");
                } else {
                    selectAllView.setText("全选");
                }
            }
        });

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws so every row's checkbox is rebound to the new selection.
                adapter.toggleSelectAll();
                adapter.notifyDataSetChanged();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedItems();
            }
        });

        initViews(rootView);

        return rootView;
    }

    protected void initViews(View rootView) {
    }
}
