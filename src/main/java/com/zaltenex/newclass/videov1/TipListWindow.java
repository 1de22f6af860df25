/*
 * Lists key points in a full-screen popup as rows of time and title. setTips replaces the
 * adapter's items in the order given; the window does no sorting. A row click hands that row's
 * TipInfo to the listener set through setOnTipClickListener, and the back control dismisses the
 * window.
 */
package com.zaltenex.newclass.videov1;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.newclass.binding.LayoutWindowVideoTipListBinding;
import com.zaltenex.newclass.binding.VideoTipListItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The key points the video has passed, newest first; a click opens the point's content.
 */
public class TipListWindow extends PopupWindow {

    private final LayoutWindowVideoTipListBinding mBinding;
    private final ArrayAdapter<VideoTagRes.TipInfo> mAdapter;
    private OnTipClickListener mOnTipClickListener;

    public TipListWindow(Context context) {
        super(context);
        mBinding = LayoutWindowVideoTipListBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Resource id 0 is passed because getView inflates the row binding itself instead of using
        // ArrayAdapter's default row view.
        mAdapter = new ArrayAdapter<VideoTagRes.TipInfo>(context, 0, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is bound again rather than inflated anew, so scrolling reuses
                // views.
                VideoTipListItemBinding item = convertView == null
                        ? VideoTipListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : VideoTipListItemBinding.bind(convertView);
                VideoTagRes.TipInfo tip = getItem(position);
                // ts is read as seconds and shown as minutes:seconds; 125 gives "02:05". Past 99
                // minutes the minutes take three digits, so 6000 gives "100:00".
                item.timeText.setText(String.format(Locale.US, "%02d:%02d", tip.ts / 60, tip.ts % 60));
                item.tipTitle.setText(tip.data);
                return item.getRoot();
            }
        };
        mBinding.tipList.setAdapter(mAdapter);
        mBinding.tipList.setOnItemClickListener((parent, view, position, id) -> {
            // Clicks made before a listener is set are ignored.
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onTipClick(mAdapter.getItem(position));
            }
        });
        mBinding.ivControllerBack.setOnClickListener(v -> dismiss());
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        mOnTipClickListener = listener;
    }

    public void setTips(List<VideoTagRes.TipInfo> tips) {
        mAdapter.clear();
        // ArrayAdapter notifies its list on clear and addAll by default, so the rows refresh
        // without a separate call.
        mAdapter.addAll(tips);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface OnTipClickListener {
        void onTipClick(VideoTagRes.TipInfo tip);
    }
}
