/*
 * Drives a toolbar inside a fragment's layout: a title, a back button and any extra action
 * buttons. Settings made before binding are kept in fields and applied in onBind, while the same
 * setters act on the views directly once they exist. Every click goes through a
 * DebounceClickListener with this controller as its guard, and isClickAllow defers to the
 * fragment, so the fragment decides when a toolbar click may run.
 */
package com.gardebex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.draravex.utils.Screens;
import com.draravex.utils.function.Consumer;
import com.draravex.widget.DebounceAction;
import com.draravex.widget.NImageButton;
import com.gardebex.R;

public class ToolbarController extends ViewController implements DebounceAction.Guard {
    /**
     * Marks that no title resource was given, so onBind leaves the title text unchanged.
     */
    public static final int NO_TITLE_ID = -1;

    /**
     * Both views are optional and are null when the layout lacks them, which is why every use
     * checks for null.
     */
    @BindView(R.id.appbar_btn_menu)
    NImageButton backButton;
    @BindView(R.id.appbar_title)
    TextView titleTextView;

    private Consumer<View> onBackAction;
    private boolean backButtonVisible = true;
    private @StringRes int titleStringId;
    /**
     * Zero means the button keeps its own icon.
     */
    @DrawableRes
    private int backIcon;

    public ToolbarController(NFragment fragment) {
        this(fragment, NO_TITLE_ID);
    }

    public ToolbarController(NFragment fragment, @StringRes int titleStringId) {
        super(fragment, R.id.appbar_content);
        this.titleStringId = titleStringId;
    }

    @Override
    public void onBind(View view, Bundle state) {
        if (titleStringId != NO_TITLE_ID) {
            setTitle(titleStringId);
        }

        if (backButton != null) {
            if (backIcon != 0) {
                backButton.setIconResource(backIcon);
            }
            // onBackAction is read at click time, so an action set after binding still takes
            // effect. When no action is set, the fragment is closed through Screens.back.
            backButton.setOnClickListener(new DebounceAction.DebounceClickListener(this, clicked -> {
                Consumer<View> action = onBackAction;
                if (action != null) {
                    action.accept(clicked);
                }
                else {
                    Screens.back(getFragment());
                }
            }));
            backButton.setVisibility(backButtonVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
    }

    public void setTitle(@StringRes int stringId) {
        if (titleTextView != null) {
            titleTextView.setText(getFragment().getString(stringId));
        }
    }

    public void setTitle(CharSequence title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * The flag is stored so that a call made before binding is applied in onBind.
     */
    public void setBackVisible(boolean visible) {
        backButtonVisible = visible;
        if (backButton != null) {
            backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A zero icon keeps the current one. The action replaces any earlier action, and passing null
     * restores the default back behaviour.
     */
    public void setOnBackAction(@DrawableRes int iconSrc, Consumer<View> action) {
        this.onBackAction = action;
        this.backIcon = iconSrc;

        if (iconSrc != 0 && backButton != null) {
            backButton.setIconResource(iconSrc);
        }
    }

    /**
     * Inflated without attaching so the appbar supplies the layout params, then added after the
     * existing children. Returns null when the root is not a ViewGroup or the layout does not
     * inflate to an NImageButton.
     */
    public NImageButton addAction(final @DrawableRes int iconSrc, Consumer<View> action) {
        View root = getRootView();
        if (root instanceof ViewGroup) {
            ViewGroup appbar = (ViewGroup)root;
            View view = LayoutInflater.from(appbar.getContext()).inflate(R.layout.component_toolbar_button, appbar, false);
            if (view instanceof NImageButton) {
                NImageButton button = (NImageButton)view;
                button.setIconResource(iconSrc);
                button.setOnClickListener(new DebounceAction.DebounceClickListener(this, action));
                appbar.addView(view);
                return button;
            }
        }
        return null;
    }

    @Override
    public boolean isClickAllow() {
        return getFragment().isClickAllow();
    }

}
