package datasource

/**
 * Makes a data source; each call gives a new one.
 */
interface DataSourceProvider {
    fun createDataSource(): DataSource
}
