package click;

import android.view.View;

import com.melberen.common.utils.AppExtKt;

/**
 * A click listener that drops clicks following the previous one too closely
 * (see AppExtKt.isFastClick); the others reach onDebouncedClick.
 */
public abstract class OnDebouncedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (!AppExtKt.isFastClick(v)) {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
