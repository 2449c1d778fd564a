package app.di.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

/**
 * The app-wide platform objects: the application context it was made with, and a handler on the
 * main thread.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    @Provides
    public Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
