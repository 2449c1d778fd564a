/*
 * Lets an implementer be told to reload its data.
 */
package app.home.index

interface Refreshable {

    fun refresh()
}
