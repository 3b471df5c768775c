/*
 * Binds the views of the fragment_setting_info layout to typed fields. The two inflate methods
 * build the view tree from the layout resource and hand its root to bind, which looks up fifteen
 * required children by id and passes them, with the root, to the private constructor. Callers can
 * also call bind directly on a root they inflated themselves. If any required child is missing,
 * bind stops at that lookup and throws instead of returning a partial binding.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

/**
 * Instances can only come from bind, because the constructor is private, and every view field is
 * final, so a binding keeps the same views for its whole life.
 */
public final class FragmentSettingInfoBinding implements ViewBinding {
    // Root view of the layout file
    private final ConstraintLayout rootView;

    // Views in the layout file
    public final ImageView ivAbout;
    public final ImageView ivAppVersion;
    public final ImageView ivChangeLanguage;
    public final ImageView ivChangeTheme;
    public final ImageView ivSupport;
    public final ConstraintLayout llAbout;
    public final ConstraintLayout llLanguage;
    public final ConstraintLayout llSerize;
    public final ConstraintLayout llSetting1;
    public final ConstraintLayout llSetting2;
    public final ConstraintLayout llSupport;
    public final LinearLayout llTitle;
    public final TextView tvAppVersion;
    /**
     * view and view2 are typed as plain View, so any widget type carrying these ids passes the
     * lookup in bind.
     */
    public final View view;
    public final View view2;

    /**
     * Stores the references without checking them, because bind only calls this after every lookup
     * has returned non-null.
     */
    private FragmentSettingInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAbout,
                                       @NonNull ImageView ivAppVersion, @NonNull ImageView ivChangeLanguage,
                                       @NonNull ImageView ivChangeTheme, @NonNull ImageView ivSupport,
                                       @NonNull ConstraintLayout llAbout, @NonNull ConstraintLayout llLanguage,
                                       @NonNull ConstraintLayout llSerize, @NonNull ConstraintLayout llSetting1,
                                       @NonNull ConstraintLayout llSetting2, @NonNull ConstraintLayout llSupport,
                                       @NonNull LinearLayout llTitle, @NonNull TextView tvAppVersion,
                                       @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.ivAbout = ivAbout;
        this.ivAppVersion = ivAppVersion;
        this.ivChangeLanguage = ivChangeLanguage;
        this.ivChangeTheme = ivChangeTheme;
        this.ivSupport = ivSupport;
        this.llAbout = llAbout;
        this.llLanguage = llLanguage;
        this.llSerize = llSerize;
        this.llSetting1 = llSetting1;
        this.llSetting2 = llSetting2;
        this.llSupport = llSupport;
        this.llTitle = llTitle;
        this.tvAppVersion = tvAppVersion;
        this.view = view;
        this.view2 = view2;
    }

    // Returns the root view of the layout file
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The root was cast to ConstraintLayout in bind, so it is returned here without a further
        // cast.
        return rootView;
    }

    // Inflates the layout file and returns a new instance of the FragmentSettingInfoBinding class
    @NonNull
    public static FragmentSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is inflated without a parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns a new instance of the FragmentSettingInfoBinding class
    @NonNull
    public static FragmentSettingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches, so inflate returns the layout's own root rather than the
        // parent; attaching is done by addView below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_setting_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the layout file to the FragmentSettingInfoBinding class
    @NonNull
    public static FragmentSettingInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed, for the error message below.
        int id;
        // Each lookup breaks out of this block on null; the return at the end is reached only when
        // all fifteen children were found.
        missingId: {
            id = R.id.iv_about;
            ImageView ivAbout = rootView.findViewById(id);
            if (ivAbout == null) {
                break missingId;
            }

            id = R.id.iv_app_version;
            ImageView ivAppVersion = rootView.findViewById(id);
            if (ivAppVersion == null) {
                break missingId;
            }

            id = R.id.iv_change_language;
            ImageView ivChangeLanguage = rootView.findViewById(id);
            if (ivChangeLanguage == null) {
                break missingId;
            }

            id = R.id.iv_change_theme;
            ImageView ivChangeTheme = rootView.findViewById(id);
            if (ivChangeTheme == null) {
                break missingId;
            }

            id = R.id.iv_support;
            ImageView ivSupport = rootView.findViewById(id);
            if (ivSupport == null) {
                break missingId;
            }

            id = R.id.ll_about;
            ConstraintLayout llAbout = rootView.findViewById(id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_language;
            ConstraintLayout llLanguage = rootView.findViewById(id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.ll_serize;
            ConstraintLayout llSerize = rootView.findViewById(id);
            if (llSerize == null) {
                break missingId;
            }

            id = R.id.ll_setting1;
            ConstraintLayout llSetting1 = rootView.findViewById(id);
            if (llSetting1 == null) {
                break missingId;
            }

            id = R.id.ll_setting2;
            ConstraintLayout llSetting2 = rootView.findViewById(id);
            if (llSetting2 == null) {
                break missingId;
            }

            id = R.id.ll_support;
            ConstraintLayout llSupport = rootView.findViewById(id);
            if (llSupport == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout, even when every child id is present.
            return new FragmentSettingInfoBinding((ConstraintLayout) rootView, ivAbout, ivAppVersion,
                    ivChangeLanguage, ivChangeTheme, ivSupport, llAbout, llLanguage, llSerize, llSetting1, llSetting2, llSupport,
                    llTitle, tvAppVersion, view, view2);
        }
        // For example, if iv_support is absent, the four earlier lookups succeed, id is left at
        // R.id.iv_support, and getResourceName turns that int into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout that has lost a required id fails at bind
        // time, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
