/*
 * Binds a list of user addresses to rows that show a name, a masked phone number, the joined
 * address text and a default-address checkbox. In mode 1, each row shows a single-choice checkbox
 * in place of the default and delete controls, and the adapter keeps the chosen row in
 * selectedPosition. Each bound row carries its address as the view tag and its position as a keyed
 * tag. The row's click handlers read these tags back to report edit, delete, default and selection
 * events to the listener, and to move the selection.
 */
package com.zaltenex.newclass.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class AddressListAdapter extends AbstractBaseRecycleViewAdapter<UserAddressDetailBean> {

    /**
     * Receives the row actions; it may be null, and every handler checks it before calling.
     */
    private OnAddressActionListener listener;
    // 默认是不可选模式
    // 可选模式 1； 不可选默认为 0
    private int mode;
    // 默认未选中
    private int selectedPosition = -1;

    public interface OnAddressActionListener {
        void onEditClick(UserAddressDetailBean address);

        void onItemSelected(UserAddressDetailBean address);

        void onDeleteClick(UserAddressDetailBean address);

        void onDefaultChanged(UserAddressDetailBean address, boolean isDefault);
    }

    public AddressListAdapter(Context context, OnAddressActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Takes effect on the next bind; 1 gives the selectable layout and any other value the normal
     * one.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only stores the value; rows must be refreshed for their checkboxes to follow, since
     * onBindViewHolder reads it only while binding.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder vh = (AddressViewHolder) holder;
            UserAddressDetailBean address = getItem(position);
            vh.nameView.setText(address.name);
            String mobile = address.mobile;
            // Only an 11-character number is masked, keeping the first three and last four
            // characters, so 12345678901 becomes 123****8901; any other length or an empty value
            // shows a blank.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                vh.phoneView.setText(mobile);
            } else {
                vh.phoneView.setText("");
            }

            String fullAddress = address.addressDetail;
            // The comma-separated parts of addressDetail are joined with no separator, so "A,B,C"
            // gives "ABC", and the address field is appended directly after it.
            String[] split = fullAddress.split(",");
            StringBuilder sb = new StringBuilder();
            for (String s : split) {
                sb.append(s);
            }

            vh.detailView.setText(sb.toString() + address.address);

            // Status 1 marks the default address, whose checkbox is checked and disabled so it
            // can't be unchecked; every other row is reset explicitly because rows are recycled.
            if (address.status == 1) {
                vh.defaultCheck.setChecked(true);
                vh.defaultCheck.setEnabled(false);
            } else {
                vh.defaultCheck.setChecked(false);
                vh.defaultCheck.setEnabled(true);
            }

            // Mode 1 hides the default and delete controls with INVISIBLE, so the row keeps its
            // layout, and checks the select box only on the row at selectedPosition.
            if (mode == 1) {
                // 可选模式
                vh.defaultCheck.setVisibility(View.INVISIBLE);
                vh.deleteView.setVisibility(View.INVISIBLE);
                vh.selectCheck.setVisibility(View.VISIBLE);

                vh.selectCheck.setChecked(position == selectedPosition);
            } else {
                // 不可选模式
                vh.defaultCheck.setVisibility(View.VISIBLE);
                vh.deleteView.setVisibility(View.VISIBLE);
                vh.selectCheck.setVisibility(View.GONE);
            }
            // The address tag is read by the holder's edit, delete, default and row handlers; the
            // position, keyed by the row's own id, is read by the selection listener created in
            // onCreateViewHolder.
            vh.itemView.setTag(address);
            vh.itemView.setTag(vh.itemView.getId(), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(inflateItemView(parent, R.layout.order_item_address_man_list_layout),
                listener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the row's item view, stores the tapped position and refreshes only the
                // previous row so that its checkbox clears. The tapped row's checkbox was already
                // checked by the holder, and tapping the row that is already selected changes
                // nothing.
                int oldSelectedPosition = selectedPosition;
                selectedPosition = (int) v.getTag(v.getId());
                if (oldSelectedPosition != selectedPosition) {
                    notifyItemChanged(oldSelectedPosition);
                }
            }
        });
    }

    private View inflateItemView(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView phoneView;
        private TextView detailView;
        private CheckBox defaultCheck;
        private View editView;
        private View deleteView;
        private CheckBox selectCheck;

        /**
         * Wires every control once per holder; because the handlers read the tags at click time,
         * they always act on the address most recently bound to this row.
         */
        public AddressViewHolder(View itemView, OnAddressActionListener listener, View.OnClickListener clickListener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_user_address_name_view);
            phoneView = itemView.findViewById(R.id.item_user_address_phone_view);
            detailView = itemView.findViewById(R.id.item_user_address_detail_add_view);
            defaultCheck = itemView.findViewById(R.id.item_user_address_default_add_chx);

            deleteView = itemView.findViewById(R.id.item_user_address_delete_view);
            editView = itemView.findViewById(R.id.item_user_address_edit_view);
            selectCheck = itemView.findViewById(R.id.cb_select);

            selectCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself on click, so forcing it checked stops a second tap
                    // from clearing the choice. The item view is passed on because only it carries
                    // the position tag. Unlike a row tap, this path does not call onItemSelected.
                    selectCheck.setChecked(true);
                    clickListener.onClick(itemView);
                }
            });

            defaultCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 加个校验，如果是选中则触发事件，未选中状态不触发事件
                    if (listener != null && defaultCheck.isChecked()) {
                        listener.onDefaultChanged((UserAddressDetailBean) itemView.getTag(), true);
                    }
                }
            });

            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditClick((UserAddressDetailBean) itemView.getTag());
                    }
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick((UserAddressDetailBean) itemView.getTag());
                    }
                }
            });
            // item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks this row's box at once, updates the adapter's selection, then reports
                    // the bound address to the listener.
                    selectCheck.setChecked(true);

                    clickListener.onClick(v);
                    if (listener != null)
                        listener.onItemSelected((UserAddressDetailBean) itemView.getTag());
                }
            });
        }
    }
}
