package com.zaltenex.interactive;

/**
 * An option of a choice question: the tag it is answered with and the letter it shows.
 */
public enum InteractiveOption {
    A, B, C, D, E, F;

    /** The tag an answer carries for this option. */
    public String value() {
        return name();
    }

    /** The letter shown on the option's button. */
    public String text() {
        return name();
    }
}
