package injection

import dagger.android.HasAndroidInjector

/**
 * Something that hands out Dagger's Android injector: the application and the Dagger base
 * activities.
 */
interface InjectorProvider : HasAndroidInjector
