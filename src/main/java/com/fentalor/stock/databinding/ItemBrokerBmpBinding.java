/*
 * Binds the item_broker_bmp layout: a LinearLayout root with three required TextViews. inflate
 * builds the tree and calls bind. bind finds each id under the root in order and throws, naming
 * the first missing view, if any lookup returns null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemBrokerBmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first, then brokerNameText and holdVolumeText; this order decides which view an error
   * names.
   */
  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView brokerNameText;

  @NonNull
  public final TextView holdVolumeText;

  private ItemBrokerBmpBinding(@NonNull LinearLayout rootView, @NonNull TextView rankText, @NonNull TextView brokerNameText, @NonNull TextView holdVolumeText) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.brokerNameText = brokerNameText;
    this.holdVolumeText = holdVolumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerBmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerBmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind. Passing a parent
    // without attaching still gives the root layout params from that parent.
    View root = inflater.inflate(R.layout.item_broker_bmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerBmpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if broker_name_text and hold_volume_text are
    // both absent, the message names broker_name_text.
    missingId: {
      id = R.id.rank_text;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.broker_name_text;
      TextView brokerNameText = rootView.findViewById(id);
      if (brokerNameText == null) {
        break missingId;
      }

      id = R.id.hold_volume_text;
      TextView holdVolumeText = rootView.findViewById(id);
      if (holdVolumeText == null) {
        break missingId;
      }

      // Reached only when all three TextViews exist and the root is a LinearLayout.
      return new ItemBrokerBmpBinding((LinearLayout) rootView, rankText, brokerNameText, holdVolumeText);
    }
    // getResourceName supplies the readable id name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
