package refresh;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * What the refresh layout offers a header it hosts.
 */
public interface RefreshKernel {
    /** Paints the layout's background behind the given header in the given colour. */
    void requestDrawBackgroundFor(@NonNull View header, int color);
}
