/*
 * Dagger component that depends on BaseComponent and fills DriverSocketServer's injected fields
 * when its constructor calls inject.
 */
package driver.socket;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

import dl.BaseComponent;

@ApplicationScope
@Component(dependencies = BaseComponent.class)
public interface SocketServerComponent {
    void inject(DriverSocketServer server);
}
