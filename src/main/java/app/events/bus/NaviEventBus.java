/*
 * Gives access to the navigation event channel, looked up from the shared EventBusCore instance
 * under the key "MapBiz$$naviEvent".
 */
package app.events.bus;

import eventbus.ComponentEventBus;
import eventbus.EventChannel;
import eventcore.EventBusCore;
import navievent.NaviEvent;

public class NaviEventBus implements ComponentEventBus {
  public static EventChannel<NaviEvent> naviEvent() {
    return (EventChannel<NaviEvent>)EventBusCore.INSTANCE.getChannel("MapBiz$$naviEvent", NaviEvent.class, false, false);
  }
}
