/*
 * Renders material download items as rows, each with a format icon, name, size or progress text, a
 * state label and an action button whose look depends on the item's download state.
 * onCreateViewHolder inflates a single row layout. The view holder sends row clicks and
 * action-button clicks to one listener, passing the current select mode and the item that
 * onBindViewHolder stored as each view's tag. setSelectMode turns on checkboxes for items that
 * have no download record and resets every item's checked2 flag. Progress text comes from
 * formatProgressSize, which picks MB or KB from the material's total size.
 */
package com.zaltenex.newclass.ui.material;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class MaterialDetailListAdapter extends AbstractBaseRecycleViewAdapter<MaterialDownloadItem> {
    /**
     * Stays null until setOnItemActionListener is called; the view holder's click handlers ignore
     * clicks while it is null.
     */
    private MaterialDetailActionListener listener;
    /**
     * Read at bind time to decide checkbox visibility, and again at click time, when it is passed
     * to the listener.
     */
    private boolean selectMode;

    public MaterialDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MaterialDetailViewHolder) {
            MaterialDetailViewHolder holder = (MaterialDetailViewHolder) viewHolder;
            MaterialDownloadItem item = getItem(position);
            // A null item returns before any view is touched, so a recycled row keeps whatever it
            // showed from its previous binding.
            if (item == null) {
                return;
            }

            DBMaterialDetailInfo materialInfo = item.materialInfo;
            // The format match is exact and case-sensitive. Any other value, including null,
            // clears the icon so a recycled row does not keep an earlier row's icon.
            if ("pdf".equals(materialInfo.getMaterialFileFormat())) {
                holder.icon.setImageResource(R.mipmap.icon_material_detail_pdf);
            } else if ("epub".equals(materialInfo.getMaterialFileFormat())) {
                holder.icon.setImageResource(R.mipmap.icon_material_detail_epub);
            } else {
                holder.icon.setImageDrawable(null);
            }
            holder.nameView.setText(materialInfo.getMaterialName());

            // Visibility and colour are reset on every bind because later branches hide the state
            // label (not downloaded, state 5) or recolour it (state 4), and a reused row would
            // otherwise carry that over.
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.material_detail_download_state_color));

            // The badge is shown only when the user type is exactly 2.
            holder.useTypeView.setVisibility(materialInfo.getUserType() == 2 ? View.VISIBLE : View.GONE);

            // With no download record the percent view shows the total size alone, with no
            // progress fraction.
            if (!item.hasDownloaded()) {
                //未下载任何内容
                holder.actionView.setText("下载");
                holder.actionView.setBackgroundResource(R.drawable.selector_material_download_btn);
                holder.actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.common_btn_color));
                holder.percentView.setText(materialInfo.getMaterialStringSize());
                //下载状态
                holder.stateView.setVisibility(View.GONE);
            } else {
                //存在下载记录（下载中、已暂停、等待中、下载完成）
                int state = item.getState();
                // States 1 and 2 share the waiting label, 3 shows a per-second rate, 4 shows the
                // paused label in the button colour, and 5 switches to the view button with white
                // text. Any other value changes neither the action text nor the percent text, so
                // those keep the recycled row's previous values.
                switch (state) {
                    case 1:
                    case 2:

                        holder.actionView.setText("暂停");
                        holder.actionView.setBackgroundResource(R.drawable.selector_material_download_btn);
                        holder.actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.common_btn_color));

                        holder.stateView.setText("等待中");

                        // When getInfo() is null the percent text is not updated and keeps its
                        // earlier contents.
                        if (item.getInfo() != null) {
                            // Example: with v = 524288 and a safe size of 2,000,000,
                            // formatProgressSize gives "0.5MB", and the text becomes "0.5MB/"
                            // followed by the total-size string.
                            String process = formatProgressSize(item.getInfo().v, materialInfo.getSafeMaterialSizeByte()) + "/" + materialInfo.getMaterialStringSize();
                            holder.percentView.setText(process);
                        }
                        break;
                    case 3:
                        holder.actionView.setText("暂停");
                        holder.actionView.setBackgroundResource(R.drawable.selector_material_download_btn);
                        holder.actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.common_btn_color));
                        //下载状态(下载速度)
                        if (item.getInfo() != null) {
                            String speed = Formatter.formatFileSize(mContext, item.getInfo().C) + "/s";
                            holder.stateView.setText(speed);

                            String process = formatProgressSize(item.getInfo().v, materialInfo.getSafeMaterialSizeByte()) + "/" + materialInfo.getMaterialStringSize();
                            holder.percentView.setText(process);
                        }
                        break;
                    case 4:
                        holder.actionView.setText("继续");
                        holder.actionView.setBackgroundResource(R.drawable.selector_material_download_btn);
                        holder.actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.common_btn_color));

                        holder.stateView.setText("已暂停");

                        if (item.getInfo() != null) {
                            String process = formatProgressSize(item.getInfo().v, materialInfo.getSafeMaterialSizeByte()) + "/" + materialInfo.getMaterialStringSize();
                            holder.percentView.setText(process);
                        }

                        holder.stateView.setTextColor(mContext.getResources().getColor(R.color.common_btn_color));
                        break;
                    case 5:
                        holder.actionView.setText("查看");
                        holder.actionView.setBackgroundResource(R.drawable.selector_material_view_btn);
                        holder.actionView.setTextColor(Color.WHITE);

                        holder.percentView.setText(materialInfo.getMaterialStringSize());

                        holder.stateView.setVisibility(View.GONE);
                        break;
                    default:
                }
            }

            // Checkboxes appear only in select mode, and only for items with no download record.
            // Items that have one can never be checked from this adapter.
            if (selectMode) {
                if (item.hasDownloaded()) {
                    holder.checkBox.setVisibility(View.GONE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(item.checked2);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Both tags are read back by the click handlers in MaterialDetailViewHolder, so they
            // must be set on every bind; otherwise a click would report the item bound earlier.
            holder.itemView.setTag(item);
            holder.actionView.setTag(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MaterialDetailViewHolder(inflateItemView(viewGroup, R.layout.item_material_detail_layout));
    }

    public void setOnItemActionListener(MaterialDetailActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears checked2 on every item in mDatas but does not notify the RecyclerView, so the caller
     * must refresh the list for checkboxes to change on screen.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        for (MaterialDownloadItem item : mDatas) {
            item.checked2 = false;
        }
    }

    private View inflateItemView(ViewGroup parent, @LayoutRes int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * The unit is chosen from maxSize, not from value. Example: maxSize 200000 exceeds 104857.6,
     * so value 1572864 becomes "1.5MB". With maxSize 50000, value 20480 becomes "20.0KB". The
     * number always has one decimal.
     */
    private String formatProgressSize(int value, long maxSize) {
        if (maxSize > 104857.6) {
            return String.format("%.1f", value/1048576f)+"MB";
        } else {
            return String.format("%.1f", value/1024f)+"KB";
        }
    }

    /**
     * An inner (non-static) class, so its click handlers read the adapter's listener and
     * selectMode at click time rather than capturing them when the row is created.
     */
    class MaterialDetailViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView icon;
        public TextView nameView;
        public TextView percentView;
        public TextView stateView;
        public TextView actionView;
        TextView useTypeView;

        public MaterialDetailViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_material_detail_cb_select);
            icon = (ImageView) itemView.findViewById(R.id.item_material_detail_img_view);
            nameView = (TextView) itemView.findViewById(R.id.item_material_detail_name_view);
            percentView = (TextView) itemView.findViewById(R.id.item_material_detail_download_percent_view);
            stateView = (TextView) itemView.findViewById(R.id.item_material_detail_download_state_view);
            actionView = (TextView) itemView.findViewById(R.id.item_material_detail_download_func_view);
            useTypeView = (TextView) itemView.findViewById(R.id.item_material_detail_use_type);

            // The item comes from the row's tag set in onBindViewHolder, so it reflects the latest
            // binding of this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(selectMode, (MaterialDownloadItem) itemView.getTag());
                    }
                }
            });

            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick(selectMode, (MaterialDownloadItem) actionView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Both callbacks receive the select mode in force at the moment of the click, leaving the
     * receiver to decide between toggling selection and acting on the download.
     */
    public interface MaterialDetailActionListener {
        void onItemClick(boolean selectMode, MaterialDownloadItem item);
        void onActionClick(boolean selectMode, MaterialDownloadItem item);
    }
}
