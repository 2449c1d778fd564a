/*
 * After inflating activity_pdf, bind finds the header and the pages RecyclerView under a
 * LinearLayout root and stores them in final fields, so a caller gets both or an exception. The
 * fields are set once in the private constructor and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

/**
 * Binding for activity_pdf: the header and the rendered pages of a PDF file.
 */
public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final RecyclerView rvPages;

  private ActivityPdfBinding(@NonNull LinearLayout rootView, @NonNull HeadView headView, @NonNull RecyclerView rvPages) {
    this.rootView = rootView;
    this.headView = headView;
    this.rvPages = rvPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // head_view is tried before rv_pages, so if both are missing only head_view is named in the
      // exception.
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      // Reached only once both views were found, so neither field is null.
      return new ActivityPdfBinding((LinearLayout) rootView, headView, rvPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
