/*
 * Empty ARouter IProvider marker interface that declares no methods.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeRouteService : IProvider {
}
