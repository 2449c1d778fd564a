/*
 * Binds the dialog_none_heat_recommend layout, a ConstraintLayout root holding a close image and
 * two text views, to typed fields. Both inflate overloads build the tree and hand it to bind. bind
 * looks up every required child and either builds the holder or throws, naming the first id it did
 * not find.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class DialogNoneHeatRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView currHeat;

  @NonNull
  public final TextView recommendLabel;

  public DialogNoneHeatRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView currHeat,
      @NonNull TextView recommendLabel) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.currHeat = currHeat;
    this.recommendLabel = recommendLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive layout params. Attachment happens below, so
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_none_heat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoneHeatRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the absent view: with
      // rl_close_dialog present and tv_curr_heat absent, the message names tv_curr_heat.
      id = R.id.rl_close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.tv_curr_heat;
      TextView currHeat = ViewBindings.findChildViewById(rootView, id);
      if (currHeat == null) {
        break missingId;
      }

      id = R.id.tv_recommend_label;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogNoneHeatRecommendBinding((ConstraintLayout) rootView, closeDialog,
          currHeat, recommendLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
