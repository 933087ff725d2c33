/*
 * Shows one card per VehicleState for its owning CalloutViewHolder: icon, name, street and city
 * address, position age, last update time, and a gauge row with speed, fuel and kilometrage.
 * setItems replaces the whole list and redraws every row. When a non-null list replaces a null one
 * and a first-page callback is set, that callback runs after the rows are notified. Row clicks
 * travel from the holder's binding position through getItem to the owner's onClicked, and
 * getItemIndex maps a state back to its position.
 */
package com.gardebex.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.utils.function.Consumer;
import com.draravex.widget.NBorderImageView;
import com.draravex.widget.NLinearLayout;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;

import java.util.List;

public final class ListCalloutAdapter extends RecyclerView.Adapter<ListCalloutAdapter.ViewHolder> {

    private final CalloutViewHolder mOwner;
    /**
     * Runs whenever a non-null list replaces a null list; this includes the first non-null
     * setItems call.
     */
    private Runnable mOnFirstPageLoaded;
    private List<VehicleState> mListItems;

    public void setOnFirstPageLoaded(Runnable mOnFirstPageLoaded) {
        this.mOnFirstPageLoaded = mOnFirstPageLoaded;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<VehicleState> listItems) {
        // The flag is computed before mListItems is overwritten because it tests the previous
        // list. For example, setItems(a) then setItems(b) runs the callback only for a, while
        // setItems(null) followed by setItems(c) runs it again for c.
        boolean isFirstPage = mOnFirstPageLoaded != null && mListItems == null;
        mListItems = listItems;
        notifyDataSetChanged();
        if (mListItems != null && isFirstPage) {
            // Событие загрузки первой страницы возникает после обновления компонентов.
            mOnFirstPageLoaded.run();
        }

    }

    /**
     * Returns null for a null list or a position outside 0..size-1, such as the -1 a holder
     * reports when it is no longer bound.
     */
    public VehicleState getItem(int position) {
        return mListItems != null && (position >= 0 && position < mListItems.size())
                ? mListItems.get(position)
                : null;
    }

    /**
     * Searches linearly by identity or equals and returns the first match; an item in third place
     * gives 2. Returns defaultIndex when state or the list is null, or when nothing matches.
     */
    public int getItemIndex(VehicleState state, int defaultIndex) {
        if (state != null && mListItems != null) {
            int index = 0;
            for (VehicleState item : mListItems) {
                if (item == state || item.equals(state)) {
                    return index;
                }
                index += 1;
            }
        }
        return defaultIndex;
    }

    ListCalloutAdapter(CalloutViewHolder owner) {
        this.mOwner = owner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder reports clicks to onItemClicked, so the click is resolved against the
        // current list rather than an item captured at creation.
        return new ViewHolder(parent, this::onItemClicked);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();

        // Relies on getItemCount returning 0 for a null list, so binding only happens while
        // mListItems is set.
        VehicleState item = mListItems.get(position);
        MMVehicle vehicle = item.getVehicle();
        item.setIconUri(holder.mIcon);

        holder.mName.setText(vehicle.getName());

        // Read once and reused for any missing fuel or kilometrage value.
        String unavailable = context.getText(R.string.unavailable).toString();
        MMVehiclePosition lastPosition = item.getLastPosition();
        if (lastPosition != null) {

            String text;
            if (lastPosition.getAddress() != null) {

                // Row views are reused, so each branch sets visibility explicitly. A line is shown
                // only when its text is non-empty, and is otherwise hidden.
                if (!TextUtils.isEmpty(text = lastPosition.getAddress().getStreetAddress())) {
                    holder.mStreetAddress.setText(text);
                    holder.mStreetAddress.setVisibility(View.VISIBLE);
                } else {
                    holder.mStreetAddress.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(text = lastPosition.getAddress().getCityAddress())) {
                    holder.mCityAddress.setText(text);
                    holder.mCityAddress.setVisibility(View.VISIBLE);
                } else {
                    holder.mCityAddress.setVisibility(View.GONE);
                }

            } else {
                // A position without an address hides both address lines but still shows its age,
                // update time and gauges.
                holder.mStreetAddress.setVisibility(View.GONE);
                holder.mCityAddress.setVisibility(View.GONE);
            }

            holder.mPositionAge.setText(lastPosition.getLastPositionAge());
            holder.mPositionAge.setVisibility(View.VISIBLE);

            holder.mLastUpdate.setText(lastPosition.getUpdateTimeString());
            holder.mLastUpdate.setVisibility(View.VISIBLE);

            holder.mGauges.setVisibility(View.VISIBLE);

            // Speed is truncated to an int, so 57.9 shows as "57 " followed by the km/h string.
            holder.mSpeed.setText(String.format("%d ", (int) lastPosition.getSpeed()) + context.getText(R.string.kmh));

            // -1 означает отсутствие значения
            if (lastPosition.getFuel() != -1.0) {
                // Fuel keeps two decimals, so 12.5 shows as "12.50 " followed by the litre string;
                // the format uses the default locale's decimal separator.
                holder.mFuel.setText(String.format("%.2f ", lastPosition.getFuel()) + context.getText(R.string.l));
            } else {
                holder.mFuel.setText(unavailable);
            }

            if (lastPosition.getKilometrage() != -1.0) {
                // Kilometrage is truncated like speed, so 10234.7 shows as "10234 ".
                holder.mKilometrage.setText(String.format("%d ", (int) lastPosition.getKilometrage()) + context.getText(R.string.km));
            } else {
                holder.mKilometrage.setText(unavailable);
            }

        } else {
            // With no known position, the address lines, time lines and the gauge row are all
            // hidden.
            holder.mStreetAddress.setVisibility(View.GONE);
            holder.mCityAddress.setVisibility(View.GONE);
            holder.mPositionAge.setVisibility(View.GONE);
            holder.mLastUpdate.setVisibility(View.GONE);
            holder.mGauges.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mListItems != null ? mListItems.size() : 0;
    }

    /**
     * Clicks on positions that no longer map to an item are ignored.
     */
    private void onItemClicked(int position) {
        VehicleState item = getItem(position);
        if (item != null) {
            mOwner.onClicked(item);
        }
    }

    /**
     * Looks up the row's child views once at inflation, so binding only sets their content.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {

        final NBorderImageView mIcon;
        final TextView mName;
        final TextView mStreetAddress;
        final TextView mCityAddress;
        final TextView mPositionAge;
        final TextView mLastUpdate;

        final NLinearLayout mGauges;
        final TextView mSpeed;
        final TextView mFuel;
        final TextView mKilometrage;

        ViewHolder(ViewGroup parent, Consumer<Integer> itemClickListener) {

            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.component_callout_list_item, parent, false));

            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
            mStreetAddress = itemView.findViewById(R.id.street_address);
            mCityAddress = itemView.findViewById(R.id.city_address);
            mPositionAge = itemView.findViewById(R.id.position_age);
            mLastUpdate = itemView.findViewById(R.id.last_update);

            mGauges = itemView.findViewById(R.id.gauges);
            mSpeed = itemView.findViewById(R.id.speed);
            mFuel = itemView.findViewById(R.id.fuel);
            mKilometrage = itemView.findViewById(R.id.kilometrage);

            // The position is read at click time, so it reflects moves or removals made after the
            // row was bound.
            itemView.setOnClickListener(v -> itemClickListener.accept(getBindingAdapterPosition()));

        }

    }

}
