package routeevent

import event.Event

/**
 * Order [orderUuid] was cancelled, by the driver or not; [message] says why. [showJudgeTip]: the
 * driver filed a report, so duty is judged later; [isEmptyRunFare]: an empty-run fare applies.
 */
class OrderCancelEvent(
    val orderUuid: String?,
    val isCancelledByDriver: Boolean,
    val message: String?,
    private val judgeTip: Boolean,
    val isEmptyRunFare: Boolean
) : Event {
    fun showJudgeTip(): Boolean = judgeTip
}
