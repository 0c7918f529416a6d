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

public final class StockHoldRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ewn;

  @NonNull
  public final TextView yij;

  @NonNull
  public final TextView qir;

  @NonNull
  public final TextView nmi;

  @NonNull
  public final TextView lqa;

  @NonNull
  public final TextView yug;

  @NonNull
  public final TextView lrj;

  @NonNull
  public final TextView mj;

  @NonNull
  public final TextView jqe;

  @NonNull
  public final TextView lbz;

  @NonNull
  public final TextView ekb;

  @NonNull
  public final TextView xlp;

  @NonNull
  public final LinearLayout liy;

  @NonNull
  public final TextView cog;

  @NonNull
  public final TextView zqq;

  @NonNull
  public final TextView zro;

  @NonNull
  public final TextView lik;

  @NonNull
  public final TextView qt;

  @NonNull
  public final TextView xws;

  private StockHoldRecordItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ewn, @NonNull TextView yij, @NonNull TextView qir, @NonNull TextView nmi, @NonNull TextView lqa, @NonNull TextView yug, @NonNull TextView lrj, @NonNull TextView mj, @NonNull TextView jqe, @NonNull TextView lbz, @NonNull TextView ekb, @NonNull TextView xlp, @NonNull LinearLayout liy, @NonNull TextView cog, @NonNull TextView zqq, @NonNull TextView zro, @NonNull TextView lik, @NonNull TextView qt, @NonNull TextView xws) {
    this.rootView = rootView;
    this.ewn = ewn;
    this.yij = yij;
    this.qir = qir;
    this.nmi = nmi;
    this.lqa = lqa;
    this.yug = yug;
    this.lrj = lrj;
    this.mj = mj;
    this.jqe = jqe;
    this.lbz = lbz;
    this.ekb = ekb;
    this.xlp = xlp;
    this.liy = liy;
    this.cog = cog;
    this.zqq = zqq;
    this.zro = zro;
    this.lik = lik;
    this.qt = qt;
    this.xws = xws;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockHoldRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockHoldRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_hold_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockHoldRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ewn;
      LinearLayout ewn = rootView.findViewById(id);
      if (ewn == null) {
        break missingId;
      }

      id = R.id.yij;
      TextView yij = rootView.findViewById(id);
      if (yij == null) {
        break missingId;
      }

      id = R.id.qir;
      TextView qir = rootView.findViewById(id);
      if (qir == null) {
        break missingId;
      }

      id = R.id.nmi;
      TextView nmi = rootView.findViewById(id);
      if (nmi == null) {
        break missingId;
      }

      id = R.id.lqa;
      TextView lqa = rootView.findViewById(id);
      if (lqa == null) {
        break missingId;
      }

      id = R.id.yug;
      TextView yug = rootView.findViewById(id);
      if (yug == null) {
        break missingId;
      }

      id = R.id.lrj;
      TextView lrj = rootView.findViewById(id);
      if (lrj == null) {
        break missingId;
      }

      id = R.id.mj;
      TextView mj = rootView.findViewById(id);
      if (mj == null) {
        break missingId;
      }

      id = R.id.jqe;
      TextView jqe = rootView.findViewById(id);
      if (jqe == null) {
        break missingId;
      }

      id = R.id.lbz;
      TextView lbz = rootView.findViewById(id);
      if (lbz == null) {
        break missingId;
      }

      id = R.id.ekb;
      TextView ekb = rootView.findViewById(id);
      if (ekb == null) {
        break missingId;
      }

      id = R.id.xlp;
      TextView xlp = rootView.findViewById(id);
      if (xlp == null) {
        break missingId;
      }

      id = R.id.liy;
      LinearLayout liy = rootView.findViewById(id);
      if (liy == null) {
        break missingId;
      }

      id = R.id.cog;
      TextView cog = rootView.findViewById(id);
      if (cog == null) {
        break missingId;
      }

      id = R.id.zqq;
      TextView zqq = rootView.findViewById(id);
      if (zqq == null) {
        break missingId;
      }

      id = R.id.zro;
      TextView zro = rootView.findViewById(id);
      if (zro == null) {
        break missingId;
      }

      id = R.id.lik;
      TextView lik = rootView.findViewById(id);
      if (lik == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView qt = rootView.findViewById(id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.xws;
      TextView xws = rootView.findViewById(id);
      if (xws == null) {
        break missingId;
      }

      return new StockHoldRecordItemBinding((LinearLayout) rootView, ewn, yij, qir, nmi, lqa, yug, lrj, mj, jqe, lbz, ekb, xlp, liy, cog, zqq, zro, lik, qt, xws);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
