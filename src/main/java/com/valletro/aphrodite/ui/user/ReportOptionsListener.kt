/*
 * Handles the report options dialog for one target id. Choosing any option whose position is not
 * -1 opens the report screen from the fragment's host activity.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.account.user.ui.ReportActivity
import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment

class ReportOptionsListener(
    private val fragment: PersonalAudioTrackFragment,
    private val targetId: Long
) : AppOptionsDialogFragment.OnOptionsClickListener {
    override fun onOptionClick(
        df: AppOptionsDialogFragment,
        requestId: Int,
        item: String,
        position: Int
    ) {
        // A position of -1 is ignored, so no report screen opens.
        if (position != -1) {
            ReportActivity.launch(fragment.hostActivity, targetId)
        }
    }

}
