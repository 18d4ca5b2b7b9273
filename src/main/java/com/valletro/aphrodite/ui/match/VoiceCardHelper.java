package com.valletro.aphrodite.ui.match;

/** Tracks whether a voice-match card is on screen; other prompts wait while it is. */
public class VoiceCardHelper {

    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
