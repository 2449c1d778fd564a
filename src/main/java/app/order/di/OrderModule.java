package app.order.di;

import dagger.Module;

/**
 * 订单主流程模块的根节点Module
 */
@Module(
        includes = {
                OrderActivityModule.class,
        }
)
public abstract class OrderModule {
}
