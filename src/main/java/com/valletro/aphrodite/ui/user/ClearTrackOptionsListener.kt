/*
 * Handles the clear-track options dialog. Any position other than -1 tells the fragment to act on
 * its track; -1 instead resets the fragment's selection to no item at position -1.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment

class ClearTrackOptionsListener(private val fragment: PersonalAudioTrackFragment) :
    AppOptionsDialogFragment.OnOptionsClickListener {
    override fun onOptionClick(
        df: AppOptionsDialogFragment,
        requestId: Int,
        item: String,
        position: Int
    ) {
        if (position != -1) {
            fragment.onTrackOptionSelected()
        } else {
            fragment.selection.item = null
            fragment.selection.position = -1
        }
    }

}
