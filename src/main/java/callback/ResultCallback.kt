/*
 * Callback contract delivering either a string result or an exception.
 */
package callback

interface ResultCallback {

    fun onResult(result: String)

    fun onError(error: Exception)
}
