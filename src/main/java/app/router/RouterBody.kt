/*
 * Carries an event key and optional payload that EventBus.dispatch hands to each
 * Subscriber.onEvent.
 */
package app.router

data class RouterBody @JvmOverloads constructor(val eventKey: String, val eventBody: Any? = null)
