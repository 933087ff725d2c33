/*
 * Base activity for screens that host fragments in the fragment_host container. onCreate tints the
 * system bars, sets light or dark bar icons to match the theme, and registers a back-stack
 * listener. That listener, together with resume, pause and back presses, calls foreground or
 * background on fragments that are NFragment instances and hands the top fragment to the
 * onFragmentChanged hook. Leaving the last back-stack entry calls onExit, which finishes the
 * activity by default. The class also keeps at most one open popup menu.
 */
package com.draravex.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draravex.fragments.NFragment;
import com.draravex.utils.ThemeHelper;
import com.draravex.utils.function.Consumer;
import com.gardebex.R;

public class NActivity extends AppCompatActivity {

    public final static int CONTAINER_ID = R.id.fragment_host;

    /**
     * Constructed with the activity; its onCreate and onDestroy are called from this activity's
     * lifecycle methods.
     */
    private SystemBarTintManager tintManager = new SystemBarTintManager(this);

    private PopupMenu popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintManager.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View decorView = getWindow().getDecorView();
            int flagsUI = decorView.getSystemUiVisibility();

            // The light status bar and navigation bar flags are set together on Android O and
            // later; below that, the flags read from the decor view are written back unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ThemeHelper.isLightTheme(this)) {
                    flagsUI |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    // Clears both light flags, so a dark theme gets light icons even if an earlier
                    // state had set them.
                    flagsUI &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }

            decorView.setSystemUiVisibility(flagsUI);
            decorView.invalidate();
            decorView.requestApplyInsets();

            tintManager.setStatusBarTintColor(AttributesHelper.systemUiColor(this, false));
            tintManager.setNavigationBarTintColor(AttributesHelper.systemUiColor(this, false));
        }

        // Registered once per creation; from then on every back-stack change updates foreground
        // and background state.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onScreensChanged);
    }

    @Override
    protected void onDestroy() {
        // The tint manager is torn down before the activity's own destruction.
        tintManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof NFragment) {
            ((NFragment) topFragment).foreground();
        }
        onFragmentChanged(topFragment);
    }

    @Override
    protected void onPause() {
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof NFragment) {
            ((NFragment) topFragment).background();
        }
        super.onPause();
    }

    public void showPopupMenu(View anchorView, @MenuRes int menuResId, Consumer<PopupMenu> onShow) {
        // Dismisses any popup this activity showed earlier, so at most one is open at a time.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }

        final Context context = anchorView.getContext();
        final int theme = ThemeHelper.isLightTheme(context) ? R.style.AppThemeDay_PopupMenu : R.style.AppThemeNight_PopupMenu;

        popupMenu = new PopupMenu(context, anchorView, Gravity.NO_GRAVITY, 0, theme);
        popupMenu.inflate(menuResId);
        MenuCompat.setGroupDividerEnabled(popupMenu.getMenu(), true);

        // The callback runs after inflation and before show, so it can change items or set
        // listeners first.
        if (onShow != null) {
            onShow.accept(popupMenu);
        }

        popupMenu.show();
    }

    public void processResult(int requestCode, int resultCode, Intent data) {
        // Makes the protected onActivityResult callable from outside the activity.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof NFragment) {
            NFragment fragment = ((NFragment) topFragment);
            // A fragment that answers Ignore consumes the back press; nothing is popped and it
            // stays in the foreground.
            if(fragment.backAction() == NFragment.BackAction.Ignore) {
                return;
            }
            fragment.background();
        }

        super.onBackPressed();
        // Once the pop leaves the back stack empty, onExit ends the screen.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onExit();
        }
    }

    public Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_host);
    }

    private void onScreensChanged() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        // The entry just below the top is the screen being covered. For example, with three
        // entries, index 1 is backgrounded. It is found by a tag equal to the entry's name, so
        // fragments must be added with matching tags, or the lookup yields nothing.
        if (backStackCount >= 2) {
            String tag = fm.getBackStackEntryAt(backStackCount - 2).getName();
            Fragment fragment = fm.findFragmentByTag(tag);

            if (fragment instanceof NFragment) {
                ((NFragment) fragment).background();
            }
        }

        Fragment topFragment = getTopFragment();
        if (topFragment instanceof NFragment) {
            ((NFragment) topFragment).foreground();
        }

        onFragmentChanged(topFragment);
    }

    /**
     * Empty hook that subclasses override; it is called on resume and on every back-stack change
     * with the current top fragment, which may be null.
     */
    protected void onFragmentChanged(Fragment fragment) {

    }

    public void onExit() {
        finish();
    }
}
