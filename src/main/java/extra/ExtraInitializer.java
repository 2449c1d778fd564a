package extra;

import initializer.AppInitializer;

/**
 * The chain's slot for extra startup work. No caller names any work for it, so it runs through
 * the chain and does nothing.
 */
public class ExtraInitializer extends AppInitializer {
}
