/*
 * Holds the name of one emoji, as used in MoonUtils text and grids.
 */
package com.valletro.aphrodite.chat.emoji.room;

public class EmojiBean {

    public final String emojiName;

    public EmojiBean(String emojiName) {
        this.emojiName = emojiName;
    }
}
