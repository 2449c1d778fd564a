// Stand-in for the China Mobile one-key login SDK's auth page (the SDK can't be had here; the
// page is never opened, the app only checks whether it is on top).
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
