/*
 * Binds the layout_auth_status layout, a FrameLayout root with a title text, a status text and the
 * iv_go image, into one holder. inflate builds the tree, and bind looks up auth_status_title,
 * iv_go and tv_verify_status. It throws a NullPointerException naming the first missing id.
 * container is the root itself, not a separate child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class LayoutAuthStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView authStatusTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final AppCompatTextView tvVerifyStatus;

  public LayoutAuthStatusBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView authStatusTitle, @NonNull FrameLayout container,
      @NonNull ImageView ivGo, @NonNull AppCompatTextView tvVerifyStatus) {
    this.rootView = rootView;
    this.authStatusTitle = authStatusTitle;
    this.container = container;
    this.ivGo = ivGo;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_auth_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If auth_status_title is missing, the block breaks before the root is even cast. A wrong root
    // type therefore shows up only when the title exists.
    missingId: {
      id = R.id.auth_status_title;
      AppCompatTextView authStatusTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authStatusTitle == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is cast directly. container and
      // rootView are therefore one FrameLayout, and this step cannot trigger the break.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_go;
      ImageView ivGo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.tv_verify_status;
      AppCompatTextView tvVerifyStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as container.
      return new LayoutAuthStatusBinding((FrameLayout) rootView, authStatusTitle, container, ivGo,
          tvVerifyStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
