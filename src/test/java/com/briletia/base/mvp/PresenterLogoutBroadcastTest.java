/*
 * Checks that a presenter's onCreate subscribes it to broadcasts sent for the login service class
 * on the shared EventBus singleton, and that a presenter naming that class in getExcludedClasses
 * gets none. Both presenters are registered on the same singleton, so the test unregisters them in
 * a finally block.
 */
package com.briletia.base.mvp;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LifecycleOwner;

import app.router.EventBus;
import app.router.RouterBody;

import com.briletia.lib.route.ILoginRouterService;

import contract.MvpView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A created presenter receives the login service's broadcasts unless it excludes that class. */
public class PresenterLogoutBroadcastTest {

    /**
     * No-op view that exists only to satisfy BasePresenter's constructor.
     */
    static class View implements MvpView<Presenter> {
        @Override
        public void onNetException(int code, String message) {
        }
    }

    static class Presenter extends BasePresenter<View> {
        final List<String> received = new ArrayList<>();
        final boolean excludeLogin;

        Presenter(boolean excludeLogin) {
            super(new View());
            this.excludeLogin = excludeLogin;
        }

        /**
         * Records each delivered event key so the test can compare exactly what reached this
         * presenter.
         */
        @Override
        public void subscribeClass(Class<?> clazz, RouterBody body) {
            received.add(body.getEventKey());
        }

        @Override
        public Class<?>[] getExcludedClasses() {
            // The listening presenter returns null and the excluding one names
            // ILoginRouterService; the test expects only the first to receive the broadcast.
            return excludeLogin ? new Class<?>[]{ILoginRouterService.class} : null;
        }
    }

    @Test
    public void logoutReachesSubscribedPresenterOnly() {
        // A lambda owner whose getLifecycle returns null, used only as the argument to onCreate.
        LifecycleOwner owner = () -> null;
        Presenter listening = new Presenter(false);
        Presenter excluding = new Presenter(true);
        listening.onCreate(owner);
        excluding.onCreate(owner);
        try {
            // The assertions follow at once with no looper idle, so delivery must be finished when
            // dispatch returns.
            EventBus.INSTANCE.dispatch(ILoginRouterService.class, new RouterBody("LOGOUT_SUCCESS", ""));
            assertEquals(List.of("LOGOUT_SUCCESS"), listening.received);
            assertEquals(List.of(), excluding.received);
        } finally {
            EventBus.INSTANCE.unregister(listening);
            EventBus.INSTANCE.unregister(excluding);
        }
    }
}
