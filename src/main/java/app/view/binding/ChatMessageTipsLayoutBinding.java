/*
 * Binds the chat_message_tips_layout layout: a LinearLayout root holding a nested LinearLayout, a
 * CircleImageView and two text views. inflate builds the tree and passes it to bind. bind looks up
 * the four children and constructs the binding only when all are present; otherwise it throws with
 * the missing id's name.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.CircleImageView;

/**
 * Fields are public and final and are set once by the constructor.
 */
public final class ChatMessageTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView iconChatMessageTips;

  /**
   * The nested layout found under chat_msg_layout, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout chatMsgLayout;

  @NonNull
  public final TextView tvChatMessageTips;

  @NonNull
  public final TextView tvChatMsgReceive;

  /**
   * Parameter order follows bind's lookup order, with chatMsgLayout before iconChatMessageTips,
   * which differs from the field declaration order; a new argument must be placed to match the
   * call in bind.
   */
  public ChatMessageTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMsgLayout, @NonNull CircleImageView iconChatMessageTips,
      @NonNull TextView tvChatMessageTips, @NonNull TextView tvChatMsgReceive) {
    this.rootView = rootView;
    this.iconChatMessageTips = iconChatMessageTips;
    this.chatMsgLayout = chatMsgLayout;
    this.tvChatMessageTips = tvChatMessageTips;
    this.tvChatMsgReceive = tvChatMsgReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ChatMessageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's LinearLayout root rather than
    // parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.chat_message_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to LinearLayout after all four lookups, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public static ChatMessageTipsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chat_msg_layout;
      LinearLayout chatMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgLayout == null) {
        break missingId;
      }

      id = R.id.icon_chat_message_tips;
      CircleImageView iconChatMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (iconChatMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_tips;
      TextView tvChatMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg_receive;
      TextView tvChatMsgReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsgReceive == null) {
        break missingId;
      }

      return new ChatMessageTipsLayoutBinding((LinearLayout) rootView, chatMsgLayout,
          iconChatMessageTips, tvChatMessageTips, tvChatMsgReceive);
    }
    // id still holds the failed lookup's value; a missing tv_chat_msg_receive, for example, gives
    // a message ending in id/tv_chat_msg_receive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
