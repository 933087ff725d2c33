/*
 * Shows a single callout list over the coordinator view for a set of vehicle states and reports
 * selections to the owning fragment. The list view is inflated lazily on the first non-empty
 * createCallout and reused afterwards, with only its items replaced; an empty or null list removes
 * it. Selections travel from CalloutViewHolder through onSelected to the fragment when it
 * implements Behaviour.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.gardebex.R;
import com.gardebex.VehicleState;

import java.util.List;

public class CalloutController extends ViewController {

    public interface Behaviour {
        void onSelected(VehicleState state);
    }

    private ViewGroup container;

    private CalloutViewHolder callout;

    public CalloutController(NFragment parent) {
        super(parent, R.id.coordinator);
    }

    /**
     * Callouts can only be created once the bound view is a ViewGroup; otherwise createCallout
     * does nothing.
     */
    @Override
    protected void onBind(View view, Bundle savedState) {
        if (view instanceof ViewGroup)
            container = (ViewGroup) view;
    }

    @Override
    protected void onUnbind() {
        destroyView(true);
        container = null;
    }

    public void createCallout(List<VehicleState> items) {
        if (items == null || items.isEmpty()) {
            clear();
            return;
        }
        if (container == null)
            return;

        if (callout == null) {
            View calloutView = getFragment()
                    .getLayoutInflater()
                    .inflate(R.layout.component_callout_list, container, false);
            container.addView(calloutView);
            callout = new CalloutViewHolder(this);
            callout.bind(calloutView, null);
        }
        callout.setItems(items);
        // Reapplies the controller's visibility so a newly added view matches it.
        onVisibleChanged(isVisible());
    }

    private void destroyView(boolean clean) {
        if (container != null && callout != null) {
            callout.destroy(container);
            callout = null;
        }
    }

    void onSelected(VehicleState item) {
        NFragment fragment = getFragment();
        if (fragment instanceof Behaviour)
            ((Behaviour) fragment).onSelected(item);
    }

    public void clear() {
        destroyView(false);
    }

    /**
     * Returns an empty string when no callout or no current item exists.
     */
    String getCurrentId() {
        String id = "";
        if( callout != null) {
            VehicleState item = callout.getCurrent();
            if (item != null)
                id = item.getVehicle().getId();
        }
        return id;
    }
}
