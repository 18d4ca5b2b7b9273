/*
 * Replaces known bracketed emoji names in text with tinted image spans. A regex finds each
 * bracketed token, the EMOJI table gives its tint, and the placeholder drawable is mutated, tinted
 * and sized for each hit. The table's key order also sets the order of emoji offered in grids.
 */
package com.valletro.aphrodite.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ColorCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text with emoji names such as "[微笑]", each shown as its image. */
public class MoonUtils {

    private static final float DEF_SCALE = 0.6f;
    /**
     * Matches "[" followed by one or more characters that are not brackets and then "]"; in "[[a]"
     * only "[a]" matches.
     */
    private static final Pattern NAME = Pattern.compile("\\[[^\\[\\]]+]");
    // the emoji names and the colours of their images
    private static final Map<String, Integer> EMOJI = new LinkedHashMap<>();

    static {
        EMOJI.put("[微笑]", 0xFFFFC107);
        EMOJI.put("[大笑]", 0xFFFF9800);
        EMOJI.put("[流泪]", 0xFF2196F3);
        EMOJI.put("[爱心]", 0xFFE91E63);
        EMOJI.put("[生气]", 0xFFF44336);
        EMOJI.put("[惊讶]", 0xFF9C27B0);
        EMOJI.put("[害羞]", 0xFFFF80AB);
        EMOJI.put("[点赞]", 0xFF4CAF50);
    }

    public static List<String> getEmojiNames() {
        // Returns a new list in insertion order on each call, so callers may change it.
        return new ArrayList<>(EMOJI.keySet());
    }

    public static void setEmojiText(Context context, TextView textView, String value, int align) {
        textView.setText(getEmojiText(context, value, DEF_SCALE, align));
    }

    /** scale sizes the images against their own size; align is an ImageSpan alignment. */
    public static SpannableString getEmojiText(Context context, String value, float scale, int align) {
        // A null value gives empty text, and tokens not in EMOJI stay as plain text.
        SpannableString text = new SpannableString(value == null ? "" : value);
        Matcher matcher = NAME.matcher(text);
        while (matcher.find()) {
            Integer color = EMOJI.get(matcher.group());
            if (color != null) {
                // mutate gives this span its own drawable state, so tinting one image does not
                // recolour other copies loaded from the same resource.
                Drawable image = ColorCompat.getDrawable(context, R.drawable.ic_emoji_placeholder).mutate();
                image.setTint(color);
                // Bounds are the intrinsic size times scale, truncated: an intrinsic 64 px with
                // the default 0.6 gives 38 px.
                image.setBounds(0, 0, (int) (image.getIntrinsicWidth() * scale), (int) (image.getIntrinsicHeight() * scale));
                text.setSpan(new ImageSpan(image, align), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
