/*
 * Bottom dialog that shows a list of tip rows with a close control. onCreate sets the window up as
 * non-dimmed, non-modal and not cancelable, then binds the views and click handlers. It then calls
 * setupList, which fills a GoodsTipsAdapter with one hard-coded tip. Within this class only the
 * close view dismisses the dialog.
 */
package com.zaltenex.newclass.studycenter.categorylist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.categorylist.adapter.GoodsTipsAdapter;
import com.zaltenex.newclass.studycenter.categorylist.model.TipsItem;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class StudyGoodsTipsDialog extends BaseBottomDialog implements View.OnClickListener {

    private RecyclerView recyclerView;

    private TextView expandView;

    private ImageView closeView;

    /**
     * Created in setupList, so it is null until onCreate has run.
     */
    GoodsTipsAdapter adapter;

    public StudyGoodsTipsDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Relies on recyclerView having been looked up in onCreate, so it must run after
     * setContentView and findViewById.
     */
    private void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(layoutManager);

        List<TipsItem> items = new ArrayList<>();
        TipsItem tipsItem = new TipsItem();
        tipsItem.content = "XXXX课程更新啦，快来看看吧";

        items.add(tipsItem);

        adapter = new GoodsTipsAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setItems(items);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_view) {

            dismiss();

        } else if (v.getId() == R.id.zk_view) { //展开



        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDim(false);

        setModal(false);

        // With neither outside touches nor the back key able to cancel it, the dialog closes
        // through the close view's dismiss.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        setContentView(R.layout.study_goods_tips_dialog);

        recyclerView = findViewById(R.id.recycler_view);

        closeView = findViewById(R.id.close_view);
        expandView = findViewById(R.id.zk_view);
        expandView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Full screen width and content height, with a transparent background so only the layout's
        // own drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        setupList();

    }
}
