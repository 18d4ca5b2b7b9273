/*
 * A process-wide flag read through a static getter.
 */
package com.valletro.aphrodite.ui.match;

/** Whether a voice-match card is on screen; other prompts wait while it is. No card shows in this build. */
public class VoiceCardHelper {

    /**
     * Java's default leaves it false at start.
     */
    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }
}
