/*
 * Collects the views of an item_topic row behind one object. inflate creates the row and delegates
 * to bind. bind looks up eleven children in a fixed order and keeps them with the ConstraintLayout
 * root. The children are a topic icon, a title, a quote container, a vote view, a comment-all
 * text, and two comment slots, each an icon, a title and a Group. bind returns only when every
 * lookup succeeds and otherwise throws naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.information.views.TopicVoteView;
import com.fentalor.stock.views.TagFlowLayout;

public final class ItemTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView commentAllText;
    @NonNull
    public final ImageView commentIcon1;
    @NonNull
    public final ImageView commentIcon2;
    /**
     * A ConstraintLayout Group applies visibility to the views it references. Toggling
     * commentGroup1 therefore shows or hides the first comment slot as a unit, without touching
     * its icon and title one by one.
     */
    @NonNull
    public final Group commentGroup1;
    /**
     * Does the same for the second comment slot, independently of commentGroup1.
     */
    @NonNull
    public final Group commentGroup2;
    @NonNull
    public final TextView commentTitle1;
    @NonNull
    public final TextView commentTitle2;
    @NonNull
    public final ImageView topicIcon;
    @NonNull
    public final TagFlowLayout quoteContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TopicVoteView voteView;

    /**
     * The parameter order differs from the field order: topicIcon comes second, and the titles
     * come before the groups. Callers must match this signature, because several adjacent
     * parameters share a type and a swap would still compile.
     */
    private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topicIcon, @NonNull TextView commentAllText, @NonNull ImageView commentIcon1, @NonNull ImageView commentIcon2, @NonNull TextView commentTitle1, @NonNull TextView commentTitle2, @NonNull Group commentGroup1, @NonNull Group commentGroup2, @NonNull TagFlowLayout quoteContainer, @NonNull TextView titleText, @NonNull TopicVoteView voteView) {
        this.rootView = rootView;
        this.topicIcon = topicIcon;
        this.commentAllText = commentAllText;
        this.commentIcon1 = commentIcon1;
        this.commentIcon2 = commentIcon2;
        this.commentTitle1 = commentTitle1;
        this.commentTitle2 = commentTitle2;
        this.commentGroup1 = commentGroup1;
        this.commentGroup2 = commentGroup2;
        this.quoteContainer = quoteContainer;
        this.titleText = titleText;
        this.voteView = voteView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View view) {
        // i records each id before its lookup, so the final exception names the first null. For
        // example, if every comment view resolves but topic_quote_container does not, i equals
        // R.id.topic_quote_container and topic_title is never searched.
        int i = R.id.iv_topic_icon;
        ImageView topicIcon = (ImageView) view.findViewById(R.id.iv_topic_icon);
        if (topicIcon != null) {
            i = R.id.topic_comment_all;
            TextView commentAllText = (TextView) view.findViewById(R.id.topic_comment_all);
            if (commentAllText != null) {
                i = R.id.topic_comment_icon_1;
                ImageView commentIcon1 = (ImageView) view.findViewById(R.id.topic_comment_icon_1);
                if (commentIcon1 != null) {
                    i = R.id.topic_comment_icon_2;
                    ImageView commentIcon2 = (ImageView) view.findViewById(R.id.topic_comment_icon_2);
                    if (commentIcon2 != null) {
                        i = R.id.topic_comment_title_1;
                        TextView commentTitle1 = (TextView) view.findViewById(R.id.topic_comment_title_1);
                        if (commentTitle1 != null) {
                            i = R.id.topic_comment_title_2;
                            TextView commentTitle2 = (TextView) view.findViewById(R.id.topic_comment_title_2);
                            if (commentTitle2 != null) {
                                i = R.id.topic_group_comment_1;
                                // Both Groups must exist in the layout even if a slot is always
                                // hidden; a missing Group aborts bind like any other missing view.
                                Group commentGroup1 = (Group) view.findViewById(R.id.topic_group_comment_1);
                                if (commentGroup1 != null) {
                                    i = R.id.topic_group_comment_2;
                                    Group commentGroup2 = (Group) view.findViewById(R.id.topic_group_comment_2);
                                    if (commentGroup2 != null) {
                                        i = R.id.topic_quote_container;
                                        TagFlowLayout quoteContainer = (TagFlowLayout) view.findViewById(R.id.topic_quote_container);
                                        if (quoteContainer != null) {
                                            i = R.id.topic_title;
                                            TextView titleText = (TextView) view.findViewById(R.id.topic_title);
                                            if (titleText != null) {
                                                i = R.id.topic_vote;
                                                // The vote view is looked up last, so it is reported
                                                // only when all ten earlier views were found.
                                                TopicVoteView voteView = (TopicVoteView) view.findViewById(R.id.topic_vote);
                                                if (voteView != null) {
                                                    // This cast requires the layout's root to be a
                                                    // ConstraintLayout, the parent type that Group needs
                                                    // to act on its referenced views.
                                                    return new ItemTopicBinding((ConstraintLayout) view, topicIcon, commentAllText, commentIcon1, commentIcon2, commentTitle1, commentTitle2, commentGroup1, commentGroup2, quoteContainer, titleText, voteView);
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
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view rather than printing a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With false, the inflater returns the row root instead of the parent, which is what bind
        // needs.
        View inflate = layoutInflater.inflate(R.layout.item_topic, viewGroup, false);
        // Attaching requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
