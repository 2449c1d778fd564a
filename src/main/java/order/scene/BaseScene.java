/*
 * Holds a scene's context, takes its root view from the scene manager on entry, and keeps active
 * true between onEnter and onExit.
 */
package order.scene;

import android.content.Context;
import android.view.View;

import com.briletia.car.driver.order.route.scene.SceneManager;

public class BaseScene implements Scene {
    /**
     * Scene context
     */
    public Context context;
    /**
     * Scene RootView
     */
    public View rootView;
    /**
     * 场景是否处于进入状态
     */
    public boolean active;


    public BaseScene(Context context) {
        this.context = context;
    }

    @Override
    public void onEnter(SceneManager from) {
        // Subclasses call this first so that rootView is set before they search it for views.
        rootView = from.getView();
        active = true;
    }

    @Override
    public void onExit(SceneManager to) {
        active = false;
    }
}
