/*
 * Shows one goods item's downloaded resources of a single type as a sectioned list, and lets the
 * user open or delete them. Subclasses pick the type. initViews reads the goods id and expiry from
 * the arguments and attaches a ResourcePresenter. The presenter is asked to load on the first
 * resume and again after every delete. showResources copies the result into resourceGroups, the
 * same list the adapter reads, so the adapter's flat positions always come from the current
 * groups. In edit mode, checkbox changes go into the adapter's selection, which deleteSelected
 * maps back to resources.
 */
package com.zaltenex.newclass.download.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;
import com.zaltenex.newclass.download.SelectableAdapter;
import com.zaltenex.newclass.download.activity.ResourceContract;
import com.zaltenex.newclass.download.activity.ResourcePresenter;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class CSProBaseDownloadedResourceFragment extends EditableListFragment
        implements ResourceContract.ResourceView {

    /**
     * Each pair is a section title and its resources, in display order. The list is only cleared
     * and refilled, never reassigned, because the adapter holds this same reference.
     */
    protected List<Pair<String, List<CSProDownloadResource>>> resourceGroups = new ArrayList<>(0);

    protected int goodsId;
    protected long goodsExpireTime;
    protected LoadingDataStatusView emptyView;

    protected ResourceContract.ResourcePresenterContract presenter;

    /**
     * Makes onResume load only once; later refreshes come from onDataChanged.
     */
    private boolean firstResume = true;

    @Override
    public void showError(Throwable throwable) {
        Logger.error(this, "onGetCSProDownloadVideoFailure: ", throwable);
    }

    @Override
    public SelectableAdapter createAdapter() {
        // goodsId and goodsExpireTime are passed as values, so the adapter keeps whatever they
        // hold at the moment this is called.
        return new DownloadedResourceAdapter(resourceGroups, goodsId, goodsExpireTime);
    }

    @Override
    protected void deleteSelected() {
        // Runs on an io thread, called from EditableListFragment. The selection's keys are flat
        // adapter positions, and each is turned back into a resource through getItem. A position
        // that no longer maps to an item gives null and is skipped. One delete request is sent per
        // selected resource, tagged with this page's resource type.
        int size = getAdapter().getSelectedItems().size();
        for (int i = 0; i < size; i++) {
            int position = getAdapter().getSelectedItems().keyAt(i);
            CSProDownloadResource file = (CSProDownloadResource) getAdapter().getItem(position);
            if (file != null) {
                presenter.deleteResource(file.getDownloadId(),
                        file.getDownloadUrl(),
                        file.getFilePath(),
                        getDownloadResourceType());
            }
        }
    }

    /** Resource type handled by this page: 1 for videos, 2 for lecture materials. */
    protected abstract int getDownloadResourceType();

    @Override
    protected void initViews(View rootView) {
        Bundle bundle = getArguments();
        // Missing arguments fall back to -1. An expiry that is not above 0 makes the adapter's
        // click handler skip the expiry check.
        goodsId = bundle.getInt("goods_id", -1);
        goodsExpireTime = bundle.getLong("goods_expire_time", -1L);

        super.initViews(rootView);

        // The presenter is attached to this fragment as its view right after it is built; onDetach
        // releases it.
        presenter = new ResourcePresenter(com.halzhang.android.download.c.a(getContext()));
        presenter.onAttach(this);

        emptyView = rootView.findViewById(R.id.iv_empty);
    }

    @Override
    public void showResources(List<Pair<String, List<CSProDownloadResource>>> fileGroups) {
        // Replaces the groups in place. Null or empty input leaves the list empty, which the
        // adapter then reports as zero items.
        resourceGroups.clear();
        if (fileGroups != null && fileGroups.size() > 0) {
            resourceGroups.addAll(fileGroups);
        }
        // The adapter is refreshed in both branches. With no items, the empty-state view shows a
        // placeholder image and message; otherwise it is hidden.
        if (getAdapter().getItemCount() == 0) {
            getAdapter().notifyDataSetChanged();
            emptyView.showWhiteBgWithEmptyInCenter(R.mipmap.ic_empty_content, "暂无下载内容");
        } else {
            emptyView.setVisibility(View.GONE);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until the host activity starts finishing.
        return !getActivity().isFinishing();
    }

    @Override
    protected void onDataChanged() {
        // Replaces the parent's bus post and redraw: after a delete, the list is rebuilt by asking
        // the presenter to reload this goods item's resources of this page's type.
        presenter.loadResources(goodsId, getDownloadResourceType());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume triggers a load, so returning to the page does not reload. The
        // flag is cleared on every resume.
        if (firstResume) {
            presenter.loadResources(goodsId, getDownloadResourceType());
        }
        firstResume = false;
    }

    /**
     * Flattens the sections into one position range: positions run through the first section's
     * resources, then the second's, and so on. Section titles are drawn as headers on each
     * section's first row, not as separate rows. The selection is keyed by these flat positions.
     */
    private static class DownloadedResourceAdapter extends SelectableAdapter implements SectionIndexer {

        private int goodsId;
        private long expireTime;

        private List<Pair<String, List<CSProDownloadResource>>> sections;

        public DownloadedResourceAdapter(List<Pair<String, List<CSProDownloadResource>>> sections, int goodsId, long expireTime) {
            this.sections = sections;
            this.goodsId = goodsId;
            this.expireTime = expireTime;
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            // Walks the sections, keeping pos as the flat index of each section's first item.
            // Example: with sizes 3 and 2, position 4 falls in section 1 at offset 4 - 3 = 1.
            // Positions past the end, or negative ones, return null.
            int pos = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= pos && position < pos + sections.get(i).second.size()) {
                    return sections.get(i).second.get(position - pos);
                }
                pos += sections.get(i).second.size();
            }
            return null;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // Sums the section sizes; a null list counts as zero.
            if (sections != null) {
                for (Pair<String, List<CSProDownloadResource>> section : sections) {
                    count += section.second.size();
                }
            }
            return count;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // The index is clamped into the valid range. With sizes 3 and 2, section 1 starts at
            // 3, and any index above 1 is treated as 1. With no sections, the clamp yields -1, the
            // loop does nothing and 0 is returned.
            sectionIndex = sectionIndex < 0 ? 0 : sectionIndex;
            sectionIndex = sectionIndex > sections.size() - 1 ? sections.size() - 1 : sectionIndex;
            if (sectionIndex == 0) {
                return 0;
            }
            int pos = 0;
            for (int i = 0; i < sectionIndex; i++) {
                pos += sections.get(i).second.size();
            }
            return pos;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Uses the same walk as getItem. Position 0 and positions not found in any section
            // both map to section 0.
            if (position == 0) {
                return 0;
            }
            int pos = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= pos && position < pos + sections.get(i).second.size()) {
                    return i;
                }
                pos += sections.get(i).second.size();
            }
            return 0;
        }

        @Override
        public Object[] getSections() {
            String[] titles = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                titles[i] = sections.get(i).first;
            }
            return titles;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
            CSProDownloadResource file = (CSProDownloadResource) getItem(position);
            if (file == null) {
                return;
            }

            // A header is shown only when this row is the first of its section and the section has
            // a non-empty title. Example: with sizes 3 and 2, position 3 is in section 1, which
            // starts at 3, so it shows the second title; position 4 hides it. Holders are reused,
            // so the header must be hidden explicitly otherwise.
            int sectionIndex = getSectionForPosition(position);
            int sectionPosition = getPositionForSection(sectionIndex);

            if (position == sectionPosition && !TextUtils.isEmpty(sections.get(sectionIndex).first)) {
                viewHolder.dateView.setVisibility(View.VISIBLE);
                viewHolder.dateView.setText(sections.get(sectionIndex).first);
            } else {
                viewHolder.dateView.setVisibility(View.GONE);
            }


            // Type 2 rows show the resource name; any other type shows the object name.
            if (file.getResourceType() == 2) {
                viewHolder.titleView.setText(file.getResourceName());
            } else {
                viewHolder.titleView.setText(file.getObjName());
            }
            viewHolder.sizeView.setText(FileSizeUtils.formatFileSize(file.getSize()));
            viewHolder.checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
            // The position tag is set before setChecked because setChecked can fire the
            // checked-change listener, which reads this tag to know which position to select or
            // unselect.
            viewHolder.checkBox.setTag(R.id.tag_position, position);
            viewHolder.checkBox.setChecked(isSelected(position));

            // The click handler reads the resource back from this tag.
            viewHolder.itemView.setTag(file);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cspro_item_download_video, parent, false));
        }

        private class ResourceViewHolder extends RecyclerView.ViewHolder {
            TextView dateView, titleView, sizeView;
            CheckBox checkBox;

            public ResourceViewHolder(@NonNull View itemView) {
                super(itemView);

                dateView = itemView.findViewById(R.id.tv_date);
                titleView = itemView.findViewById(R.id.tv_title);
                sizeView = itemView.findViewById(R.id.tv_size);
                checkBox = itemView.findViewById(R.id.cb_select);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Rows with no position tag yet are ignored. Checking records the flat
                        // position, and unchecking removes it if present. Every change publishes
                        // the whole selection through selectedLiveData so the host fragment can
                        // update its bottom bar.
                        Object obj = buttonView.getTag(R.id.tag_position);
                        if (obj != null) {
                            int position = (int) obj;
                            if (isChecked) {
                                selectedItems.put(position, position);
                            } else {
                                int index = selectedItems.indexOfKey(position);
                                if (index > -1) {
                                    selectedItems.removeAt(index);
                                }
                            }
                            selectedLiveData.setValue(selectedItems);
                        }
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap toggles the checkbox, which goes through the listener
                        // above; otherwise the tap opens the resource.
                        if (isEditMode()) {
                            checkBox.toggle();
                        } else {
                            // The expiry check applies only when an expiry above 0 was given. Once
                            // the current time is past it, a toast asks the user to buy again and
                            // nothing opens.
                            if (expireTime > 0 && System.currentTimeMillis() > expireTime) {
                                ToastUtil.showSimpleMessage(v.getContext(), "商品已过期，请重新购买后查看！");
                                return;
                            }
                            CSProDownloadResource resource = (CSProDownloadResource) v.getTag();
                            // Type 1 opens the video player on the downloaded file path. Type 2
                            // opens the material study screen with this adapter's goodsId. Other
                            // types do nothing.
                            if (resource.getResourceType() == 1) {
                                CSProVideoPlayActivity.start(v.getContext(),
                                        resource.getObjName(),
                                        resource.getFilePath(),
                                        resource.getResourceId(),
                                        resource.getObjId(),
                                        resource.getObjName(),
                                        resource.getCategoryId(),
                                        resource.getResourceType(),
                                        resource.getCategoryId(),
                                        resource.getProductId(),
                                        false, false,
                                        true, 0L,
                                        resource.getStageId(),
                                        resource.getStageName(),
                                        resource.getPathId()
                                );
                            } else if (resource.getResourceType() == 2) {
                                CSProMaterialStudyActivity.start(v.getContext(),
                                        resource.getCategoryId(), resource.getSecondCategoryId(),
                                        resource.getResourceId(), resource.getResourceType(),
                                        resource.getObjId(), resource.getObjName(),
                                        CSProMaterialStudyActivity.SourceType.FROM_OTHER, goodsId,
                                        resource.getProductId(),
                                        resource.getStageId(),
                                        resource.getStageName(),
                                        resource.getPathId());
                            }
                        }
                    }
                });
            }
        }
    }
}
