/*
 * A FrameLayout whose only behaviour is snapping sideways. Its x position is kept in
 * FloatRoomManager rather than in the view, so it is shared.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.valletro.aphrodite.common.utils.DensityUtil;

/** The floating room bubble; it rests at the left or right screen edge. */
public class FloatRoomView extends FrameLayout {

    public FloatRoomView(Context context) {
        super(context);
    }

    /** Moves to the nearer edge: x 0, or the screen width less the bubble's 60 dp. */
    public void animateToEdge() {
        FloatRoomManager manager = FloatRoomManager.getInstance();
        int right = DensityUtil.getScreenWidth() - DensityUtil.dp2px(60.0F);
        // Splits at half the rightmost x. Example: on a 1080 px screen where 60 dp is 180 px,
        // right is 900, so a positionX of 300 snaps to 0 and 500 snaps to 900.
        manager.positionX = manager.positionX < right / 2 ? 0 : right;
        // The target is stored before the animation starts, so the manager already holds it while
        // the 200 ms move runs.
        animate().x(manager.positionX).setDuration(200).start();
    }
}
