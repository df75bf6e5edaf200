/*
 * Binds the fragment_exclude_animation_4 layout to typed, final fields. It has the same shape as
 * the three-slot binding plus a fourth container, PlayItemLayout, ImageView, TextView and we view,
 * for twenty-one child views besides the root. Control flows from either inflate overload into
 * bind. bind resolves every id in a fixed order and only then constructs the object, so a binding
 * either holds all of its references or is never created. bind can also be called on its own, on a
 * tree inflated elsewhere, as long as that tree has these ids with these view types.
 */
package com.zennedex.categorytherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.view.PlayItemLayout;

/**
 * Cung cấp quyền truy cập trực tiếp vào các view của
 * {@code fragment_exclude_animation_4.xml}.
 */
public final class FragmentExcludeAnimation4Binding implements ViewBinding {
    /**
     * Holds the tree's root. It is typed LinearLayout because bind casts the incoming root to that
     * class, which also fixes the return type of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View blackLine;

    @NonNull
    public final RelativeLayout container1;

    @NonNull
    public final RelativeLayout container2;

    @NonNull
    public final RelativeLayout container3;

    /**
     * The fourth-slot views are required just like the first three. A layout that has only three
     * of each is rejected in bind rather than producing a binding with gaps.
     */
    @NonNull
    public final RelativeLayout container4;

    @NonNull
    public final PlayItemLayout excludeAnimation1;

    @NonNull
    public final PlayItemLayout excludeAnimation2;

    @NonNull
    public final PlayItemLayout excludeAnimation3;

    /**
     * Bound as the project's PlayItemLayout. If the layout declares this id on a different view
     * class, the cast implied by the generic lookup throws ClassCastException in bind.
     */
    @NonNull
    public final PlayItemLayout excludeAnimation4;

    @NonNull
    public final ImageView ivItemAnimated1;

    @NonNull
    public final ImageView ivItemAnimated2;

    @NonNull
    public final ImageView ivItemAnimated3;

    @NonNull
    public final ImageView ivItemAnimated4;

    @NonNull
    public final TextView tvItemAnimated1;

    @NonNull
    public final TextView tvItemAnimated2;

    @NonNull
    public final TextView tvItemAnimated3;

    @NonNull
    public final TextView tvItemAnimated4;

    @NonNull
    public final RelativeLayout we1;

    @NonNull
    public final RelativeLayout we2;

    @NonNull
    public final RelativeLayout we3;

    @NonNull
    public final RelativeLayout we4;

    /**
     * Private, so bind is the only way to obtain an instance. By the time it runs, every argument
     * has already been checked against null, which is what backs the NonNull annotations on the
     * public fields.
     */
    private FragmentExcludeAnimation4Binding(@NonNull LinearLayout rootView,
            @NonNull View blackLine, @NonNull RelativeLayout container1,
            @NonNull RelativeLayout container2, @NonNull RelativeLayout container3,
            @NonNull RelativeLayout container4, @NonNull PlayItemLayout excludeAnimation1,
            @NonNull PlayItemLayout excludeAnimation2, @NonNull PlayItemLayout excludeAnimation3,
            @NonNull PlayItemLayout excludeAnimation4, @NonNull ImageView ivItemAnimated1,
            @NonNull ImageView ivItemAnimated2, @NonNull ImageView ivItemAnimated3,
            @NonNull ImageView ivItemAnimated4, @NonNull TextView tvItemAnimated1,
            @NonNull TextView tvItemAnimated2, @NonNull TextView tvItemAnimated3,
            @NonNull TextView tvItemAnimated4, @NonNull RelativeLayout we1,
            @NonNull RelativeLayout we2, @NonNull RelativeLayout we3,
            @NonNull RelativeLayout we4) {
        this.rootView = rootView;
        this.blackLine = blackLine;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.excludeAnimation1 = excludeAnimation1;
        this.excludeAnimation2 = excludeAnimation2;
        this.excludeAnimation3 = excludeAnimation3;
        this.excludeAnimation4 = excludeAnimation4;
        this.ivItemAnimated1 = ivItemAnimated1;
        this.ivItemAnimated2 = ivItemAnimated2;
        this.ivItemAnimated3 = ivItemAnimated3;
        this.ivItemAnimated4 = ivItemAnimated4;
        this.tvItemAnimated1 = tvItemAnimated1;
        this.tvItemAnimated2 = tvItemAnimated2;
        this.tvItemAnimated3 = tvItemAnimated3;
        this.tvItemAnimated4 = tvItemAnimated4;
        this.we1 = we1;
        this.we2 = we2;
        this.we3 = we3;
        this.we4 = we4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout the binding was built from. Even when inflate attached it
        // to a parent, the root here is the layout's own top view.
        return rootView;
    }

