/*
 * Base for controllers tied to an NActivity: bind marks it active, binds annotated view fields
 * against the owner activity, then runs the subclass hook, and unbind reverses these steps.
 */
package com.draravex.controllers;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draravex.widget.NActivity;

public abstract class NActivityViewController {
    private boolean active;
    private Unbinder unbinder;

    private final NActivity owner;

    public NActivityViewController(NActivity owner) {
        this.owner = owner;
    }

    public NActivity getOwner() {
        return owner;
    }

    protected abstract void onBind();

    protected void onUnbind() {
    }

    public final void bind() {
        active = true;
        unbinder = ButterKnife.bind(this, owner);
        onBind();
    }

    public final void unbind() {
        active = false;
        // The subclass hook runs before the view fields are unbound, so onUnbind can still use
        // them.
        onUnbind();
        unbinder.unbind();
    }

    public boolean isActive() {
        return active;
    }
}
