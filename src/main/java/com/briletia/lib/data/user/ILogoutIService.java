/*
 * ARouter provider interface that exposes a single logout action for service lookup.
 */
package com.briletia.lib.data.user;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 小鸽退出管理类.
 */
public interface ILogoutIService extends IProvider {

    void xgLogout();
}
