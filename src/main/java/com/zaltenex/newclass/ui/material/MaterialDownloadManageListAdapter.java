/*
 * Binds each material download entry to a row with a file-type icon, the name, a size or progress
 * text, a state text, an action label and an optional selection checkbox. Two adapter-wide
 * settings shape every row: viewMode picks between the download-state display (0) and a plain
 * view-only display (1), and selectMode shows or hides the checkboxes. Row taps and action-label
 * taps go to one ItemActionListener, which receives the item stored as the view tag during
 * binding. Each call to setSelectMode clears the checked2 flag on every item, so select mode
 * starts with nothing ticked.
 */
package com.zaltenex.newclass.ui.material;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.Iterator;

/**
 * @Description: 资料下载管理列表Adapter
 */
public class MaterialDownloadManageListAdapter extends AbstractBaseRecycleViewAdapter<MaterialDownloadItem> {
    /**
     * When true, each bind shows the row's checkbox ticked from item.checked2, and a row tap
     * passes true to the listener.
     */
    private boolean selectMode; // 是编辑状态
    /**
     * 0 selects the download-state layout and 1 the view-only layout; any other value sets none of
     * the size, state or action texts.
     */
    private int viewMode;

    /**
     * One receiver for both kinds of tap; while it is null, taps do nothing.
     */
    private MaterialDownloadManageListAdapter.ItemActionListener listener;

    /**
     * Both callbacks receive the item that was last bound to the tapped row, read back from the
     * view tag.
     */
    public interface ItemActionListener {
        void onItemClick(boolean selectMode, MaterialDownloadItem item);

        void onFuncClick(MaterialDownloadItem item);
    }

