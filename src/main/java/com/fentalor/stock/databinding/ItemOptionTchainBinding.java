/*
 * Holds direct references to the views of the item_option_tchain layout, so callers can fill a row
 * without repeated lookups. The static inflate methods build the view tree from that layout and
 * hand it to bind. bind resolves 27 child views by id in a fixed order and passes them, with the
 * root, to the private constructor. The root must be a LinearLayout and every one of the 27 ids
 * must resolve, or bind throws before any binding object exists, so a returned instance has all
 * fields set. Instances keep no state beyond these view references.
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

public final class ItemOptionTchainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. It is the same object that was
     * passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Left-hand group: eleven TextViews found by the left_chain_* ids and left_implied_volatility.
     * Their names mirror the right-hand group one for one, and bind looks them up in the order
     * they are declared here.
     */
    @NonNull
    public final TextView leftChainAmount;
    @NonNull
    public final TextView leftChainAskPrice;
    @NonNull
    public final TextView leftChainAskSize;
    @NonNull
    public final TextView leftChainBidPrice;
    @NonNull
    public final TextView leftChainBidSize;

    @NonNull
    public final TextView leftChainChange;
    @NonNull
    public final TextView leftChainOpen;
    @NonNull
    public final TextView leftChainPrice;
    @NonNull
    public final TextView leftChainRoc;
    @NonNull
    public final TextView leftChainVolume;
    @NonNull
    public final TextView leftImpliedVolatility;
    /**
     * Container found by R.id.left_view. Because bind assigns the lookup to a LinearLayout
     * variable, the view with that id must be a LinearLayout or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout leftView;

    /**
     * Right-hand group, resolved from the right_chain_* ids and right_implied_volatility. These
     * lookups run only after the whole left-hand group and left_view were found.
     */
    @NonNull
    public final TextView rightChainAmount;
    @NonNull
    public final TextView rightChainAskPrice;
    @NonNull
    public final TextView rightChainAskSize;
    @NonNull
    public final TextView rightChainBidPrice;
    @NonNull
    public final TextView rightChainBidSize;

    @NonNull
    public final TextView rightChainChange;
    @NonNull
    public final TextView rightChainOpen;
    @NonNull
    public final TextView rightChainPrice;
    @NonNull
    public final TextView rightChainRoc;
    @NonNull
    public final TextView rightChainVolume;
    @NonNull
    public final TextView rightImpliedVolatility;
    /**
     * Found by R.id.right_view; like leftView, it must be a LinearLayout in the layout.
     */
    @NonNull
    public final LinearLayout rightView;


    /**
     * caFlag and strikePrice come from the ids tv_ca_flag and tv_strike_price, which differ from
     * the field names. Renaming a field therefore does not change which view is found.
     */
    @NonNull
    public final TextView caFlag;
    @NonNull
    public final TextView strikePrice;
    /**
     * Looked up last, from R.id.view_strike_price, and it must also be a LinearLayout.
     */
    @NonNull
    public final LinearLayout strikePriceView;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The 24
     * TextView parameters share one type, so the compiler cannot catch two swapped arguments. The
     * call in bind must list them in exactly this order, or a value ends up in the wrong field.
     */
    private ItemOptionTchainBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView leftChainAmount,
                                    @NonNull TextView leftChainAskPrice,
                                    @NonNull TextView leftChainAskSize,
                                    @NonNull TextView leftChainBidPrice,
                                    @NonNull TextView leftChainBidSize,
                                    @NonNull TextView leftChainChange,
                                    @NonNull TextView leftChainOpen,
                                    @NonNull TextView leftChainPrice,
                                    @NonNull TextView leftChainRoc,
                                    @NonNull TextView leftChainVolume,
                                    @NonNull TextView leftImpliedVolatility,
                                    @NonNull LinearLayout leftView,
                                    @NonNull TextView rightChainAmount,
                                    @NonNull TextView rightChainAskPrice,
                                    @NonNull TextView rightChainAskSize,
                                    @NonNull TextView rightChainBidPrice,
                                    @NonNull TextView rightChainBidSize,
                                    @NonNull TextView rightChainChange,
                                    @NonNull TextView rightChainOpen,
                                    @NonNull TextView rightChainPrice,
                                    @NonNull TextView rightChainRoc,
                                    @NonNull TextView rightChainVolume,
                                    @NonNull TextView rightImpliedVolatility,
                                    @NonNull LinearLayout rightView,
                                    @NonNull TextView caFlag,
                                    @NonNull TextView strikePrice,
                                    @NonNull LinearLayout strikePriceView) {
        this.rootView = rootView;
        this.leftChainAmount = leftChainAmount;
        this.leftChainAskPrice = leftChainAskPrice;
        this.leftChainAskSize = leftChainAskSize;
        this.leftChainBidPrice = leftChainBidPrice;
        this.leftChainBidSize = leftChainBidSize;

        this.leftChainChange = leftChainChange;
        this.leftChainOpen = leftChainOpen;
        this.leftChainPrice = leftChainPrice;
        this.leftChainRoc = leftChainRoc;
        this.leftChainVolume = leftChainVolume;
        this.leftImpliedVolatility = leftImpliedVolatility;

        this.leftView = leftView;



        this.rightChainAmount = rightChainAmount;
        this.rightChainAskPrice = rightChainAskPrice;
        this.rightChainAskSize = rightChainAskSize;
        this.rightChainBidPrice = rightChainBidPrice;
        this.rightChainBidSize = rightChainBidSize;

        this.rightChainChange = rightChainChange;
        this.rightChainOpen = rightChainOpen;
        this.rightChainPrice = rightChainPrice;
        this.rightChainRoc = rightChainRoc;
        this.rightChainVolume = rightChainVolume;
        this.rightImpliedVolatility = rightImpliedVolatility;

        this.rightView = rightView;


        this.caFlag = caFlag;
        this.strikePrice = strikePrice;
        this.strikePriceView = strikePriceView;
    }

    /**
     * Satisfies ViewBinding. The LinearLayout return type lets callers use layout-specific methods
     * on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, the layout_* attributes on
     * the layout's root element are not turned into layout params, so whoever adds the view later
     * must supply them.
     */
    @NonNull
    public static ItemOptionTchainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and passes parent only so the inflater can build
     * layout params that fit it; addView then attaches the view if asked. This keeps root pointing
     * at the layout's own root view rather than at parent, which inflate returns when it attaches.
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ItemOptionTchainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_tchain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the left group first, then the right group, then tv_ca_flag, tv_strike_price and
     * view_strike_price. Each null check is nested so the constructor runs only when all 27 views
     * were found. rootView must be a LinearLayout, or the cast in the constructor call throws a
     * ClassCastException.
     */
    @NonNull
    public static ItemOptionTchainBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is set before each findViewById, so when a
        // lookup returns null it still names the view that was missing.
        int id;
        // Leaving this labelled block without returning means a lookup failed, and control falls
        // through to the code after it. The label shares its name with a local string declared
        // later; Java allows this because labels and variables live in separate namespaces.
        missingId:
        {
            id = R.id.left_chain_amount;
            TextView leftChainAmount = rootView.findViewById(id);
            // Each null check guards the next lookup. A null here skips every later lookup and
            // leaves the block with id still set to R.id.left_chain_amount.
            if (leftChainAmount != null) {
                id = R.id.left_chain_ask_price;
                TextView leftChainAskPrice = rootView.findViewById(id);
                if (leftChainAskPrice != null) {
                    id = R.id.left_chain_ask_size;
                    TextView leftChainAskSize = rootView.findViewById(id);
                    if (leftChainAskSize != null) {
                        id = R.id.left_chain_bid_price;
                        TextView leftChainBidPrice = rootView.findViewById(id);
                        if (leftChainBidPrice != null) {
                            id = R.id.left_chain_bid_size;
                            TextView leftChainBidSize = rootView.findViewById(id);
                            if (leftChainBidSize != null) {
                                id = R.id.left_chain_change;
                                TextView leftChainChange = rootView.findViewById(id);
                                if (leftChainChange != null) {
                                    id = R.id.left_chain_open;
                                    TextView leftChainOpen = rootView.findViewById(id);
                                    if (leftChainOpen != null) {
                                        id = R.id.left_chain_price;
                                        TextView leftChainPrice = rootView.findViewById(id);
                                        if (leftChainPrice != null) {
                                            id = R.id.left_chain_roc;
                                            TextView leftChainRoc = rootView.findViewById(id);
                                            if (leftChainRoc != null) {
                                                id = R.id.left_chain_volume;
                                                TextView leftChainVolume = rootView.findViewById(id);
                                                if (leftChainVolume != null) {
                                                    id = R.id.left_implied_volatility;
                                                    TextView leftImpliedVolatility = rootView.findViewById(id);
                                                    if (leftImpliedVolatility != null) {
                                                        // left_view is the twelfth lookup. The eleven
                                                        // left-hand TextViews are found before their
                                                        // container, so a missing container is reported only
                                                        // if all eleven exist.
                                                        id = R.id.left_view;
                                                        LinearLayout leftView = rootView.findViewById(id);
                                                        if (leftView != null) {
                                                            id = R.id.right_chain_amount;
                                                            TextView rightChainAmount = rootView.findViewById(id);
                                                            if (rightChainAmount != null) {
                                                                id = R.id.right_chain_ask_price;
                                                                TextView rightChainAskPrice = rootView.findViewById(id);
                                                                if (rightChainAskPrice != null) {
                                                                    id = R.id.right_chain_ask_size;
                                                                    TextView rightChainAskSize = rootView.findViewById(id);
                                                                    if (rightChainAskSize != null) {
                                                                        id = R.id.right_chain_bid_price;
                                                                        TextView rightChainBidPrice = rootView.findViewById(id);
                                                                        if (rightChainBidPrice != null) {
                                                                            id = R.id.right_chain_bid_size;
                                                                            TextView rightChainBidSize = rootView.findViewById(id);
                                                                            if (rightChainBidSize != null) {
                                                                                id = R.id.right_chain_change;
                                                                                TextView rightChainChange = rootView.findViewById(id);
                                                                                if (rightChainChange != null) {
                                                                                    id = R.id.right_chain_open;
                                                                                    TextView rightChainOpen = rootView.findViewById(id);
                                                                                    if (rightChainOpen != null) {
                                                                                        id = R.id.right_chain_price;
                                                                                        TextView rightChainPrice = rootView.findViewById(id);
                                                                                        if (rightChainPrice != null) {
                                                                                            id = R.id.right_chain_roc;
                                                                                            TextView rightChainRoc = rootView.findViewById(id);
                                                                                            if (rightChainRoc != null) {
                                                                                                id = R.id.right_chain_volume;
                                                                                                TextView rightChainVolume = rootView.findViewById(id);
                                                                                                if (rightChainVolume != null) {
                                                                                                    id = R.id.right_implied_volatility;
                                                                                                    TextView rightImpliedVolatility = rootView.findViewById(id);
                                                                                                    if (rightImpliedVolatility != null) {
                                                                                                        id = R.id.right_view;
                                                                                                        LinearLayout rightView = rootView.findViewById(id);
                                                                                                        if (rightView != null) {
                                                                                                            // These last three ids are checked only after all 24
                                                                                                            // left and right views were found.
                                                                                                            id = R.id.tv_ca_flag;
                                                                                                            TextView caFlag = rootView.findViewById(id);
                                                                                                            if (caFlag != null) {
                                                                                                                id = R.id.tv_strike_price;
                                                                                                                TextView strikePrice = rootView.findViewById(id);
                                                                                                                if (strikePrice != null) {
                                                                                                                    id = R.id.view_strike_price;
                                                                                                                    LinearLayout strikePriceView = rootView.findViewById(id);
                                                                                                                    if (strikePriceView != null) {
                                                                                                                        // Arguments follow the constructor's parameter order
                                                                                                                        // exactly. The cast of rootView happens only here,
                                                                                                                        // so a wrong root type surfaces as a
                                                                                                                        // ClassCastException only when every child exists;
                                                                                                                        // otherwise the missing-view exception comes first.
                                                                                                                        return new ItemOptionTchainBinding((LinearLayout) rootView, leftChainAmount, leftChainAskPrice,
                                                                                                                                leftChainAskSize,leftChainBidPrice, leftChainBidSize,leftChainChange,leftChainOpen,leftChainPrice,
                                                                                                                                leftChainRoc,leftChainVolume,leftImpliedVolatility, leftView,
                                                                                                                                rightChainAmount, rightChainAskPrice, rightChainAskSize, rightChainBidPrice,rightChainBidSize,rightChainChange,
                                                                                                                                rightChainOpen,rightChainPrice,rightChainRoc,rightChainVolume,rightImpliedVolatility,rightView,
                                                                                                                                caFlag, strikePrice, strikePriceView);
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
        // Reached only when a lookup returned null, with id holding that first missing id. For
        // example, if left_chain_open is absent, the lookups from left_chain_amount through
        // left_chain_change succeed, id is R.id.left_chain_open, and the message ends with its
        // full resource name, whose last part is id/left_chain_open. When several views are
        // absent, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
