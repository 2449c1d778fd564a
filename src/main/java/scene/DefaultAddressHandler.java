package scene;

import com.briletia.car.driver.order.point.SelectFromMapFragment;

/**
 * Scene 261 and any scene without a handler of its own (web pages, Flutter "chooseHomeAddress"):
 * the chosen place goes back to the opener.
 */
public class DefaultAddressHandler extends AddressSceneHandler {
    public DefaultAddressHandler(SelectFromMapFragment fragment) {
        super(fragment);
    }
}
