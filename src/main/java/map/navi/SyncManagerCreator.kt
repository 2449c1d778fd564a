/*
 * Contract for creating a SyncContext, with the callback defaulting to null.
 */
package map.navi

import com.briletia.driver.map.sctx.SyncContext

interface SyncManagerCreator {

    fun createSyncManager(syncCallback: SyncContext.SyncCallback? = null): SyncContext
}
