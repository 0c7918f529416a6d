/*
 * Binds the view_stock_ah_tips merge layout, which holds ten ViewStub placeholders, to typed
 * fields. inflate adds the layout into parent and passes parent to bind, so getRoot returns that
 * parent rather than a view of the layout. bind looks each stub up by id in a fixed order and
 * builds the binding only when every one is found. The first missing id ends the search and is
 * reported.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewStockAhTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The stub fields point at the ViewStub objects themselves; once a stub is inflated it leaves
   * the hierarchy, so the reference no longer stands in the layout.
   */
  @NonNull
  public final ViewStub viewStubAhTips;

  @NonNull
  public final ViewStub viewStubAdrTips;

  @NonNull
  public final ViewStub viewStubAdrHTips;

  @NonNull
  public final ViewStub viewStubSimpleHandicap;

  @NonNull
  public final ViewStub viewStubPostFixed;

  @NonNull
  public final ViewStub viewStubInsightBrief;

  @NonNull
  public final ViewStub viewStubStockRelated;

  @NonNull
  public final ViewStub viewStubStockEvent;

  @NonNull
  public final ViewStub viewStubStockNews;

  @NonNull
  public final ViewStub viewStubStockGoldValue;

  private ViewStockAhTipsBinding(@NonNull View rootView, @NonNull ViewStub viewStubAhTips, @NonNull ViewStub viewStubAdrTips, @NonNull ViewStub viewStubAdrHTips, @NonNull ViewStub viewStubSimpleHandicap, @NonNull ViewStub viewStubPostFixed, @NonNull ViewStub viewStubInsightBrief, @NonNull ViewStub viewStubStockRelated, @NonNull ViewStub viewStubStockEvent, @NonNull ViewStub viewStubStockNews, @NonNull ViewStub viewStubStockGoldValue) {
    this.rootView = rootView;
    this.viewStubAhTips = viewStubAhTips;
    this.viewStubAdrTips = viewStubAdrTips;
    this.viewStubAdrHTips = viewStubAdrHTips;
    this.viewStubSimpleHandicap = viewStubSimpleHandicap;
    this.viewStubPostFixed = viewStubPostFixed;
    this.viewStubInsightBrief = viewStubInsightBrief;
    this.viewStubStockRelated = viewStubStockRelated;
    this.viewStubStockEvent = viewStubStockEvent;
    this.viewStubStockNews = viewStubStockNews;
    this.viewStubStockGoldValue = viewStubStockGoldValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockAhTipsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the stubs directly under parent; no separate root view is created.
    inflater.inflate(R.layout.view_stock_ah_tips, parent);
    return bind(parent);
  }

  /**
   * Must run before any stub is inflated: an inflated ViewStub is removed from the hierarchy, so
   * looking up its id then returns null and bind throws.
   */
  @NonNull
  public static ViewStockAhTipsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the stub that was missing.
    int id;
    missingId: {
      // Lookups run in this order. For example, if view_stub_ah_tips is found but
      // view_stub_adr_tips is not, the second check breaks out, the message names
      // view_stub_adr_tips, and none of the later stubs are searched.
      id = R.id.view_stub_ah_tips;
      ViewStub viewStubAhTips = rootView.findViewById(id);
      if (viewStubAhTips == null) {
        break missingId;
      }

      id = R.id.view_stub_adr_tips;
      ViewStub viewStubAdrTips = rootView.findViewById(id);
      if (viewStubAdrTips == null) {
        break missingId;
      }

      id = R.id.view_stub_adr_h_tips;
      ViewStub viewStubAdrHTips = rootView.findViewById(id);
      if (viewStubAdrHTips == null) {
        break missingId;
      }

      id = R.id.view_stub_simple_handicap;
      ViewStub viewStubSimpleHandicap = rootView.findViewById(id);
      if (viewStubSimpleHandicap == null) {
        break missingId;
      }

      id = R.id.view_stub_post_fixed;
      ViewStub viewStubPostFixed = rootView.findViewById(id);
      if (viewStubPostFixed == null) {
        break missingId;
      }

      id = R.id.view_stub_insight_brief;
      ViewStub viewStubInsightBrief = rootView.findViewById(id);
      if (viewStubInsightBrief == null) {
        break missingId;
      }

      id = R.id.view_stub_stock_related;
      ViewStub viewStubStockRelated = rootView.findViewById(id);
      if (viewStubStockRelated == null) {
        break missingId;
      }

      id = R.id.view_stub_stock_event;
      ViewStub viewStubStockEvent = rootView.findViewById(id);
      if (viewStubStockEvent == null) {
        break missingId;
      }

      id = R.id.view_stub_stock_news;
      ViewStub viewStubStockNews = rootView.findViewById(id);
      if (viewStubStockNews == null) {
        break missingId;
      }

      id = R.id.view_stub_stock_gold_value;
      ViewStub viewStubStockGoldValue = rootView.findViewById(id);
      if (viewStubStockGoldValue == null) {
        break missingId;
      }

      return new ViewStockAhTipsBinding(rootView, viewStubAhTips, viewStubAdrTips, viewStubAdrHTips, viewStubSimpleHandicap, viewStubPostFixed, viewStubInsightBrief, viewStubStockRelated, viewStubStockEvent, viewStubStockNews, viewStubStockGoldValue);
    }
    // The numeric id is turned into its full resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
