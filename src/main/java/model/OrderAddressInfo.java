package model;

/**
 * One address row of the route card: type 0 origin, 1 destination, 2 pass point, 3 lost item.
 */
public class OrderAddressInfo {
    public final int type;
    public final String address;

    public OrderAddressInfo(int type, String address) {
        this.type = type;
        this.address = address;
    }
}
