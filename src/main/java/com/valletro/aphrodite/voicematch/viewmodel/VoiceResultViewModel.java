/*
 * Keeps voice-match results in the private "voice_result" preferences file, keyed by the uid as a
 * decimal string. For example, uid 42 is stored under the key "42".
 */
package com.valletro.aphrodite.voicematch.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.valletro.aphrodite.common.utils.AppContextProvider;

/** The user's voice-match result, stored per uid. */
public class VoiceResultViewModel extends ViewModel {

    private static final String PREFS = "voice_result";

    public static void clearResult(long uid) {
        // apply saves in the background, so this returns before the removal is written. Removing a
        // uid that has no entry changes nothing.
        AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().remove(String.valueOf(uid)).apply();
    }
}
