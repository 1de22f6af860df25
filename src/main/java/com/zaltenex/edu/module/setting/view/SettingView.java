/*
 * Renders the settings popup for the settings presenter and turns taps in it into EventBus events.
 * SettingView is the adapter the presenter talks to: show() creates the popup on demand, and every
 * state method forwards to the popup only while it exists, so updates arriving while it is closed
 * are dropped. SettingPopup owns the widgets; user actions post toggle, facing, quality and exit
 * events, and the presenter's later calls set the widgets' visible state, so a button changes only
 * on that round trip.
 */
package com.zaltenex.edu.module.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.camera.model.CameraFacing;
import com.zaltenex.edu.service.media.model.VideoQuality;
import com.zaltenex.edu.feature.classroom.message.ExitClassEvent;
import com.zaltenex.edu.feature.quality.event.QualityChangeEvent;
import com.zaltenex.edu.feature.camera.event.CameraToggleEvent;
import com.zaltenex.edu.feature.camera.event.CameraTypeEvent;
import com.zaltenex.edu.module.mic.event.MicToggleEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SettingView implements SettingContract.SettingViewApi {
    private static final String TAG = "LC:SettingView";

    private Context context;
    protected SettingContract.SettingPresenterApi presenter;

    /**
     * Null until show() and again after each dismiss; the dismiss listener clears it so the next
     * show() inflates a fresh popup.
     */
    private SettingPopup settingPopup;

    public SettingView(Context context) {
        this.context = context;
    }

    /**
     * SettingPresenterImpl.attachView stores this view, so presenter updates reach it only after
     * this call.
     */
    @Override
    public void setPresenter(SettingContract.SettingPresenterApi presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /**
     * show() reads no state from the presenter, so a new popup shows the inflated layout's
     * defaults until the next presenter call reaches it.
     */
    @Override
    public void show() {
        if (settingPopup == null) {
            settingPopup = new SettingPopup(context);
            settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    settingPopup = null;
                }
            });
        }

        // A second show() while the popup is open does nothing.
        if (!settingPopup.isShowing()) {
            // The context must be an Activity whose layout holds lc_liveclass_root; any other
            // Context fails this cast with a ClassCastException.
            View parent = ((Activity)context).findViewById(R.id.lc_liveclass_root);
            settingPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * SettingPresenterImpl.detachView clears its view reference, so later presenter events stop
     * reaching this view.
     */
    @Override
    public void destroy() {
        // presenter is set only by setPresenter, so calling destroy() before it throws a
        // NullPointerException.
        presenter.detachView();
        // dismiss() also runs the dismiss listener, which nulls settingPopup.
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
        }
    }

    /**
     * This method and the nine state methods after it share one pattern: forward to the popup if
     * it exists, otherwise drop the call.
     */
    @Override
    public void setCameraOn() {
        if (settingPopup != null) {
            settingPopup.setCameraOn();
        }
    }

    @Override
    public void setMicOn() {
        if (settingPopup != null) {
            settingPopup.setMicOn();
        }
    }

    @Override
    public void showCameraUnavailable() {
        if (settingPopup != null) {
            settingPopup.showCameraUnavailable();
        }
    }

    @Override
    public void showMicUnauthorized() {
        if (settingPopup != null) {
            settingPopup.showMicUnauthorized();
        }
    }

    @Override
    public void showCameraUnauthorized() {
        if (settingPopup != null) {
            settingPopup.showCameraUnauthorized();
        }
    }

    @Override
    public void resetCamera() {
        if (settingPopup != null) {
            settingPopup.resetCamera();
        }
    }

    @Override
    public void showMicUnavailable() {
        if (settingPopup != null) {
            settingPopup.showMicUnavailable();
        }
    }

    @Override
    public void resetMic() {
        if (settingPopup != null) {
            settingPopup.resetMic();
        }
    }

    @Override
    public void setCameraType(CameraFacing cameraType) {
        if (settingPopup != null) {
            settingPopup.setCameraType(cameraType);
        }
    }

    @Override
    public void setQuality(VideoQuality quality) {
        if (settingPopup != null) {
            settingPopup.setQuality(quality);
        }
    }

    /**
     * A full-screen focusable PopupWindow built from lc_popup_setting; its widget fields are bound
     * once in the constructor and each public method sets one group of them.
     */
    public static class SettingPopup extends PopupWindow {

        private TextView cameraNote;
        private TextView micNote;
        private Button cameraButton;
        private Button micButton;
        private RadioButton backCameraRadio;
        private RadioButton frontCameraRadio;
        /**
         * Holds the three quality radios in the order of the ids array; setQuality() searches it.
         */
        private List<RadioButton> qualityRadios;

        public SettingPopup(Context context) {
            // MATCH_PARENT in both directions makes the window cover the screen, so the
            // lc_setting_empty area acts as the tap-to-close backdrop.
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View content = LayoutInflater.from(context).inflate(R.layout.lc_popup_setting, null, false);
            setContentView(content);
            setOutsideTouchable(true);
            // Being focusable lets the window receive key input, so the back key dismisses it.
            setFocusable(true);

            // Each findViewById result is cast and used without a null check, so the layout must
            // define every id looked up here.
            View empty = content.findViewById(R.id.lc_setting_empty);
            // Marked clickable so taps on the empty area are consumed here and close the popup
            // instead of passing through.
            empty.setClickable(true);
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            View exitRoom = content.findViewById(R.id.lc_setting_exit);
            exitRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exiting hands an ExitClassEvent to the event bus but does not dismiss the popup.
                    EventBus.getDefault().post(new ExitClassEvent());
                }
            });

            cameraButton = (Button) content.findViewById(R.id.lc_setting_camera);
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current selected state. The button's selection
                    // changes only when the presenter reports back through setCameraOn() or
                    // resetCamera().
                    EventBus.getDefault().post(new CameraToggleEvent(!v.isSelected()));
                }
            });
            cameraNote = (TextView) content.findViewById(R.id.lc_setting_camera_note);

            micButton = (Button) content.findViewById(R.id.lc_setting_mic);
            micButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle rule as the camera button, with setMicOn() and resetMic()
                    // setting the selection.
                    EventBus.getDefault().post(new MicToggleEvent(!view.isSelected()));
                }
            });
            micNote = (TextView) content.findViewById(R.id.lc_setting_mic_note);

            frontCameraRadio = (RadioButton) content.findViewById(R.id.lc_setting_front_camera);
            frontCameraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Only the newly checked radio sends an event; the radio being unchecked stays
                    // silent. Calls to setChecked from setCameraType also land here.
                    if (checked) {
                        EventBus.getDefault().post(new CameraTypeEvent(CameraFacing.Front));
                    }
                }
            });

            backCameraRadio = (RadioButton) content.findViewById(R.id.lc_setting_back_camera);
            backCameraRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        EventBus.getDefault().post(new CameraTypeEvent(CameraFacing.Back));
                    }
                }
            });

            // ids and qualities are parallel arrays: index i of one names the radio for index i of
            // the other, e.g. index 1 pairs lc_setting_quality_high with VideoQuality.High, so
            // their order must stay aligned.
            qualityRadios = new ArrayList<>();
            int[] ids = new int[]{
                    R.id.lc_setting_quality_origin,
                    R.id.lc_setting_quality_high,
                    R.id.lc_setting_quality_stand
            };
            VideoQuality[] qualities = new VideoQuality[]{
                    VideoQuality.Origin,
                    VideoQuality.High,
                    VideoQuality.Stand
            };
            // One listener serves all three radios; it reads the quality from the radio's tag
            // rather than from which widget fired.
            CompoundButton.OnCheckedChangeListener qualityListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // As with the camera radios, only the radio becoming checked posts a
                    // QualityChangeEvent.
                    if (checked) {
                        VideoQuality quality = (VideoQuality) compoundButton.getTag();
                        EventBus.getDefault().post(new QualityChangeEvent(quality));
                    }
                }
            };
            for (int i = 0; i < ids.length; i++) {
                RadioButton radioButton = (RadioButton) content.findViewById(ids[i]);
                // The tag is what both qualityListener and setQuality() use to map a radio back to
                // its VideoQuality.
                radioButton.setTag(qualities[i]);
                radioButton.setOnCheckedChangeListener(qualityListener);
                qualityRadios.add(radioButton);
            }
        }

        /**
         * Enabled and unselected with the note hidden: the camera is usable and currently off.
         */
        public void resetCamera() {
            cameraButton.setEnabled(true);
            cameraButton.setSelected(false);
            cameraNote.setVisibility(View.GONE);
        }

        /**
         * Leaves the button enabled, unlike the unavailable state, and shows the note text.
         */
        public void showCameraUnauthorized() {
            cameraButton.setEnabled(true);
            cameraButton.setSelected(false);
            cameraNote.setVisibility(View.VISIBLE);
            cameraNote.setText("未授权");
        }

        /**
         * Camera unavailable: disables the button and shows "不可用". The other camera states
         * enable the button again.
         */
        public void showCameraUnavailable() {
            cameraButton.setEnabled(false);
            cameraButton.setSelected(false);
            cameraNote.setVisibility(View.VISIBLE);
            cameraNote.setText("不可用");
        }

        /**
         * Selected is the on state; the camera button's click handler reads it to decide which
         * toggle to post.
         */
        public void setCameraOn() {
            cameraButton.setEnabled(true);
            cameraButton.setSelected(true);
            cameraNote.setVisibility(View.GONE);
        }

        /**
         * resetMic(), showMicUnauthorized(), showMicUnavailable() and setMicOn() are the mic
         * counterparts of the four camera methods above.
         */
        public void resetMic() {
            micButton.setEnabled(true);
            micButton.setSelected(false);
            micNote.setVisibility(View.GONE);
        }

        public void showMicUnauthorized() {
            micButton.setEnabled(true);
            micButton.setSelected(false);
            micNote.setVisibility(View.VISIBLE);
            micNote.setText("未授权");
        }

        public void showMicUnavailable() {
            micButton.setEnabled(false);
            micButton.setSelected(false);
            micNote.setVisibility(View.VISIBLE);
            micNote.setText("不可用");
        }

        public void setMicOn() {
            micButton.setEnabled(true);
            micButton.setSelected(true);
            micNote.setVisibility(View.GONE);
        }

        /**
         * Checks exactly one radio for Front or Back and unchecks both for any other value.
         * Example: Back runs front.setChecked(false) then back.setChecked(true); only the second
         * can post a CameraTypeEvent, and only if back was not already checked.
         */
        public void setCameraType(CameraFacing cameraType) {
            frontCameraRadio.setChecked(cameraType == CameraFacing.Front);
            backCameraRadio.setChecked(cameraType == CameraFacing.Back);
        }

        /**
         * Checks the first radio whose tag equals quality and stops; a value matching no tag, such
         * as null, changes nothing. Checking a radio that was unchecked runs qualityListener,
         * which posts a QualityChangeEvent for that quality.
         */
        public void setQuality(VideoQuality quality) {
            for (RadioButton qualityRadio : qualityRadios) {
                if ((VideoQuality) qualityRadio.getTag() == quality) {
                    qualityRadio.setChecked(true);
                    break;
                }
            }
        }
    }
}
