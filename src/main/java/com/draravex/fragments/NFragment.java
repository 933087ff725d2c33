/*
 * Base fragment that passes its view lifecycle on to a list of ViewController objects and carries
 * a request tag and code, so a pushed screen can send a result back. Controllers bind in
 * onViewCreated, resume and pause with the fragment, save state, and unbind before the view goes.
 * A result handed in by setFragmentResult is held until foreground() runs, then offered first to
 * the controllers and then to onFragmentResult. It also debounces clicks and keeps at most one
 * popup menu open, dismissing it on pause.
 */
package com.draravex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;

import com.draravex.controllers.ViewController;
import com.draravex.utils.Screens;
import com.draravex.utils.ThemeHelper;
import com.draravex.utils.UIUtils;
import com.draravex.utils.function.Consumer;
import com.draravex.widget.DebounceAction;
import com.gardebex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NFragment extends Fragment implements DebounceAction.Guard {
    /**
     * Bundle keys under which the target tag and code survive recreation; onViewCreated reads them
     * back.
     */
    private static String ARG_TARGET_TAG = "NFragment.targetTag";
    private static String ARG_TARGET_CODE = "NFragment.targetCode";
    /**
     * Kept in the order added, and every lifecycle callback walks the list front to back, so
     * earlier controllers also get the first chance at a result. A controller added after
     * onViewCreated is never bound for the current view.
     */
    private final List<ViewController> controllers = new ArrayList<>();
    /**
     * uptimeMillis of the last click that isClickAllow let through; it starts at 0.
     */
    private long lastTimeClick;
    private PopupMenu popupMenu;
    /**
     * Result waiting for the next foreground(); a newer setFragmentResult call overwrites an older
     * one that has not been delivered.
     */
    private FragmentResult result;
    /**
     * Set by foreground and cleared by background, so a repeated call of either one does nothing.
     */
    private boolean foregroundFlag;
    private View rootView;

    /**
     * Tag of the fragment that should receive this one's result, or empty when there is none;
     * Screens matches it against back stack entry names.
     */
    private String targetRequestTag;
    private int targetRequestCode;

    protected boolean translucentStatus;
    protected boolean translucentNavigation;

    public NFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public void addController(ViewController controller) {
        controllers.add(controller);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Final, so subclasses supply their view only through the layout id given to the constructor.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved values take priority; a tag saved as empty or a code saved as 0 falls through to
        // the platform target fragment and its request code below.
        if (savedInstanceState != null) {
            targetRequestTag = savedInstanceState.getString(ARG_TARGET_TAG, "");
            targetRequestCode = savedInstanceState.getInt(ARG_TARGET_CODE, 0);
        }

        if (TextUtils.isEmpty(targetRequestTag)) {
            Fragment target = getTargetFragment();
            // Same "FragTag:" plus class simple name form that Screens.push gives back stack
            // entries, so onPushResult can later find the target by it.
            targetRequestTag = target != null ? Screens.composeTag(target) : "";
        }

        if (targetRequestCode == 0) {
            targetRequestCode = getTargetRequestCode();
        }

        view.setOnClickListener(UIUtils.NOOP_ON_CLICK); // makes this view clickable to prevent click through to parent
        rootView = view;

        // Controllers bind only after the root view is known, and they receive the same saved
        // state bundle they wrote in onSaveInstanceState.
        for (ViewController c : controllers) {
            c.bind(view, savedInstanceState);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        for (ViewController c : controllers) {
            c.resume();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        // The popup is dismissed before the controllers pause so it does not outlive the active
        // screen; showPopupMenu creates a new one when needed.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        for (ViewController c : controllers) {
            c.pause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The resolved tag and code are persisted so a recreated fragment still knows where its
        // result goes; controllers add their own state to the same bundle.
        outState.putString(ARG_TARGET_TAG, targetRequestTag);
        outState.putInt(ARG_TARGET_CODE, targetRequestCode);
        for (ViewController c : controllers) {
            c.saveInstanceState(outState);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Controllers unbind while the view still exists, before super tears it down.
        for (ViewController c : controllers) {
            c.unbind();
        }
        rootView = null;
        super.onDestroyView();
    }

    protected void onForeground() {
    }

    protected void onBackground() {
    }

    public final void foreground() {
        if (!foregroundFlag) {
            foregroundFlag = true;
            // The pending result is processed before onForeground, so a subclass sees its effect
            // by the time it comes to the front, and it is cleared so it is delivered once.
            if (result != null) {
                processResult(result.requestCode, result.resultCode, result.bundle);
                result = null;
            }
            onForeground();
        }
    }

    public final void background() {
        if (foregroundFlag) {
            foregroundFlag = false;
            onBackground();
        }
    }

    public enum BackAction {Ignore, PopBackStack}

    /**
     * The subclass decides first. If it would leave and a nonzero target code is set, a
     * RESULT_CANCELED result with an empty bundle goes through Screens.onPushResult, which does
     * its own popping. Ignore is then returned so the caller does not pop a second time.
     */
    public final BackAction backAction() {
        BackAction backAction = onBackPressed();
        if (backAction != BackAction.Ignore && getTargetCode() != 0) {
            Screens.onPushResult(this, Activity.RESULT_CANCELED, new Bundle());
            backAction = BackAction.Ignore;
        }
        return backAction;
    }

    protected BackAction onBackPressed() {
        return BackAction.PopBackStack;
    }

    public final boolean isForeground() {
        return foregroundFlag;
    }

    public final boolean isInactive() {
        // True when either condition holds: not resumed, or not visible.
        return !isResumed() || !isVisible();
    }

    public String getTargetTag() {
        return targetRequestTag;
    }

    public int getTargetCode() {
        return targetRequestCode;
    }

    @Override
    public boolean isClickAllow() {
        // Clicks are refused while not resumed, and also within DEFAULT_DEBOUNCE_INTERVAL_MILLIS
        // of the last accepted click. Only accepted clicks move the timestamp, so rapid taps let
        // through one click per interval.
        if (!isResumed()) return false;
        long time = SystemClock.uptimeMillis();
        if (time - lastTimeClick < DebounceAction.DEFAULT_DEBOUNCE_INTERVAL_MILLIS) {
            return false;
        }
        lastTimeClick = time;
        return true;
    }

    public boolean isLandscape() {
        Activity activity = getActivity();
        // A fragment with no activity reports portrait.
        if (activity == null) return false;
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public List<ViewController> getControllers() {
        return controllers;
    }

    protected Fragment getRootFragment() {
        return Screens.findTopmostFragment(requireActivity().getSupportFragmentManager());
    }

    /**
     * Result held until delivery; a null bundle is rejected at construction.
     */
    private static class FragmentResult {
        final int requestCode;
        final int resultCode;
        final Bundle bundle;

        FragmentResult(int request, int result, @NonNull Bundle bundle) {
            if (bundle == null) {
                throw new IllegalArgumentException();
            }
            this.requestCode = request;
            this.resultCode = result;
            this.bundle = bundle;
        }
    }

    public void setFragmentResult(int requestCode, int resultCode, @NonNull Bundle args) {
        result = new FragmentResult(requestCode, resultCode, args);
    }

    /**
     * Controllers are asked in order, and the first one to return true consumes the result.
     * onFragmentResult runs only if no controller handled it, and its answer is returned.
     */
    public boolean processResult(int requestCode, int resultCode, @NonNull Bundle result) {
        for (ViewController c : controllers) {
            if (c.onFragmentResult(requestCode, resultCode, result)) {
                return true;
            }
        }
        return onFragmentResult(requestCode, resultCode, result);
    }

    protected boolean onFragmentResult(int requestCode, int resultCode, @Nullable Bundle result) {
        return false;
    }

    /**
     * Any popup already open is dismissed first, so only one is ever showing. The style follows
     * the saved theme, day or night. The callback runs before show(), so it can change items or
     * set listeners.
     */
    public void showPopupMenu(@NonNull View anchor, @MenuRes int menu, Consumer<PopupMenu> callback) {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        Context context = anchor.getContext();
        int theme = ThemeHelper.isLightTheme(context) ? R.style.AppThemeDay_PopupMenu : R.style.AppThemeNight_PopupMenu;
        popupMenu = new PopupMenu(context, anchor, Gravity.NO_GRAVITY, 0, theme);
        popupMenu.inflate(menu);
        MenuCompat.setGroupDividerEnabled(popupMenu.getMenu(), true);
        if (callback != null) callback.accept(popupMenu);
        popupMenu.show();
    }

    public void detachController(ViewController controller) {
        controllers.remove(controller);
    }

    /**
     * Built from the two protected flags with NORMAL mode, so subclasses control it by setting
     * those flags or by overriding.
     */
    public SystemUiState getStatusBarState() {
        return new SystemUiState(translucentStatus, translucentNavigation, SystemUiMode.NORMAL);
    }

    public enum SystemUiMode {NORMAL, HUD}

    public static class SystemUiState {
        public final boolean translucentStatus;
        public final boolean translucentNavigation;
        public final SystemUiMode mode;

        public SystemUiState(boolean translucentStatus, boolean translucentNavigation, SystemUiMode mode) {
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;
            this.mode = mode;
        }
    }

    public boolean isSidebarAvailable() {
        return false;
    }

    public void updateFragmentState() {
    }
}
