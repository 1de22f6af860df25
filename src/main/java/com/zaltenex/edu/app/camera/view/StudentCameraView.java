/*
 * Student variant of the camera panel; its constructor, which runs after CameraView's constructor
 * has called clearView, only sets the holder image, the white color, the camera icon, the title
 * bar and the close button.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;

import com.zaltenex.edu.R;

public class StudentCameraView extends CameraView {
    public StudentCameraView(Context context) {
        super(context);

        setHolder(R.drawable.lc_content_type_camera_student);
        setColor(getResources().getColor(R.color.lc_white));
        setIcon(R.drawable.lc_btn_content_camera);
        initTitleBar();
        setLeftButton(R.drawable.lc_btn_close_3);
    }

}
