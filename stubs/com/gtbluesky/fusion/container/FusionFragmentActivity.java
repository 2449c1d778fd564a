// Stand-in for the Fusion hybrid-stack library's Flutter page host (the Flutter renderer can't
// be had here): a FragmentActivity that runs its own engine and hands its messenger to the
// subclass's channels while it lives.
package com.gtbluesky.fusion.container;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public abstract class FusionFragmentActivity extends FragmentActivity {
    private FlutterEngine engine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        configureFlutterChannel(engine.getDartExecutor().getBinaryMessenger());
    }

    @Override
    protected void onDestroy() {
        releaseFlutterChannel();
        engine.destroy();
        super.onDestroy();
    }

    public void configureFlutterChannel(@NonNull BinaryMessenger binaryMessenger) {
    }

    public void releaseFlutterChannel() {
    }
}
