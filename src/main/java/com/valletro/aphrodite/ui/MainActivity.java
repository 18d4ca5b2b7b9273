/*
 * Runs the home screen: a bottom bar of tabs, each paired with one fragment, plus the checks made
 * when home opens (teen mode, bans after fast login, location, upgrades, overlay permission,
 * kick-out, token expiry and logout). onCreate builds tabViews and fragments in step through
 * addTab, then derives tabIndexByName (tab tag to position) and tabIndexByKey (tab position to
 * fragment index); every later tab change goes through switchFragment, which highlights the tab
 * via switchTabAndFragment, sets the status bar and shows the fragment with commitNow. The current
 * fragment is saved under the key "fragment", and on recreation the fragments are found again by
 * their class-name tags. The message tab badge follows the unread count, and the me tab badge
 * follows a shared counter in HomeViewModel that update checks and order changes raise and lower.
 */
package com.valletro.aphrodite.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ExternalLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aphrodite.model.pb.AppUser;
import com.aphrodite.model.pb.Feed;
import com.aphrodite.model.pb.account.Account;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ishumei.smantifraud.SmAntiFraud;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.session.common.ResponseListener;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.account.auth.viewmodel.SignInViewModel;
import com.valletro.aphrodite.account.auth.viewmodel.SignInViewModel$logout$1;
import com.valletro.aphrodite.account.auth.viewmodel.SignInViewModel$verifyLoginPermission$1;
import com.valletro.aphrodite.account.upload.LogReport;
import com.valletro.aphrodite.chat.RoomService;
import com.valletro.aphrodite.common.AppsFlyerManager;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.LogoutHelper;
import com.valletro.aphrodite.common.base.BaseFragment;
import com.valletro.aphrodite.common.base.BaseMessageActivity;
import com.valletro.aphrodite.common.base.ToastUtils;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.base.rxjava.RxUtil;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.common.data.BanData;
import com.valletro.aphrodite.common.data.manager.AccountManager;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.data.model.User;
import com.valletro.aphrodite.common.data.share.PreferencesManager;
import com.valletro.aphrodite.common.location.LocationManager;
import com.valletro.aphrodite.common.location.LocationManager$requestLocation$success$1;
import com.valletro.aphrodite.common.location.LocationManager$requestPermission$1;
import com.valletro.aphrodite.common.router.RouterHelper;
import com.valletro.aphrodite.common.rpc.RPCCommand;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.valletro.aphrodite.common.rpc.msg.MiMsgEvent;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.DensityUtil;
import com.valletro.aphrodite.common.utils.LogInfo;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.common.widget.AppPopupWindow;
import com.valletro.aphrodite.event.AppEventTrack;
import com.valletro.aphrodite.gift.GiftsPreDownloadService;
import com.valletro.aphrodite.im.MessageCentral;
import com.valletro.aphrodite.order.OrderChangeHelper;
import com.valletro.aphrodite.order.OrderManager;
import com.valletro.aphrodite.push.NotificationHelper;
import com.valletro.aphrodite.push.NotificationPushManager;
import com.valletro.aphrodite.room.signal.agora.RtcSdkManager;
import com.valletro.aphrodite.ui.audiotrackcenter.AudioTrackCenterFragment;
import com.valletro.aphrodite.ui.match.MatchViewModel;
import com.valletro.aphrodite.ui.match.MatchWrapperFragment;
import com.valletro.aphrodite.ui.match.ShowTeenagerEvent;
import com.valletro.aphrodite.ui.match.VoiceCardHelper;
import com.valletro.aphrodite.ui.message.MessageListFragment;
import com.valletro.aphrodite.ui.push.LogReportPush;
import com.valletro.aphrodite.ui.teenager.TeenagerActivity;
import com.valletro.aphrodite.ui.teenager.TeenagerDialog;
import com.valletro.aphrodite.ui.user.NewMeFragment;
import com.valletro.aphrodite.ui.widget.tab.ITabView;
import com.valletro.aphrodite.ui.widget.tab.SimpleTabView;
import com.valletro.aphrodite.ui.widget.tab.TabView;
import com.valletro.aphrodite.voicematch.activity.VoiceMatchRouterActivity;
import com.valletro.aphrodite.voicematch.viewmodel.VoiceResultViewModel;
import com.valletro.upgrade.aphrodite.UpgradeTool;
import com.valletro.upgrade.aphrodite.activity.UpdateActivity;
import com.valletro.upgrade.aphrodite.dialog.DialogUtils;
import com.valletro.upgrade.aphrodite.event.UpdateEvent;
import com.valletro.upgrade.aphrodite.upgrade.GameCenterSelfUpdate;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;
import com.valletro.upgrade.aphrodite.util.AppActivityManager;
import com.qiyukf.unicorn.api.Unicorn;
import com.xiaomi.assemble.control.HmsPushConfig;
import com.xiaomi.gamecenter.sdk.DeviceIdentifiers;
import com.xiaomi.gamecenter.sdk.FloatRoomManager;
import com.xiaomi.gamecenter.sdk.GlobalStateManager;
import com.xiaomi.gamecenter.sdk.HomeInitializer;
import com.xiaomi.gamecenter.sdk.LoginStateCleaner;
import com.xiaomi.gamecenter.sdk.MiLinkManager;
import com.xiaomi.gamecenter.sdk.PacketEventBus;
import com.xiaomi.gamecenter.sdk.TaskScheduler;
import com.xiaomi.gamecenter.sdk.UnreadCountManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mopermission.MoPermission;
import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import timber.log.Timber;

@Route(path = "/home/main")
public class MainActivity extends BaseMessageActivity {

    /**
     * Fragment for each tab, kept at the same index as its view in tabViews because addTab appends
     * to both lists together; a fragment index elsewhere in this class is a position in this list.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab tag to position in tabViews, filled in onCreate through getTabIndex, so a tag with no
     * tab maps to 0; "home" is an alias that gets the voiceMatch position.
     */
    private final Map<String, Integer> tabIndexByName = new HashMap<>();
    /**
     * Tab views in the order they were added to bottomLayout; a position in this list is a key in
     * tabIndexByKey.
     */
    private List<ITabView> tabViews;
    private LinearLayout bottomLayout;
    private ImageView bottomBgView;

    /**
     * Fragment now shown; switchFragment hides it before showing the next one, and
     * onSaveInstanceState stores it for recreation.
     */
    private BaseFragment currentFragment;
    /**
     * Per-tab fragments: after recreation onCreate finds them by tag, otherwise they are made on
     * first use; roomFragment is placed in the bar only in the full layout.
     */
    private RoomAndPlayHomeFragment roomFragment;
    private MessageListFragment messageFragment;
    private NewMeFragment meFragment;
    private MatchWrapperFragment matchFragment;
    private AudioTrackCenterFragment audioTrackFragment;

    private FragmentManager fragmentManager;
    /**
     * Created on the first intent that carries a route and reused for later ones.
     */
    private RouterHelper routerHelper;

    private HomeViewModel homeViewModel;
    /**
     * Version code of the latest update that raised the me-tab counter, 0 until handleUpdateResult
     * sees one; compared with the stored clicked version so the counter moves once per version.
     */
    private int pendingUpdateVersionCode;

    private boolean teenagerDialogShown = false;

    private MatchViewModel matchViewModel;

    /**
     * Whether the bottom background uses the dark image; starts false and lets setBottomDarkMode
     * skip reloading the same image.
     */
    private boolean bottomDarkMode;

    private TeenagerDialog teenagerDialog;
    /**
     * Fragment index of the selected tab, set by switchFragment and on restore; onTabClicked
     * compares the tapped position with it to spot a repeat tap.
     */
    private int selectedTabIndex;

    private boolean tabSwitchable = true;

    SignInViewModel signInViewModel;

