// Stand-in for the Fusion hybrid-stack library's Flutter page host (the Flutter renderer can't
// be had here): a FragmentActivity that runs its own engine, attaches the engine's plugins to
// itself (passing them permission and activity results) and hands its messenger to the
// subclass's channels while it lives.
package com.gtbluesky.fusion.container;

import android.content.Intent;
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
        engine.getPlugins().attachToActivity(this);
        configureFlutterChannel(engine.getDartExecutor().getBinaryMessenger());
    }

    @Override
    protected void onDestroy() {
        releaseFlutterChannel();
        engine.getPlugins().detachFromActivity();
        engine.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        engine.getPlugins().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        engine.getPlugins().onActivityResult(requestCode, resultCode, data);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public void configureFlutterChannel(@NonNull BinaryMessenger binaryMessenger) {
    }

    public void releaseFlutterChannel() {
    }
}
