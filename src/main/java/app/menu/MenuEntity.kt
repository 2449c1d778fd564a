/*
 * Holds a menu label and an optional icon resource, where 0 means none.
 */
package app.menu

data class MenuEntity(
    private val title: String,
    private val iconRes: Int = 0
) {
    fun getLabel() = title
    fun getIconResource() = iconRes

    override fun toString() = "T3MenuEntity(title=$title, iconRes=$iconRes)"
}
