package com.briletia.lib.base;

import android.widget.ImageView;

import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.lib.data.user.UserRepository;

/**
 * A Dagger activity that hosts its page as a fragment (BaseActivity.replaceFragment) and is handed
 * the account store.
 */
public abstract class BaseDaggerV1Activity extends BaseDaggerActivity {
    /** Set by the activity's injector (ActivityRepositoryInjector). */
    public UserRepository mUserRepository;

    /** The image view a page shows its watermark in; none by default. */
    public ImageView getWaterMarkerBgView() {
        return null;
    }
}
