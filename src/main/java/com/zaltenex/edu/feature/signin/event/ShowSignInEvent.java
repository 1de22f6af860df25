package com.zaltenex.edu.feature.signin.event;

/**
 * Asks to open the classroom's sign-in panel.
 */
public class ShowSignInEvent {
}
