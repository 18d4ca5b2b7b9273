/*
 * Holds process-wide channel and build settings as mutable statics. initChannel reads the
 * distribution channel through ChannelReader and maps it onto channelType. getPersistedChannel
 * later stores that channel in preferences on its first call, so the first stored value keeps
 * winning over later channel names. The nested PUSH class picks one of two sets of per-vendor push
 * credentials in its static initializer, depending on whether the lite package is running.
 */
package com.valletro.aphrodite.common;

import android.app.Application;
import android.text.TextUtils;

import com.mi.mimsgsdk.upload.PreferenceUtils;
import com.valletro.aphrodite.common.rpc.milink.ChannelType;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.xiaomi.gamecenter.sdk.ChannelReader;

public class Constants {

  /**
   * Starts as DEV and keeps that value when initChannel finds no channel.
   */
  public static ChannelType channelType = ChannelType.DEV;

  /**
   * Empty until initChannel runs, and this is the default that getPersistedChannel falls back to.
   */
  private static String channelName = "";

  private static String persistedChannel = "";

  public static String buildId = "5f3e48b3";

  /**
   * The null check queries ChannelReader with the provider's context, but the stored name is read
   * again with the passed application.
   */
  public static void initChannel(Application application) {
    if (ChannelReader.getChannel(AppContextProvider.getContext()) != null) {
      channelName = ChannelReader.getChannel(application);
    } else {
      // This sentinel name makes the mapping below be skipped.
      channelName = "DEFAULT_CHANEL";
    }
    // Only TEST and DEV map to their own types, and every other real name maps to ONLINE. For
    // example "TEST" gives TEST, a store name gives ONLINE, and the sentinel leaves the DEV
    // default.
    if (channelName != null && !channelName.equals("DEFAULT_CHANEL")) {
      if (channelName.equals("TEST")) {
        channelType = ChannelType.TEST;
      } else if (channelName.equals("DEV")) {
        channelType = ChannelType.DEV;
      } else {
        channelType = ChannelType.ONLINE;
      }
    }
  }

  /**
   * Reads "pref_channel" with the current channelName as default and writes the result back, so
   * whatever is stored first sticks. If it is called before initChannel, the empty default name is
   * what gets stored.
   */
  public static String getPersistedChannel() {
    if (TextUtils.isEmpty(persistedChannel)) {
      persistedChannel = PreferenceUtils.getString(AppContextProvider.getContext(), "pref_channel", channelName);
      PreferenceUtils.putString(AppContextProvider.getContext(), "pref_channel", persistedChannel);
    }
    return persistedChannel;
  }

  public static String getChannelName() {
    return channelName;
  }

  /**
   * Delegates to ConstantsChannel; this class keeps no ready flag of its own.
   */
  public static boolean isChannelReady() {
    return ConstantsChannel.isChannelReady();
  }

  /**
   * Java runs this class's static block on first access to any PUSH member, so isLitePackage must
   * already give its final answer by then.
   */
  public static class PUSH {

    public static String xiaomiAppId;
    public static String xiaomiAppKey;
    public static String oppoAppId;
    public static String oppoAppKey;
    public static String oppoAppSecret;
    public static String vivoAppId;
    public static String vivoAppKey;
    public static String vivoAppSecret;
    public static String meizuAppId;
    public static String meizuAppKey;
    public static String meizuAppSecret;

    /**
     * All three flags start true and are public and mutable, so other code can switch a vendor off
     * before push setup reads them.
     */
    public static boolean enableMiPush = true;
    public static boolean enableOppoPush = true;
    public static boolean enableVivoPush = true;

    static {
      if (PackageControllerUtil.isLitePackage()) {
        xiaomiAppId = "XIAOMI_APP_ID_PLACEHOLDER_A";
        xiaomiAppKey = "XIAOMI_APP_KEY_PLACEHOLDER_A";
      } else {
        xiaomiAppId = "XIAOMI_APP_ID_PLACEHOLDER_B";
        xiaomiAppKey = "XIAOMI_APP_KEY_PLACEHOLDER_B";
      }

      if (PackageControllerUtil.isLitePackage()) {
        oppoAppId = "OPPO_APP_ID_PLACEHOLDER_A";
        oppoAppKey = "OPPO_APP_KEY_PLACEHOLDER_A";
        oppoAppSecret = "OPPO_APP_SECRET_PLACEHOLDER_A";
      } else {
        oppoAppId = "OPPO_APP_ID_PLACEHOLDER_B";
        oppoAppKey = "OPPO_APP_KEY_PLACEHOLDER_B";
        oppoAppSecret = "OPPO_APP_SECRET_PLACEHOLDER_B";
      }

      if (PackageControllerUtil.isLitePackage()) {
        vivoAppId = "VIVO_APP_ID_PLACEHOLDER_A";
        vivoAppKey = "VIVO_APP_KEY_PLACEHOLDER_A";
        vivoAppSecret = "VIVO_APP_SECRET_PLACEHOLDER_A";
      } else {
        vivoAppId = "VIVO_APP_ID_PLACEHOLDER_B";
        vivoAppKey = "VIVO_APP_KEY_PLACEHOLDER_B";
        vivoAppSecret = "VIVO_APP_SECRET_PLACEHOLDER_B";
      }

      if (PackageControllerUtil.isLitePackage()) {
        meizuAppId = "MEIZU_APP_ID_PLACEHOLDER_A";
        meizuAppKey = "MEIZU_APP_KEY_PLACEHOLDER_A";
        meizuAppSecret = "MEIZU_APP_SECRET_PLACEHOLDER_A";
      } else {
        meizuAppId = "MEIZU_APP_ID_PLACEHOLDER_B";
        meizuAppKey = "MEIZU_APP_KEY_PLACEHOLDER_B";
        meizuAppSecret = "MEIZU_APP_SECRET_PLACEHOLDER_B";
      }
    }
  };
}
