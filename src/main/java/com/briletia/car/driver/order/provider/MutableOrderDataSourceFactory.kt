/*
 * Supplies a new MutableOrderDataSource on each createDataSource call, so callers never share one
 * instance.
 */
package com.briletia.car.driver.order.provider

import datasource.DataSource
import datasource.DataSourceProvider

class MutableOrderDataSourceFactory : DataSourceProvider {
    override fun createDataSource(): DataSource {
        return MutableOrderDataSource()
    }
}
