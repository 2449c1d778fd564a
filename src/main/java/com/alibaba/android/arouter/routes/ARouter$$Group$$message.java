/*
 * Fills the map ARouter passes in with three activity routes, one for each message screen, all in
 * the "message" group and each keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;

import java.util.Map;

/**
 * The message screens under the "message" group: the message centre, the chat with a passenger and
 * the exclusive order confirmation.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes null for the parameter-type map, -1 for priority and Integer.MIN_VALUE as
    // the last argument. These are the same values the other groups' entries use.
    atlas.put("/message/msg_center", RouteMeta.build(RouteType.ACTIVITY, MsgCenterActivity.class, "/message/msg_center", "message", null, -1, -2147483648));
    atlas.put("/message/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/message/conversation", "message", null, -1, -2147483648));
    atlas.put("/message/msg_exclusive_confirm", RouteMeta.build(RouteType.ACTIVITY, ExclusiveOrderConfirmActivity.class, "/message/msg_exclusive_confirm", "message", null, -1, -2147483648));
  }
}
