package scene;

import com.briletia.car.driver.order.point.SelectFromMapFragment;

/**
 * Scene 275: the heat map's listening-order address; the chosen place goes back to the heat map.
 */
public class ListenOrderAddressHandler extends AddressSceneHandler {
    public ListenOrderAddressHandler(SelectFromMapFragment fragment) {
        super(fragment);
    }
}
