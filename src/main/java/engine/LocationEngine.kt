package engine

/**
 * The location source of one map backend, which a car locator follows.
 */
interface LocationEngine