    private HashMap<String, Feed.UserMatchingTemplate> userMatchingTemplates = new HashMap<>();
    /**
     * Lets GiftsPreDownloadService start at most once per activity instance, whichever branch of
     * handleUpdateResult gets there first.
     */
    private boolean giftsPreDownloadStarted = false;
    /**
     * Fragment index to the fragment class that gets the cancelLightStatusBar treatment; only the
     * voiceMatch index is registered.
     */
    private final Map<Integer,Class<?>> fragmentClassByIndex = new HashMap<>();
    /**
     * Mirrors the last status-bar call: true after cancelLightStatusBar, false after
     * changeToLightStatusBar, so updateStatusBar calls only when the state changes.
     */
    private boolean statusBarLight = true;
    /**
     * Tab position to fragment index. Both layouts map each position to itself (0 to 4 in the full
     * package, 0 to 3 in lite), but lookups go through this table in both directions.
     */
    private final SparseIntArray tabIndexByKey = new SparseIntArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Marks the main screen as alive in the shared AppActivityManager; onDestroy sets it back
        // to false.
        AppActivityManager.getInstance().mainActivityAlive = true;
        StatusBarCompat.translucentStatusBar(this);
        if (Constants.PUSH.enableVivoPush) {
            HmsPushConfig.configActivity(this);
        }
        // View models scoped to this activity; signInViewModel is also handed to the
        // login-permission and logout subscribers below.
        matchViewModel = ViewModelProviders.of(this).get(MatchViewModel.class);
        signInViewModel = ViewModelProviders.of(this).get(SignInViewModel.class);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        fragmentManager = getSupportFragmentManager();

        bottomLayout = findViewById(R.id.llBottom);
        bottomBgView = findViewById(R.id.ivBottomBg);
        tabViews = new ArrayList<>();

        // The lists are rebuilt from scratch on each creation, recreation included.
        fragments.clear();
        tabIndexByName.clear();

        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by the class-name tags that attachFragments and switchFragment add them under; the lazy
        // getters below then return these instances instead of new ones.
        if (savedInstanceState != null) {
            currentFragment = (BaseFragment) fragmentManager.getFragment(savedInstanceState, "fragment");
            roomFragment = (RoomAndPlayHomeFragment) fragmentManager.findFragmentByTag(RoomAndPlayHomeFragment.class.getName());
            audioTrackFragment = (AudioTrackCenterFragment) fragmentManager.findFragmentByTag(AudioTrackCenterFragment.class.getName());
            messageFragment = (MessageListFragment) fragmentManager.findFragmentByTag(MessageListFragment.class.getName());
            meFragment = (NewMeFragment) fragmentManager.findFragmentByTag(NewMeFragment.class.getName());
            matchFragment = (MatchWrapperFragment) fragmentManager.findFragmentByTag(MatchWrapperFragment.class.getName());

        }

        // Plain voice-match tab, placed only by the lite layout; the full layout uses the animated
        // SimpleTabView below, which carries the same "voiceMatch" tag that getTabIndex matches
        // on.
        TabView voiceMatchTab = createTabView(R.string.tab_voice_match, "tab_voice_match_home", R.drawable.icon_tab_community_dark,
                R.drawable.icon_tab_play, R.drawable.icon_tab_play_select);
        voiceMatchTab.setTag("voiceMatch");
        // Animated voice-match tab for the full layout; because it is a SimpleTabView, switchToTab
        // darkens the whole bar when it is selected.
        SimpleTabView simple = new SimpleTabView(this);
        simple.playLoopAnim();
        simple.setSelectAnimJsonName("tab_voice_match");
        simple.setTag("voiceMatch");
        TabView roomTab = createTabView(R.string.tab_room_name, "tab_community", R.drawable.icon_tab_community_dark, R.drawable.icon_tab_community,
                R.drawable.icon_tab_community_select);
        roomTab.setTag("room");
        // The audio center tab has its own dark icon but reuses the community icons for its
        // default and selected states.
        TabView audioTrackCenterTab = createTabView(R.string.tab_audio_track_center, "tab_audio_track_center", R.drawable.icon_tab_audio_dark, R.drawable.icon_tab_community,
                R.drawable.icon_tab_community_select);
        audioTrackCenterTab.setTag("audio_track_center");
        TabView msgTab = createTabView(R.string.tab_message_name, "tab_msg", R.drawable.icon_tab_msg_dark, R.drawable.icon_tab_msg, R.drawable.icon_tab_msg_select);
        msgTab.setTag("message");
        TabView meTab = createTabView(R.string.tab_mine_name, "tab_me", R.drawable.icon_tab_me_dark, R.drawable.icon_tab_me, R.drawable.icon_tab_me_select);
        meTab.setTag("me");

