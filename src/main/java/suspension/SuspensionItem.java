package suspension;

/**
 * A list item that can show a floating section header: the header's text, and whether it asks
 * for one.
 */
public interface SuspensionItem {

    String getSuspensionTag();

    boolean isShowSuspension();
}
