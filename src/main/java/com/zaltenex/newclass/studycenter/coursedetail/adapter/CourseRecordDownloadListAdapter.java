/*
 * Binds a RecyclerView list of LessonDownloadItem rows used to pick lessons for download. Each row
 * shows a one-based index, the lesson title, and either the video size with a checkbox or a
 * download-state label. The checkbox is hidden and the item's checked flag cleared when the lesson
 * has status 0, no download permission or no package URL. Tapping a row only hands the item to the
 * OnItemSelectListener; the adapter itself never changes checked on a tap.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class CourseRecordDownloadListAdapter extends AbstractBaseRecycleViewAdapter<LessonDownloadItem> {

    /**
     * Receives the bound item each time a row is tapped, and is skipped while no listener is set.
     */
    public interface OnItemSelectListener{
        void onItemSelected(LessonDownloadItem item);
    }

    private OnItemSelectListener listener;

    public CourseRecordDownloadListAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateItemView(parent, R.layout.item_course_record_download_layout));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The checkbox is made visible first, so a recycled row hidden by an earlier bind
            // starts visible; later steps hide it again per state.
            itemHolder.selectCheckBox.setVisibility(View.VISIBLE);
            final LessonDownloadItem item = getItem(position);
            DBLesson lesson = item.getLesson();
            String index;
            // Index values are zero-padded for positions under 9: 0 gives "01.", 8 gives "09." and
            // 9 gives "10.".
            if(position < 9) {
                index = "0" + (position + 1) + ".";
            }else{
                index = String.valueOf(position + 1) + ".";
            }
            itemHolder.indexView.setText(index);
            itemHolder.titleView.setText(lesson.getTitle());
            // State 0 offers the lesson for selection with its video size and restores the
            // checkbox from item.checked. States 2 to 4 and 6 show the downloading text and 5 the
            // cached text, each with the checkbox INVISIBLE so the row keeps its layout space.
            switch (item.getState()){
                case 0:
                    String fileSize = Formatter.formatFileSize(mContext, lesson.getSafeVideoSize());
                    itemHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    itemHolder.statusView.setText(fileSize);
                    itemHolder.selectCheckBox.setChecked(item.checked);
                    break;
                case 2:
                case 3:
                case 4:
                    itemHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    itemHolder.statusView.setText("下载中");
                    break;
                case 5:
                    itemHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    itemHolder.statusView.setText("已缓存");
                    break;
                case 6:
                    itemHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    itemHolder.statusView.setText("下载中");
                    break;
            }

            // 未开课或不可下载的课程，禁用选择
            if(lesson.getSafeStatus() == 0 || lesson.getSafeCanDownload() <= 0 || TextUtils.isEmpty(lesson.getPak_url())){
                itemHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                // Clearing the flag on the item, not just hiding the box, keeps a lesson that
                // cannot be downloaded out of the selection even if it was checked earlier.
                item.checked = false;
            }

            // A new click listener is set on every bind, and the captured final item makes a
            // recycled view report the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemSelected(item);
                    }
                }
            });
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.listener = listener;
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView adds the view itself while the parent's
     * layout params still apply.
     */
    private View inflateItemView(ViewGroup parent, int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        private CheckBox selectCheckBox;
        private TextView indexView;
        private TextView titleView;
        private TextView statusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.item_course_record_download_select_cbx);
            indexView = (TextView) itemView.findViewById(R.id.item_course_record_download_index_title_view);
            titleView = (TextView) itemView.findViewById(R.id.item_course_record_download_title_view);
            statusView = (TextView) itemView.findViewById(R.id.item_course_record_download_status_view);
        }
    }
}
