package contract

/**
 * A screen driven by presenter [P].
 */
interface MvpView<P> {
    /** A request made for this screen failed with [code] and [message]. */
    fun onNetException(code: Int, message: String?)
}
