/*
 * Two callbacks a scene manager calls when a scene is entered and exited.
 */
package order.scene;

import com.briletia.car.driver.order.route.scene.SceneManager;

public interface Scene {

    void onEnter(SceneManager from);

    void onExit(SceneManager to);
}
