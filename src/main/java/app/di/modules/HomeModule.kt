/*
 * Groups HomeFragmentModule and HomeActivityModule so that a component installs both with one
 * include.
 */
package app.di.modules

import dagger.Module

@Module(includes = [HomeFragmentModule::class, HomeActivityModule::class])
abstract class HomeModule
