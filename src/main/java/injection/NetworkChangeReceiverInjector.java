/*
 * Assigns the receiver's userRepository field directly, so injectMembers must run before the
 * receiver reads that field.
 */
package injection;

import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.receiver.NetworkChangeReceiver;

/**
 * Fills the network receiver's injected field.
 */
public final class NetworkChangeReceiverInjector {

    private NetworkChangeReceiverInjector() {
    }

    public static void injectMembers(NetworkChangeReceiver instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
