package com.briletia.adriver.common;

import ih.FeatureModule;

import app.di.binding.BindingModule;

import app.order.di.OrderModule;

import app.di.fragment.FragmentModule;

import app.di.modules.HomeModule;

/**
 * 汇总各业务的依赖注入模块
 */
@dagger.Module(includes = {FragmentModule.class,
        FeatureModule.class,
        BindingModule.class,
        OrderModule.class,
        HomeModule.class})
public abstract class CommonModule {

}
