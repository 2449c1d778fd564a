/*
 * Binds the fragment_conversation layout, whose root is a KPSwitchRootLinearLayout, to thirteen
 * typed child views. These are a SmartRefreshLayout, a ListView, a message input area with its
 * EditText, images and a RecyclerView, status and no-data views, a Group, a
 * KPSwitchPanelRelativeLayout and a quick-reply TextView. inflate creates the tree and calls bind.
 * bind looks up the thirteen ids one by one and returns a binding only if every one is found;
 * otherwise it throws naming the first missing id. The binding only holds references and adds no
 * behavior.
 */
package msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.briletia.car.driver.msglib.kpswitch.widget.KPSwitchRootLinearLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  public final KPSwitchRootLinearLayout root;

  /**
   * Found under the id id_refresh_layout, whose name differs from this field's.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView imageNimbleIv;

  /**
   * Looked up by lv_list rather than by a name matching the field.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ConstraintLayout messageInputCl;

  @NonNull
  public final EditText messageInputEt;

  @NonNull
  public final ImageView messageNimbleIv;

  @NonNull
  public final RecyclerView messageNimbleRv;

  @NonNull
  public final TextView messageNoConnectTv;

  /**
   * A Group is itself a View, so bind looks it up and requires it like the other children.
   */
  @NonNull
  public final Group messageReplyGroup;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  @NonNull
  public final TextView tvQuickReply;

  /**
   * Takes the root followed by the thirteen children in the same order bind finds them; bind is
   * the path that guarantees none of them is null.
   */
  public FragmentConversationBinding(@NonNull KPSwitchRootLinearLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView imageNimbleIv,
      @NonNull ListView listView, @NonNull ConstraintLayout messageInputCl,
      @NonNull EditText messageInputEt, @NonNull ImageView messageNimbleIv,
      @NonNull RecyclerView messageNimbleRv, @NonNull TextView messageNoConnectTv,
      @NonNull Group messageReplyGroup, @NonNull ImageView noDataIv, @NonNull TextView noDataTv,
      @NonNull KPSwitchPanelRelativeLayout panelRoot, @NonNull TextView tvQuickReply) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.imageNimbleIv = imageNimbleIv;
    this.listView = listView;
    this.messageInputCl = messageInputCl;
    this.messageInputEt = messageInputEt;
    this.messageNimbleIv = messageNimbleIv;
    this.messageNimbleRv = messageNimbleRv;
    this.messageNoConnectTv = messageNoConnectTv;
    this.messageReplyGroup = messageReplyGroup;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.panelRoot = panelRoot;
    this.tvQuickReply = tvQuickReply;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root. When
    // attachToParent is true, the root is added afterwards with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, so when several ids are missing the message names only the
    // earliest. For example, if lv_list and no_data_tv are both absent, id is R.id.lv_list when
    // the break happens.
    missingId: {
      id = R.id.id_refresh_layout;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // lets each check fall through to the break.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.image_nimble_iv;
      ImageView imageNimbleIv = ViewBindings.findChildViewById(rootView, id);
      if (imageNimbleIv == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.message_input_cl;
      ConstraintLayout messageInputCl = ViewBindings.findChildViewById(rootView, id);
      if (messageInputCl == null) {
        break missingId;
      }

      id = R.id.message_input_et;
      EditText messageInputEt = ViewBindings.findChildViewById(rootView, id);
      if (messageInputEt == null) {
        break missingId;
      }

      id = R.id.message_nimble_iv;
      ImageView messageNimbleIv = ViewBindings.findChildViewById(rootView, id);
      if (messageNimbleIv == null) {
        break missingId;
      }

      id = R.id.message_nimble_rv;
      RecyclerView messageNimbleRv = ViewBindings.findChildViewById(rootView, id);
      if (messageNimbleRv == null) {
        break missingId;
      }

      id = R.id.message_no_connect_tv;
      TextView messageNoConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (messageNoConnectTv == null) {
        break missingId;
      }

      id = R.id.message_reply_group;
      Group messageReplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageReplyGroup == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelRelativeLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.tv_quick_reply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root cast requires the layout's
      // root to be a KPSwitchRootLinearLayout.
      return new FragmentConversationBinding((KPSwitchRootLinearLayout) rootView, refreshLayout,
          imageNimbleIv, listView, messageInputCl, messageInputEt, messageNimbleIv, messageNimbleRv,
          messageNoConnectTv, messageReplyGroup, noDataIv, noDataTv, panelRoot, tvQuickReply);
    }
    // getResourceName turns the numeric id into a readable resource name, so the exception text
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
