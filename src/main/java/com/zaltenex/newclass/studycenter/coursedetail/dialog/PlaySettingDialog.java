/*
 * Holds its starting values in fields filled by setters, builds every row from them in onCreate,
 * and reports each change the user makes to the SettingListener. onCreate reads those fields once,
 * so setters must run before the first show. Later calls change no view until the next
 * refreshSelection, and the switch, seek bars and visibilities not even then. Selection is kept by
 * label text: a speed, clarity or loop view shows selected when its text equals the stored string.
 * Entries that lead elsewhere dismiss first, and dismiss runs the optional dismiss action before
 * closing.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlaySettingDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Play settings of the course detail player: speed, clarity, brightness, volume, background play,
 * and the faq, feedback and evaluate entries. Changes go to the {@link SettingListener}. The audio
 * page shows the loop group too (list or single loop), and its speed row offers the audio speeds.
 */
public class PlaySettingDialog extends Dialog {

    /**
     * Entry i labels clarityViews()[i], in the order sd, hd, ultra-clear. It is the exact string
     * passed to onClarityChanged, so setClarity must get one of these strings for a row to show
     * selected.
     */
    private static final String[] CLARITY_LABELS = {"标清", "高清", "超清"};
    /**
     * Entry i labels loopViews()[i], in the order loop-again, loop-one, and is the string passed
     * to onPlaybackOptionSelected and matched against setPlayMode's value.
     */
    private static final String[] PLAY_MODES = {"列表循环", "单曲循环"};

    private StudyPlaySettingDialogBinding binding;
    private SettingListener settingListener;
    private Function1<Dialog, Unit> onDismissAction;
    private boolean landscape;
    /**
     * Holds the speed's title text, not its numeric value, because selection is matched on the
     * views' text.
     */
    private String speedLabel;
    private String clarity;
    private boolean backgroundPlayChecked;
    /**
     * Cast to int for the seek bar, which drops the fraction; 37.9 shows as 37.
     */
    private float brightness;
    private float volume;
    private boolean feedbackVisible;
    private boolean showEvaluate;
    private boolean groupVisible;
    private String playMode;

