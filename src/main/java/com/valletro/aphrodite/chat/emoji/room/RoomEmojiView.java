/*
 * Shows emoji in a grid. setup installs an adapter that draws each EmojiBean's name through
 * MoonUtils, and the click listener set in the constructor forwards taps to the current callback.
 */
package com.valletro.aphrodite.chat.emoji.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valletro.aphrodite.chat.emoji.MoonUtils;

import java.util.List;

/** A grid of emoji; a tap hands the emoji to the callback. */
public class RoomEmojiView extends GridView {

    public interface Callback {
        void onEmojiClick(EmojiBean emojiBean);
    }

    private Callback callback;

    public RoomEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            // Taps are ignored while no callback is set; the callback is read at tap time, so it
            // can be replaced whenever needed.
            if (callback != null) {
                callback.onEmojiClick((EmojiBean) parent.getItemAtPosition(position));
            }
        });
    }

    /** Shows emojis, or the emoji of from when it is null. */
    public void setup(EmojiFrom from, List<EmojiBean> emojis) {
        // The layout resource 0 is never inflated because getView is overridden. If both emojis
        // and from are null, from.emojis() throws NullPointerException.
        setAdapter(new ArrayAdapter<EmojiBean>(getContext(), 0, emojis != null ? emojis : from.emojis()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so every call resets gravity and text.
                TextView cell = convertView != null ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                // A scale of 1 keeps the placeholder's intrinsic size, and alignment 0 is
                // ImageSpan.ALIGN_BOTTOM.
                cell.setText(MoonUtils.getEmojiText(getContext(), getItem(position).emojiName, 1f, 0));
                return cell;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
