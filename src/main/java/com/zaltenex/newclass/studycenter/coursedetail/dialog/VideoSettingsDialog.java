package com.zaltenex.newclass.studycenter.coursedetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.studycenter.R;

/**
 * The player's settings panel: speed, play mode (list or single loop, shown when the group is
 * visible), background play and volume. Choices go to the {@link SimpleSettingsListener}.
 */
public class VideoSettingsDialog extends Dialog {

    private static final String[] PLAY_MODES = {"列表循环", "单曲循环"};

    /** Empty defaults; a caller overrides what it handles. */
    public abstract static class SimpleSettingsListener {
        public void onPlaybackOptionSelected(String current) {
        }

        public void onAutoNextToggled(boolean checked) {
        }

        public void onBrightnessAdjusted(float speed) {
        }

        public void onVolumeChanged(int value) {
        }

        public void onBrightnessChanged(int brightness) {
        }
    }

    private final boolean audio;
    private SimpleSettingsListener listener;
    private boolean groupVisible;
    private boolean autoNextChecked;
    private String playMode = PLAY_MODES[0];
    private String speed = BaseVideoPlaySpeedView.SPEED_OPTIONS[1];
    private float volume;
    private LinearLayout speedRow;
    private LinearLayout modeRow;

    public VideoSettingsDialog(Context context, boolean audio) {
        super(context, R.style.common_dialog);
        this.audio = audio;
    }

    public void setGroupVisible(boolean groupVisible) {
        this.groupVisible = groupVisible;
    }

    public void setAutoNextChecked(boolean checked) {
        this.autoNextChecked = checked;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setListener(SimpleSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 32);
        speedRow = row(root);
        for (int i = 0; i < BaseVideoPlaySpeedView.SPEED_OPTIONS.length; i++) {
            final int index = i;
            option(speedRow, BaseVideoPlaySpeedView.SPEED_OPTIONS[i]).setOnClickListener(v -> {
                speed = BaseVideoPlaySpeedView.SPEED_OPTIONS[index];
                refresh();
                if (listener != null) {
                    listener.onBrightnessAdjusted(BaseVideoPlaySpeedView.PLAY_SPEEDS[index]);
                }
            });
        }
        modeRow = row(root);
        modeRow.setVisibility(groupVisible && audio ? LinearLayout.VISIBLE : LinearLayout.GONE);
        for (String mode : PLAY_MODES) {
            option(modeRow, mode).setOnClickListener(v -> {
                playMode = mode;
                refresh();
                if (listener != null) {
                    listener.onPlaybackOptionSelected(mode);
                }
            });
        }
        CheckBox autoNext = new CheckBox(getContext());
        autoNext.setText("后台播放");
        autoNext.setTextColor(Color.DKGRAY);
        autoNext.setChecked(autoNextChecked);
        autoNext.setOnCheckedChangeListener((button, checked) -> {
            autoNextChecked = checked;
            if (listener != null) {
                listener.onAutoNextToggled(checked);
            }
        });
        root.addView(autoNext);
        SeekBar volumeBar = new SeekBar(getContext());
        volumeBar.setMax(100);
        volumeBar.setProgress((int) volume);
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(volumeBar);
        setContentView(root);
        refresh();
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        parent.addView(row);
        return row;
    }

    private TextView option(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(20, 16, 20, 16);
        row.addView(view);
        return view;
    }

    /** The chosen speed and play mode show in blue, the others in dark grey. */
    private void refresh() {
        for (LinearLayout row : new LinearLayout[]{speedRow, modeRow}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView view = (TextView) row.getChildAt(i);
                String text = view.getText().toString();
                boolean selected = text.equals(speed) || text.equals(playMode);
                view.setTextColor(selected ? Color.parseColor("#2E7DDB") : Color.DKGRAY);
            }
        }
    }
}
