/*
 * Turns a vehicle's trip report for one period into a scrolling list of date headers, parking rows
 * and drive rows, and opens a map preview of a tapped row's time span. refreshModels pulls the
 * report from TripReportsData, inserts a DATE row whenever the day of month changes, and notifies
 * the RecyclerView. getItemViewType maps each row's type to a TYPE_ constant, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder passes the row to that holder's updateData.
 * Parking and drive holders report taps by adapter position back to onItemClicked, which indexes
 * the same mModels list.
 */
package com.gardebex.vehicles;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravex.utils.function.IntConsumer;
import com.gardebex.ActivityMonitoring;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;
import com.gardebex.TripsReportAdapterItem;
import com.gardebex.app.App;
import com.gardebex.app.AppLevelConstants;
import com.gardebex.data.MMTripReportItem;
import com.gardebex.datamodel.TripReportsData;
import com.gardebex.map.TrackPreviewMapFragment;
import com.gardebex.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.ViewHolder> {
    /**
     * Twelve hours in milliseconds: 12·60·60·1000 = 43,200,000. The product is small enough to
     * stay an int before it widens to long. onItemClicked clips longer previews to this span.
     */
    final static long MAX_PREVIEW_TRACK_DURATION_MILLIS = 12 * 60 * 60 * 1000;
    final static int TYPE_DATE = 1;
    final static int TYPE_PARKING = 2;
    final static int TYPE_DRIVE = 3;
    /**
     * Flat list backing every position, with DATE header rows placed between report rows.
     * refreshModels rebuilds it in place, and getItemViewType, onBindViewHolder and onItemClicked
     * all read it.
     */
    private final List<TripsReportAdapterItem> mModels;
    private final String mVehicleId;
    private final AppLevelConstants.TimePeriod mPeriod;


    /**
     * Base for the three row holders. onBindViewHolder calls updateData with the row at the bound
     * position, and each subclass fills its own views from that item.
     */
    static public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void updateData(TripsReportAdapterItem item, int position);
    }


    /**
     * Header row showing the day of the items that follow it. It gets no click handler, so date
     * rows never reach onItemClicked.
     */
    static public class DateViewHolder extends ViewHolder {
        private TextView mTripsDate;

        public DateViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_trips_report_item_date, parent, false));
            mTripsDate = itemView.findViewById(R.id.tv_trips_date);
        }

        @Override
        public void updateData(TripsReportAdapterItem item, int position) {
            try {

                // A pattern built without a Locale uses the device's default locale and time zone,
                // so month names follow the system language.
                DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

                itemView.setBackgroundColor(0xFFF0F0F0);
                // Start times are seconds, so they are multiplied by 1000L into milliseconds
                // before building the Date.
                mTripsDate.setText(dateFormat.format(new Date(item.getStartTime() * 1000L)));

            } catch (Exception e) {
                // A failure while formatting is logged instead of being thrown out of binding.
                MonitoringLogger.instance().logError(e);
            }
        }
    }

    static public class ParkingViewHolder extends ViewHolder {
        private TextView mParkingStart;
        private TextView mParkingDurationText;
        private TextView mParkingAddress;

        public ParkingViewHolder(ViewGroup parent, IntConsumer clickHandler) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_trips_report_item_parking, parent, false));
            mParkingStart = itemView.findViewById(R.id.tv_trips_parking_start);
            mParkingDurationText = itemView.findViewById(R.id.tv_trips_parking_duration);
            mParkingAddress = itemView.findViewById(R.id.tv_trips_parking_address);
            // The position is read at tap time, not bind time, so the handler gets the row's
            // current position. It can be RecyclerView.NO_POSITION, which onItemClicked ignores.
            itemView.setOnClickListener(v -> clickHandler.accept(getBindingAdapterPosition()));
        }

        @Override
        public void updateData(TripsReportAdapterItem item, int position) {
            try {
                // The duration text comes from DateUtils using the activity's resources. The start
                // time is shown as 24-hour HH:mm in the default time zone.
                String parkingDuration = DateUtils.getDurationString(ActivityMonitoring.instance().getResources(), item.getDuration(), true);
                String startTime = new SimpleDateFormat("HH:mm").format(new Date(item.getStartTime() * 1000L));

                itemView.setBackgroundColor(Color.WHITE);
                mParkingAddress.setText(item.getAddress().getMaxPreciseAddress());
                mParkingStart.setText(startTime);
                mParkingDurationText.setText(parkingDuration);

            } catch (Exception e) {
                MonitoringLogger.instance().logError(e);
            }
        }
    }

    static public class DriveViewHolder extends ViewHolder {
        private TextView mDrivingStart;
        private TextView mDrivingDuration;
        private TextView mDrivingDistance;
        private TextView mDrivingMaxSpeed;

        public DriveViewHolder(ViewGroup parent, IntConsumer clickHandler) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_trips_report_item_drive, parent, false));
            mDrivingStart = itemView.findViewById(R.id.tv_trips_driving_start);
            mDrivingDuration = itemView.findViewById(R.id.tv_trips_driving_duration);
            mDrivingDistance = itemView.findViewById(R.id.tv_trips_driving_distance);
            mDrivingMaxSpeed = itemView.findViewById(R.id.tv_trips_driving_speed);
            // Same tap path as the parking row: the current adapter position goes to
            // onItemClicked.
            itemView.setOnClickListener(v -> clickHandler.accept(getBindingAdapterPosition()));
        }

        @Override
        public void updateData(TripsReportAdapterItem item, int position) {
            try {
                String drivingDuration = DateUtils.getDurationString(ActivityMonitoring.instance().getResources(), item.getDuration(), true);
                String startTime = new SimpleDateFormat("HH:mm").format(new Date(item.getStartTime() * 1000L));
                // The locale from the resource configuration picks the decimal separator. Distance
                // and speed get one decimal: 12.36 becomes "12.4", or "12,4" where a comma is the
                // separator.
                Locale locale = ActivityMonitoring.instance().getResources().getConfiguration().locale;

                // Each holder sets its own background shade on every bind, so a recycled view of
                // this type always shows the drive shade.
                itemView.setBackgroundColor(0xFFF8F8F8);
                mDrivingStart.setText(startTime);
                mDrivingDuration.setText(drivingDuration);
                mDrivingDistance.setText(String.format(locale, "%.1f", item.getDistance()));
                mDrivingMaxSpeed.setText(String.format(locale, "%.1f", item.getMaxSpeed()));


            } catch (Exception e) {
                MonitoringLogger.instance().logError(e);
            }
        }
    }

    public TripsAdapter(String vehicleId, AppLevelConstants.TimePeriod period) {
        mModels = new ArrayList<>();
        mVehicleId = vehicleId;
        mPeriod = period;
    }

    /**
     * Maps a view type to its holder. Drive and parking holders share onItemClicked as their tap
     * handler, while a viewType outside the three constants gets null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATE:
                return new DateViewHolder(parent);
            case TYPE_DRIVE:
                return new DriveViewHolder(parent, this::onItemClicked);
            case TYPE_PARKING:
                return new ParkingViewHolder(parent, this::onItemClicked);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TripsReportAdapterItem item = mModels.get(position);

        holder.updateData(item, position);
    }

    /**
     * Translates the row's ItemType into the TYPE_ constant that onCreateViewHolder switches on. A
     * type other than DATE, DRIVE or PARKING yields -1.
     */
    @Override
    public int getItemViewType(int position) {


        TripsReportAdapterItem item = mModels.get(position);

        switch (item.getType()) {
            case DATE:
                return TYPE_DATE;
            case DRIVE:
                return TYPE_DRIVE;
            case PARKING:
                return TYPE_PARKING;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Rebuilds mModels from the report TripReportsData currently holds for this vehicle and
     * period, adding a DATE row before each run of items that share a day of month. Items starting
     * on the 10th at 08:00, the 10th at 14:00 and the 11th at 09:00 give DATE, item, item, DATE,
     * item. It mutates the list the RecyclerView reads, so TripsTabFragment calls it on the UI
     * thread.
     */
    public void refreshModels() {
        Calendar calendar = Calendar.getInstance();
        // -1 is never a DAY_OF_MONTH (1–31), so the first item always gets a header.
        int lastItemDay = -1;

        List<MMTripReportItem> tripReportItems = App.instance().getData(TripReportsData.class).getReport(mVehicleId, mPeriod);

        mModels.clear();

        for (MMTripReportItem item : tripReportItems) {
            // Calendar uses the default time zone, so the day boundary, and with it where headers
            // go, follows the device's zone.
            calendar.setTime(new Date(item.getStartTimeSec() * 1000L));
            int currentItemDay = calendar.get(Calendar.DAY_OF_MONTH);

            if (currentItemDay != lastItemDay) {
                // The header wraps the same report item, so DateViewHolder formats that item's
                // start time as the date.
                mModels.add(new TripsReportAdapterItem(item, TripsReportAdapterItem.ItemType.DATE));
                lastItemDay = currentItemDay;
            }
            mModels.add(new TripsReportAdapterItem(item));
        }
        // Notifies for the whole list, since inserted headers shift every position.
        notifyDataSetChanged();
    }

    /**
     * Opens the track map for the tapped row. The position indexes mModels, so it must come from a
     * holder bound to the current list.
     */
    public void onItemClicked(int position) {
        // A row tapped before the layout after a refresh has no position yet.
        if (position == RecyclerView.NO_POSITION)
            return;

        TripsReportAdapterItem item = mModels.get(position);

        long endMillis = item.getEndTime() * 1000L;
        long startMillis = item.getStartTime() * 1000L;

        // Durations are seconds. A 20-hour parking has 72,000 s, which is 72,000,000 ms and over
        // 43,200,000, so endMillis becomes startMillis + 43,200,000 and the preview covers only
        // its first 12 hours. A 3-hour drive keeps its real end.
        boolean tooLong = item.getDuration() * 1000L > MAX_PREVIEW_TRACK_DURATION_MILLIS;
        if (tooLong) {
            endMillis = startMillis + MAX_PREVIEW_TRACK_DURATION_MILLIS;
        }

        // The window is passed in milliseconds, while report items carry seconds, hence the ×1000L
        // conversions above.
        Bundle args = new Bundle();
        args.putString("TrackPreviewMapFragment.vehicleId", mVehicleId);
        args.putLong("TrackPreviewMapFragment.startMillis", startMillis);
        args.putLong("TrackPreviewMapFragment.endMillis", endMillis);
        ActivityMonitoring.instance().pushFragment(TrackPreviewMapFragment.class, args, true);

    }

}
