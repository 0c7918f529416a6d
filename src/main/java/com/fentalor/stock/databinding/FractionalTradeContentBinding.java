/*
 * Gives typed, final references to the child views of the fractional_trade_content layout, so
 * screen code can reach each one without repeated lookups or casts. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required id in a fixed order,
 * wraps the three included input sections in their own TradeInputBinding, and only then calls the
 * private constructor. If any lookup comes back null, bind throws a NullPointerException that
 * names that resource instead of returning a partly filled binding, so every field of a returned
 * instance is set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * Holds one field per bound view, plus the root. Callers use the public fields directly. The root
 * is reached only through getRoot.
 */
public final class FractionalTradeContentBinding implements ViewBinding {
   /**
    * The same view object that was passed to bind, narrowed to ConstraintLayout there. It stays
    * private so that getRoot, from the ViewBinding interface, is the single way to reach it.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * A nested binding rather than a View. bind builds it from the included view found at
    * R.id.amount_input, so the views inside that section are reached through this object and not
    * as fields of this class.
    */
   @NonNull
   public final TradeInputBinding amountInput;

   /**
    * Typed as RadioButton so callers can read or set its checked state without a cast. sharesRb is
    * bound the same way, as a separate field.
    */
   @NonNull
   public final RadioButton amountRb;

   @NonNull
   public final TextView amountSubTitle;

   @NonNull
   public final TextView amountTitleTv;

   @NonNull
   public final TextView amountTv;

   /**
    * The four title fields and the four count fields all use the project's
    * AutoSizeAppCompatTextView type. findViewById infers its return type from the assignment
    * target, so a view of another class under one of these ids fails with ClassCastException
    * inside bind, not later at use.
    */
   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTitle1;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTitle2;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTitle3;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTitle4;

   /**
    * Numbered 1 to 4 like the title fields. bind looks these up in numeric order, right after the
    * four titles.
    */
   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTv1;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTv2;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTv3;

   @NonNull
   public final AutoSizeAppCompatTextView buySellCountTv4;

   @NonNull
   public final TextView buyTv;

   /**
    * A ConstraintLayout Guideline only serves as an anchor for constraints and draws nothing. It
    * is still a required id here, so removing it from the layout makes bind throw even if nothing
    * in code touches this field.
    */
   @NonNull
   public final Guideline centerLine;

   @NonNull
   public final Guideline centerLine2;

   @NonNull
   public final TextView marginRatioTv;

   @NonNull
   public final TextView orderTypeTv;

   /**
    * The second of three TradeInputBinding instances. Each wraps its own include root, so the
    * three never share child view references, even though their inner ids may repeat.
    */
   @NonNull
   public final TradeInputBinding priceInput;

   @NonNull
   public final TextView priceTipTv;

   /**
    * Built in bind from the view at R.id.quantity_input. Its lookup happens after priceTipTv, so a
    * layout that lacks both ids reports priceTipTv first.
    */
   @NonNull
   public final TradeInputBinding quantityInput;

   @NonNull
   public final TextView quotesChangeTv;

   @NonNull
   public final TextView quotesPriceTv;

   @NonNull
   public final TextView quotesRocTv;

   @NonNull
   public final ImageView referQuoteIv;

   @NonNull
   public final TextView sellTv;

   @NonNull
   public final RadioButton sharesRb;

   @NonNull
   public final TextView stockCodeTv;

   /**
    * A nested ConstraintLayout. Its own children, such as stockNameTv, are still found from
    * rootView, because findViewById searches the whole subtree and not only direct children.
    */
   @NonNull
   public final ConstraintLayout stockNameCodeLayout;

   @NonNull
   public final AutoSizeAppCompatTextView stockNameTv;

   @NonNull
   public final TextView stockTitleTv;

   /**
    * A ConstraintLayout Group sets visibility on the views it references. Changing this one view's
    * visibility is how several tip views can be shown or hidden together; tradeTipIv and
    * tradeTipTv are still bound separately for content changes.
    */
   @NonNull
   public final Group tradeTip;

   @NonNull
   public final ImageView tradeTipIv;

   @NonNull
   public final TextView tradeTipTv;

   @NonNull
   public final ConstraintLayout tradeTypeLayout;

   /**
    * Exposed as a RadioGroup, so callers can attach a checked-change listener or read the checked
    * id directly from this field.
    */
   @NonNull
   public final RadioGroup tradeTypeRg;

