package eventbus;

/**
 * Marks a component's event bus: a class of static accessors, one typed channel each.
 */
public interface ComponentEventBus {
}
