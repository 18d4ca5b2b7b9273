/*
 * Applies a user's business info response to the profile header views: level badge, animated
 * avatar frame, user ID display, certificate label and nobility medal. Nothing changes unless the
 * result succeeded and carries level data. Each of the other four sections is decided on its own
 * and checks the restricted-package flag again, so a restricted package hides or resets all of
 * them while the level badge still updates.
 */
package com.valletro.aphrodite.ui.user

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.aphrodite.model.pb.Account
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import com.valletro.aphrodite.R
import com.valletro.aphrodite.common.base.viewmodel.DataResult
import com.valletro.aphrodite.common.utils.PackageControllerUtil
import com.valletro.aphrodite.common.widget.SvgaUtils
import com.valletro.aphrodite.common.widget.rank.LevelTextView
import com.xiaomi.gamecenter.sdk.ColorCompat

class BusinessInfoObserver(private val activity: NewUserProfileActivity) :
    Observer<DataResult<Account.BusinessInfoRsp>> {
    override fun onChanged(dataResult: DataResult<Account.BusinessInfoRsp>?) {
        // The observer expects a non-null result; a null one throws at the !! before any view is
        // touched.
        val businessInfoRsp: Account.BusinessInfoRsp? = dataResult!!.data
        // On failure, null data or a missing level, the method returns without touching any view,
        // so they keep whatever state they already had.
        if (dataResult.isSuccess && businessInfoRsp != null && businessInfoRsp.level != null) {
            val userRankInfo = businessInfoRsp.level
            activity.findViewById<LevelTextView>(R.id.levelTv).setRank(userRankInfo.level)

            // The frame shows only if the package is unrestricted, a frame exists and it has a
            // dynamic resource URL. Each other case makes it INVISIBLE, which keeps its layout
            // space, unlike GONE.
            if (!PackageControllerUtil.isRestrictedPackage() && businessInfoRsp.hasUserImageFrame()) {
                val userImageFrame = businessInfoRsp.userImageFrame
                if (userImageFrame.hasDynamicResourceUrl()) {
                    activity.findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.VISIBLE
                    SvgaUtils.svgaFromUrl(
                        activity.findViewById<SVGAImageView>(R.id.avatarFrame),
                        userImageFrame.dynamicResourceUrl
                    )
                } else {
                    activity.findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.INVISIBLE
                }
            } else {
                activity.findViewById<SVGAImageView>(R.id.avatarFrame).visibility = View.INVISIBLE
            }


            // A liang number is shown in the amber color with the liang icon. Otherwise the
            // activity's own userId is shown in black with the normal icon, which resets both
            // color and icon from any earlier call.
            if (!PackageControllerUtil.isRestrictedPackage() && businessInfoRsp.hasLiangNumber()) {
                activity.findViewById<TextView>(R.id.userIdTv).setTextColor(
                    ColorCompat.getColor(
                        activity,
                        R.color.color_E69D00
                    )
                )
                activity.findViewById<TextView>(R.id.userIdTv).text = businessInfoRsp.liangNumber.toString()
                activity.findViewById<TextView>(R.id.userIdTv)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_user_profile_uid_liang,
                        0,
                        0,
                        0
                    )
            } else {
                activity.findViewById<TextView>(R.id.userIdTv).setTextColor(
                    ColorCompat.getColor(
                        activity,
                        R.color.color_black
                    )
                )
                activity.findViewById<TextView>(R.id.userIdTv).text = activity.userId.toString()
                activity.findViewById<TextView>(R.id.userIdTv)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_user_profile_uid_normal,
                        0,
                        0,
                        0
                    )
            }

            // Text and visibility are set for any certificate type, but only types 1 and 2 get an
            // icon.
            if (!PackageControllerUtil.isRestrictedPackage() && businessInfoRsp.hasMarkCertificate()) {
                // Type 1 gets the blue icon and type 2 the golden one. Any other type leaves the
                // drawable from an earlier call, or none.
                if (businessInfoRsp.markCertificate.type == 1) {
                    activity.findViewById<TextView>(R.id.vipLabelTv)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ColorCompat.getDrawable(activity, R.drawable.ic_user_mark_vip_blue),
                            null,
                            null,
                            null
                        )
                } else if (businessInfoRsp.markCertificate.type == 2) {
                    activity.findViewById<TextView>(R.id.vipLabelTv)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ColorCompat.getDrawable(
                                activity,
                                R.drawable.ic_user_mark_vip_golden
                            ),
                            null,
                            null,
                            null
                        )
                }
                activity.findViewById<TextView>(R.id.vipLabelTv).text =
                    businessInfoRsp.markCertificate.title
                activity.findViewById<TextView>(R.id.vipLabelTv).visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.vipLabelTv).visibility = View.GONE
            }

            // The medal needs all three: an unrestricted package, nobility data and nested
            // nobility info. Otherwise the view is GONE.
            if (!PackageControllerUtil.isRestrictedPackage() && businessInfoRsp.hasUserNobility() && businessInfoRsp.userNobility.hasNobilityInfo()) {
                activity.findViewById<SimpleDraweeView>(R.id.nobilityIv)
                    .setImageURI(businessInfoRsp.userNobility.nobilityInfo.nobilityMedal)
                activity.findViewById<SimpleDraweeView>(R.id.nobilityIv).visibility = View.VISIBLE
            } else {
                activity.findViewById<SimpleDraweeView>(R.id.nobilityIv).visibility = View.GONE
            }
        }
    }

}
