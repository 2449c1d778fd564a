package engine

/**
 * The dialogs a map backend shows over its map screens.
 */
interface FragmentDialogs
