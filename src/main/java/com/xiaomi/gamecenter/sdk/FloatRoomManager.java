/*
 * A single shared holder, so the bubble view and its x position outlive any one screen.
 * FloatRoomView.animateToEdge both reads and rewrites positionX.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * The floating view of a room left open in the background, and its x position on screen.
 */
public class FloatRoomManager {

    private static final FloatRoomManager INSTANCE = new FloatRoomManager();

    public FloatRoomView floatRoomView;
    public int positionX;

    public static FloatRoomManager getInstance() {
        return INSTANCE;
    }
}
