/*
 * An activity with no UI that only forwards the user. start launches it, and onCreate asks Router
 * to open the home on the "voiceMatch" tab and then finishes, so this activity does not remain in
 * the back stack.
 */
package com.valletro.aphrodite.voicematch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valletro.aphrodite.common.router.Router;

/** Entry into voice matching: opens the home on its voice-match tab. */
public class VoiceMatchRouterActivity extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VoiceMatchRouterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.openHomeIndex("voiceMatch");
        finish();
    }
}
