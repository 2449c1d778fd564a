/*
 * Pairs a presenter that loads work state, driver status, order info and pending orders with a
 * callback that shows reward popups, system notices and expiry times, each passed as nullable
 * data.
 */
package app.home.index

import com.briletia.lib.data.entity.ExpiredTimeEntity
import com.briletia.lib.data.entity.NotifyEntity
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity

interface IndexWorkContract {

    interface  IndexWorkPresenter{

        fun loadWorkState()

        fun loadDriverStatus()

        fun loadOrderInfo()

        fun loadPendingOrders()
    }

    interface DialogCallback{

        fun showUnclaimedEnrollPop(unclaimedEnrollPopEntity: UnclaimedEnrollPopEntity?)

        fun showSystemNotice(data: NotifyEntity?)

        fun showExpiredTime(entity: ExpiredTimeEntity?)
    }
}
