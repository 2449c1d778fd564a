/*
 * Binds the item_damage_part layout, whose root is itself a LinearLayout, and its one text child
 * to typed fields. inflate builds the tree and passes the root to bind. bind then finds the text
 * child or reports its id in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class DamagePartItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind uses the root itself as the container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView damageName;

  public DamagePartItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView damageName) {
    this.rootView = rootView;
    this.container = container;
    this.damageName = damageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamagePartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamagePartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_damage_part, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamagePartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the id check runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_damage_name;
      TextView damageName = ViewBindings.findChildViewById(rootView, id);
      if (damageName == null) {
        break missingId;
      }

      return new DamagePartItemBinding((LinearLayout) rootView, container, damageName);
    }
    // tv_damage_name is the only lookup here, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
