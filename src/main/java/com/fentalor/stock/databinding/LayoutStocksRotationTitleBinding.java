/*
 * Binds the title row of layout_stocks_rotation_title. Both inflate overloads end in bind, which
 * looks up twenty child views by ID and hands them, with the HVScrollLayout root, to the private
 * constructor. Callers reach the children through the public final fields and the root through
 * getRoot. A binding object exists only when every required view was found with the expected type.
 * Otherwise bind throws: a missing view raises NullPointerException naming its ID, and a view of
 * the wrong type raises ClassCastException at its cast.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.brirotix.support.skin.widget.SkinCompatTextView;

/**
 * A view binding class for the layout {@code layout/layout_stocks_rotation_title.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutStocksRotationTitleBinding implements ViewBinding {
  /**
   * Kept private and typed as HVScrollLayout. bind casts the passed view to this type, so the
   * layout's top element must be an HVScrollLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final HVScrollLayout root;

  @NonNull
  public final SkinCompatTextView amountText;

  @NonNull
  public final SkinCompatTextView callPriceText;

  @NonNull
  public final SkinCompatTextView changeText;

  @NonNull
  public final SkinCompatTextView conversionRatioText;

  @NonNull
  public final SkinCompatTextView degreeText;

  @NonNull
  public final SkinCompatTextView effectiveLeverageText;

  @NonNull
  public final SkinCompatTextView exercisePriceText;

  @NonNull
  public final SkinCompatTextView expiryDateText;

  /**
   * This and titleContainer are the only two bound views that are not SkinCompatTextView
   * instances; this one is found under R.id.hvs_title_scrollview.
   */
  @NonNull
  public final HVScrolllView titleScrollView;

  @NonNull
  public final SkinCompatTextView impliedVolatilityText;

  @NonNull
  public final SkinCompatTextView leverageRatioText;

  @NonNull
  public final SkinCompatTextView moneynessText;

  @NonNull
  public final SkinCompatTextView nameText;

  @NonNull
  public final SkinCompatTextView nowText;

  @NonNull
  public final SkinCompatTextView outstandingRatioText;

  @NonNull
  public final SkinCompatTextView premiumText;

  @NonNull
  public final SkinCompatTextView rocText;

  /**
   * The other non-text view, looked up under R.id.title_container and cast to LandTitleContainer.
   */
  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final SkinCompatTextView toCallPriceText;

  @NonNull
  public final SkinCompatTextView volumeText;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null before calling it.
   */
  private LayoutStocksRotationTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull SkinCompatTextView amountText, @NonNull SkinCompatTextView callPriceText,
      @NonNull SkinCompatTextView changeText, @NonNull SkinCompatTextView conversionRatioText,
      @NonNull SkinCompatTextView degreeText, @NonNull SkinCompatTextView effectiveLeverageText,
      @NonNull SkinCompatTextView exercisePriceText, @NonNull SkinCompatTextView expiryDateText,
      @NonNull HVScrolllView titleScrollView, @NonNull SkinCompatTextView impliedVolatilityText,
      @NonNull SkinCompatTextView leverageRatioText, @NonNull SkinCompatTextView moneynessText,
      @NonNull SkinCompatTextView nameText, @NonNull SkinCompatTextView nowText,
      @NonNull SkinCompatTextView outstandingRatioText, @NonNull SkinCompatTextView premiumText,
      @NonNull SkinCompatTextView rocText, @NonNull LandTitleContainer titleContainer,
      @NonNull SkinCompatTextView toCallPriceText, @NonNull SkinCompatTextView volumeText) {
    this.root = rootView;
    this.amountText = amountText;
    this.callPriceText = callPriceText;
    this.changeText = changeText;
    this.conversionRatioText = conversionRatioText;
    this.degreeText = degreeText;
    this.effectiveLeverageText = effectiveLeverageText;
    this.exercisePriceText = exercisePriceText;
    this.expiryDateText = expiryDateText;
    this.titleScrollView = titleScrollView;
    this.impliedVolatilityText = impliedVolatilityText;
    this.leverageRatioText = leverageRatioText;
    this.moneynessText = moneynessText;
    this.nameText = nameText;
    this.nowText = nowText;
    this.outstandingRatioText = outstandingRatioText;
    this.premiumText = premiumText;
    this.rocText = rocText;
    this.titleContainer = titleContainer;
    this.toCallPriceText = toCallPriceText;
    this.volumeText = volumeText;
  }

  /**
   * Meets ViewBinding with a covariant return type, so callers get the HVScrollLayout without
   * casting.
   */
  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a container.
   */
  @NonNull
  public static LayoutStocksRotationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStocksRotationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the parent, if given, only supplies layout params for
    // the root. Attaching here rather than in the inflater keeps the returned view the layout's
    // own root, which bind needs, instead of the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.layout_stocks_rotation_title, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStocksRotationTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in the listed order, and id is reassigned just before each one, so after a break
    // id still holds that view's ID. For example, if amount_tv exists but call_price_tv does not,
    // the block stops at the second lookup and the error names call_price_tv.
    missingId: {
      id = R.id.amount_tv;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not a SkinCompatTextView, the cast throws ClassCastException rather than taking the
      // missing-view path.
      SkinCompatTextView amountText = (SkinCompatTextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.call_price_tv;
      SkinCompatTextView callPriceText = (SkinCompatTextView) rootView.findViewById(id);
      if (callPriceText == null) {
        break missingId;
      }

      id = R.id.change_tv;
      SkinCompatTextView changeText = (SkinCompatTextView) rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.conversion_ratio_tv;
      SkinCompatTextView conversionRatioText = (SkinCompatTextView) rootView.findViewById(id);
      if (conversionRatioText == null) {
        break missingId;
      }

      // Looked up under R.id.degree_zaldavex, the one ID here without the _tv suffix; the lookup
      // and null check work the same as the others.
      id = R.id.degree_zaldavex;
      SkinCompatTextView degreeText = (SkinCompatTextView) rootView.findViewById(id);
      if (degreeText == null) {
        break missingId;
      }

      id = R.id.effective_leverage_tv;
      SkinCompatTextView effectiveLeverageText = (SkinCompatTextView) rootView.findViewById(id);
      if (effectiveLeverageText == null) {
        break missingId;
      }

      id = R.id.exercise_price_tv;
      SkinCompatTextView exercisePriceText = (SkinCompatTextView) rootView.findViewById(id);
      if (exercisePriceText == null) {
        break missingId;
      }

      id = R.id.expiry_date_tv;
      SkinCompatTextView expiryDateText = (SkinCompatTextView) rootView.findViewById(id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      HVScrolllView titleScrollView = (HVScrolllView) rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.implied_volatility_tv;
      SkinCompatTextView impliedVolatilityText = (SkinCompatTextView) rootView.findViewById(id);
      if (impliedVolatilityText == null) {
        break missingId;
      }

      id = R.id.leverage_ratio_tv;
      SkinCompatTextView leverageRatioText = (SkinCompatTextView) rootView.findViewById(id);
      if (leverageRatioText == null) {
        break missingId;
      }

      id = R.id.moneyness_tv;
      SkinCompatTextView moneynessText = (SkinCompatTextView) rootView.findViewById(id);
      if (moneynessText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      SkinCompatTextView nameText = (SkinCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.now_tv;
      SkinCompatTextView nowText = (SkinCompatTextView) rootView.findViewById(id);
      if (nowText == null) {
        break missingId;
      }

      id = R.id.outstanding_ratio_tv;
      SkinCompatTextView outstandingRatioText = (SkinCompatTextView) rootView.findViewById(id);
      if (outstandingRatioText == null) {
        break missingId;
      }

      id = R.id.premium_tv;
      SkinCompatTextView premiumText = (SkinCompatTextView) rootView.findViewById(id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      SkinCompatTextView rocText = (SkinCompatTextView) rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = (LandTitleContainer) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.to_call_price_tv;
      SkinCompatTextView toCallPriceText = (SkinCompatTextView) rootView.findViewById(id);
      if (toCallPriceText == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      SkinCompatTextView volumeText = (SkinCompatTextView) rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. rootView itself is cast to
      // HVScrollLayout only here, after its children are found.
      return new LayoutStocksRotationTitleBinding((HVScrollLayout) rootView, amountText,
          callPriceText, changeText, conversionRatioText, degreeText, effectiveLeverageText,
          exercisePriceText, expiryDateText, titleScrollView, impliedVolatilityText,
          leverageRatioText, moneynessText, nameText, nowText, outstandingRatioText, premiumText,
          rocText, titleContainer, toCallPriceText, volumeText);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/name
    // form, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
