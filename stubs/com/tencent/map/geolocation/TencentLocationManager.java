// Stand-in for the Tencent location SDK's manager (there is no positioning service here): a one-shot fix is read from
// the setting `stub.location` ("lat,lng", a system property or the STUB_LOCATION environment variable), or from the
// file named by `stub.location.file` / STUB_LOCATION_FILE, one "lat,lng" a line, each request taking the next line and
// the last one repeating. With neither, the request fails with error 404.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager instance;
    private int fileLine;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context, Object options) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    public int requestSingleLocationFresh(TencentLocationListener listener, Looper looper) {
        final double[] fix = nextFix();
        new Handler(looper).post(() -> {
            if (fix == null) {
                listener.onLocationChanged(null, ERROR_NO_FIX, "no location source set");
            } else {
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return fix[0];
                    }

                    @Override
                    public double getLongitude() {
                        return fix[1];
                    }
                }, ERROR_OK, "OK");
            }
        });
        return 0;
    }

    private synchronized double[] nextFix() {
        String file = setting("stub.location.file", "STUB_LOCATION_FILE");
        if (file != null) {
            try {
                List<String> lines = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) lines.add(line.trim());
                }
                if (!lines.isEmpty()) return parse(lines.get(Math.min(fileLine++, lines.size() - 1)));
            } catch (IOException ignored) {
                return null;
            }
        }
        String value = setting("stub.location", "STUB_LOCATION");
        return value != null ? parse(value) : null;
    }

    private static String setting(String property, String env) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(env);
    }

    private static double[] parse(String value) {
        String[] parts = value.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
