package com.zaltenex.interactive;

/**
 * The kind of an interactive question of the live class, as the interactive events carry it: a
 * choice question with its number of options (value), or a subjective one answered in text.
 */
public enum InteractiveInfo {
    CHOICE_2(2), CHOICE_3(3), CHOICE_4(4), CHOICE_5(5), CHOICE_6(6), SUBJECTIVE_QUESTION(0);

    private final int value;

    InteractiveInfo(int value) {
        this.value = value;
    }

    /** How many options a choice question offers; 0 for a subjective one. */
    public int value() {
        return value;
    }
}
