/*
 * A plain holder: CharacterBean carries one label's display values, all final and set only by the
 * constructor, and the outer class has no members of its own.
 */
package com.valletro.aphrodite.ui.user.character;

public class CharacterLabelBean {

    /** One character label: its name, whether it is enabled, and its text colour when selected. */
    public static class CharacterBean {
        public final String name;
        public final boolean enabled;
        public final int textColor;

        public CharacterBean(String name, boolean enabled, int textColor) {
            this.name = name;
            this.enabled = enabled;
            this.textColor = textColor;
        }
    }
}
