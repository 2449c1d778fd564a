package engine

/**
 * The map SDK that draws the app's maps, and its look.
 */
interface MapProvider
