package app.di.fragment;

import dagger.Module;

/**
 * fragment module (fragment全局模块)
 * 这个FragmentModule.java包含了FragmentInjectorModule.java.
 */
@Module(
        includes = {
                FragmentInjectorModule.class
        }
)
public abstract class FragmentModule {

}
