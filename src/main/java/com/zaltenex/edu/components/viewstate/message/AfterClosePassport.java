package com.zaltenex.edu.components.viewstate.message;

/**
 * Tells the classroom's views that its pop-ups were closed before the screen went to picture in
 * picture.
 */
public class AfterClosePassport {
}
