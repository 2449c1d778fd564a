/*
 * Inflates or wraps the activity_reset_setting layout and holds its RelativeLayout root together
 * with the fragment_container and head_view children. Both inflate overloads end in bind. bind
 * looks up both children by id and wraps them with the root in one holder of final fields. If
 * either child is absent, it throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityResetSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HeadView headView;

  public ActivityResetSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HeadView headView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headView = headView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit that parent. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      HeadView headView = (HeadView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      return new ActivityResetSettingBinding((RelativeLayout) rootView, fragmentContainer,
          headView);
    }
    // getResourceName gives the full package:id/entry form. For example, a tree that has
    // fragment_container but no head_view yields a message ending in id/head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
