/*
 * Teacher variant of the camera panel that sets the teacher holder image and records the last
 * reported video size. setSize with zero width and height clears the record. Any later size that
 * follows a recorded one calls resizeContent with the view's current size, and resizeContent does
 * nothing here.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;

import com.zaltenex.edu.R;

public class TeacherCameraView extends CameraView {

    public TeacherCameraView(Context context) {
        super(context);

        setHolder(R.drawable.lc_content_type_camera_teacher);
        setColor(getResources().getColor(R.color.lc_white));
        setIcon(R.drawable.lc_btn_content_camera);
        initTitleBar();
        setLeftButton(R.drawable.lc_btn_close_3);
    }

    private int lastWidth = 0;
    private int lastHeight = 0;

    @Override
    public void setSize(int width, int height) {
        // reset
        if (width == 0 && height == 0) {
            lastWidth = 0;
            lastHeight = 0;
            return;
        }
        // For example, after a reset, (640, 360) is only recorded; a following (1280, 720)
        // triggers resizeContent, and so would the same size reported again.
        boolean switchSize = lastWidth != 0 || lastHeight != 0;
        lastWidth = width;
        lastHeight = height;
        if (switchSize) {
            // 切换视频源尺寸
            resizeContent(getWidth(), getHeight());
        }
    }

    public void resizeContent(int width, int height) {
    }
}
