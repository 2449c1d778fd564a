/*
 * Calls RoboGuice's view injection for a target object through reflection, so the class is only
 * looked up at run time. Any lookup, access or call failure, including an exception thrown by the
 * injector itself, is rethrown unchecked through throwInjectionError.
 */
package app.inject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewInjector {

    public static void injectViews(Object target) {
        try {
            Class<?> injectorClass = Class.forName("roboguice.inject.ViewListener$ViewMembersInjector");
            Method method = injectorClass.getDeclaredMethod("injectViews", Object.class);
            method.setAccessible(true);
            // Passes null as the receiver, so injectViews must be a static method; setAccessible
            // above lets the call reach it even if it is not public.
            method.invoke(null, target);
        } catch (ClassNotFoundException e) {
            throwInjectionError(e);
        } catch (NoSuchMethodException e) {
            throwInjectionError(e);
        } catch (SecurityException e) {
            throwInjectionError(e);
        } catch (IllegalAccessException e) {
            throwInjectionError(e);
        } catch (IllegalArgumentException e) {
            throwInjectionError(e);
        } catch (InvocationTargetException e) {
            throwInjectionError(e);
        }
    }

    /**
     * Never returns normally, because it always throws; callers may treat a call to it as the end
     * of their control flow.
     */
    public static void throwInjectionError(Throwable cause) {
        throw new RuntimeException("Could not invoke RoboGuice method!", cause);
    }
}
