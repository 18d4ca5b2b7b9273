/*
 * Turns app actions into ARouter navigations, each made of a route path plus the extras the target
 * screen reads. Many openers return early in the lite package, so those screens cannot be reached
 * there. routeUrl and routeUrlWithTitle accept three link shapes. App-scheme links are handed to
 * the system as VIEW intents. Web links open the webview route. Anything else is parsed as JSON,
 * and its action and params.id go to routeByPath, which dispatches over a fixed set of paths.
 * initRouter initializes ARouter, which every other method relies on.
 */
package com.valletro.aphrodite.common.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aphrodite.model.pb.Room;
import com.valletro.aphrodite.common.data.model.room.RoomMessage;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Router {

  /**
   * Logging and debug mode are switched on before init so that they apply to the initialization
   * itself.
   */
  public static void initRouter(Application application, boolean switchVaThread) {
    ARouter.openLog();
    ARouter.openDebug();
    ARouter.init(application);
  }

  /**
   * Delegates with initRoom false, so the room_created extra is not added.
   */
  public static void openRoom(String openFromWhere, long roomId, Room.RoomInfo roomInfo, ArrayList<RoomMessage> roomMessages, long msgSeq, long giftSeq) {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    openRoomDetailed(openFromWhere, roomId, roomInfo, roomMessages, msgSeq, giftSeq, false);
  }

  public static void openRoomDetailed(String openFromWhere, long roomId, Room.RoomInfo roomInfo, ArrayList<RoomMessage> roomMessages, long msgSeq, long giftSeq, boolean initRoom) {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    // openFromWhere is used as the route path itself, not as a label.
    Postcard postcard = ARouter.getInstance().build(openFromWhere);
    // NEW_TASK lets callers without an activity context start the room, and CLEAR_TOP reuses a
    // room screen already in the task instead of stacking another.
    postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).withLong("roomId", roomId).withLong("room_message_seq", msgSeq).withLong("room_gift_seq", giftSeq);
    // The room info and message list are attached only when non-null, so the room screen has to
    // cope with their absence.
    if(roomInfo != null) {
      postcard.withSerializable("room_info", roomInfo);
    }
    if(roomMessages != null){
      postcard.withSerializable("room_message_list", roomMessages);
    }
    // room_created is written only when it is true.
    if(initRoom){
      postcard.withBoolean("room_created", true);
    }
    postcard.navigation();
  }

  public static void enterImById(long userId){
    enterIm(userId, null);
  }

  /**
   * A null bundle is passed through as the route_bundle extra unchanged.
   */
  public static void enterIm(long userId, Bundle bundle){
    ARouter.getInstance().build("/im/enterIm").withBundle("route_bundle", bundle).withLong("user_id", userId).navigation();
  }

  public static void createOrderWithFlag(Long providerId, boolean intoPage) {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    // Always routes with skillId -1 and an empty page tag.
    if (!PackageControllerUtil.isLitePackage()) {
      createOrderInternal(providerId, -1L, "", intoPage);
    }
  }

  public static void createOrder(Long providerId, Long skillId, String pageTag){
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    createOrderInternal(providerId, skillId, pageTag, false);
  }

  /**
   * withLong unboxes providerId and skillId, so a null Long throws NullPointerException while the
   * postcard is being built.
   */
  private static void createOrderInternal(Long providerId, Long skillId, String pageTag, boolean intoPage) {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    // withTransition(0, 0) asks for no enter or exit animation.
    ARouter.getInstance().build("/orderModule/createOrder")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        .withLong("serveProviderId", providerId)
        .withBoolean("is_route_to_im", intoPage)
        .withLong("serveSkillId", skillId)
        .withString("page_tag", pageTag)
        .withTransition(0, 0)
        .navigation();
  }

  public static void openServeOrder(boolean isDrawerLayoutType){
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    // Opens the order list with ServeOrder as the extra_type filter.
    openOrderList("ServeOrder");
  }

  public static void openOrderList(String orderExtraType){
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    ARouter.getInstance().build("/account/orderList").withString("extra_type", orderExtraType).navigation();
  }

  public static void openCreateRoom(Context context){
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    // The create screen receives a default TypeItem under the key "d" as its starting value.
    ARouter.getInstance().build("/room/createRoom").withSerializable("d", Room.TypeItem.getDefaultInstance()).navigation(context);
  }

  public static void openCreateSocialRoom(Context context){
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    ARouter.getInstance().build("/room/createSocialRoom").navigation(context);
  }

  public static void openSession(String openFromWhere, long sessionId, Context context){
    ARouter.getInstance().build(openFromWhere).withLong("session_id", sessionId).navigation(context);
  }

  /**
   * 打开个人资料页
   * @param openFromWhere
   * @param userId
   * @param context
   */
  public static void openUserPageDefault(String openFromWhere, long userId, Context context){
    openUserPage(openFromWhere, userId, context, false);
  }

  public static void openUserPage(String openFromWhere, long userId, Context context, boolean fromGame){
    openUserPageInternal(openFromWhere, userId, context, fromGame, false);
  }

  public static void openWithUid(String openFromWhere, long userId, Context context){
    openUserPage(openFromWhere, userId, context, false);
  }

  /**
   * hide_chat is always sent as false, and from_game carries the caller's flag.
   */
  private static void openUserPageInternal(String openFromWhere, long userId, Context context,
      boolean fromGame, boolean openChat){
    // With a context, ARouter starts the page from it. Without one, as in routeByPath, ARouter
    // navigates from the context it was initialized with.
    if(context != null){
      ARouter.getInstance().build(openFromWhere).withLong("user_id", userId)
          .withBoolean("from_game",fromGame)
          .withBoolean("hide_chat", false).navigation(context);
    }else{
      ARouter.getInstance().build(openFromWhere).withLong("user_id", userId)
          .withBoolean("from_game",fromGame)
          .withBoolean("hide_chat", false).navigation();
    }

  }

  /**
   * Only the listed paths navigate, and unknown paths do nothing. A null pathUrl throws from the
   * String switch; callers in this class pass only non-empty actions.
   */
  public static void routeByPath(String pathUrl, String param){
    switch (pathUrl){
      case "/message/official":
        ARouter.getInstance().build(pathUrl).navigation();
        break;
      case "/account/userProfile":
        if(!TextUtils.isEmpty(pathUrl)&&!TextUtils.isEmpty(param)){
          // This parse has no try, so a non-numeric id such as "abc" throws NumberFormatException
          // out of routeByPath, unlike the room and IM cases.
          openUserPage(pathUrl, Long.parseLong(param), null, false);
        }
        break;
      case "/room/enterRoom":
        if(PackageControllerUtil.isLitePackage()){
          return;
        }
        if(!TextUtils.isEmpty(pathUrl)&&!TextUtils.isEmpty(param)){
          try {
            long roomId = Long.parseLong(param);
            ARouter.getInstance().build("/room/enterRoom").withLong("roomId",roomId).navigation();
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
        break;
      case "/im/enterIm":
        if(!TextUtils.isEmpty(param)){
          try {
            long targetId = Long.parseLong(param);
            enterIm(targetId,null);
          } catch (Exception e) {
          }
        }
        break;
      case "/account/orderList":
        if(PackageControllerUtil.isLitePackage()){
          return;
        }
        ARouter.getInstance().build(pathUrl).navigation();
        break;
      case "/match/skilluser":
        if(PackageControllerUtil.isLitePackage()){
          return;
        }
        ARouter.getInstance().build(pathUrl).navigation();
        break;
      case "/relation/fanList":
      case "/relation/watchList":
      case "/relation/fanAndWatchList":
      case "/relation/visitorList":
        ARouter.getInstance().build(pathUrl).navigation();
        break;
      case "/character/edit":
        ARouter.getInstance().build(pathUrl).navigation();
      break;
      case "/activity/enterActivity":
        // param is passed as the url extra as given, even when it is null.
        ARouter.getInstance().build(pathUrl).withString("url", param).navigation();
        break;
      default:break;
    }
  }

  /**
   * action route
   * @param context
   * @param url
   */
  public static void routeUrlWithTitle(Context context,String url,String title){
    if(TextUtils.isEmpty(url)){
      return;
    }
    if(handleSchemeUri(context, url)) {
      return;
    }
    String action = null;
    String params = null;
    // This is a substring test, so any string containing "http", even a JSON payload whose fields
    // mention it, opens the webview instead of being parsed.
    if(url.contains("http") || url.contains("https")){
      if(!TextUtils.isEmpty(title)) {
        ARouter.getInstance().build("/h5/enterWebview").withString("url", url).withString("title",title).navigation();
      } else {
        ARouter.getInstance().build("/h5/enterWebview").withString("url", url).navigation();
      }
      return;
    }else{
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(url);
        if(jsonObject.has("action")){
          action = jsonObject.getString("action");
        }
        // getJSONObject throws when params is missing, but action has already been read. So
        // {"action":"/message/official"} still routes, with null params.
        JSONObject paramMap = jsonObject.getJSONObject("params");
        if(paramMap.has("id")){
          params = paramMap.getString("id");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // For example, {"action":"/room/enterRoom","params":{"id":"42"}} calls
    // routeByPath("/room/enterRoom", "42"). Invalid JSON leaves action null, and nothing happens.
    if(!TextUtils.isEmpty(action)){
      routeByPath(action, params);
    }
    return;
  }

  /**
   * action route
   * @param context
   * @param url
   */
  public static void routeUrl(Context context,String url){
    if(TextUtils.isEmpty(url)){
      return;
    }
    if(handleSchemeUri(context, url)) {
      return;
    }
    String action = null;
    String params = null;
    if(url.contains("http") || url.contains("https")){
      ARouter.getInstance().build("/h5/enterWebview").withString("url", url).navigation();
      return;
    }else{
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(url);
        if(jsonObject.has("action")){
          action = jsonObject.getString("action");
        }
        JSONObject paramMap = jsonObject.getJSONObject("params");
        if(paramMap.has("id")){
          params = paramMap.getString("id");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    if(!TextUtils.isEmpty(action)){
      routeByPath(action, params);
    }
    return;
  }

  public static void openHomeIndex(String index) {
    openHome(index, null);
  }

  /**
   * indexChild may be null, which is what openHomeIndex passes.
   */
  public static void openHome(String index, String indexChild) {
    ARouter.getInstance().build("/home/main")
        .withString("index", index)
        .withString("indexChild", indexChild)
        .navigation();
  }

  public static void openOrderDetail(long orderId) {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    ARouter.getInstance().build("/orderModule/orderDetails")
        .withLong("serve_order_id", orderId)
        .navigation();
  }

  public static void openOrderCenter() {
    if(PackageControllerUtil.isLitePackage()){
      return;
    }
    ARouter.getInstance().build("/message/ordercenter")
        .navigation();
  }

  private static boolean handleSchemeUri(Context context, String schemeUrl) {
    if(TextUtils.isEmpty(schemeUrl)){
      return false;
    }
    Uri uri = null;
    if(schemeUrl.startsWith("aphrodite://") || schemeUrl.startsWith("galaxy://")){
      if(schemeUrl.startsWith("aphrodite")) {
        uri = toGalaxyUri(schemeUrl);
      }
      else {
        uri = parseUri(schemeUrl);
      }
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // An Application context has no task of its own, so NEW_TASK is required to start an
      // activity from it.
      if(context instanceof Application) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      // context is dereferenced here, so scheme links need a non-null context.
      context.startActivity(intent);
      return true;
    }
    return false;
  }

  private static Uri toGalaxyUri(String uri){
    try {
      // A parse failure falls back to Uri.EMPTY, so an intent is still started, with an empty data
      // URI.
      return Uri.parse(uri).buildUpon().scheme("galaxy").build();
    } catch (Exception e) {
      return Uri.EMPTY;
    }
  }

  private static Uri parseUri(String uri){
    try {
      return Uri.parse(uri);
    } catch (Exception e) {
      return Uri.EMPTY;
    }
  }

  public static void openTrackDetail(String trackId, Long commentId) {
    Postcard postcard = ARouter.getInstance().build("/track/detail")
        .withString("track_id", trackId);
    // target_comment_id is added only when a comment id is given; otherwise the detail page opens
    // without it.
    if(commentId != null){
      postcard.withLong("target_comment_id", commentId);
    }
    postcard.navigation();
  }
}
