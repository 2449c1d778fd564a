package dl;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.user.UserRepository;

/**
 * The app-wide objects the login and socket-server components read: the account store and the
 * preference store. BaseComponent is one.
 */
public interface AppComponent {
    UserRepository userRepository();

    SharedPrefsHelper sharedPrefsHelper();
}
