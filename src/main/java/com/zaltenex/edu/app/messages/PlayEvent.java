/*
 * Carries a play mode, MODE_LOCAL or MODE_REMOTE, and a show flag; the constructor takes the mode
 * first.
 */
package com.zaltenex.edu.app.messages;

public class PlayEvent {
	public static final int MODE_LOCAL = 0;
	public static final int MODE_REMOTE = 1;

	public boolean show;
	public int mode;

	public PlayEvent(int mode, boolean show) {
		this.show = show;
		this.mode = mode;
	}
}
