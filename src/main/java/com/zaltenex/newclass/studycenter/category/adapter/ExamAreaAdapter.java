/*
 * Shows exam areas as a single-choice radio list: setAreaList supplies the rows, onBindViewHolder
 * checks the row whose value equals selectedValue, and a user check in any row updates
 * selectedValue, unchecks the previously checked radio and notifies the OnAreaSelectedListener.
 * The adapter and all its view holders share selectedValue and selectedRadio, so only one radio is
 * meant to stay checked. setSelectedValue does not refresh rows, so it should be called before
 * setAreaList or before the next rebind.
 */
package com.zaltenex.newclass.studycenter.category.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.UserExamAreaListRes;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class ExamAreaAdapter extends RecyclerView.Adapter<ExamAreaAdapter.ExamAreaViewHolder> {
    /**
     * Set to true the first time the user checks a row whose value differs from the current
     * selection; nothing in the adapter resets it.
     */
    public boolean selectionChanged;

    private List<UserExamAreaListRes.ExamAreaData> areaList;
    private String selectedValue;
    private OnAreaSelectedListener listener;
    /**
     * The radio last checked, either by bind for the matching row or by a user tap; used to
     * uncheck the old row when another one is chosen.
     */
    private RadioButton selectedRadio;

    @Override
    public ExamAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(parent, R.layout.study_exam_area_radio_item);
        return new ExamAreaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExamAreaViewHolder holder, int position) {
        holder.bind(areaList.get(position), this.selectedValue);
    }

    @Override
    public int getItemCount() {
        return areaList == null ? 0 : areaList.size();
    }

    private View inflateItemView(ViewGroup viewGroup, int itemLayoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutId, viewGroup, false);
    }

    public void setAreaList(List<UserExamAreaListRes.ExamAreaData> areaList) {
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public class ExamAreaViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private RadioButton radioButton;
        private UserExamAreaListRes.ExamAreaData area;

        public ExamAreaViewHolder(View itemView) {
            super(itemView);
            this.labelView = (TextView)itemView.findViewById(R.id.tv_name);
            this.radioButton = (RadioButton)itemView.findViewById(R.id.radio);
            this.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user checks get through. bind sets area before calling setChecked, so
                    // its setChecked(true) matches selectedValue and its setChecked(false) has
                    // isChecked false. While selectedValue is null, no check is accepted. Example:
                    // the selection is "A" and the user taps row "B", so selectedValue becomes
                    // "B", the "A" radio is unchecked and the listener receives row "B".
                    if ( isChecked && selectedValue != null && !selectedValue.equals(area.getValue())) {
                        // 重新选择了地区
                        selectionChanged = true;
                        selectedValue = area.getValue();
                        if(selectedRadio != null) {
                            selectedRadio.setChecked(false);
                        }
                        selectedRadio = radioButton;
                        if (listener != null) {
                            listener.onAreaSelected(area);
                        }
                        Log.i("StduyExamAreaViewHolder", isChecked + "," + "," + selectedValue);
                    }
                }
            });
        }

        public UserExamAreaListRes.ExamAreaData getArea() {
            return area;
        }

        /**
         * Stores area first so the checked-change listener compares against this row's value when
         * setChecked runs below.
         */
        public void bind(UserExamAreaListRes.ExamAreaData area, String selectedValue) {
            this.area = area;
            if (area != null && area.getValue() != null && area.getValue().equals(selectedValue)) {
                this.labelView.setText(area.getLabel());
                this.radioButton.setChecked(true);
                // Recording the radio here lets a later user choice uncheck the initially selected
                // row.
                selectedRadio = radioButton;
                this.labelView.setTextColor(this.itemView.getContext().getResources().getColor(R.color.sc_commom_color1));
            } else {
                // A null area or an empty label shows an empty text instead.
                String label = area != null && !TextUtils.isEmpty(area.getLabel()) ?
                        area.getLabel() : "";
                this.labelView.setText(label);
                this.radioButton.setChecked(false);
                this.labelView.setTextColor(this.itemView.getContext().getResources().getColor(R.color.sc_black_color1));
            }
        }
    }


    public interface OnAreaSelectedListener {
        void onAreaSelected(UserExamAreaListRes.ExamAreaData area);
    }
}
