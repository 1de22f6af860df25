package com.zaltenex.edu.feature.textinput.expression.event;

/**
 * Asks the text input to show the keyboard.
 */
public class ShowKeyboardEvent {
}
