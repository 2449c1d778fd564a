package contract

/**
 * A helper bound to an activity's lifecycle (see BaseMvpDelegateActivity).
 */
interface ExtendDelegate : LifecycleCallbacks
