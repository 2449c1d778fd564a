package refresh;

/**
 * The refresh layout as its headers see it in their callbacks.
 */
public interface RouteResult {
}
