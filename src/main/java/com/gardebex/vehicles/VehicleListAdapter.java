/*
 * Shows each vehicle state from the app-wide VehiclesData as a list row with an active checkbox,
 * an icon, a name, the last address and the position age. Rows are filled by reading VehiclesData
 * by position on every bind, so the adapter keeps no copy of the data. Row taps and checkbox taps
 * reach the adapter as adapter positions. They are turned back into vehicle ids against the same
 * shared data and passed to the Listener. Both the count and the contents are read at call time,
 * so the list changes on screen only when its owner notifies it.
 */
package com.gardebex.vehicles;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravex.utils.function.IntConsumer;
import com.draravex.widget.NBorderImageView;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;
import com.gardebex.VehicleState;
import com.gardebex.app.App;
import com.gardebex.data.MMVehicle;
import com.gardebex.data.MMVehiclePosition;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.modules.VehiclesModule;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {
    /**
     * Holds the five row views, looked up once when the holder is created. The click lambdas ask
     * for the holder's current binding position at tap time, so a recycled row reports the vehicle
     * it shows now.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mVehicleIsActiveCBox;
        private NBorderImageView mVehicleIcon;
        private TextView mVehicleName;
        private TextView mLastLocation;
        private TextView mLastUpdate;

        public ViewHolder(ViewGroup parent, IntConsumer onClick, IntConsumer onCheckboxClick) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_vehicles_list_item, parent, false));

            mVehicleIsActiveCBox = itemView.findViewById(R.id.tracker_is_active_cb);
            mVehicleIcon = itemView.findViewById(R.id.iv_vehicle_icon);
            mVehicleName = itemView.findViewById(R.id.tv_vehicle_name);
            mLastLocation = itemView.findViewById(R.id.tv_vehicle_last_location);
            mLastUpdate = itemView.findViewById(R.id.tv_last_update);

            // getBindingAdapterPosition can return RecyclerView.NO_POSITION; the adapter's click
            // handlers check for it before any lookup.
            itemView.setOnClickListener((v) -> onClick.accept(getBindingAdapterPosition()));
            mVehicleIsActiveCBox.setOnClickListener(
                (v) -> onCheckboxClick.accept(getBindingAdapterPosition()));

        }
    }

    /**
     * Callbacks receive vehicle ids, so the receiver never handles list indices.
     */
    public interface Listener {
        void onItemCheckboxClick(String vehicleId);

        void onItemTextClick(String vehicleId);
    }

    private final Listener mListener;

    public VehicleListAdapter(Listener listener) {
        mListener = listener;
    }

    @Override
    public VehicleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The method references give each holder position-based callbacks, which onItemClick and
        // onItemCheckboxClick resolve to ids.
        return new VehicleListAdapter.ViewHolder(parent, this::onItemClick, this::onItemCheckboxClick);
    }

    @Override
    public void onBindViewHolder(VehicleListAdapter.ViewHolder holder, int position) {
        // Any failure while binding is logged and dropped, and the row is emptied, so it never
        // shows what its previous binding showed.
        try {
            // position indexes the same VehicleState sequence whose size getItemCount reports.
            VehicleState state =
                App.instance().getData(VehiclesData.class).getVehicleStateAt(position);
            MMVehicle vehicle = state.getVehicle();
            String vehicleId = vehicle.getId();
            // A diagnostic line that calls isActive separately from the checkbox update below.
            MonitoringLogger.instance().logLine("@ Bind: IsActive: " +
                App.instance().getModule(VehiclesModule.class).isActive(vehicleId) + " " +
                vehicle.getName());
            // A tap toggles the box on screen, but on every bind its value comes back from
            // VehiclesModule.
            holder.mVehicleIsActiveCBox.setChecked(
                App.instance().getModule(VehiclesModule.class).isActive(vehicleId));

            holder.mVehicleName.setText(vehicle.getName());
            // The VehicleState loads its own icon into the view.
            state.setIconUri(holder.mVehicleIcon);

            MMVehiclePosition lastLocation = state.getLastPosition();
            // For example, a vehicle with a position but no address shows its age below and an
            // empty location here; with no position, both texts are empty.
            holder.mLastLocation.setText(
                lastLocation != null && lastLocation.getAddress() != null
                    ? lastLocation.getAddress().getMaxPreciseAddress()
                    : "");
            holder.mLastUpdate.setText(lastLocation != null ? lastLocation.getLastPositionAge() : "");
        } catch (Exception e) {
            MonitoringLogger.instance().logError(e);
            holder.mVehicleIsActiveCBox.setChecked(false);
            holder.mVehicleName.setText("");
            holder.mVehicleIcon.setImageDrawable(null);
            holder.mLastLocation.setText("");
            holder.mLastUpdate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is read fresh on each call, so it follows VehiclesData directly.
        return App.instance().getData(VehiclesData.class).getVehicleStatesCount();
    }

    /**
     * Turns a row tap into the vehicle id at that position and forwards it as a text click.
     * Nothing is forwarded for NO_POSITION or for a null state.
     */
    private void onItemClick(int position) {
        // A row tapped before the layout after a refresh has no position yet.
        VehicleState state = position == RecyclerView.NO_POSITION ? null
            : App.instance().getData(VehiclesData.class).getVehicleStateAt(position);

        if (state != null) {
            mListener.onItemTextClick(state.getVehicle().getId());
        }
    }

    /**
     * Does the same lookup as onItemClick but forwards to the checkbox callback; the toggle itself
     * is left to the listener.
     */
    private void onItemCheckboxClick(int position) {
        VehicleState state = position == RecyclerView.NO_POSITION ? null
            : App.instance().getData(VehiclesData.class).getVehicleStateAt(position);

        if (state != null) {
            mListener.onItemCheckboxClick(state.getVehicle().getId());
        }
    }
}
