/*
 * Supplies tag views for the profile's character label flow layout. Each entry is inflated from
 * one item layout and given fixed margins. The entry equal to the selected bean gets an edit icon
 * and that bean's text color. Enabled state and name come from each bean.
 */
package com.valletro.aphrodite.ui.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valletro.aphrodite.R
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.jvm.internal.Ref

class CharacterLabelTagAdapter(
    private val refresher: CharacterLabelRefresher,
    private val selected: CharacterLabelBean.CharacterBean,
    private val ref: Ref.ObjectRef<*>,
    list: MutableList<CharacterLabelBean.CharacterBean>
) : TagAdapter<CharacterLabelBean.CharacterBean>(list) {

    override fun getView(parent: FlowLayout, position: Int, bean: CharacterLabelBean.CharacterBean): View {
        // attachToRoot is false, so the flow layout is only used to resolve layout params and the
        // adapter returns the view unattached.
        val view =
            refresher.activity.layoutInflater.inflate(
                R.layout.item_me_character_label,
                refresher.activity.findViewById<TagFlowLayout>(R.id.flProfileCharacterLabel),
                false
            )
        val tvLabel = view.findViewById<TextView>(com.roche.galaxy.R.id.tv_label)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These margins are raw pixels, not dp, so the gaps vary with screen density.
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 18
        layoutParams.leftMargin = 6
        layoutParams.rightMargin = 6
        view.layoutParams = layoutParams
        // The match uses equals, so a bean counts as selected if it is equal to the selected one
        // even when it is a different instance.
        if (selected == bean) {
            val drawable =
                refresher.activity.resources.getDrawable(R.drawable.ic_character_edit)
            // setCompoundDrawables needs explicit bounds, so the icon is drawn 48 by 48 pixels
            // whatever its intrinsic size.
            drawable.setBounds(0, 0, 48, 48)
            tvLabel.setCompoundDrawables(drawable, null, null, null)
            tvLabel.setTextColor(selected.textColor)
        }
        tvLabel.isEnabled = bean.enabled
        tvLabel.text = bean.name
        return view
    }
}