        // Full layout order is room 0, audio_track_center 1, voiceMatch 2, message 3, me 4; the
        // lite layout is voiceMatch 0, audio_track_center 1, message 2, me 3, with no room tab.
        if (!PackageControllerUtil.isLitePackage()) {
            LinearLayout.LayoutParams params = createTabLayoutParams();
            // A restored room fragment is reused; otherwise a new one is made, as the getters do
            // for the other tabs.
            if (roomFragment == null) {
                roomFragment = RoomAndPlayHomeFragment.newInstance();
            }
            addTab(roomTab, params, roomTab, roomFragment);

            params = createTabLayoutParams();
            addTab(audioTrackCenterTab, params, audioTrackCenterTab, getAudioTrackFragment());

            // The voice-match tab gets a fixed width and height plus a bottom margin instead of
            // the weighted width from createTabLayoutParams, so it stands apart from the evenly
            // shared tabs.
            LinearLayout.LayoutParams simpleParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.view_dimen_185), getResources().getDimensionPixelOffset(R.dimen.view_dimen_174));
            simpleParams.gravity = Gravity.BOTTOM;
            simpleParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_dimen_15);
            addTab(simple, simpleParams, simple, getMatchFragment());

            params = createTabLayoutParams();
            addTab(msgTab, params, msgTab, getMessageFragment());

            params = createTabLayoutParams();
            addTab(meTab, params, meTab, getMeFragment());
        } else {
            LinearLayout.LayoutParams params = createTabLayoutParams();
            addTab(voiceMatchTab, params, voiceMatchTab, getMatchFragment());
            params = createTabLayoutParams();
            addTab(audioTrackCenterTab, params, audioTrackCenterTab, getAudioTrackFragment());
            params = createTabLayoutParams();
            addTab(msgTab, params, msgTab, getMessageFragment());
            params = createTabLayoutParams();
            addTab(meTab, params, meTab, getMeFragment());
        }

        // The bottom background image and its height follow the layout; the full layout uses a
        // taller image to fit the raised voice-match tab.
        if (!PackageControllerUtil.isLitePackage()) {
            bottomBgView.setImageResource(R.drawable.image_main_bottom);
            RelativeLayout.LayoutParams musicImageParams = (RelativeLayout.LayoutParams) bottomBgView.getLayoutParams();
            musicImageParams.height = getResources().getDimensionPixelOffset(R.dimen.view_dimen_233);
            bottomBgView.setLayoutParams(musicImageParams);
        } else {
            bottomBgView.setImageResource(R.drawable.image_main_bottom_normal);
            RelativeLayout.LayoutParams musicImageParams = (RelativeLayout.LayoutParams) bottomBgView.getLayoutParams();
            musicImageParams.height = getResources().getDimensionPixelOffset(R.dimen.view_dimen_167);
            bottomBgView.setLayoutParams(musicImageParams);
        }
        // Positions are found by tag. The full layout gives home 2, voiceMatch 2, room 0,
        // audio_track_center 1, message 3, me 4. In lite there is no room tab, so getTabIndex
        // falls back to 0 and "room" leads to the voice-match tab.
        tabIndexByName.put("home", getTabIndex("voiceMatch"));

        tabIndexByName.put("voiceMatch", getTabIndex("voiceMatch"));
        tabIndexByName.put("room", getTabIndex("room"));
        tabIndexByName.put("audio_track_center", getTabIndex("audio_track_center"));
        tabIndexByName.put("message", getTabIndex("message"));
        tabIndexByName.put("me", getTabIndex("me"));

        // getTabIndexOrDefault reads the map filled just above, so its default of 0 applies only
        // to a missing name.
        if (!PackageControllerUtil.isLitePackage()) {
            tabIndexByKey.put(0, getTabIndexOrDefault("room", 0));
            tabIndexByKey.put(1, getTabIndexOrDefault("audio_track_center", 0));
            tabIndexByKey.put(2, getTabIndexOrDefault("voiceMatch", 0));
            tabIndexByKey.put(3, getTabIndexOrDefault("message", 0));
            tabIndexByKey.put(4, getTabIndexOrDefault("me", 0));
        } else {
            tabIndexByKey.put(0, getTabIndexOrDefault("voiceMatch", 0));
            tabIndexByKey.put(1, getTabIndexOrDefault("audio_track_center", 0));
            tabIndexByKey.put(2, getTabIndexOrDefault("message", 0));
            tabIndexByKey.put(3, getTabIndexOrDefault("me", 0));
        }

        // Only the voice-match fragment gets the special status bar in updateStatusBar; every
        // other index is absent from this map and takes the light-status-bar branch.
        fragmentClassByIndex.put(getTabIndex("voiceMatch"), MatchWrapperFragment.class);

        // Each listener captures its own position so onTabClicked knows which tab was tapped.
        for (int i = 0; i < tabViews.size(); i++) {
            ITabView view = tabViews.get(i);
            final int index = i;
            view.setOnClickListener(v -> onTabClicked(index, view, v));
        }

        // Called only for its side effect; the returned instance is not kept.
        MessageCentral.getInstance();
        // Badge observers: the message unread count goes straight to the message tab, and
        // pendingCount is the me-tab counter that handleUpdateResult and onOrderChanged raise and
        // lower.
        UnreadCountManager.getInstance().getUnreadCount().observe(this, this::onMessageUnreadChanged);
        homeViewModel.pendingCount.observe(this, this::onMeUnreadChanged);
        OrderManager.getInstance().init();
        OrderChangeHelper.getInstance().getOrderChangeData().observe(this, this::onOrderChanged);

        // Fragments are attached before the first switch, each added hidden, so later switches
        // only show and hide.
        attachFragments();
        // A fresh start opens the voice-match fragment (index 2 in the full layout, 0 in lite).
        // After recreation the saved fragment is located in the rebuilt list and only its tab is
        // reselected, with no new transaction.
        if (currentFragment == null) {
            switchFragment(getTabIndexOrDefault("voiceMatch", 0), null);
        } else {
            int index = fragments.indexOf(currentFragment);
            selectedTabIndex = index;
            switchTabAndFragment(index);
            BaseFragment fragment = currentFragment;
            Class<?> fc = fragmentClassByIndex.get(index);
            // Same rule as updateStatusBar, but the call is made whatever statusBarLight held
            // before, and the flag is then set to match.
            if (fc == null || fragment == null || fragment.getClass() != fc) {
                StatusBarCompat.changeToLightStatusBar(this);
                statusBarLight = false;
            } else {
                StatusBarCompat.cancelLightStatusBar(this);
                statusBarLight = true;
            }
        }

        // 处理启动 Intent 中的路由参数
        // Once the tabs exist, and on a fresh start only: a restored screen keeps its own tab.
        if (savedInstanceState == null) {
            handleLaunchIntent(getIntent());
        }

        // The overlay prompt is considered only in the full package on API 23 and above, where
        // Settings.canDrawOverlays exists, and only when the permission is missing and a user is
        // signed in; onOverlayPermissionChanged decides from the hasSkill answer.
        if (!PackageControllerUtil.isLitePackage() && Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppContextProvider.getContext())) {
                // Android 6.0及以上的设备
                User currentUser = UserManager.getInstance().getCurrentUser();
                if (currentUser != null) {
                    homeViewModel.hasSkill(currentUser.getId()).observe(this, this::onOverlayPermissionChanged);
                }
            }
        }

        // A token-expired packet logs the user out and shows a blocking prompt, see
        // onTokenExpired.
        PacketEventBus.Companion.getInstance().get("aphrodite.local.token_expired").observe(this, this::onTokenExpired);
        RtcSdkManager.INSTANCE.init();

        //检查青少年模式
        checkTeenagerMode();

        // The kick-out state is checked once here in case it was set before this activity
        // registered for the push; later kick-outs arrive through the push callback, which is
        // moved onto the main thread with runOnUiThread.
        if (MiLinkManager.getInstance().isKickedOut()) {
            showKickOutDialog(1);
        }
        MiLinkManager.getInstance().registerPush(PushType.KICK_OUT, packet -> runOnUiThread(() -> showKickOutDialog(1)));

        // Network state drives the upgrade check in onNetworkStatusChanged.
        final LiveData<Integer> networkCallback = GlobalStateManager.getInstance().getNetworkState();
        networkCallback.observe(this, this::onNetworkStatusChanged);

        // While the app is in the background the observer is removed; on return a new one is
        // added, and LiveData gives a new active observer the current value, so an available
        // network repeats the upgrade check on each return to the front.
        final AppActivityManager.AppForBackListener listener = new AppActivityManager.AppForBackListener() {
            @Override
            public void onBack() {
                networkCallback.removeObservers(MainActivity.this);
            }

            @Override
            public void onFront() {
                networkCallback.observe(MainActivity.this, MainActivity.this::onNetworkStatusChanged);

            }
        };
        AppActivityManager.getInstance().registerForBackListener(AppActivityManager.ForBackType.MAIN_ACTIVITY, listener);

        // A server-pushed LOG_REPORT uploads the local logs; onDestroy unregisters it.
        MiLinkManager.getInstance().registerPush(PushType.LOG_REPORT, new LogReportPush() {
            @Override
            public void reportLogToServer() {
                LogInfo.log("report log from server");
                LogReport.upload(getApplicationContext());
            }
        });

        // 处理快速登录逻辑
        GlobalStateManager.getInstance().getFastLoginState().observe(this, (value) -> {
            // Runs on each true value of the fast-login state: registers the user id as the push
            // alias, then asks the server for login permission and shows a ban dialog if it is
            // refused.
            if (value) {
                MiPushClient.setAlias(getApplicationContext(),
                        String.valueOf(UserManager.getInstance().getCurrentUserId()), null);
                Timber.d("MainActivity fast login success...");
                Timber.d("MainActivity verifyLoginPermission ,,,");
                MutableLiveData<DataResult> loginPermissionData = new MutableLiveData<>();
                // Device identifiers may be null; each is replaced with "" because generated
                // protobuf builder setters throw on null.
                String deviceId = SmAntiFraud.getDeviceId();
                String imeiMd5 = DeviceIdentifiers.imeiMd5;
                String oaid = DeviceIdentifiers.oaid;
                Account.PermissionLoginReq permissionLoginReq = Account.PermissionLoginReq.newBuilder()
                        .setAppid(AppContextProvider.getAppId())
                        .setUid(UserManager.getInstance().getCurrentUserId())
                        .setDeviceId(deviceId == null ? "" : deviceId)
                        .setImeiMd5(imeiMd5 == null ? "" : imeiMd5)
                        .setOaid(oaid == null ? "" : oaid)
                        .setAppsflyerId(AppsFlyerManager.getAppsFlyerId())
                        .setAppsflyerChannelName(AppsFlyerManager.getChannelName())
                        .build();
                // loginPermissionData is created for this login and handed to the subscriber; the
                // observer below reacts to what it receives.
                RxUtil.subscribe(NetObservable.create(permissionLoginReq, RPCCommand.Login.PERMISSION_LOGIN,
                        Account.PermissionLoginRsp.PARSER),
                        new SignInViewModel$verifyLoginPermission$1(signInViewModel, loginPermissionData,
                                signInViewModel.loginPermissionResult));
                // Only a failed result acts; its data must be a BanData, as it is cast without a
                // check.
                loginPermissionData.observe(this, (authResult) -> {
                    // 显示封禁弹框
                    if (!authResult.success) {
                        BanData banData = (BanData) authResult.data;
                        // Each ban branch first stops the room foreground service and records the
                        // exposure, then shows the dialog.
                        if (banData.type == BanData.Type.Shumei) {
                            // 结束房间服务
                            Intent rsI = new Intent(this, RoomService.class);
                            rsI.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                            startService(rsI);
                            trackExpose("首页", "5.1.7.1.7075", Pair.create("element_name", banData.reason));
                            // This ban type is appealable and uses the fixed device_ban_appeal
                            // text as its message.
                            showBanDialog(banData.reason, true, this.getString(R.string.device_ban_appeal), banData.banUid, true);
                        } else if (banData.type == BanData.Type.Black) {
                            // 结束房间服务
                            Intent rsI = new Intent(this, RoomService.class);
                            rsI.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                            startService(rsI);
                            trackExpose("首页", "5.1.7.1.7075", Pair.create("element_name", banData.reason));
                            // This ban type has no appeal and an empty message.
                            showBanDialog(banData.reason, false, "", banData.banUid, true);
                        } else if (banData.type == BanData.Type.Account || banData.type == BanData.Type.IP || banData.type == BanData.Type.Device || banData.type == BanData.Type.Multiple) {
                            // 结束房间服务
                            Intent rsI = new Intent(this, RoomService.class);
                            rsI.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                            startService(rsI);
                            trackExpose("首页", "5.1.7.1.7075", Pair.create("element_name", banData.reason));

                            // For Account, IP, Device and Multiple bans the appeal text is built
                            // from the ban kind, the banned value and, when present, the reason:
                            // ban_reason_appeal takes three arguments, ban_no_reason_appeal two.
                            String appealMsg = "";
                            String givenName = "";
                            boolean hasAppeal = true;
                            switch (banData.type) {
                                case Account:
                                    if (!banData.why.isEmpty()) {
                                        // Account bans show the current account id from
                                        // AccountManager; IP and device bans show banData.key.
                                        appealMsg = this.getString(R.string.ban_reason_appeal, this.getString(R.string.ban_account), String.valueOf(AccountManager.getInstance().getUserId()), banData.why);
                                    } else {
                                        appealMsg = this.getString(R.string.ban_no_reason_appeal, this.getString(R.string.ban_account), String.valueOf(AccountManager.getInstance().getUserId()));
                                    }
                                    hasAppeal = true;
                                    break;
                                case IP:
                                    if (!banData.why.isEmpty()) {
                                        appealMsg = this.getString(R.string.ban_reason_appeal, this.getString(R.string.ban_IP), banData.key, banData.why);
                                    } else {
                                        appealMsg = this.getString(R.string.ban_no_reason_appeal, this.getString(R.string.ban_IP), banData.key);
                                    }
                                    hasAppeal = true;
                                    break;
                                case Device:
                                    if (!banData.why.isEmpty()) {
                                        appealMsg = this.getString(R.string.ban_reason_appeal, this.getString(R.string.ban_device), banData.key, banData.why);
                                    } else {
                                        appealMsg = this.getString(R.string.ban_no_reason_appeal, this.getString(R.string.ban_device), banData.key);
                                    }
                                    hasAppeal = true;
                                    break;
                                case Black:
                                    appealMsg = "";
                                    hasAppeal = false;
                                    break;
                                case Multiple:
                                    // givenName 拼接封禁类型，appealMsg 拼接对应的封禁值
                                    int count = 0;
                                    for (final BanData.Type type : banData.types) {
                                        switch (type) {
                                            case Account:
                                                if (givenName.isEmpty()) {
                                                    givenName = this.getString(R.string.ban_account);
                                                    appealMsg = banData.keys.get(count);
                                                } else {
                                                    givenName = String.format("%s，%s", givenName, this.getString(R.string.ban_account));
                                                    appealMsg = String.format("%s，%s", appealMsg, banData.keys.get(count));
                                                }
                                                break;
                                            case IP:
                                                if (givenName.isEmpty()) {
                                                    givenName = this.getString(R.string.ban_IP);
                                                    appealMsg = banData.keys.get(count);
                                                } else {
                                                    givenName = String.format("%s，%s", givenName, this.getString(R.string.ban_IP));
                                                    appealMsg = String.format("%s，%s", appealMsg, banData.keys.get(count));
                                                }
                                                break;
                                            case Device:
                                                if (givenName.isEmpty()) {
                                                    appealMsg = banData.keys.get(count);
                                                    givenName = this.getString(R.string.ban_device);
                                                } else {
                                                    appealMsg = String.format("%s，%s", appealMsg, banData.keys.get(count));
                                                    givenName = String.format("%s，%s", givenName, this.getString(R.string.ban_device));
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        count++;
                                    }
                                    // The joined kinds and values then fill the same templates
                                    // used for a single ban.
                                    if (!banData.why.isEmpty()) {
                                        appealMsg = this.getString(R.string.ban_reason_appeal, givenName, appealMsg, banData.why);
                                    } else {
                                        appealMsg = this.getString(R.string.ban_no_reason_appeal, givenName, appealMsg);
                                    }
                                    hasAppeal = true;
                                    break;
                                default:
                                    hasAppeal = true;
                                    break;
                            }
                            showBanDialog(banData.reason, hasAppeal, appealMsg, banData.banUid, true);
                        }
                    }
                });
            }
        });

        // Location flow: a permission prompt at most once per 24 hours, then each usable fix is
        // reported for the signed-in user.
        LocationManager mLocationManager = LocationManager.Companion.getInstance();
        // The exposure event is tracked whenever either location permission is missing, on each
        // creation, whether or not the prompt below is shown.
        if (!MoPermission.Companion.checkPermissions(this, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            AppEventTrack.Companion.getInstance().trackExpose("位置权限弹窗曝光", "5.1.5.1.4482");
            Timber.d("位置权限弹窗曝光");
        }
        ExternalLiveData<BDLocation> mLocationLiveData = new ExternalLiveData<>();
        // The success callback feeds fixes into mLocationLiveData, which the observer below reads.
        LocationManager$requestLocation$success$1 onLocationSuccess =
                new LocationManager$requestLocation$success$1(mLocationManager, mLocationLiveData);
        // 24 小时内最多弹一次定位权限申请
        long now = System.currentTimeMillis();
        boolean askLocationPermission = false;
        // 86400000 ms is 24 hours. The time is saved before asking, so a denied or dismissed
        // prompt still counts: if home opens at 10:00 and again at 18:00 the same day, only the
        // first asks.
        if (now - PreferencesManager.getInstance().getLastCheckLocationPermission() > 86400000L) {
            LogInfo.log("LocationManager", "24小时内第一次请求，存入SP，询问");
            PreferencesManager.getInstance().setLastCheckLocationPermission(now);
            askLocationPermission = true;
        } else {
            LogInfo.log("LocationManager", "24小时内第二次请求，不弹弹窗");
        }
        if (askLocationPermission) {
            MoPermission.Companion.requestPermission(this, new LocationManager$requestPermission$1(onLocationSuccess),
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        }
        mLocationLiveData.observe(this, (location) -> {
            User user = UserManager.getInstance().getCurrentUser();
            if (user == null) {
                Timber.i("startLocation  >>>>>>  user is null");
                return;
            }
            // Results with no user, a null location, or code 167 or TYPE_NONE are dropped without
            // a report; only TYPE_NONE is logged.
            if (location == null || location.locType == 167) {
                return;
            }
            if (location.locType == BDLocation.TYPE_NONE) {
                Timber.e("定位失败： code:%s", location.locType);
                return;
            }


            // The upload result is observed only to log success; a failed upload leaves no trace
            // here.
            SignInViewModel.reportLocation(user.getId(), location).observe(this, (r) -> {
                if (r.success) {
                    Timber.i("位置信息上传成功");
                }
            });
        });

        HomeInitializer.INSTANCE.init();

        // An account_error event reruns the teen-mode query.
        LiveEventBus.get("account_error", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Timber.d("MainActivity receive account error event");
                checkTeenagerMode();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Tracks one home-view event per creation, tagged with the current user id.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("uid", UserManager.getInstance().getCurrentUserId());
        AppsFlyerManager.trackEvent(getApplicationContext(), "首页浏览", eventParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MiMsgEvent event) {
        // Only a reconnect notice matters: teen mode is queried again once the long connection is
        // back.
        if (event != null) {
            if (event.reconnected) {
                LogInfo.log("MainActivity 收到milink 重连提示");
                checkTeenagerMode();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTeenagerEvent event) {
        // This event skips the server query and goes straight to the dialog check; it returns at
        // once in lite packages.
        if (PackageControllerUtil.isLitePackage()) {
            return;
        }
        showTeenagerDialogIfNeeded();
    }

    /**
     * Only NETWORK_AVAILABLE starts the upgrade flow, and it asks for storage permission each time.
     */
    private void onNetworkStatusChanged(final Integer network) {
        if (network == GlobalStateManager.NETWORK_AVAILABLE) {
            LogInfo.log("有网络的时候重新请求一次升级,网络状态:" + network);
            // Granting storage runs the self-update check, whose result goes to
            // handleUpdateResult; refusing it closes this activity through finish.
            MoPermission.Companion.requestNecessaryPermission(this,
                    "申请手机存储权限", new OnRequestNecessaryPermissionListener() {

                        @Override
                        public void success(List<String> allGrantedPermissions) {
                            String uid = String.valueOf(UserManager.getInstance().getCurrentUserId());
                            UpgradeTool.init();
                            UpgradeTool.prepare();
                            GameCenterSelfUpdate.checkUpdate(MainActivity.this,
                                    uid, false, (isUpdateCheck, source, result) -> handleUpdateResult(isUpdateCheck, source, result));
                        }

                        @Override
                        public void fail(List<String> deniedPermissions) {
                            finish();
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }


    /**
     * Asks the server whether teen mode is on for the signed-in user. Enabled with retCode 0 opens
     * TeenagerActivity; any other outcome (disabled, nonzero retCode, an unparseable reply, a
     * nonzero code, a null packet or a send failure) falls back to showTeenagerDialogIfNeeded.
     * Lite packages and a missing user stop before anything is sent.
     */
    private void checkTeenagerMode() {
        if(PackageControllerUtil.isLitePackage()) {
            return;
        }

        User user = UserManager.getInstance().getCurrentUser();

        if (user == null) {
            ToastUtils.show("登录信息失效");
            return;
        }

        AppUser.GetTeenageModeReq req = AppUser.GetTeenageModeReq.newBuilder()
                .setUid(user.getId())
                .build();
        // The request goes over the long connection as raw protobuf bytes plus the command string
        // in a PacketData.
        PacketData data = new PacketData();
        data.setData(req.toByteArray());
        data.setCommand("aphrodite.appuser.getteenagemode");
        LogInfo.log("start getTeenageMode:" + req);
        MiLinkManager.getInstance().send(data, new ResponseListener() {
            @Override
            public void onDataSendSuccess(int i, PacketData packetData) {
                LogInfo.log("getTeenageModeReq success");
                // Only a response with code 0 and a non-null packet is parsed.
                if (i == 0 && packetData != null) {
                    try {
                        AppUser.GetTeenageModeRsp rsp = AppUser.GetTeenageModeRsp.parseFrom(packetData.getData());
                        LogInfo.log("getTeenageModeReq" + rsp);
                        if ((rsp.getRetCode() == 0) && rsp.getEnable()) {
                            // With teen mode on, TeenagerActivity opens and the periodic dialog is
                            // not considered.
                            TeenagerActivity.start(MainActivity.this, true);
                        } else {
                            showTeenagerDialogIfNeeded();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        LogInfo.log("getTeenageMode failed s = " + e.getMessage());
                        showTeenagerDialogIfNeeded();
                    }
                } else {
                    showTeenagerDialogIfNeeded();
                }
            }

            @Override
            public void onDataSendFailed(int i, String s) {
                LogInfo.log("getTeenageMode failed i = " + i + ",s = " + s);
                showTeenagerDialogIfNeeded();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the home screen clears pending push notifications and cancels the app's
        // notifications through the helper's NotificationManager.
        MiPushClient.clearNotification(getApplicationContext());
        NotificationHelper notificationHelper = NotificationPushManager.Companion.getInstance();
        if (notificationHelper.getNotificationManager() != null) {
            notificationHelper.getNotificationManager().cancelAll();
        }

        // 悬浮房间不在屏幕边缘时，让它执行一次贴边动画
        final int FLOAT_ROOM_STEP = DensityUtil.getScreenWidth() - DensityUtil.dp2px(60.0F);
        FloatRoomManager floatRoomManager = FloatRoomManager.getInstance();
        // The right edge is the screen width minus 60 dp; on a 1080 px screen where dp2px(60) is
        // 180, x of 0 or 900 counts as docked and any other x triggers animateToEdge. Nothing
        // happens when no floating room view exists.
        if (floatRoomManager.floatRoomView != null && floatRoomManager.positionX != 0
                && floatRoomManager.positionX != FLOAT_ROOM_STEP) {
            LogInfo.log("FloatRoomView", "不在边缘，手动执行动画");
            floatRoomManager.floatRoomView.animateToEdge();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Gate for the teen-mode dialog, skipped while a voice card is showing. Example: last shown 3
     * days ago gives about 259200000 ms, below the limit, so nothing is posted; the show itself is
     * posted through TaskScheduler.
     */
    private void showTeenagerDialogIfNeeded() {
        if (VoiceCardHelper.isShowing()) {
            return;
        }

        long now = System.currentTimeMillis();
        long last = PreferencesManager.getInstance().getLastTeenagerTime();
        // 每 7 天最多弹一次
        if (now - last > 604800000L) {
            TaskScheduler.getInstance().post(() -> showTeenagerDialog(now));
        }
    }

    /**
     * The dialog is created once and reused; the time passed in is the one checked in
     * showTeenagerDialogIfNeeded and is saved only after show, so the next window counts from that
     * check.
     */
    private void showTeenagerDialog(long now) {
        if (teenagerDialog == null) {
            teenagerDialog = new TeenagerDialog(MainActivity.this);
        }
        // The listener is set again on each show; dismissing marks the dialog as shown and passes
        // the selected tab index to onTeenagerDialogDismiss.
        teenagerDialog.setOnDismissListener(dialog -> {
            teenagerDialogShown = true;
            onTeenagerDialogDismiss(selectedTabIndex);
        });

        teenagerDialog.show();
        PreferencesManager.getInstance().setLastTeenagerTime(now);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved if fragmentManager was never assigned; otherwise the current fragment
        // goes under "fragment", the key onCreate reads back with getFragment.
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.putFragment(outState, "fragment", currentFragment);
    }

    private void onTeenagerDialogDismiss(int tabIndex) {

    }

    /**
     * With isUpdateCheck false only the one-time gift pre-download runs. With a result, a forced
     * update always shows the dialog; an optional one shows it when 12 hours have passed since it
     * was last shown or the version differs from the last one shown.
     */
    private void handleUpdateResult(boolean isUpdateCheck,
                                    String source, KnightsSelfUpdateResult result) {
        // A null result with the flag set does nothing.
        if (isUpdateCheck) {
            if (result == null) {
                return;
            } else if (result.forceUpdate) {
                DialogUtils.showUpdateDialog(result);
            } else {
                long lastTime = PreferencesManager.getInstance().getLastUpdateTime();
                long curTime = System.currentTimeMillis();
                boolean showDialog = false;
                // 12 * 60 * 60 * 1000 is 43200000 ms, and Math.abs makes a clock set backwards
                // count as expired too. Example: version 58 last shown 13 hours ago and offered
                // again as 58: expired, so it shows and both stored values are refreshed.
                boolean expired = Math.abs(curTime - lastTime) > 12 * 60 * 60 * 1000;
                boolean versionChanged = PreferencesManager.getInstance().getUpdateVersionCode() != result.versionCode;
                if (expired || versionChanged) {
                    showDialog = true;
                    PreferencesManager.getInstance().setLastUpdateTime(curTime);
                    PreferencesManager.getInstance().setUpdateVersionCode(result.versionCode);
                }
                if (showDialog) {
                    DialogUtils.showUpdateDialog(result);
                } else {
                    // The gift pre-download starts in this branch only when no optional update
                    // dialog is shown in this pass.
                    if (!giftsPreDownloadStarted) {
                        giftsPreDownloadStarted = true;
                        GiftsPreDownloadService.start(this);
                    }
                }
                // Raises the me-tab counter once for an update the user has not opened, however
                // often the check repeats; checkUpdateRedPoint lowers it again.
                if (result.versionCode != PreferencesManager.getInstance().getClickUpdateVersionCode()
                        && result.versionCode != pendingUpdateVersionCode) {
                    // Example: update 58, stored clicked version 57, pending 0: pending becomes 58
                    // and the counter rises; a repeat check with 58 matches pending and changes
                    // nothing; opening the me tab stores 58 as clicked through
                    // checkUpdateRedPoint.
                    pendingUpdateVersionCode = result.versionCode;
                    homeViewModel.increment();
                }
            }

        } else {
            // The flag is set before the package check, so in lite the download is skipped and not
            // tried again.
            if (!giftsPreDownloadStarted) {
                giftsPreDownloadStarted = true;
                if (!PackageControllerUtil.isLitePackage()) {
                    GiftsPreDownloadService.start(this);
                }
            }
        }
    }

    private void onOverlayPermissionChanged(Boolean hasSkill) {
        // A true hasSkill posts the prompt to mHandler so it is shown after the current callback;
        // false or null shows nothing.
        if (hasSkill != null && hasSkill) {
            mHandler.post(this::showOverlayPermissionDialog);
        }
    }

    private void showOverlayPermissionDialog() {
        // Only the positive button has an action, which opens the system overlay settings for this
        // package and dismisses the popup.
        AppPopupWindow window = popup();
        window.setTitle(getString(R.string.request_window_overlay_content_provider));
        window.setPositiveText(getString(R.string.sure));
        window.setNegativeText(getString(R.string.cancel));
        window.setOnPositiveClick(v -> openOverlaySettings(window, v));
        window.showAtLocation(MainActivity.this, Gravity.BOTTOM, 0, 0);
    }

    private void openOverlaySettings(AppPopupWindow window, View v) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 17);
        window.dismiss();
    }


    /**
     * A route_url (a galaxy:// link's data, else the extra) takes priority; index and indexChild
     * are used only when it is absent.
     */
    private void handleLaunchIntent(Intent data) {
        // Link data wins over the route_url extra; route_bundle is passed to the router along with
        // the parsed URI.
        final String routerPath = data.getData() != null ? data.getDataString() : data.getStringExtra("route_url");
        final String index = data.getStringExtra("index");
        final String indexChild = data.getStringExtra("indexChild");
        final Bundle bundle = data.getBundleExtra("route_bundle");

        LogInfo.log("MainActivity", "open home with push: " + routerPath);

        // A missing or empty route falls back to the index extra; with neither, the intent changes
        // nothing.
        if (routerPath != null && !routerPath.isEmpty()) {
            if (routerHelper == null) {
                routerHelper = new RouterHelper(this);
            }
            // The callback lets this activity handle the paths the router hands back to it.
            routerHelper.route(Uri.parse(routerPath), bundle,
                    (uri, path) -> handleRouterUri(uri, path));
        } else {
            if (!TextUtils.isEmpty(index)) {
                navigateToTab(index, indexChild);
            }
        }
    }

    /**
     * Returns true only for enter_home, whose index and indexChild query parameters pick a tab
     * just as the launch extras would; any other path returns false.
     */
    private boolean handleRouterUri(Uri uri, String path) {
        if ("enter_home".equals(path)) {
            navigateToTab(uri.getQueryParameter("index"),
                    uri.getQueryParameter("indexChild"));
            return true;
        }

        return false;
    }

    /**
     * Tab names resolve through tabIndexByName; an unknown or null name gives -1 and nothing
     * happens. Example: "message" in the full layout gives 3, so switchFragment(3, indexChild)
     * runs; in lite "room" gives 0, the voice-match fragment.
     */
    private void navigateToTab(String tabName, String indexChild) {

        int index = getTabIndexOrDefault(tabName, -1);
        if (index >= 0 && index < fragments.size()) {
            switchFragment(index, indexChild);
        }
    }

    /**
     * Tapping the selected tab posts the tab's name on "main_tab_double_click" and does nothing
     * else; any other tap switches fragments and tracks a click.
     */
    private void onTabClicked(int i, ITabView view, View v) {
        if (selectedTabIndex == i) { // 双击tab
            String tabName = null;
            // The reverse lookup takes the first name in HashMap order with this index; the
            // voice-match position holds both "home" and "voiceMatch" (and in lite also "room"),
            // so any of them may be posted.
            for (Map.Entry<String, Integer> tabIndex : tabIndexByName.entrySet()) {
                if (tabIndex.getValue() == i) {
                    tabName = tabIndex.getKey();
                    break;
                }
            }
            if (!TextUtils.isEmpty(tabName)) {
                LiveEventBus.get("main_tab_double_click").post(tabName);
            }
            return;
        }

        // Maps the tapped position to its fragment index; SparseIntArray.get returns 0 for a key
        // it does not hold.
        int target = tabIndexByKey.get(i);
        if (target != -1) {
            switchFragment(target, null);

            String element_name ="陪玩";
            String event_element_id="5.20.1.1.20";

            // Labels are chosen by fragment index. Index 0 keeps the initial pair only when
            // Constants.isChannelReady() is true, else it takes the 5.20.1.0.20 pair; index 1
            // takes that pair only when the channel is ready and otherwise keeps the initial one;
            // 2 and 3 have fixed pairs; anything else, such as the me tab at 4 in the full layout,
            // is tracked as "unknown".
            switch (target) {
                case 0:
                    if (Constants.isChannelReady()) {
                        element_name = "陪玩";
                        event_element_id = "5.20.1.1.20";
                    }
                    else {
                        element_name = "聊天室";
                        event_element_id = "5.20.1.0.20";
                    }
                    break;
                case 1:
                    if (Constants.isChannelReady()) {
                        element_name = "聊天室";
                        event_element_id = "5.20.1.0.20";
                    }
                    break;
                case 2:
                    element_name = "消息";
                    event_element_id = "5.20.1.2.20";
                    break;
                case 3:
                    element_name = "个人中心";
                    event_element_id = "5.20.1.3.20";
                    break;
                default:
                    element_name = "unknown";
                    event_element_id = "5.20.1.0.20";
                    break;
            }
            ArrayMap<String, String> mData = new ArrayMap<>();
            mData.put("element_name", element_name);
            AppEventTrack.getInstance().trackClick(event_element_id, mData);
        } else {
            // Selects the tapped view without switching fragments; position 2 also opens
            // VoiceMatchRouterActivity.
            view.setSelected(true);
            if (i == 2) {
                VoiceMatchRouterActivity.start(this);
            }
        }
    }

    /**
     * Adds each fragment not yet in the manager, hidden and tagged with its class name, with one
     * commitNow per fragment; restored fragments are already added and skipped. A failing commit
     * is logged and the loop carries on.
     */
    private void attachFragments() {
        FragmentTransaction ft;
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                if (!fragment.isAdded()) {
                    ft = fragmentManager.beginTransaction();
                    ft.add(R.id.container, fragment, fragment.getClass().getName());
                    ft.hide(fragment);
                    try {
                        ft.commitNow();
                    } catch (Exception e) {
                        LogInfo.log(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * tabView and tabViewCasted are the same object seen as View and as ITabView; appending to
     * tabViews and fragments together keeps their indices aligned.
     */
    private void addTab(View tabView, LinearLayout.LayoutParams layoutParams,
                        ITabView tabViewCasted, BaseFragment fragment) {
        bottomLayout.addView(tabView, layoutParams);
        tabViews.add(tabViewCasted);
        fragments.add(fragment);
    }

    /**
     * Linear search on String tags; the first match wins, and a tag with no tab returns 0, the
     * first position, not -1.
     */
    private int getTabIndex(String name) {
        int index = 0;
        for (int i = 0; i < tabViews.size(); i++) {
            Object tag = tabViews.get(i).getTag();
            if (tag instanceof String) {
                if (name.equals(tag)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Swaps the image only when the mode changes; the height set in onCreate is left as it is.
     */
    private void setBottomDarkMode(boolean mode) {
        if (bottomDarkMode == mode) {
            return;
        }
        bottomDarkMode = mode;
        if (bottomDarkMode) {
            bottomBgView.setImageResource(R.drawable.image_main_bottom_dark);
        } else {
            bottomBgView.setImageResource(R.drawable.image_main_bottom);
        }
    }

    /**
     * Like the three getters below, creates the fragment on first use unless onCreate already
     * restored it, then returns the same instance on later calls.
     */
    private MessageListFragment getMessageFragment() {
        if (messageFragment == null) {
            messageFragment = MessageListFragment.newInstance();
        }

        return messageFragment;
    }

    private MatchWrapperFragment getMatchFragment() {
        if (matchFragment == null) {
            matchFragment = new MatchWrapperFragment();
        }
        return matchFragment;
    }

    private NewMeFragment getMeFragment() {
        if (meFragment == null) {
            meFragment = NewMeFragment.newInstance();
        }
        return meFragment;
    }

    private AudioTrackCenterFragment getAudioTrackFragment() {
        if (audioTrackFragment == null) {
            audioTrackFragment = AudioTrackCenterFragment.newInstance();
        }
        return audioTrackFragment;
    }

    /**
     * Order matters: the selected index and tab highlight are set first, then the status bar, then
     * one transaction hides the current fragment and adds or shows the target; currentFragment
     * changes only after the commit, so the hide targets the old one. index must lie within
     * fragments.
     */
    private void switchFragment(int index, String indexChild) {
        selectedTabIndex = index;

        switchTabAndFragment(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BaseFragment fragment = fragments.get(index);
        updateStatusBar(index, fragment);
        // A fragment not yet in the manager is added here under the same class-name tag; an added
        // one is shown. Either way indexChild reaches its onNestedRouter before the commit.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.container, fragment, fragment.getClass().getName());
            if (!TextUtils.isEmpty(indexChild)) {
                fragment.onNestedRouter(indexChild);
            }
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(fragment);
            if (!TextUtils.isEmpty(indexChild)) {
                fragment.onNestedRouter(indexChild);
            }
        }
        // commitNow runs the transaction at once; an exception, such as the one raised after state
        // has been saved, is logged and currentFragment is still updated.
        try {
            ft.commitNow();
        } catch (Exception e) {
            LogInfo.log(e.getMessage());
        }
        currentFragment = fragment;
    }

    /**
     * Takes a fragment index, finds the first tab position mapped to it in tabIndexByKey and
     * highlights that tab; an index with no tab leaves the bar as it is. Exceptions from
     * switchToTab are logged, not thrown.
     */
    private void switchTabAndFragment(int titleKey) {
        int tabPosition = tabIndexByKey.indexOfValue(titleKey);
        if (tabPosition != -1) {
            try {
                switchToTab(tabIndexByKey.keyAt(tabPosition));
            } catch (Exception e) {
                Timber.d("MainActivity switchTabAndFragment exception e:%s", e.toString());
            }
        }
    }

    /**
     * checkedId is a tab position. Selecting the SimpleTabView darkens the background and every
     * tab; any other tab lights them all. Example: in the full layout position 2 turns the bar
     * dark and position 3 turns it back.
     */
    private void switchToTab(int checkedId) {
        if (tabViews.get(checkedId) instanceof SimpleTabView) {
            setBottomDarkMode(true);
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setDarkMode(true);
                if (i == checkedId) {
                    tabViews.get(i).setSelected(true);
                } else {
                    tabViews.get(i).setSelected(false);
                }
            }
        } else {
            setBottomDarkMode(false);
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setDarkMode(false);
                if (i == checkedId) {
                    tabViews.get(i).setSelected(true);
                } else {
                    tabViews.get(i).setSelected(false);
                }
            }
        }

        // The range check guards only the red-point step; an out-of-range position already throws
        // at tabViews.get above, which switchTabAndFragment catches.
        if (checkedId >= 0 && checkedId < tabViews.size()) {
            checkUpdateRedPoint(checkedId);
        }
    }

    /**
     * Opening the me tab counts the pending update as seen: when its version differs from the
     * stored clicked version, that version is stored and the me counter is lowered once.
     */
    private void checkUpdateRedPoint(int checkedId) {
        int tabIndex = getTabPositionByName("me", -1);
        if (checkedId == tabIndex) {
            if (tabIndex != -1) {
                if (pendingUpdateVersionCode != PreferencesManager.getInstance().getClickUpdateVersionCode()) {
                    PreferencesManager.getInstance().setClickUpdateVersionCode(pendingUpdateVersionCode);
                    homeViewModel.decrement();
                }
            }
        }
    }

    /**
     * The MatchWrapperFragment at the voiceMatch index gets cancelLightStatusBar and any other
     * fragment changeToLightStatusBar; statusBarLight prevents repeating a call for a state
     * already set.
     */
    private void updateStatusBar(int index, BaseFragment fragment) {
        Class<?> fc = fragmentClassByIndex.get(index);
        if (fc != null && fragment != null && fragment.getClass() == fc) {
            if (!statusBarLight) {
                StatusBarCompat.cancelLightStatusBar(this);
            }
            statusBarLight = true;
        } else {
            if (statusBarLight) {
                StatusBarCompat.changeToLightStatusBar(this);
            }
            statusBarLight = false;
        }
    }

    /**
     * A null count or a missing message tab is ignored; otherwise the count goes to showReadPoint
     * as it is.
     */
    private void onMessageUnreadChanged(Integer unreadCount) {
        int msgTabIndex = getTabPositionByName("message", -1);
        if (unreadCount != null && msgTabIndex != -1) {
            tabViews.get(msgTabIndex).showReadPoint(unreadCount);
        }
    }

    /**
     * The me tab shows only a dot, on while the shared counter is above 0. Example: one pending
     * update plus one new order gives 2, dot on; once the me tab has been opened and an order
     * change lowers it, the count reaches 0 and the dot goes off.
     */
    private void onMeUnreadChanged(Integer unreadCount) {
        int meTabIndex = getTabPositionByName("me", -1);
        if (meTabIndex == -1) {
            return;
        }
        ITabView view = tabViews.get(meTabIndex);
        if (unreadCount != null && unreadCount > 0) {
            view.showReadPoint();
        } else {
            view.hideReadPoint();
        }
    }

    /**
     * Each change notice moves the shared counter one step: up for a new order, down otherwise.
     * Lite packages and a missing me tab leave it untouched.
     */
    private void onOrderChanged(OrderChangeHelper.OrderChange orderChange) {
        if (PackageControllerUtil.isLitePackage()) {
            return;
        }
        int index = getTabPositionByName("me", -1);
        if (index == -1 || orderChange == null) {
            return;
        }

        if (orderChange.hasNewOrder) {
            homeViewModel.increment();
        } else {
            homeViewModel.decrement();
        }
    }


    /**
     * Builds a tab from its label, animation name and three icons: dark, default (passed with the
     * animation) and selected.
     */
    private TabView createTabView(int strRes, String animName, int iconDarkRes, int iconDefaultRes, int iconSelectedRes) {
        TabView view = new TabView(this);
        view.setSelectAnimJsonName(animName, iconDefaultRes);
        view.setDarkIcon(iconDarkRes);
        view.setIconSelectReference(iconSelectedRes);
        view.setTabName(strRes);
        return view;
    }

    /**
     * Width 0 with weight 1 splits the bar's leftover width evenly among the regular tabs, each
     * anchored to the bottom at a fixed height.
     */
    private LinearLayout.LayoutParams createTabLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.view_dimen_250));
        params.weight = 1;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    /**
     * Name to fragment index through tabIndexByName; a missing name or a null value returns
     * defVal.
     */
    private int getTabIndexOrDefault(String strRes, int defVal) {
        if (!tabIndexByName.containsKey(strRes)) {
            return defVal;
        }
        Integer i = tabIndexByName.get(strRes);
        if (i == null) {
            return defVal;
        }
        return i;
    }

    /**
     * Name to tab position: the name gives a fragment index through tabIndexByName, then the first
     * tab key mapped to it in tabIndexByKey is returned. Any miss returns -1, whatever defValue
     * holds. Example: "me" in the full layout gives index 4 and then key 4.
     */
    private int getTabPositionByName(String name, int defValue) {
        if (!tabIndexByName.containsKey(name)) {
            return -1;
        }
        Integer i = tabIndexByName.get(name);
        if (i == null) {
            return -1;
        }
        int index = tabIndexByKey.indexOfValue(i);
        if (index == -1) {
            return -1;
        }

        try {
            return tabIndexByKey.keyAt(index);
        } catch (Exception e) {
            Timber.d("MainActivity getTabIndexByName exception e:%s", e.toString());
            return -1;
        }
    }

    /**
     * An enabled callback handles Back. When none is enabled, the task is moved back instead of
     * finishing, so MainActivity and its state stay alive.
     */
    @Override
    public void onBackPressed() {

        boolean hasOnClicked = false;

        // 有启用的返回回调时交给系统处理，否则退到后台
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            hasOnClicked = true;
        }

        if (hasOnClicked) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }


    }

    /**
     * Undoes onCreate: clears mainActivityAlive, removes the background listener, releases the tab
     * views and unregisters the LOG_REPORT and KICK_OUT pushes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop with the activity, if the location client was created.
        LocationClient locationClient = LocationManager.Companion.getInstance().locationClient;
        if (locationClient != null) {
            locationClient.stop();
            Timber.d("~~~~~~~~~~停止定位");
        }
        AppActivityManager.getInstance().mainActivityAlive = false;
        AppActivityManager.getInstance().forBackListeners.remove(AppActivityManager.ForBackType.MAIN_ACTIVITY);
        if (tabViews != null && tabViews.size() > 0) {
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).clean();
            }
        }
        MiLinkManager.getInstance().unregisterPush(PushType.LOG_REPORT);
        MiLinkManager.getInstance().unregisterPush(PushType.KICK_OUT);
    }

    @Override
    public void finish() {
        // Logs each finish call, including the one made when storage permission is refused, before
        // closing.
        LogInfo.log("MainActivity", "MainActivity 未知关闭...");
        super.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is routed like a fresh launch, so a push or link reaching the running
        // home screen can change the tab.
        handleLaunchIntent(intent);
        LogInfo.log("MainActivity", "onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12001 with result 12002 starts this logout; any other result is passed
        // to super only.
        if (requestCode == 12001 && resultCode == 12002) {
            // uid is read before UserManager is cleaned and is the id sent in the server logout;
            // local user, account, message and preference data and the push registration are
            // cleared first in either branch.
            long uid = UserManager.getInstance().getCurrentUserId();
            VoiceResultViewModel.clearResult(UserManager.getInstance().getCurrentUserId());
            UserManager.getInstance().clean();
            AccountManager.getInstance().clean();
            MessageCentral.getInstance().clear();
            PreferencesManager.getInstance().clear(AppContextProvider.getApplication());
            MiPushClient.unregisterPush(getApplicationContext());
            Unicorn.logout();
            // With a user id, the server logout runs behind a loading indicator and onLogoutResult
            // completes the teardown; with -1 the same teardown runs at once.
            if (uid != -1) {
                showLoading(false);
                MutableLiveData<DataResult> logoutResult = new MutableLiveData<>();
                RxUtil.subscribe(NetObservable.create(Account.ServiceLogoutReq.newBuilder().setUid(uid).build(),
                        "aphrodite.account.servicelogout", Account.ServiceLogoutRsp.PARSER),
                        new SignInViewModel$logout$1(signInViewModel, logoutResult));
                logoutResult.observe(this, this::onLogoutResult);
            } else {
                MiLinkManager.getInstance().logout();
                GlobalStateManager.getInstance().reset();
                OrderChangeHelper.getInstance();
                OrderChangeHelper.reset();
                AppActivityManager.getInstance().finishAllActivities();
                LoginStateCleaner.clear();
                // Starting the package launch intent with CLEAR_TASK and NEW_TASK replaces the
                // whole task with a fresh start of the app.
                final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The teardown runs whatever the result holds: hide the loading indicator, close the long
     * connection, reset global and order state, finish all activities, clear login state and
     * relaunch.
     */
    private void onLogoutResult(DataResult logoutRspDataResult) {
        hideLoading();
        MiLinkManager.getInstance().logout();
        GlobalStateManager.getInstance().reset();
        OrderChangeHelper.getInstance();
        OrderChangeHelper.reset();
        AppActivityManager.getInstance().finishAllActivities();
        LoginStateCleaner.clear();
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * A null packet is ignored. Otherwise the local logout runs first, then a popup that cannot be
     * cancelled and has only an OK button.
     */
    private void onTokenExpired(PacketData packetData) {
        // 用户session过期消息推送
        if (packetData != null) {
            LogoutHelper.logout();
            AppPopupWindow popupWindow = popup();
            popupWindow.setTitle(getString(R.string.user_token_expired_tips));
            popupWindow.setPositiveText(getString(R.string.ok));
            popupWindow.setOnPositiveClick(v -> onTokenExpiredConfirmed(popupWindow, v));
            popupWindow.setNegativeText(null);
            popupWindow.setAllowCancel(false);
            // Showing is deferred with a post on the decor view, so showAtLocation runs on a later
            // main-thread pass instead of inside this observer callback.
            getWindow().getDecorView().post(() -> showPopupWindow(popupWindow));

        }
    }

    /**
     * Confirming finishes every activity, starts the launch intent with FLAG_ACTIVITY_CLEAR_TASK
     * as its only flag, and closes the popup with dismissDirectly.
     */
    private void onTokenExpiredConfirmed(AppPopupWindow popupWindow, View v) {
        AppActivityManager.getInstance().finishAllActivities();
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        popupWindow.dismissDirectly();
    }

    private void showPopupWindow(AppPopupWindow tokenExpire) {
        tokenExpire.showAtLocation(MainActivity.this, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        // Only the first_show_update_dialog action is handled, opening UpdateActivity with the
        // event's data; any other action is ignored.
        if (event != null) {
            switch (event.action) {
                case "first_show_update_dialog":
                    UpdateActivity.start(this, event.data);
                    break;
            }
        }
    }
}
