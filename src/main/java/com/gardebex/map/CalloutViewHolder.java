/*
 * Drives a ViewPager2 of vehicle callouts, tracks which vehicle is current and reports changes to
 * its CalloutController. When the adapter loads its first page, the previously current vehicle is
 * reselected if still present, otherwise the first one; later page swipes update current and
 * notify the owner. Swiping the pager away clears the whole callout through the owner, and a click
 * opens the vehicle screen.
 */
package com.gardebex.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.draravex.controllers.ViewController;
import com.draravex.fragments.NFragment;
import com.draravex.widget.CalloutSwipeDismissBehavior;
import com.gardebex.ActivityMonitoring;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.fragments.BaseFragment;
import com.gardebex.vehicles.VehicleFragment;

import java.util.List;

public class CalloutViewHolder extends ViewController implements CalloutSwipeDismissBehavior.OnDismissListener {

    @BindView(R.id.callout_list) ViewPager2 viewPager;

    /**
     * Index last reported; starts at 0, so an initial onPageSelected(0) does not notify the owner.
     */
    private int currentIndex = 0;
    private final ListCalloutAdapter adapter = new ListCalloutAdapter(this);

    private CalloutController owner;

    @Nullable
    private VehicleState current;

    public CalloutViewHolder(CalloutController owner) {
        super(owner, R.id.callout_list);
        this.owner = owner;
        adapter.setOnFirstPageLoaded(this::onFirstPageLoaded);
    }

    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Only a real page change notifies the owner, with the item at the pager's current
            // position.
            if (currentIndex != position) {
                currentIndex = position;
                current = getAdapter().getItem(
                        viewPager.getCurrentItem()
                );
                if (current != null)
                    getOwner().onSelected(current);
            }
        }
    };

    @Override
    protected void onBind(View view, Bundle savedState) {
        if (view == null)
            return;

        // Just pre caching on side
        viewPager.setOffscreenPageLimit(1);

        viewPager.registerOnPageChangeCallback(changeCallback);

        // Dragging the pager by the set dismiss distance calls onDismiss, which removes the
        // callout.
        CalloutSwipeDismissBehavior swipeBehavior = CalloutSwipeDismissBehavior.from(viewPager);
        swipeBehavior.setDragDismissDistance(0.5f);
        swipeBehavior.setListener(this);

        // Padding on the inner RecyclerView lets neighbouring callouts peek in from the sides
        int offsetPx = getResources().getDimensionPixelOffset(R.dimen.callout_peek_offset);
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(offsetPx, 0, offsetPx, 0);
        // Without disabling clipping the peeking neighbours would be cut off at the padding.
        recyclerView.setClipToPadding(false);

        viewPager.setAdapter(getAdapter());
    }

    @Override
    protected void onUnbind() {
        viewPager.unregisterOnPageChangeCallback(changeCallback);
    }

    @Override
    public void onDismiss(View view) {
        getOwner().clear();
    }

    @Override
    public void onDragStateChanged(int state) {
    }

    /**
     * currentIndex is set before setCurrentItem so the page callback sees no change and the owner
     * is notified exactly once, below. Example: if current is found at index 2 in the new items,
     * page 2 is shown without animation.
     */
    private void onFirstPageLoaded() {
        if (viewPager == null)
            return;
        ListCalloutAdapter adapter = getAdapter();
        currentIndex = (current != null ?
                adapter.getItemIndex(current, 0) : 0);
        viewPager.setCurrentItem(currentIndex, false);

        VehicleState selected = adapter.getItem(currentIndex);
        current = selected;
        if (selected != null)
            getOwner().onSelected(selected);
    }

    /**
     * The root view is taken before detach() so it can still be removed from parent.
     */
    public void destroy(ViewGroup parent) {
        View v = getRootView();
        detach();
        if (v != null)
            parent.removeView(v);
    }

    public void setItems(List<VehicleState> items) {
        adapter.setItems(items);
    }

    public CalloutController getOwner() {
        return owner;
    }

    public ListCalloutAdapter getAdapter() {
        return adapter;
    }

    /**
     * Opens VehicleFragment for the clicked vehicle, passing its id in the arguments; does nothing
     * unless the owning fragment is a BaseFragment with a main activity.
     */
    void onClicked(@NonNull VehicleState item) {
        NFragment fragment = getOwner().getFragment();
        if (fragment instanceof BaseFragment) {
            ActivityMonitoring main = ((BaseFragment) fragment).getMainActivity();
            if (main != null) {
                Bundle args = new Bundle();
                args.putString("VehicleControlPanelFragment.vehicleId", item.getVehicle().getId());
                main.pushFragment(VehicleFragment.class, args, false);
            }
        }
    }

    public @Nullable VehicleState getCurrent() {
        return current;
    }
}
