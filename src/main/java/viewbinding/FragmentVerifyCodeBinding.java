/*
 * Holds typed references to the views of the fragment_verify_code layout. inflate builds the
 * layout and passes its root to bind, which looks up each of the fifteen required children by id
 * in a fixed order. The private constructor is reached only when every lookup succeeds, so no
 * field is ever null. The root itself is cast to LinearLayout, so the layout's top element must be
 * one. The first id that cannot be found ends bind with a NullPointerException naming that id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.widget.OrderStatusBarView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.VerifyEditText;

/**
 * View binding of R.layout.fragment_verify_code, written by hand.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final OrderStatusBarView statusBar;

  @NonNull
  public final HeadView titleBar;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final TextView bizLineTag;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView lostThingTitle;

  @NonNull
  public final TextView lostThingDesc;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView imButton;

  @NonNull
  public final ImageView imRedDot;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final VerifyEditText verifyInput;

  @NonNull
  public final TextView waitTips;

  @NonNull
  public final SlideView slideButton;

  /**
   * Only bind calls this, and only after all fifteen lookups returned a view.
   */
  private FragmentVerifyCodeBinding(@NonNull LinearLayout root, @NonNull OrderStatusBarView statusBar, @NonNull HeadView titleBar, @NonNull LinearLayout orderInfoLayout, @NonNull TextView bizLineTag, @NonNull TextView passengerName, @NonNull TextView destAddress, @NonNull TextView lostThingTitle, @NonNull TextView lostThingDesc, @NonNull LinearLayout actionLayout, @NonNull ImageView imButton, @NonNull ImageView imRedDot, @NonNull ImageView callButton, @NonNull VerifyEditText verifyInput, @NonNull TextView waitTips, @NonNull SlideView slideButton) {
    this.root = root;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.orderInfoLayout = orderInfoLayout;
    this.bizLineTag = bizLineTag;
    this.passengerName = passengerName;
    this.destAddress = destAddress;
    this.lostThingTitle = lostThingTitle;
    this.lostThingDesc = lostThingDesc;
    this.actionLayout = actionLayout;
    this.imButton = imButton;
    this.imRedDot = imRedDot;
    this.callButton = callButton;
    this.verifyInput = verifyInput;
    this.waitTips = waitTips;
    this.slideButton = slideButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so inflate returns the layout's own root rather
    // than the parent. The parent still supplies layout params, and the root is added to it below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.status_bar;
      // Searches the views under rootView for the id and returns null when none matches.
      OrderStatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.biz_line_tag;
      TextView bizLineTag = ViewBindings.findChildViewById(rootView, id);
      if (bizLineTag == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.dest_address;
      TextView destAddress = ViewBindings.findChildViewById(rootView, id);
      if (destAddress == null) {
        break missingId;
      }

      id = R.id.lost_thing_title;
      TextView lostThingTitle = ViewBindings.findChildViewById(rootView, id);
      if (lostThingTitle == null) {
        break missingId;
      }

      id = R.id.lost_thing_desc;
      TextView lostThingDesc = ViewBindings.findChildViewById(rootView, id);
      if (lostThingDesc == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.im_button;
      ImageView imButton = ViewBindings.findChildViewById(rootView, id);
      if (imButton == null) {
        break missingId;
      }

      id = R.id.im_red_dot;
      ImageView imRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imRedDot == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.verify_input;
      VerifyEditText verifyInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyInput == null) {
        break missingId;
      }

      id = R.id.wait_tips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every earlier one succeeded.
      id = R.id.slide_button;
      SlideView slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      // Assumes the top element of the layout is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentVerifyCodeBinding((LinearLayout) rootView, statusBar, titleBar, orderInfoLayout, bizLineTag, passengerName, destAddress, lostThingTitle, lostThingDesc, actionLayout, imButton, imRedDot, callButton, verifyInput, waitTips, slideButton);
    }
    // Turns the numeric id into its full resource name, so a missing wait_tips view produces a
    // message naming wait_tips instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
