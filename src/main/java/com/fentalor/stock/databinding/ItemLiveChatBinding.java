/*
 * Wraps the item_live_chat layout: a ConstraintLayout root with one ImageView and five TextViews,
 * exposed as public fields. inflate builds the tree and delegates to bind, which looks up each
 * child by id in a fixed order. The binding is constructed only once all six are found. The fields
 * point at the same view objects that sit in the tree, so changes made through them show on
 * screen.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemLiveChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView operation;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView tag;

  /**
   * This constructor is private, so every instance comes from bind, which has already confirmed
   * that no argument is null.
   */
  private ItemLiveChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView operation, @NonNull TextView comment, @NonNull TextView name,
      @NonNull TextView question, @NonNull TextView tag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.operation = operation;
    this.comment = comment;
    this.name = name;
    this.question = question;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to, so the root is added only
    // once, by addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If tv_comment and tv_tag were both
      // absent, avatar and operation would be found, comment would be null, id would become
      // tv_comment, and tv_name, tv_question and tv_tag would never be searched.
      ImageView avatar = rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      TextView operation = rootView.findViewById(R.id.text_operation);
      if (operation == null) {
        id = R.id.text_operation;
        break missingId;
      }
      TextView comment = rootView.findViewById(R.id.tv_comment);
      if (comment == null) {
        id = R.id.tv_comment;
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.tv_name);
      if (name == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView question = rootView.findViewById(R.id.tv_question);
      if (question == null) {
        id = R.id.tv_question;
        break missingId;
      }
      TextView tag = rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        id = R.id.tv_tag;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after every child is found. A root of the wrong
      // type therefore surfaces as ClassCastException, not as the missing-view message.
      return new ItemLiveChatBinding((ConstraintLayout) rootView, avatar, operation, comment, name,
          question, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