   @NonNull
   public final TextView tradeTypeTitle;

   @NonNull
   public final TextView tradeTypeTv;

   @NonNull
   public final TextView tradingStatusTv;

   @NonNull
   public final TextView tvDelay;

   @NonNull
   public final TextView typeTitleTv;

   @NonNull
   public final TextView unlockTradeTv;

   @NonNull
   public final TextView upgradeMarginTv;

   private FractionalTradeContentBinding(@NonNull ConstraintLayout rootView, @NonNull TradeInputBinding amountInput, @NonNull RadioButton amountRb, @NonNull TextView amountSubTitle, @NonNull TextView amountTitleTv, @NonNull TextView amountTv, @NonNull AutoSizeAppCompatTextView buySellCountTitle1, @NonNull AutoSizeAppCompatTextView buySellCountTitle2, @NonNull AutoSizeAppCompatTextView buySellCountTitle3, @NonNull AutoSizeAppCompatTextView buySellCountTitle4, @NonNull AutoSizeAppCompatTextView buySellCountTv1, @NonNull AutoSizeAppCompatTextView buySellCountTv2, @NonNull AutoSizeAppCompatTextView buySellCountTv3, @NonNull AutoSizeAppCompatTextView buySellCountTv4, @NonNull TextView buyTv, @NonNull Guideline centerLine, @NonNull Guideline centerLine2, @NonNull TextView marginRatioTv, @NonNull TextView orderTypeTv, @NonNull TradeInputBinding priceInput, @NonNull TextView priceTipTv, @NonNull TradeInputBinding quantityInput, @NonNull TextView quotesChangeTv, @NonNull TextView quotesPriceTv, @NonNull TextView quotesRocTv, @NonNull ImageView referQuoteIv, @NonNull TextView sellTv, @NonNull RadioButton sharesRb, @NonNull TextView stockCodeTv, @NonNull ConstraintLayout stockNameCodeLayout, @NonNull AutoSizeAppCompatTextView stockNameTv, @NonNull TextView stockTitleTv, @NonNull Group tradeTip, @NonNull ImageView tradeTipIv, @NonNull TextView tradeTipTv, @NonNull ConstraintLayout tradeTypeLayout, @NonNull RadioGroup tradeTypeRg, @NonNull TextView tradeTypeTitle, @NonNull TextView tradeTypeTv, @NonNull TextView tradingStatusTv, @NonNull TextView tvDelay, @NonNull TextView typeTitleTv, @NonNull TextView unlockTradeTv, @NonNull TextView upgradeMarginTv) {
      this.rootView = rootView;
      this.amountInput = amountInput;
      this.amountRb = amountRb;
      this.amountSubTitle = amountSubTitle;
      this.amountTitleTv = amountTitleTv;
      this.amountTv = amountTv;
      this.buySellCountTitle1 = buySellCountTitle1;
      this.buySellCountTitle2 = buySellCountTitle2;
      this.buySellCountTitle3 = buySellCountTitle3;
      this.buySellCountTitle4 = buySellCountTitle4;
      this.buySellCountTv1 = buySellCountTv1;
      this.buySellCountTv2 = buySellCountTv2;
      this.buySellCountTv3 = buySellCountTv3;
      this.buySellCountTv4 = buySellCountTv4;
      this.buyTv = buyTv;
      this.centerLine = centerLine;
      this.centerLine2 = centerLine2;
      this.marginRatioTv = marginRatioTv;
      this.orderTypeTv = orderTypeTv;
      this.priceInput = priceInput;
      this.priceTipTv = priceTipTv;
      this.quantityInput = quantityInput;
      this.quotesChangeTv = quotesChangeTv;
      this.quotesPriceTv = quotesPriceTv;
      this.quotesRocTv = quotesRocTv;
      this.referQuoteIv = referQuoteIv;
      this.sellTv = sellTv;
      this.sharesRb = sharesRb;
      this.stockCodeTv = stockCodeTv;
      this.stockNameCodeLayout = stockNameCodeLayout;
      this.stockNameTv = stockNameTv;
      this.stockTitleTv = stockTitleTv;
      this.tradeTip = tradeTip;
      this.tradeTipIv = tradeTipIv;
      this.tradeTipTv = tradeTipTv;
      this.tradeTypeLayout = tradeTypeLayout;
      this.tradeTypeRg = tradeTypeRg;
      this.tradeTypeTitle = tradeTypeTitle;
      this.tradeTypeTv = tradeTypeTv;
      this.tradingStatusTv = tradingStatusTv;
      this.tvDelay = tvDelay;
      this.typeTitleTv = typeTitleTv;
      this.unlockTradeTv = unlockTradeTv;
      this.upgradeMarginTv = upgradeMarginTv;
   }

