/*
 * Bottom dialog that lets the user pick an exam area from a list and reports the chosen area id
 * when it closes. The caller passes the current area object and the list. onCreate inflates the
 * layout, and setupRecyclerView wires an ExamAreaAdapter whose pick callback updates the header
 * text, the shared area object and pickedAreaId. On dismiss the listener is called only if the
 * adapter's selectionChanged flag is set, and showAtTop clears that flag each time the dialog is
 * shown again.
 */
package com.zaltenex.newclass.studycenter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.zaltenex.newclass.studycenter.category.adapter.ExamAreaAdapter;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class ExamAreaDialog extends BaseBottomDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ExamAreaAdapter adapter;
    private TextView areaTextView;
    private UserExamAreaRes.UserExamArea selectedArea;
    private List<UserExamAreaListRes.ExamAreaData> areaList;
    private OnAreaSelectListener listener;
    private String pickedAreaId;

    /**
     * userExamArea may be null; then picks are tracked only in pickedAreaId and no row is
     * preselected.
     */
    public ExamAreaDialog(@NonNull Context context, UserExamAreaRes.UserExamArea userExamArea, List<UserExamAreaListRes.ExamAreaData> areaList) {
        super(context);
        this.areaList = areaList;
        this.selectedArea = userExamArea;
    }

    /**
     * Before onCreate the adapter does not exist yet, so the list is only stored and
     * setupRecyclerView hands it over later; afterwards the adapter is refreshed in place.
     */
    public void updateAreaList(List<UserExamAreaListRes.ExamAreaData> areaList) {
        this.areaList = areaList;

        if (this.adapter != null) {
            this.adapter.setAreaList(areaList);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both the full-screen background view and the close icon simply dismiss, which triggers
        // the dismiss listener set in onCreate.
        if (id == R.id.bg_view) {
            dismiss();
        } else if (id == R.id.sc_iv_close) {
            dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDim(false);
        setModal(false);
        setContentView(R.layout.study_exam_area_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The window is non-dimmed and non-modal, fills the screen and has a transparent
        // background, so bg_view spans the whole screen and a tap outside the list lands on it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        areaTextView = (TextView) findViewById(R.id.sc_tv_select_area);

        findViewById(R.id.bg_view).setOnClickListener(this);
        findViewById(R.id.sc_iv_close).setOnClickListener(this);

        setupRecyclerView();

        if (selectedArea != null && !TextUtils.isEmpty(selectedArea.getAreaName())) {
            areaTextView.setText(selectedArea.getAreaName());
        }

        setOnDismissListener(dialog -> {
            // When selectedArea exists it already holds the picked id, because the pick callback
            // writes into it; otherwise pickedAreaId is used.
            if (listener != null && adapter != null && adapter.selectionChanged) {
                // callback listener
                listener.onAreaSelected(selectedArea != null ? selectedArea.getAreaId() : pickedAreaId);
            }
        });
    }


    @Override
    public void showAtTop() {
        super.showAtTop();

        if (adapter != null) {
            // The flag is reset after showing, so a later dismiss reports only picks made during
            // this showing, not earlier ones.
            adapter.selectionChanged = false;
        }
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExamAreaAdapter();
        adapter.setOnAreaSelectedListener(area -> {
            // The chosen label and value are written into the shared selectedArea object, when one
            // was given, so the caller sees the change even before the dismiss callback.
            if (selectedArea != null) {
                selectedArea.setAreaName(area.getLabel());
                selectedArea.setAreaId(area.getValue());
            }
            pickedAreaId = area.getValue();
            areaTextView.setText(area.getLabel());
            adapter.notifyDataSetChanged();
        });

        adapter.setAreaList(areaList);
        if (selectedArea != null) {
            // Preselects the row whose value matches the current area id.
            adapter.setSelectedValue(selectedArea.getAreaId());
        }
        recyclerView.setAdapter(adapter);
    }

    public interface OnAreaSelectListener {
        void onAreaSelected(String areaId);
    }
}
