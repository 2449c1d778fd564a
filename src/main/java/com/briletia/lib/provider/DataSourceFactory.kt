package com.briletia.lib.provider

import datasource.DataSource
import datasource.DataSourceProvider

class DataSourceFactory : DataSourceProvider {
    /**
     * Every call builds a new instance, and each one registers its own observer.
     */
    override fun createDataSource(): DataSource {
        return UserInfoDataSource()
    }
}
