/*
 * An immutable pair: a step name and the update offer it concerns. Subscribers switch on action
 * and read data.
 */
package com.valletro.upgrade.aphrodite.event;

import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

/** An update step for the screens, posted on EventBus; action names the step. */
public class UpdateEvent {

    public final String action;
    public final KnightsSelfUpdateResult data;

    public UpdateEvent(String action, KnightsSelfUpdateResult data) {
        this.action = action;
        this.data = data;
    }
}
