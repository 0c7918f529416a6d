package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView;
import com.fentalor.stock.module.quote.view.stockdetail.StockBasicTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockChartTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockDealTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraPankouTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockPankouTraditionalView;

public final class FragmentTraditionalQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObservableScrollView qwe;

  @NonNull
  public final StockBasicTraditionalView ekb;

  @NonNull
  public final FrameLayout xlp;

  @NonNull
  public final StockChartTraditionalView xws;

  @NonNull
  public final StockPankouTraditionalView zro;

  @NonNull
  public final StockExtraPankouTraditionalView lik;

  @NonNull
  public final StockDealTraditionalView lrj;

  @NonNull
  public final FrameLayout ewn;

  @NonNull
  public final ViewStub mj;

  @NonNull
  public final ViewStub qir;

  @NonNull
  public final ViewStub nmi;

  private FragmentTraditionalQuoteBinding(@NonNull LinearLayout rootView, @NonNull ObservableScrollView qwe, @NonNull StockBasicTraditionalView ekb, @NonNull FrameLayout xlp, @NonNull StockChartTraditionalView xws, @NonNull StockPankouTraditionalView zro, @NonNull StockExtraPankouTraditionalView lik, @NonNull StockDealTraditionalView lrj, @NonNull FrameLayout ewn, @NonNull ViewStub mj, @NonNull ViewStub qir, @NonNull ViewStub nmi) {
    this.rootView = rootView;
    this.qwe = qwe;
    this.ekb = ekb;
    this.xlp = xlp;
    this.xws = xws;
    this.zro = zro;
    this.lik = lik;
    this.lrj = lrj;
    this.ewn = ewn;
    this.mj = mj;
    this.qir = qir;
    this.nmi = nmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_traditional_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qwe;
      ObservableScrollView qwe = rootView.findViewById(id);
      if (qwe == null) {
        break missingId;
      }

      id = R.id.ekb;
      StockBasicTraditionalView ekb = rootView.findViewById(id);
      if (ekb == null) {
        break missingId;
      }

      id = R.id.xlp;
      FrameLayout xlp = rootView.findViewById(id);
      if (xlp == null) {
        break missingId;
      }

      id = R.id.xws;
      StockChartTraditionalView xws = rootView.findViewById(id);
      if (xws == null) {
        break missingId;
      }

      id = R.id.zro;
      StockPankouTraditionalView zro = rootView.findViewById(id);
      if (zro == null) {
        break missingId;
      }

      id = R.id.lik;
      StockExtraPankouTraditionalView lik = rootView.findViewById(id);
      if (lik == null) {
        break missingId;
      }

      id = R.id.lrj;
      StockDealTraditionalView lrj = rootView.findViewById(id);
      if (lrj == null) {
        break missingId;
      }

      id = R.id.ewn;
      FrameLayout ewn = rootView.findViewById(id);
      if (ewn == null) {
        break missingId;
      }

      id = R.id.mj;
      ViewStub mj = rootView.findViewById(id);
      if (mj == null) {
        break missingId;
      }

      id = R.id.qir;
      ViewStub qir = rootView.findViewById(id);
      if (qir == null) {
        break missingId;
      }

      id = R.id.nmi;
      ViewStub nmi = rootView.findViewById(id);
      if (nmi == null) {
        break missingId;
      }

      return new FragmentTraditionalQuoteBinding((LinearLayout) rootView, qwe, ekb, xlp, xws, zro, lik, lrj, ewn, mj, qir, nmi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
