package com.briletia.driver.flutter;

import initializer.AppInitializer;

/**
 * The chain's slot for the Flutter login pages. The Flutter host (FlutterActivity) handles their
 * messages itself and no caller names other work for this task, so it runs through the chain and
 * does nothing.
 */
public class FlutterLoginManager extends AppInitializer {
}
