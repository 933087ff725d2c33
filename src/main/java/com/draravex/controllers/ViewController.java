/*
 * Controllers form a tree rooted at an NFragment, each owning one root view found by id inside the
 * view its parent passes down. The calls bind, unbind, resume, pause and saveInstanceState visit
 * this controller and then its children in list order. Visibility set on a controller is forced
 * onto its whole subtree. Fragment, context and resources are all reached through the root
 * controller's fragment.
 */
package com.draravex.controllers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draravex.fragments.NFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewController {

    private final ViewController parent;
    private final NFragment fragment;
    protected final int rootViewId;
    private View rootView;
    private Unbinder unbinder;
    private final List<ViewController> children = new ArrayList<>();
    private boolean visible;
    private boolean visibleChanged;
    private boolean active;

    /**
     * Registering in the parent's list is what lets the parent's recursive calls reach this
     * controller; the fragment stays null and getFragment walks up instead.
     */
    public ViewController(ViewController parent, int rootViewId) {
        this.parent = parent;
        this.fragment = null;
        this.rootViewId = rootViewId;
        parent.children.add(this);
    }

    /**
     * The fragment constructor makes a tree root: it registers with the fragment and has no
     * parent.
     */
    public ViewController(NFragment fragment, int rootViewId) {
        this.fragment = fragment;
        fragment.addController(this);
        this.parent = null;
        this.rootViewId = rootViewId;
    }

    /**
     * bind passes isLandscape() here, so overrides can choose a different view per orientation;
     * zero means no root view.
     */
    protected int getRootViewId(boolean landscape) {
        return rootViewId;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * The flag is set even when the value is unchanged, so a later bind keeps this explicit value
     * instead of reading the view. Returns true only when the value flipped.
     */
    public final boolean setVisible(boolean visible) {
        visibleChanged = true;
        if (this.visible != visible) {
            this.visible = visible;
            onVisibleChanged(visible);
            for (ViewController child : children)
                child.setVisible(visible);
            return true;
        }
        return false;
    }

    public boolean isLandscape() {
        return getFragment().isLandscape();
    }

    public NFragment getFragment() {
        // Only the root controller stores the fragment, so every descendant resolves it by walking
        // up the parents.
        if (parent != null)
            return parent.getFragment();
        return fragment;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isActive() {
        // active holds only between bind and unbind, and the fragment must also be resumed.
        return active && getFragment().isResumed();
    }

    public FragmentActivity getActivity() {
        return getFragment().getActivity();
    }

    public FragmentActivity requireActivity() {
        return getFragment().requireActivity();
    }

    public Context getContext() {
        NFragment fragment =  getFragment();
        return fragment != null ? fragment.getContext() : null;
    }

    public Context requireContext() {
        return getFragment().requireContext();
    }

    public Resources getResources() {
        return getFragment().getResources();
    }

    protected LifecycleOwner getLifecycleOwner() {
        return getFragment().getViewLifecycleOwner();
    }

    public int getColor(int colorResId) {
        return ContextCompat.getColor(requireContext(), colorResId);
    }

    public String getString(int id) {
        // An id of zero yields an empty string without touching resources.
        return id != 0 ? getResources().getString(id) : "";
    }

    public Bundle getArguments() {
        return getFragment().getArguments();
    }

    public final void bind(View view, Bundle state) {
        int rootViewId = getRootViewId(isLandscape());
        if (rootViewId != 0) {
            // For a child, view is the parent's root view, so ids are looked up only inside the
            // parent's subtree.
            rootView = view.findViewById(rootViewId);
            if (rootView != null)
                unbinder = ButterKnife.bind(this, rootView);
        }
        // Without an earlier setVisible, visibility mirrors the view: a GONE root view, or none at
        // all, gives false.
        if (!visibleChanged)
            visible = rootView != null && rootView.getVisibility() == View.VISIBLE;
        active = true;
        // Children bind before this onBind runs, so the hook sees them already bound; the view's
        // visibility is then reapplied.
        for (ViewController child : children)
            child.bind(rootView, state);
        onBind(rootView, state);
        onVisibleChanged(visible);
    }

    public final void unbind() {
        active = false;
        // The hook runs before children and views are unbound, so view fields are still valid
        // inside it.
        onUnbind();
        for (ViewController child : children)
            child.unbind();
        // The unbinder is created only when a root view was found, hence the guard.
        if (rootView != null) {
            unbinder.unbind();
            rootView = null;
        }
    }

    public void detach() {
        unbind();
        if (fragment != null)
            fragment.detachController(this);
        if (parent != null)
            parent.children.remove(this);
    }

    /**
     * Screen coordinates: a view at (10, 20) sized 100x50 gives Rect(10, 20, 110, 70); a null or
     * non-VISIBLE view gives an empty Rect.
     */
    public static Rect getVisibleRect(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] coord = new int[2];
            view.getLocationOnScreen(coord);
            return new Rect(coord[0], coord[1], coord[0] + view.getWidth(), coord[1] + view.getHeight());
        }
        return new Rect();
    }

    /**
     * Shrinks the given rect in place by the system window insets on API 23 and later, and returns
     * that same object.
     */
    public static Rect applyInsets(View view, Rect rect) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            WindowInsets windowInsets = view.getRootWindowInsets();
            rect.top += windowInsets.getSystemWindowInsetTop();
            rect.left += windowInsets.getSystemWindowInsetLeft();
            rect.right -= windowInsets.getSystemWindowInsetRight();
            rect.bottom -= windowInsets.getSystemWindowInsetBottom();
        }
        return rect;
    }

    protected void onVisibleChanged(boolean visible) {
        View view = getRootView();
        // Hiding uses GONE, so the view also gives up its layout space.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void onBind(View viewRoot, Bundle state) {
    }

    public final void resume() {
        onResume();
        for (ViewController child : children)
            child.resume();
    }

    public void pause() {
        onPause();
        for (ViewController child : children)
            child.pause();
    }

    protected void onUnbind() {
    }

    protected void onSaveInstanceState(Bundle state) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    public boolean onFragmentResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    public final void saveInstanceState(Bundle state) {
        // Every controller in the tree writes into the same Bundle, so their keys share one
        // namespace.
        onSaveInstanceState(state);
        for (ViewController child : children)
            child.saveInstanceState(state);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        View view = getRootView();
        if (view != null) view.setOnClickListener(listener);
    }

}
