/*
 * Holds typed references to the ten child views of the item_warrant_flow layout so callers can
 * read and update them without repeated lookups. inflate adds the layout's content directly into a
 * caller-supplied parent and then hands that parent to bind, so the parent itself becomes the
 * root. bind resolves each required child in a fixed order and either returns a fully populated
 * instance or throws on the first view it cannot find. After construction every reference is final
 * and non-null, and getRoot returns whatever view bind was given.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ItemWarrantFlowBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Guideline centerLine;
    @NonNull
    public final View topLine;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView indexTitle1;
    @NonNull
    public final TextView indexTitle2;
    @NonNull
    public final TextView indexValue1;
    @NonNull
    public final TextView indexValue2;
    @NonNull
    public final TextView title;
    @NonNull
    public final View block;

    /**
     * Reachable only through bind, which has already confirmed every argument is non-null before
     * calling it.
     */
    private ItemWarrantFlowBinding(@NonNull View rootView, @NonNull View bottomDivider, @NonNull Guideline centerLine, @NonNull View topLine, @NonNull View topDivider, @NonNull TextView indexTitle1, @NonNull TextView indexTitle2, @NonNull TextView indexValue1, @NonNull TextView indexValue2, @NonNull TextView title, @NonNull View block) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.centerLine = centerLine;
        this.topLine = topLine;
        this.topDivider = topDivider;
        this.indexTitle1 = indexTitle1;
        this.indexTitle2 = indexTitle2;
        this.indexValue1 = indexValue1;
        this.indexValue2 = indexValue2;
        this.title = title;
        this.block = block;
    }

    @NonNull
    public static ItemWarrantFlowBinding bind(@NonNull View rootView) {
        // n always holds the ID of the lookup about to run, so the throw at the end names the
        // exact view that failed; if tv_index_title_2 is absent, the first five lookups succeed
        // and n is R.id.tv_index_title_2 when control drops out of the nest.
        int n = R.id.bottom_divider;
        View bottomDivider = rootView.findViewById(R.id.bottom_divider);
        if (bottomDivider != null) {
            n = R.id.line_center;
            // The cast requires the view under line_center to be a Guideline; a view of another
            // type makes bind fail with ClassCastException instead of the missing-view message.
            Guideline centerLine = (Guideline)rootView.findViewById(R.id.line_center);
            if (centerLine != null) {
                n = R.id.line_top;
                View topLine = rootView.findViewById(R.id.line_top);
                if (topLine != null) {
                    n = R.id.top_divider;
                    View topDivider = rootView.findViewById(R.id.top_divider);
                    if (topDivider != null) {
                        n = R.id.tv_index_title_1;
                        TextView indexTitle1 = (TextView)rootView.findViewById(R.id.tv_index_title_1);
                        if (indexTitle1 != null) {
                            n = R.id.tv_index_title_2;
                            TextView indexTitle2 = (TextView)rootView.findViewById(R.id.tv_index_title_2);
                            if (indexTitle2 != null) {
                                n = R.id.tv_index_value_1;
                                TextView indexValue1 = (TextView)rootView.findViewById(R.id.tv_index_value_1);
                                if (indexValue1 != null) {
                                    n = R.id.tv_index_value_2;
                                    TextView indexValue2 = (TextView)rootView.findViewById(R.id.tv_index_value_2);
                                    if (indexValue2 != null) {
                                        n = R.id.tv_title;
                                        TextView title = (TextView)rootView.findViewById(R.id.tv_title);
                                        if (title != null) {
                                            n = R.id.v_block;
                                            View block = rootView.findViewById(R.id.v_block);
                                            if (block != null) {
                                                // Reached only when all ten lookups succeeded; some
                                                // field names differ from their IDs, such as
                                                // line_center to centerLine and v_block to block.
                                                return new ItemWarrantFlowBinding(rootView, bottomDivider, centerLine, topLine, topDivider, indexTitle1, indexTitle2, indexValue1, indexValue2, title, block);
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
        // Any null lookup falls through every nested if to here; getResourceName turns the stored
        // ID into its full resource name, ending in id/ followed by the entry, such as
        // id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static ItemWarrantFlowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked before inflating because the layout content goes straight into parent and parent
        // is then the view bind searches.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the layout's content to parent,
        // which is why bind can find the children from parent.
        inflater.inflate(R.layout.item_warrant_flow, parent);
        return ItemWarrantFlowBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