    public PlaySettingDialog(Context context, boolean landscape) {
        super(context, R.style.common_dialog);
        this.landscape = landscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StudyPlaySettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TextView[] speedViews = speedViews();
        // With groupVisible, titles and values come from SPEED_OPTIONS and PLAY_SPEEDS, otherwise
        // from SPEED_TITLES and SPEED_VALUES. Both are read at the same index, so the title array
        // must be at least as long as the value array.
        String[] speedTitles = groupVisible ? BaseVideoPlaySpeedView.SPEED_OPTIONS : BaseVideoPlaySpeedView.SPEED_TITLES;
        float[] speedValues = groupVisible ? BaseVideoPlaySpeedView.PLAY_SPEEDS : BaseVideoPlaySpeedView.SPEED_VALUES;
        for (int i = 0; i < speedViews.length; i++) {
            final int index = i;
            // There are six speed views. When the table has fewer values the extras are hidden, so
            // four values hide the last two, and only the first six values of a longer table
            // appear.
            speedViews[i].setVisibility(i < speedValues.length ? View.VISIBLE : View.GONE);
            if (i >= speedValues.length) {
                continue;
            }
            speedViews[i].setText(speedTitles[i]);
            speedViews[i].setOnClickListener(v -> {
                // The index captured for this view picks both the stored title and the value
                // reported.
                speedLabel = speedTitles[index];
                refreshSelection();
                if (settingListener != null) {
                    settingListener.onSpeedChanged(speedValues[index]);
                }
            });
        }
        TextView[] loopViews = loopViews();
        // The loop label and both loop views show only with groupVisible, but their click
        // listeners are set either way.
        binding.scSettingLoopTv.setVisibility(groupVisible ? View.VISIBLE : View.GONE);
        for (int i = 0; i < loopViews.length; i++) {
            final String mode = PLAY_MODES[i];
            loopViews[i].setText(mode);
            loopViews[i].setVisibility(groupVisible ? View.VISIBLE : View.GONE);
            loopViews[i].setOnClickListener(v -> {
                playMode = mode;
                refreshSelection();
                if (settingListener != null) {
                    settingListener.onPlaybackOptionSelected(mode);
                }
            });
        }
        TextView[] clarityViews = clarityViews();
        for (int i = 0; i < clarityViews.length; i++) {
            final String label = CLARITY_LABELS[i];
            clarityViews[i].setText(label);
            clarityViews[i].setOnClickListener(v -> {
                clarity = label;
                refreshSelection();
                if (settingListener != null) {
                    settingListener.onClarityChanged(label);
                }
            });
        }
        // Checked before the listener is attached, so restoring the stored state reports nothing.
        binding.scBackgroundPlaySwitch.setChecked(backgroundPlayChecked);
        binding.scBackgroundPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            backgroundPlayChecked = isChecked;
            if (settingListener != null) {
                settingListener.onBackgroundPlayChanged(isChecked);
            }
        });
        // The seek bars start from the stored values before any listener exists.
        binding.scLightSeekBar.setProgress((int) brightness);
        binding.scLightSeekBar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are reported; progress set in code is not.
                if (fromUser && settingListener != null) {
                    settingListener.onBrightnessChanged(progress);
                }
            }
        });
        binding.scVoiceSeekBar.setProgress((int) volume);
        binding.scVoiceSeekBar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && settingListener != null) {
                    settingListener.onVolumeChanged(progress);
                }
            }
        });
        binding.scPlayFeedbackLayout.setVisibility(feedbackVisible ? View.VISIBLE : View.GONE);
        binding.scEvaluateLayout.setVisibility(showEvaluate ? View.VISIBLE : View.GONE);
        // The dialog is dismissed before the listener call, so the dismiss action runs before the
        // listener's new page opens.
        binding.scPlayFeedbackLayout.setOnClickListener(v -> {
            dismiss();
            if (settingListener != null) {
                settingListener.onFeedbackClick();
            }
        });
        binding.scEvaluateLayout.setOnClickListener(v -> {
            dismiss();
            if (settingListener != null) {
                settingListener.onEvaluateClick();
            }
        });
        binding.csproFaqIv.setOnClickListener(v -> {
            dismiss();
            if (settingListener != null) {
                settingListener.onFaqClick();
            }
        });
        // A tap on the root that no child view takes closes the dialog.
        binding.scPlaySettingRoot.setOnClickListener(v -> dismiss());
        // Marks the rows that match the stored speed, clarity and play mode.
        refreshSelection();
    }

    private TextView[] speedViews() {
        return new TextView[]{binding.scSpeed05Tv, binding.scSpeed10Tv, binding.scSpeed15Tv,
                binding.scSpeed20Tv, binding.scSpeed25Tv, binding.scSpeed30Tv};
    }

    private TextView[] clarityViews() {
        return new TextView[]{binding.scClaritySdTv, binding.scClarityHdTv, binding.scClarityUltraClearTv};
    }

    private TextView[] loopViews() {
        return new TextView[]{binding.scLoopAgainTv, binding.scLoopOneTv};
    }

    /**
     * A null stored value selects nothing, since equals(null) is false.
     */
    private void refreshSelection() {
        for (TextView view : loopViews()) {
            view.setSelected(view.getText().toString().equals(playMode));
        }
        for (TextView view : speedViews()) {
            view.setSelected(view.getText().toString().equals(speedLabel));
        }
        for (TextView view : clarityViews()) {
            view.setSelected(view.getText().toString().equals(clarity));
        }
    }

    /** Portrait: a sheet at the bottom; landscape: a panel at the right edge. */
    public void adjustWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // landscape is read at call time, so calling setLandscape and then this again moves the
        // window to the new side.
        WindowManager.LayoutParams params = window.getAttributes();
        if (landscape) {
            window.setGravity(Gravity.RIGHT);
            // Half the screen width; a 2400-pixel-wide display gives 1200.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels / 2;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Called with this dialog on every dismiss call, before the window closes.
        if (onDismissAction != null) {
            onDismissAction.invoke(this);
        }
        super.dismiss();
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setSpeedLabel(String speedLabel) {
        this.speedLabel = speedLabel;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setBackgroundPlayChecked(boolean checked) {
        this.backgroundPlayChecked = checked;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setFeedbackVisible(boolean visible) {
        this.feedbackVisible = visible;
    }

    public void setShowEvaluate(boolean showEvaluate) {
        this.showEvaluate = showEvaluate;
    }

    /** Shows the loop group: the audio page's panel. */
    public void setGroupVisible(boolean groupVisible) {
        this.groupVisible = groupVisible;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOnDismissAction(Function1<Dialog, Unit> action) {
        this.onDismissAction = action;
    }

    public interface SettingListener {
        void onBackgroundPlayChanged(boolean isChecked);

        void onFaqClick();

        void onFeedbackClick();

        void onEvaluateClick();

        void onSpeedChanged(float speed);

        void onClarityChanged(String textureSize);

        void onBrightnessChanged(int progress);

        void onVolumeChanged(int progress);

        void onScaleChanged(String textureSize);

        void onPlaybackOptionSelected(String playMode);
    }

    /** A listener that ignores every setting; callers override what they handle. */
    public static class SimpleSettingListener implements SettingListener {
        @Override
        public void onBackgroundPlayChanged(boolean isChecked) {
        }

        @Override
        public void onFaqClick() {
        }

        @Override
        public void onFeedbackClick() {
        }

        @Override
        public void onEvaluateClick() {
        }

        @Override
        public void onSpeedChanged(float speed) {
        }

        @Override
        public void onClarityChanged(String textureSize) {
        }

        @Override
        public void onBrightnessChanged(int progress) {
        }

        @Override
        public void onVolumeChanged(int progress) {
        }

        @Override
        public void onScaleChanged(String textureSize) {
        }

        @Override
        public void onPlaybackOptionSelected(String playMode) {
        }
    }

    /**
     * Leaves onProgressChanged abstract and ignores the start and stop of touch tracking.
     */
    private abstract static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
