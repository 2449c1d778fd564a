/*
 * Static accessors for the order event channels. Each call asks the shared EventBusCore instance
 * for a channel by its string key and element class, then casts the result to the typed
 * EventChannel.
 */
package app.events.bus;

import eventbus.ComponentEventBus;
import eventbus.EventChannel;
import eventcore.EventBusCore;
import mode.ModeInfo;
import orderevents.CancelOrderEvent;
import orderevents.OngoingOrderEvent;
import orderevents.ReserveOrderEvent;

public class OrderEventBus implements ComponentEventBus {
  /**
   * Every key here starts with "Order$$". A publisher and a subscriber reach the same channel only
   * by using the same accessor, because that is what makes them resolve the same key.
   */
  public static EventChannel<OngoingOrderEvent> ongoingOrderEvent() {
    return (EventChannel<OngoingOrderEvent>)EventBusCore.INSTANCE.getChannel("Order$$ongoingOrderEvent", OngoingOrderEvent.class, false, false);
  }

  public static EventChannel<ReserveOrderEvent> reserveOrderEvent() {
    return (EventChannel<ReserveOrderEvent>)EventBusCore.INSTANCE.getChannel("Order$$reserveOrderEvent", ReserveOrderEvent.class, false, false);
  }

  /** The order-taking mode channel: a ModeInfo asks the work panel to recover order taking. */
  public static EventChannel<ModeInfo> getInstance() {
    // Despite its name, this returns the channel stored under the "Order$$modeInfo" key, the same
    // way the other accessors do.
    return (EventChannel<ModeInfo>)EventBusCore.INSTANCE.getChannel("Order$$modeInfo", ModeInfo.class, false, false);
  }

  public static EventChannel<CancelOrderEvent> cancelEvent() {
    return (EventChannel<CancelOrderEvent>)EventBusCore.INSTANCE.getChannel("Order$$cancelEvent", CancelOrderEvent.class, false, false);
  }
}
