/*
 * Shows the About screen with the version label and a link to the terms page, and hides a gesture
 * on the app icon. Ten taps on the icon inside ten seconds open a SelectePop popup and show a
 * toast with the persisted channel and the APK channel. clickCount and firstClickTime together
 * track the current round of taps.
 */
package com.valletro.aphrodite.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.AppConfig;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.base.BaseMessageActivity;
import com.valletro.aphrodite.common.base.ToastUtils;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.ui.widget.SelectePop;

public class AboutActivity extends BaseMessageActivity {

    /**
     * Taps counted in the current round; set back to 0 when a round expires or completes.
     */
    private int clickCount = 0;

    /**
     * Time in milliseconds of the first tap of the current round.
     */
    private long firstClickTime;

    public static void start(Context context){
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        // The version text is built from a fixed string, giving "V1.5.4".
        tvAppVersion.setText(String.format("V%s", "1.5.4"));
        findViewById(R.id.layoutTerms).setOnClickListener( this::openTerms);
        findViewById(R.id.about_icon).setOnClickListener(this::onIconClick);
    }

    private void openTerms(View view){
        Router.routeUrlWithTitle(this, AppConfig.TERMS_URL, "服务条款");
    }

    // Ten taps on the icon within ten seconds open the environment switcher
    private void onIconClick(View view){
        // The first tap of a round records the start time that the ten-second window is measured
        // from; a tap ten seconds or more after it starts a new round.
        if(clickCount==0 || System.currentTimeMillis() - firstClickTime >= 10_000){
            clickCount=0;
            firstClickTime = System.currentTimeMillis();
        }
        clickCount++;
        // For example, ten taps between 0 s and 9 s open the popup. If the tenth tap comes at 10.5
        // s, the check above has already started a new round, so the count is 1 again.
        if(clickCount>=10 && System.currentTimeMillis() - firstClickTime < 10_000){
            String persistedChannel = Constants.getPersistedChannel();
            String apkChannel = Constants.getChannelName();
            ToastUtils.show("可以开启其他环境了,当前渠道号:" + persistedChannel + ",APK渠道号" + apkChannel);
            // Both counters are reset so the next ten taps start a new round.
            clickCount=0;
            firstClickTime =0;
            new SelectePop(this).showPopupWindow(this);
        }
    }


}
