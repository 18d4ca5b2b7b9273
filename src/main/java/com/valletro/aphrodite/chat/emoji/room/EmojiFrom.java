/*
 * Lists the places an emoji grid can appear; IM's emoji are built fresh from the MoonUtils names,
 * in table order, one EmojiBean each.
 */
package com.valletro.aphrodite.chat.emoji.room;

import com.valletro.aphrodite.chat.emoji.MoonUtils;

import java.util.ArrayList;
import java.util.List;

/** Where an emoji grid is used, and the emoji it offers there. */
public enum EmojiFrom {
    IM;

    List<EmojiBean> emojis() {
        List<EmojiBean> list = new ArrayList<>();
        for (String name : MoonUtils.getEmojiNames()) {
            list.add(new EmojiBean(name));
        }
        return list;
    }
}
