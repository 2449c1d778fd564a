package com.briletia.car.driver.order.provider

import datasource.DataSource
import datasource.DataSourceFactory

class MutableOrderDataSourceFactory : DataSourceFactory {
    override fun createDataSource(): DataSource {
        // Each call returns a new source with its own LiveData, so no state is shared between
        // sources.
        return MutableOrderDataSource()
    }
}
