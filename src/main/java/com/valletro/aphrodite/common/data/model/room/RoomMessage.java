package com.valletro.aphrodite.common.data.model.room;

import java.io.Serializable;

/** A message shown in a room, handed to the room screen as it opens. */
public class RoomMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
