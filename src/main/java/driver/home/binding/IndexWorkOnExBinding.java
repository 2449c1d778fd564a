/*
 * Binds the index_work_on_ex layout to a close image and three text views. The layout is inflated
 * straight into a caller-supplied parent rather than into its own root. inflate adds the content
 * to parent and then binds against parent, so the holder's root is that parent. bind can also be
 * called on any view that already contains these four ids.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class IndexWorkOnExBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  public IndexWorkOnExBinding(@NonNull View rootView, @NonNull ImageView closeIcon,
      @NonNull TextView content, @NonNull TextView detail, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexWorkOnExBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check fails fast with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is ignored
    // because the lookups run against parent.
    inflater.inflate(R.layout.index_work_on_ex, parent);
    return bind(parent);
  }

  @NonNull
  public static IndexWorkOnExBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    missingId: {
      // Lookups search every child subtree of rootView. If the parent already held a view with one
      // of these ids, the first match in child order is taken.
      id = R.id.index_work_on_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.index_work_on_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.index_work_on_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.index_work_on_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IndexWorkOnExBinding(rootView, closeIcon, content, detail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
