package com.valletro.aphrodite.ui.match;

import androidx.lifecycle.ViewModel;

/** State of the voice-match tab, kept across the home screen's re-creation. */
public class MatchViewModel extends ViewModel {
}