    @NonNull
    public static FragmentExcludeAnimation4Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent. The XML root's layout_ attributes have no
        // container to resolve against, and the tree is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExcludeAnimation4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can create matching layout params.
        // attachToRoot stays false so that the inflater returns the layout's own root rather than
        // the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_exclude_animation_4, parent, false);
        // Manual attach. A null parent combined with attachToParent true would fail on this
        // addView call, so callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExcludeAnimation4Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping construction and landing at the
        // error code with id set to the view that was not found. Because the checks run in order,
        // the reported id is always the earliest missing one in this sequence.
        missingId: {
            id = R.id.black_line;
            // Searches the descendants of rootView for this id; a null result means the layout
            // lacks the view and triggers the break.
            View blackLine = ViewBindings.findChildViewById(rootView, id);
            if (blackLine == null) {
                break missingId;
            }

            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.container2;
            RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.container3;
            RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }

            // Worked case: given a tree from the three-slot layout, black_line and container1 to
            // container3 are found. The first failure is container4, so the error names container4
            // and none of the later fourth-slot views.
            id = R.id.container4;
            RelativeLayout container4 = ViewBindings.findChildViewById(rootView, id);
            if (container4 == null) {
                break missingId;
            }

            id = R.id.exclude_animation1;
            PlayItemLayout excludeAnimation1 = ViewBindings.findChildViewById(rootView, id);
            if (excludeAnimation1 == null) {
                break missingId;
            }

            id = R.id.exclude_animation2;
            PlayItemLayout excludeAnimation2 = ViewBindings.findChildViewById(rootView, id);
            if (excludeAnimation2 == null) {
                break missingId;
            }

            id = R.id.exclude_animation3;
            PlayItemLayout excludeAnimation3 = ViewBindings.findChildViewById(rootView, id);
            if (excludeAnimation3 == null) {
                break missingId;
            }

            id = R.id.exclude_animation4;
            PlayItemLayout excludeAnimation4 = ViewBindings.findChildViewById(rootView, id);
            if (excludeAnimation4 == null) {
                break missingId;
            }

            id = R.id.iv_item_animated_1;
            ImageView ivItemAnimated1 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAnimated1 == null) {
                break missingId;
            }

            id = R.id.iv_item_animated_2;
            ImageView ivItemAnimated2 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAnimated2 == null) {
                break missingId;
            }

            id = R.id.iv_item_animated_3;
            ImageView ivItemAnimated3 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAnimated3 == null) {
                break missingId;
            }

            id = R.id.iv_item_animated_4;
            ImageView ivItemAnimated4 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAnimated4 == null) {
                break missingId;
            }

            id = R.id.tv_item_animated_1;
            TextView tvItemAnimated1 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAnimated1 == null) {
                break missingId;
            }

            id = R.id.tv_item_animated_2;
            TextView tvItemAnimated2 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAnimated2 == null) {
                break missingId;
            }

            id = R.id.tv_item_animated_3;
            TextView tvItemAnimated3 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAnimated3 == null) {
                break missingId;
            }

            id = R.id.tv_item_animated_4;
            TextView tvItemAnimated4 = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAnimated4 == null) {
                break missingId;
            }

            id = R.id.we1;
            RelativeLayout we1 = ViewBindings.findChildViewById(rootView, id);
            if (we1 == null) {
                break missingId;
            }

            id = R.id.we2;
            RelativeLayout we2 = ViewBindings.findChildViewById(rootView, id);
            if (we2 == null) {
                break missingId;
            }

            id = R.id.we3;
            RelativeLayout we3 = ViewBindings.findChildViewById(rootView, id);
            if (we3 == null) {
                break missingId;
            }

            id = R.id.we4;
            RelativeLayout we4 = ViewBindings.findChildViewById(rootView, id);
            if (we4 == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all twenty-one lookups pass. A wrong root
            // type is reported as a ClassCastException here, never as a missing-view error.
            return new FragmentExcludeAnimation4Binding((LinearLayout) rootView, blackLine,
                    container1, container2, container3, container4, excludeAnimation1,
                    excludeAnimation2, excludeAnimation3, excludeAnimation4, ivItemAnimated1,
                    ivItemAnimated2, ivItemAnimated3, ivItemAnimated4, tvItemAnimated1,
                    tvItemAnimated2, tvItemAnimated3, tvItemAnimated4, we1, we2, we3, we4);
        }
        // Converts the failing numeric id into its resource name, package and type included, so
        // the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as an unchecked NullPointerException, so it reaches whoever called
        // bind or either inflate overload without any checked-exception declaration.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
