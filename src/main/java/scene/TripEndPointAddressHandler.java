package scene;

import com.briletia.car.driver.order.point.SelectFromMapFragment;

/**
 * Scene 290: the home (trip end) address of the order settings; the chosen place goes back to the
 * settings panel, which adds or edits the address.
 */
public class TripEndPointAddressHandler extends AddressSceneHandler {
    public TripEndPointAddressHandler(SelectFromMapFragment fragment) {
        super(fragment);
    }
}
