// Stand-in for the Flutter embedding's FlutterView. There is no renderer: the view holds the engine
// it shows, while attached, and draws nothing of its own.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private FlutterEngine attachedEngine;

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        attachedEngine = engine;
    }

    public void detachFromFlutterEngine() {
        attachedEngine = null;
    }
}
