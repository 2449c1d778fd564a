/*
 * Creates a new SyncContextImpl on each call and passes the possibly null callback straight
 * through.
 */
package map.navi

import com.briletia.driver.map.sctx.SyncContext
import com.briletia.driver.map.sctx.SyncContextImpl

class SyncManagerFactory : map.navi.SyncManagerCreator {
    override fun createSyncManager(syncCallback: SyncContext.SyncCallback?): SyncContext {
        return SyncContextImpl(syncCallback)
    }
}
