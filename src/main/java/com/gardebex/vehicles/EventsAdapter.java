/*
 * Builds a flat list of a vehicle's events for one time period, placing date header rows between
 * event rows, and binds each row to its own view holder type. refreshModels pulls events from the
 * app-wide EventsData store and rebuilds the list. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all index into that same list, so headers count as positions. Tapping an event
 * row reports its current position to onItemClicked, which opens a map preview of that event.
 */
package com.gardebex.vehicles;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.utils.function.IntConsumer;
import com.gardebex.ActivityMonitoring;
import com.gardebex.EventAdapterItem;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants;
import com.gardebex.data.MMEvent;
import com.gardebex.datamodel.EventsData;
import com.gardebex.map.EventPreviewMapFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_EVENT = 1;

    private final AppLevelConstants.TimePeriod mPeriod;
    private final String mVehicleId;
    /**
     * List order is display order. Positions used for binding, view types and clicks all refer to
     * this list, header rows included.
     */
    private final List<EventAdapterItem> mModels = new ArrayList<>();

    public EventsAdapter(String i_vehicleId, AppLevelConstants.TimePeriod i_period) {
        mVehicleId = i_vehicleId;
        mPeriod = i_period;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATE:
                return new EventsAdapter.DateViewHolder(parent);
            case TYPE_EVENT:
                return new EventsAdapter.EventViewHolder(parent, this::onItemClicked);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventAdapterItem model = mModels.get(position);
        holder.updateData(model, position);
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        EventAdapterItem.ItemType modelType = mModels.get(position).getType();
        switch (modelType) {
            case DATE:
                return TYPE_DATE;
            case EVENT:
                return TYPE_EVENT;
            default:
                // Any other item type falls back to the base adapter's view type.
                return super.getItemViewType(position);
        }
    }

    public void refreshModels() {
        Calendar calendar = Calendar.getInstance();
        final List<MMEvent> events = App.instance().getData(EventsData.class).getEvents(mVehicleId, mPeriod);
        mModels.clear();

        int currentDay = -1;
        // Walks from the last event to the first and adds a DATE row, carrying that event,
        // whenever the day of month differs from the previous one. Events [0: day 1, 1: day 2, 2:
        // day 2] become a header for event 2, then events 2 and 1, then a header for event 0, then
        // event 0.
        for (int i = events.size() - 1; i >= 0; i--) {
            final MMEvent event = events.get(i);
            // Captured time is in seconds and is scaled to milliseconds for Date.
            calendar.setTime(new Date(event.getCapturedTime() * 1000L));
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (day != currentDay) {
                mModels.add(new EventAdapterItem(event, EventAdapterItem.ItemType.DATE));
                currentDay = day;
            }
            mModels.add(new EventAdapterItem(event, EventAdapterItem.ItemType.EVENT));
        }
        // The whole list was replaced, so a full change notification is sent rather than
        // item-level ones.
        notifyDataSetChanged();
    }

    public void onItemClicked(int i_position) {
        // A row tapped before the layout after a refresh has no position yet.
        if (i_position == RecyclerView.NO_POSITION)
            return;
        // Only event rows install a click listener, so this position always holds an EVENT item,
        // whose event is passed to the preview fragment.
        EventAdapterItem model = mModels.get(i_position);
        Bundle extras = new Bundle();
        extras.putParcelable("EventPreviewMapFragment.event", model.getEvent());
        ActivityMonitoring.instance().pushFragment(EventPreviewMapFragment.class, extras, true);
    }

    /**
     * The common base lets onBindViewHolder pass any item and its position without checking which
     * row type it is.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void updateData(EventAdapterItem i_model, int i_position);
    }

    public static class DateViewHolder extends EventsAdapter.ViewHolder {

        private final TextView mTripsDate;

        public DateViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_trips_report_item_date, parent, false));
            mTripsDate = itemView.findViewById(R.id.tv_trips_date);
        }

        @Override
        public void updateData(EventAdapterItem i_model, int i_position) {
            try {
                // A binding failure is logged rather than thrown, leaving the row with whatever
                // was set before the failure.
                mTripsDate.setText(i_model.getDate());
                itemView.setBackgroundColor(0xFFF0F0F0);
            } catch (Exception e) {
                MonitoringLogger.instance().logError(e);
            }
        }
    }

    public static class EventViewHolder extends EventsAdapter.ViewHolder {

        private final TextView mTime;
        private final ImageView mIcon;
        private final TextView mDescription;
        private final TextView mAddress;


        public EventViewHolder(ViewGroup parent, final IntConsumer onItemClickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_event, parent, false));
            mTime = itemView.findViewById(R.id.tv_event_time);
            mIcon = itemView.findViewById(R.id.iv_event_icon);
            mDescription = itemView.findViewById(R.id.tv_event_description);
            mAddress = itemView.findViewById(R.id.tv_event_address);
            // The position is read when the row is clicked, not when it is bound, so it stays
            // right after rows shift without a rebind.
            itemView.setOnClickListener((view) -> onItemClickListener.accept(getBindingAdapterPosition()));
        }

        @Override
        public void updateData(EventAdapterItem i_model, int i_position) {
            try {
                mTime.setText(i_model.getCapturedTime());
                mIcon.setImageResource(i_model.getEvent().getIconResourceId());
                // Rows are recycled, so the address view must be shown or hidden on every bind,
                // not only when an address exists.
                if(i_model.getAddress() != null) {
                    mAddress.setVisibility(View.VISIBLE);
                    mAddress.setText(i_model.getAddress().getMaxPreciseAddress());
                } else
                    mAddress.setVisibility(View.GONE);
                mDescription.setText(mDescription.getContext().getString(i_model.getEvent().getDescriptionStringId()));
                // The position counts header rows too, so the alternating shade follows list
                // position rather than the event's place within its day.
                itemView.setBackgroundColor(i_position % 2 == 0 ? 0xFFF8F8F8 : Color.WHITE);
            } catch (Exception e) {
                MonitoringLogger.instance().logError(e);
            }
        }
    }
}
