package dialogs;

/**
 * The event on livebus.EventChannel: a request to reload the work-off order list.
 */
public class RefreshOrderListEvent {
}
