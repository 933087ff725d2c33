/*
 * Connects a ToolbarController's two view fields to views found under a source view, and clears
 * them again on unbind. Either view may be absent, in which case its field is set to null.
 */
package com.gardebex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravex.widget.NImageButton;
import com.gardebex.R;

public class ToolbarController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ToolbarController target;

    public ToolbarController_ViewBinding(ToolbarController target, View source) {
        this.target = target;

        target.backButton = Utils.findOptionalViewAsType(source, R.id.appbar_btn_menu, "field 'backButton'",
                NImageButton.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.appbar_title, "field 'titleTextView'",
                TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarController target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.backButton = null;
            target.titleTextView = null;
        }
    }
}
