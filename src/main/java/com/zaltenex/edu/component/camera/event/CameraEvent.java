/*
 * Carries one camera request: isMaster selects the teacher path in CameraComponent, isStop and
 * isOpen choose between showing the dialog and ending the call, and teacherName and title fill the
 * dialog.
 */
package com.zaltenex.edu.component.camera.event;

import com.zaltenex.edu.core.event.BaseEvent;

public class CameraEvent extends BaseEvent {
	public boolean isMaster;
	public boolean isStop;
	public boolean isOpen;
	public String teacherName;
	public long time;
	public String title;

	public CameraEvent(boolean isMaster, boolean isStop, boolean isOpen, long time, String teacherName, String title) {
		this.isMaster = isMaster;
		this.isStop = isStop;
		this.isOpen = isOpen;
		this.teacherName = teacherName;
		this.time = time;
		this.title = title;
	}
}