    public MaterialDownloadManageListAdapter(Context context) {
        super(context);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaterialDownloadManageListAdapter.ItemViewHolder(inflateItemView(parent, R.layout.item_material_detail_layout));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MaterialDownloadManageListAdapter.ItemViewHolder) {
            MaterialDownloadManageListAdapter.ItemViewHolder viewHolder = (MaterialDownloadManageListAdapter.ItemViewHolder) holder;
            MaterialDownloadItem item = getItem(position);
            DBMaterialDetailInfo detailInfo = item.materialInfo;
            // Only the pdf and epub formats set an icon, compared case-sensitively; for any other
            // format the image view is not touched in this bind.
            if ("pdf".equals(detailInfo.getMaterialFileFormat())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_material_detail_pdf);
            } else if ("epub".equals(detailInfo.getMaterialFileFormat())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_material_detail_epub);
            }
            viewHolder.nameView.setText(detailInfo.getMaterialName());

            if(viewMode == 0){
                // These resets come first because holders are reused, and a row last bound as
                // paused or finished may still carry the paused color or a hidden state view.
                viewHolder.stateView.setVisibility(View.VISIBLE);
                viewHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.material_detail_download_state_color));
                // An item not yet downloaded shows the download label (下载) and the total size
                // string, with the state text hidden.
                if (!item.hasDownloaded()) {
                    viewHolder.funcView.setText("下载");
                    viewHolder.percentView.setText(detailInfo.getMaterialStringSize());
                    viewHolder.stateView.setVisibility(View.INVISIBLE);
                } else {
                    // Codes 1 and 2 share the waiting display (暂停 / 等待中), 3 shows the live speed,
                    // 4 shows the paused display (继续 / 已暂停) and 5 the finished display (查看); any
                    // other code sets none of the texts.
                    switch (item.getState()) {
                        case 1:
                        case 2:
                            viewHolder.funcView.setText("暂停");
                            viewHolder.stateView.setText("等待中");
                            // The progress text is set only when a download info object exists;
                            // its current bytes are formatted against the total size, followed by
                            // "/" and the size string.
                            if (item.getInfo() != null) {
                                String percent = formatSizeText(item.getInfo().currentBytes, detailInfo.getSafeMaterialSizeByte())
                                        + "/" + detailInfo.getMaterialStringSize();
                                viewHolder.percentView.setText(percent);
                            }
                            break;
                        case 3:
                            viewHolder.funcView.setText("暂停");
                            if (item.getInfo() != null) {
                                // The speed comes from the info object through the platform size
                                // formatter, with "/s" appended.
                                String speed = Formatter.formatFileSize(mContext, item.getInfo().speed) + "/s";
                                viewHolder.stateView.setText(speed);
                                String percent = formatSizeText(item.getInfo().currentBytes, detailInfo.getSafeMaterialSizeByte())
                                        + "/" + detailInfo.getMaterialStringSize();
                                viewHolder.percentView.setText(percent);
                            }
                            break;
                        case 4:
                            viewHolder.funcView.setText("继续");
                            viewHolder.stateView.setText("已暂停");
                            if (item.getInfo() != null) {
                                String percent = formatSizeText(item.getInfo().currentBytes, detailInfo.getSafeMaterialSizeByte())
                                        + "/" + detailInfo.getMaterialStringSize();
                                viewHolder.percentView.setText(percent);
                            }
                            // Overrides the color set at the top of the viewMode 0 branch, so the
                            // paused state is the only one shown in the button color.
                            viewHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.common_btn_color));
                            break;
                        case 5:
                            viewHolder.funcView.setText("查看");
                            viewHolder.percentView.setText(detailInfo.getMaterialStringSize());
                            viewHolder.stateView.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }else if(viewMode == 1){
                // In view-only mode the row always shows the view label and the total size,
                // whatever the download state.
                viewHolder.funcView.setText("查看");
                viewHolder.percentView.setText(detailInfo.getMaterialStringSize());
                viewHolder.stateView.setVisibility(View.INVISIBLE);
            }

            // GONE, unlike INVISIBLE, removes the checkbox from the layout when not selecting.
            if (selectMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(item.checked2);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            // Both tags hold the current item because the click listeners are created once per
            // holder and must report the item bound now, not the one bound when the holder was
            // made.
            viewHolder.itemView.setTag(item);
            viewHolder.funcView.setTag(item);


            // The extra label shows only when the user type is 2.
            viewHolder.useTypeView.setVisibility(detailInfo.getUserType() == 2? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Picks the unit from the total size, not from the downloaded amount: above 104857.6 bytes
     * (1048576 / 10) the downloaded bytes appear in MB, otherwise in KB, with one decimal. For
     * example, a 200000-byte file with 51200 bytes done gives 0.0MB, and a 100000-byte file with
     * 51200 bytes done gives 50.0KB.
     */
    private String formatSizeText(int downloadSize, long materialSize) {
        if (materialSize > 104857.6) {
            return String.format("%.1f", downloadSize / 1024f / 1024f) + "MB";
        }
        return String.format("%.1f", downloadSize / 1024f) + "KB";
    }

    /**
     * Only the flag and the checked2 marks change here; no notify call is made, so the rows redraw
     * only when the caller refreshes the list.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        Iterator<MaterialDownloadItem> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            MaterialDownloadItem item = iterator.next();
            item.checked2 = false;
        }
    }

    /**
     * attachToRoot is false, so the parent supplies the layout params while RecyclerView adds the
     * row itself.
     */
    private View inflateItemView(ViewGroup parentView, int id) {
        return LayoutInflater.from(parentView.getContext()).inflate(id, parentView, false);
    }

    /**
     * An inner class, so its click handlers read the adapter's current listener and selectMode at
     * tap time.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView iconView;
        public TextView nameView;
        public TextView percentView;
        public TextView stateView;
        public TextView funcView;
        TextView useTypeView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            checkBox = (CheckBox) itemView.findViewById(R.id.item_material_detail_cb_select);
            iconView = (ImageView) itemView.findViewById(R.id.item_material_detail_img_view);
            nameView = (TextView) itemView.findViewById(R.id.item_material_detail_name_view);
            percentView = (TextView) itemView.findViewById(R.id.item_material_detail_download_percent_view);
            stateView = (TextView) itemView.findViewById(R.id.item_material_detail_download_state_view);
            funcView = (TextView) itemView.findViewById(R.id.item_material_detail_download_func_view);
            useTypeView = (TextView)itemView.findViewById(R.id.item_material_detail_use_type);

            // The listener is looked up at tap time, so setOnItemActionListener works whether it
            // is called before or after the rows are created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MaterialDownloadManageListAdapter.this.listener != null) {
                        MaterialDownloadManageListAdapter.this.listener.onItemClick(selectMode, (MaterialDownloadItem) itemView.getTag());
                    }
                }
            });

            funcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MaterialDownloadManageListAdapter.this.listener != null) {
                        MaterialDownloadManageListAdapter.this.listener.onFuncClick((MaterialDownloadItem) funcView.getTag());
                    }
                }
            });
        }
    }

    public void setOnItemActionListener(MaterialDownloadManageListAdapter.ItemActionListener listener) {
        this.listener = listener;
    }
}