   /**
    * Returns the top-level view for the caller to place on screen, for example as an activity's
    * content view or as the view a fragment returns. This is the object that was passed to bind.
    */
   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Binds an already inflated tree. rootView must be the top element of fractional_trade_content,
    * or an equivalent tree with the same ids and view types, and it must be a ConstraintLayout
    * because of the cast in the final constructor call. Each lookup runs against rootView, except
    * that included sections are then handed to TradeInputBinding.bind.
    */
   @NonNull
   public static FractionalTradeContentBinding bind(@NonNull View rootView) {
      // Holds the id currently being searched. It is updated before each lookup, so when a check
      // fails and control leaves the labeled block, it still names the view that was missing.
      int id;
      // The labeled block wraps a chain of nested null checks. The only exit with a result is the
      // return at the innermost level. Any null skips the rest of the chain and falls out of the
      // block to the exception code below it.
      missingId: {
         id = R.id.amount_input;
         // Kept as a plain View because it is an include root. Its children are typed later by
         // TradeInputBinding.bind, not by this method.
         View amountInput = rootView.findViewById(id);
         if (amountInput != null) {
            // The nested binding is built immediately after the null check and before the next
            // lookup. Its views are therefore resolved against this include root rather than
            // against rootView, which keeps them apart from the two other inputs.
            TradeInputBinding binding_amountInput = TradeInputBinding.bind(amountInput);
            id = R.id.amount_rb;
            // For example, if the layout has R.id.amount_input but not R.id.amount_rb, id is left
            // at R.id.amount_rb. The next check fails, and the thrown message ends with that id's
            // resource name.
            RadioButton amountRb = rootView.findViewById(id);
            if (amountRb != null) {
               id = R.id.amount_sub_title;
               TextView amountSubTitle = rootView.findViewById(id);
               if (amountSubTitle != null) {
                  id = R.id.amount_title_tv;
                  TextView amountTitleTv = rootView.findViewById(id);
                  if (amountTitleTv != null) {
                     id = R.id.amount_tv;
                     TextView amountTv = rootView.findViewById(id);
                     if (amountTv != null) {
                        id = R.id.buy_sell_count_title1;
                        AutoSizeAppCompatTextView buySellCountTitle1 = rootView.findViewById(id);
                        if (buySellCountTitle1 != null) {
                           id = R.id.buy_sell_count_title2;
                           AutoSizeAppCompatTextView buySellCountTitle2 = rootView.findViewById(id);
                           if (buySellCountTitle2 != null) {
                              id = R.id.buy_sell_count_title3;
                              AutoSizeAppCompatTextView buySellCountTitle3 = rootView.findViewById(id);
                              if (buySellCountTitle3 != null) {
                                 id = R.id.buy_sell_count_title4;
                                 AutoSizeAppCompatTextView buySellCountTitle4 = rootView.findViewById(id);
                                 if (buySellCountTitle4 != null) {
                                    id = R.id.buy_sell_count_tv1;
                                    AutoSizeAppCompatTextView buySellCountTv1 = rootView.findViewById(id);
                                    if (buySellCountTv1 != null) {
                                       id = R.id.buy_sell_count_tv2;
                                       AutoSizeAppCompatTextView buySellCountTv2 = rootView.findViewById(id);
                                       if (buySellCountTv2 != null) {
                                          id = R.id.buy_sell_count_tv3;
                                          AutoSizeAppCompatTextView buySellCountTv3 = rootView.findViewById(id);
                                          if (buySellCountTv3 != null) {
                                             id = R.id.buy_sell_count_tv4;
                                             AutoSizeAppCompatTextView buySellCountTv4 = rootView.findViewById(id);
                                             if (buySellCountTv4 != null) {
                                                id = R.id.buy_tv;
                                                TextView buyTv = rootView.findViewById(id);
                                                if (buyTv != null) {
                                                   id = R.id.center_line;
                                                   // Looked up like any other view, so a missing
                                                   // Guideline stops binding at this point even though
                                                   // it has no content for callers.
                                                   Guideline centerLine = rootView.findViewById(id);
                                                   if (centerLine != null) {
                                                      id = R.id.center_line2;
                                                      Guideline centerLine2 = rootView.findViewById(id);
                                                      if (centerLine2 != null) {
                                                         id = R.id.margin_ratio_tv;
                                                         TextView marginRatioTv = rootView.findViewById(id);
                                                         if (marginRatioTv != null) {
                                                            id = R.id.order_type_tv;
                                                            TextView orderTypeTv = rootView.findViewById(id);
                                                            if (orderTypeTv != null) {
                                                               id = R.id.price_input;
                                                               // As with amount_input, a plain View first, then
                                                               // wrapped once the null check passes.
                                                               View priceInput = rootView.findViewById(id);
                                                               if (priceInput != null) {
                                                                  // A separate TradeInputBinding for the price
                                                                  // section, created from its own include root and
                                                                  // independent of binding_amountInput.
                                                                  TradeInputBinding binding_priceInput = TradeInputBinding.bind(priceInput);
                                                                  id = R.id.price_tip_tv;
                                                                  TextView priceTipTv = rootView.findViewById(id);
                                                                  if (priceTipTv != null) {
                                                                     id = R.id.quantity_input;
                                                                     // The third include root. Its binding is created on
                                                                     // the next line only after this lookup succeeds.
                                                                     View quantityInput = rootView.findViewById(id);
                                                                     if (quantityInput != null) {
                                                                        TradeInputBinding binding_quantityInput = TradeInputBinding.bind(quantityInput);
                                                                        id = R.id.quotes_change_tv;
                                                                        TextView quotesChangeTv = rootView.findViewById(id);
                                                                        if (quotesChangeTv != null) {
                                                                           id = R.id.quotes_price_tv;
                                                                           TextView quotesPriceTv = rootView.findViewById(id);
                                                                           if (quotesPriceTv != null) {
                                                                              id = R.id.quotes_roc_tv;
                                                                              TextView quotesRocTv = rootView.findViewById(id);
                                                                              if (quotesRocTv != null) {
                                                                                 id = R.id.refer_quote_iv;
                                                                                 ImageView referQuoteIv = rootView.findViewById(id);
                                                                                 if (referQuoteIv != null) {
                                                                                    id = R.id.sell_tv;
                                                                                    TextView sellTv = rootView.findViewById(id);
                                                                                    if (sellTv != null) {
                                                                                       id = R.id.shares_rb;
                                                                                       RadioButton sharesRb = rootView.findViewById(id);
                                                                                       if (sharesRb != null) {
                                                                                          id = R.id.stock_code_tv;
                                                                                          TextView stockCodeTv = rootView.findViewById(id);
                                                                                          if (stockCodeTv != null) {
                                                                                             id = R.id.stock_name_code_layout;
                                                                                             // The nested layout's children, looked up next, are
                                                                                             // still searched from rootView, because findViewById
                                                                                             // covers the whole tree.
                                                                                             ConstraintLayout stockNameCodeLayout = rootView.findViewById(id);
                                                                                             if (stockNameCodeLayout != null) {
                                                                                                id = R.id.stock_name_tv;
                                                                                                AutoSizeAppCompatTextView stockNameTv = rootView.findViewById(id);
                                                                                                if (stockNameTv != null) {
                                                                                                   id = R.id.stock_title_tv;
                                                                                                   TextView stockTitleTv = rootView.findViewById(id);
                                                                                                   if (stockTitleTv != null) {
                                                                                                      id = R.id.trade_tip;
                                                                                                      // A Group is a View subclass in ConstraintLayout, so
                                                                                                      // findViewById returns it like any other child.
                                                                                                      Group tradeTip = rootView.findViewById(id);
                                                                                                      if (tradeTip != null) {
                                                                                                         id = R.id.trade_tip_iv;
                                                                                                         ImageView tradeTipIv = rootView.findViewById(id);
                                                                                                         if (tradeTipIv != null) {
                                                                                                            id = R.id.trade_tip_tv;
                                                                                                            TextView tradeTipTv = rootView.findViewById(id);
                                                                                                            if (tradeTipTv != null) {
                                                                                                               id = R.id.trade_type_layout;
                                                                                                               ConstraintLayout tradeTypeLayout = rootView.findViewById(id);
                                                                                                               if (tradeTypeLayout != null) {
                                                                                                                  id = R.id.trade_type_rg;
                                                                                                                  RadioGroup tradeTypeRg = rootView.findViewById(id);
                                                                                                                  if (tradeTypeRg != null) {
                                                                                                                     id = R.id.trade_type_title;
                                                                                                                     TextView tradeTypeTitle = rootView.findViewById(id);
                                                                                                                     if (tradeTypeTitle != null) {
                                                                                                                        id = R.id.trade_type_tv;
                                                                                                                        TextView tradeTypeTv = rootView.findViewById(id);
                                                                                                                        if (tradeTypeTv != null) {
                                                                                                                           id = R.id.trading_status_tv;
                                                                                                                           TextView tradingStatusTv = rootView.findViewById(id);
                                                                                                                           if (tradingStatusTv != null) {
                                                                                                                              id = R.id.tv_delay;
                                                                                                                              TextView tvDelay = rootView.findViewById(id);
                                                                                                                              if (tvDelay != null) {
                                                                                                                                 id = R.id.type_title_tv;
                                                                                                                                 TextView typeTitleTv = rootView.findViewById(id);
                                                                                                                                 if (typeTitleTv != null) {
                                                                                                                                    id = R.id.unlock_trade_tv;
                                                                                                                                    TextView unlockTradeTv = rootView.findViewById(id);
                                                                                                                                    if (unlockTradeTv != null) {
                                                                                                                                       id = R.id.upgrade_margin_tv;
                                                                                                                                       TextView upgradeMarginTv = rootView.findViewById(id);
                                                                                                                                       if (upgradeMarginTv != null) {
                                                                                                                                          // Reached only when all lookups have passed. The
                                                                                                                                          // cast to ConstraintLayout throws ClassCastException
                                                                                                                                          // if the tree's top view is another type. The three
                                                                                                                                          // include sections are passed as their bindings, not
                                                                                                                                          // as the raw views found earlier.
                                                                                                                                          return new FractionalTradeContentBinding((ConstraintLayout) rootView, binding_amountInput, amountRb, amountSubTitle, amountTitleTv, amountTv, buySellCountTitle1, buySellCountTitle2, buySellCountTitle3, buySellCountTitle4, buySellCountTv1, buySellCountTv2, buySellCountTv3, buySellCountTv4, buyTv, centerLine, centerLine2, marginRatioTv, orderTypeTv, binding_priceInput, priceTipTv, binding_quantityInput, quotesChangeTv, quotesPriceTv, quotesRocTv, referQuoteIv, sellTv, sharesRb, stockCodeTv, stockNameCodeLayout, stockNameTv, stockTitleTv, tradeTip, tradeTipIv, tradeTipTv, tradeTypeLayout, tradeTypeRg, tradeTypeTitle, tradeTypeTv, tradingStatusTv, tvDelay, typeTitleTv, unlockTradeTv, upgradeMarginTv);
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Turns the failing numeric id into its full resource name in "package:type/entry" form, so
      // the message shows the layout id, such as the amount_rb entry, rather than a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as a NullPointerException with the resource name appended. This is reached only by
      // leaving the labeled block, so a partly bound instance is never returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates with no parent and without attaching. The root's layout parameters are therefore not
    * resolved against any container, and the caller must add getRoot to a parent itself.
    */
   @NonNull
   public static FractionalTradeContentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
    * because it is used directly in addView; with a null parent and true, that call throws a
    * NullPointerException.
    */
   @NonNull
   public static FractionalTradeContentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false to the inflater and attaches by hand below. With true, LayoutInflater
      // would return the parent instead of the inflated root, and bind needs the layout's own top
      // element to find its ids and to cast it to ConstraintLayout. Passing parent still lets the
      // root's layout parameters be generated from the parent's type.
      View root = inflater.inflate(R.layout.fractional_trade_content, parent, false);
      // The attach step comes before binding, so the root is already a child of parent when bind
      // runs its lookups.
      if (attachToParent) {
         parent.addView(root);
      }
      // Binds the newly inflated root. If the layout resource lacks any required id, this throws
      // the NullPointerException built in bind.
      return bind(root);
   }
}
