/*
 * Holds one monitoring-object event for the Android UI, built either from a server-side Thrift
 * MonitoringObjectEvent or rebuilt from a Parcel when passed between components. The Thrift
 * constructor copies the identifiers and capture time. It translates the Thrift EventType into the
 * local Type enum through fromThriftEventType and converts any position with
 * MMGeoPoint.fromThriftGeoPoint. Display code then calls getIconResourceId and
 * getDescriptionStringId, which both switch on that Type to pick an Android drawable and string
 * resource. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * the address is filled only by setAddress or by a Parcel that already carried one.
 */
package com.gardebex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardebex.R;

import dispatch.server.thrift.backend.EventType;
import dispatch.server.thrift.backend.MonitoringObjectEvent;

/**
 * Mutable holder: every setter overwrites its field with no validation, so null values can be
 * stored and are then parceled as nulls.
 */
public class MMEvent implements Parcelable {

  /**
   * Android finds this creator through the public static field named CREATOR when readParcelable
   * or a Bundle unparcels an MMEvent, so the field's name and modifiers must stay as they are.
   */
  public static final Creator<MMEvent> CREATOR = new Creator<MMEvent>() {
    // Delegates to the protected Parcel constructor, which the creator can reach because it is
    // nested inside this class.
    public MMEvent createFromParcel(Parcel parcel) {
      return new MMEvent(parcel);
    }

    // Only allocates the array; its slots start null and Android fills them when reading typed
    // arrays.
    public MMEvent[] newArray(int size) {
      return new MMEvent[size];
    }
  };

  /**
   * Reads in exactly the order writeToParcel writes: two strings, a long, then three nested
   * parcelables. Both uuids are strings, so swapping their reads would not fail but would silently
   * exchange the values. A null written by writeParcelable comes back as null, so an event without
   * a position or address survives the round trip unchanged.
   */
  protected MMEvent(Parcel parcel) {
    mUuid = parcel.readString();
    mMonitoringObjectUuid = parcel.readString();
    mCapturedTimeSeconds = parcel.readLong();
    // Each nested read passes the class loader of its own type so the matching CREATOR can be
    // found; Type arrives as its constant name through Type.writeToParcel.
    mType = parcel.readParcelable(Type.class.getClassLoader());
    mPosition = parcel.readParcelable(MMGeoPoint.class.getClassLoader());
    mAddress = parcel.readParcelable(MMAddressInfo.class.getClassLoader());
  }

  /**
   * Copies the Thrift fields; the captured time is stored as is, with no unit conversion, so it
   * holds seconds only if the server sends seconds.
   */
  public MMEvent(MonitoringObjectEvent event) {
    mUuid = event.getUuid();
    mMonitoringObjectUuid = event.getMonitoringObjectUuid();
    mCapturedTimeSeconds = event.getCapturedTime();
    // A null or unmapped Thrift type becomes Type.itUnknown, so mType is never null right after
    // this constructor.
    mType = fromThriftEventType(event.getType());

    // The check is needed because fromThriftGeoPoint reads the argument's coordinates directly and
    // would throw on null; an event without a position keeps mPosition null.
    if (event.getPosition() != null) {
      mPosition = MMGeoPoint.fromThriftGeoPoint(event.getPosition());
    } else {
      mPosition = null;
    }

    // No address is taken from the Thrift event, so getAddress returns null until setAddress is
    // called.
    mAddress = null;
  }

  /**
   * Fields are declared in the same order that writeToParcel writes them and the Parcel
   * constructor reads them back.
   */
  private String mUuid;
  private String mMonitoringObjectUuid;
  private long mCapturedTimeSeconds;
  /**
   * Both resource getters switch on this field, so it must be non-null when they are called; it
   * can only become null through setEventType(null) or a Parcel that carried a null type.
   */
  private Type mType;
  /**
   * Null when the event has no position; otherwise a separate MMGeoPoint built from the Thrift
   * point.
   */
  private MMGeoPoint mPosition;
  /**
   * Null unless setAddress is called or a Parcel carried an address.
   */
  private MMAddressInfo mAddress;

  /**
   * Returns 0, the value for contents with no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in declaration order, which the Parcel constructor depends on. The flags
   * argument i is forwarded unchanged to each nested writeParcelable, which also writes the class
   * name so readParcelable can pick the CREATOR; a null field is written as a null marker.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(mUuid);
    parcel.writeString(mMonitoringObjectUuid);
    parcel.writeLong(mCapturedTimeSeconds);
    parcel.writeParcelable(mType, i);
    parcel.writeParcelable(mPosition, i);
    parcel.writeParcelable(mAddress, i);
  }

  public String getUuid() {
    return mUuid;
  }

  public void setUuid(String uuid) {
    mUuid = uuid;
  }

  public String getMonitoringObjectUuid() {
    return mMonitoringObjectUuid;
  }

  public void setMonitoringObjectUuid(String monitoringObjectUuid) {
    mMonitoringObjectUuid = monitoringObjectUuid;
  }

  /**
   * @return time in seconds
   */
  public long getCapturedTime() {
    return mCapturedTimeSeconds;
  }

  /**
   * @param seconds time in seconds
   */
  public void setCapturedTime(long seconds) {
    mCapturedTimeSeconds = seconds;
  }

  public Type getEventType() {
    return mType;
  }

  /**
   * Passing null stores null, after which getIconResourceId and getDescriptionStringId throw
   * NullPointerException at their switch.
   */
  public void setEventType(Type eventType) {
    mType = eventType;
  }

  public MMGeoPoint getPosition() {
    return mPosition;
  }

  /**
   * Stores the reference itself, so later changes to the passed MMGeoPoint show through
   * getPosition and are included in the next parceling.
   */
  public void setPosition(MMGeoPoint position) {
    mPosition = position;
  }

  public MMAddressInfo getAddress() {
    return mAddress;
  }

  public void setAddress(MMAddressInfo address) {
    mAddress = address;
  }

  /**
   * Local copy of the Thrift event kinds: each constant is a Thrift EventType name with an "it"
   * prefix, plus itUnknown as the fallback. Because it is parceled by name, constants can be
   * reordered freely. A new constant needs a case in fromThriftEventType to ever be produced from
   * server data, and cases in the two resource getters to get its own icon and text.
   */
  public enum Type implements Parcelable {
    itDelayedInGeofence,
    itDeviceAlarm,
    itTripScheduled,
    itTripStart,
    itTripEnd,
    itTripAborted,
    itTripDeleted,
    itTripOverlap,
    itRouteDeviation,
    itRouteReturn,
    itTripPointEntry,
    itTripPointLeave,
    itTripPointSkip,
    itScheduleReturn,
    itTripPointOutOfTurn,
    itSensorBegin,
    itSensorEnd,
    itDeviceConnected,
    itDeviceDisconnected,
    itFuelAdditionBegin,
    itFuelAdditionEnd,
    itFuelRemovalBegin,
    itFuelRemovalEnd,
    itGeoFenceEntry,
    itGeoFenceLeave,
    itGeoFenceSpeedingBegin,
    itGeoFenceSpeedingEnd,
    itTooFarBegin,
    itTooFarEnd,
    itTooCloseBegin,
    itTooCloseEnd,
    itSpeedingOnRoadBegin,
    itSpeedingOnRoadEnd,
    itSpeedingBegin,
    itSpeedingEnd,
    itStart,
    itStop,
    itInactivityBegin,
    itInactivityEnd,
    itHarshAccelerationBegin,
    itHarshAccelerationEnd,
    itHarshBrakingBegin,
    itHarshBrakingEnd,
    itHarshTurnBegin,
    itHarshTurnEnd,
    itSpeedingPenaltyBegin,
    itSpeedingPenaltyEnd,
    itRoughRoadBegin,
    itRoughRoadEnd,
    itGeoFenceSensorBegin,
    itGeoFenceSensorEnd,
    itAlarmBegin,
    itAlarmEnd,
    itMaintenanceDone,
    itMaintenanceOverdue,
    itFuelOverConsumptionBegin,
    itFuelOverConsumptionEnd,
    itMaintenanceSoon,
    itAbsenceFromTrip,
    itSoonTripEnd,
    itDisconnectedOnTripBegin,
    itDisconnectedOnTripEnd,
    itUnscheduledStopOnTripBegin,
    itUnscheduledStopOnTripEnd,
    itAlarmOnTripBegin,
    itAlarmOnTripEnd,
    itEarlyArrivalOnTrip,
    itLateArrivalOnTrip,
    itEarlyDepartureOnTrip,
    itLateDepartureOnTrip,
    itSwitchingToAlternativeRoute,
    itTripCanceled,
    itTripPointShift,
    itTripVehicleAssignment,
    itTripVehicleWithdrawal,
    itTrackerBroken,
    itNoMovementBegin,
    itNoMovementEnd,
    itRoadAccident,
    itPhotoEvent,
    itUnknown;

    /**
     * Rebuilds the constant from the name written by writeToParcel; Enum.valueOf throws
     * IllegalArgumentException if no constant has that name, and NullPointerException on a null
     * string.
     */
    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
      public Type createFromParcel(Parcel parcel) {
        return valueOf(parcel.readString());
      }

      public Type[] newArray(int size) {
        return new Type[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes only name(), so itTripStart travels as the string "itTripStart" and the creator
     * reverses this with valueOf.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(name());
    }
  }

  /**
   * Translates server event kinds one to one; for example EventType.TripStart returns
   * Type.itTripStart. A null input returns itUnknown before the switch, which matters because
   * switching on a null enum throws NullPointerException.
   */
  private static Type fromThriftEventType(EventType eventType) {
    if (eventType == null) {
      return Type.itUnknown;
    }
    switch (eventType) {
      case DelayedInGeofence:
        return Type.itDelayedInGeofence;
      case DeviceAlarm:
        return Type.itDeviceAlarm;
      case TripScheduled:
        return Type.itTripScheduled;
      case TripStart:
        return Type.itTripStart;
      case TripEnd:
        return Type.itTripEnd;
      case TripAborted:
        return Type.itTripAborted;
      case TripDeleted:
        return Type.itTripDeleted;
      case TripOverlap:
        return Type.itTripOverlap;
      case RouteDeviation:
        return Type.itRouteDeviation;
      case RouteReturn:
        return Type.itRouteReturn;
      case TripPointEntry:
        return Type.itTripPointEntry;
      case TripPointLeave:
        return Type.itTripPointLeave;
      case TripPointSkip:
        return Type.itTripPointSkip;
      case ScheduleReturn:
        return Type.itScheduleReturn;
      case TripPointOutOfTurn:
        return Type.itTripPointOutOfTurn;
      case SensorBegin:
        return Type.itSensorBegin;
      case SensorEnd:
        return Type.itSensorEnd;
      case DeviceConnected:
        return Type.itDeviceConnected;
      case DeviceDisconnected:
        return Type.itDeviceDisconnected;
      case FuelAdditionBegin:
        return Type.itFuelAdditionBegin;
      case FuelAdditionEnd:
        return Type.itFuelAdditionEnd;
      case FuelRemovalBegin:
        return Type.itFuelRemovalBegin;
      case FuelRemovalEnd:
        return Type.itFuelRemovalEnd;
      case GeoFenceEntry:
        return Type.itGeoFenceEntry;
      case GeoFenceLeave:
        return Type.itGeoFenceLeave;
      case GeoFenceSpeedingBegin:
        return Type.itGeoFenceSpeedingBegin;
      case GeoFenceSpeedingEnd:
        return Type.itGeoFenceSpeedingEnd;
      case TooFarBegin:
        return Type.itTooFarBegin;
      case TooFarEnd:
        return Type.itTooFarEnd;
      case TooCloseBegin:
        return Type.itTooCloseBegin;
      case TooCloseEnd:
        return Type.itTooCloseEnd;
      case SpeedingOnRoadBegin:
        return Type.itSpeedingOnRoadBegin;
      case SpeedingOnRoadEnd:
        return Type.itSpeedingOnRoadEnd;
      case SpeedingBegin:
        return Type.itSpeedingBegin;
      case SpeedingEnd:
        return Type.itSpeedingEnd;
      case Start:
        return Type.itStart;
      case Stop:
        return Type.itStop;
      case InactivityBegin:
        return Type.itInactivityBegin;
      case InactivityEnd:
        return Type.itInactivityEnd;
      case HarshAccelerationBegin:
        return Type.itHarshAccelerationBegin;
      case HarshAccelerationEnd:
        return Type.itHarshAccelerationEnd;
      case HarshBrakingBegin:
        return Type.itHarshBrakingBegin;
      case HarshBrakingEnd:
        return Type.itHarshBrakingEnd;
      case HarshTurnBegin:
        return Type.itHarshTurnBegin;
      case HarshTurnEnd:
        return Type.itHarshTurnEnd;
      case SpeedingPenaltyBegin:
        return Type.itSpeedingPenaltyBegin;
      case SpeedingPenaltyEnd:
        return Type.itSpeedingPenaltyEnd;
      case RoughRoadBegin:
        return Type.itRoughRoadBegin;
      case RoughRoadEnd:
        return Type.itRoughRoadEnd;
      case GeoFenceSensorBegin:
        return Type.itGeoFenceSensorBegin;
      case GeoFenceSensorEnd:
        return Type.itGeoFenceSensorEnd;
      case AlarmBegin:
        return Type.itAlarmBegin;
      case AlarmEnd:
        return Type.itAlarmEnd;
      case MaintenanceDone:
        return Type.itMaintenanceDone;
      case MaintenanceOverdue:
        return Type.itMaintenanceOverdue;
      case FuelOverConsumptionBegin:
        return Type.itFuelOverConsumptionBegin;
      case FuelOverConsumptionEnd:
        return Type.itFuelOverConsumptionEnd;
      case MaintenanceSoon:
        return Type.itMaintenanceSoon;
      case AbsenceFromTrip:
        return Type.itAbsenceFromTrip;
      case SoonTripEnd:
        return Type.itSoonTripEnd;
      case DisconnectedOnTripBegin:
        return Type.itDisconnectedOnTripBegin;
      case DisconnectedOnTripEnd:
        return Type.itDisconnectedOnTripEnd;
      case UnscheduledStopOnTripBegin:
        return Type.itUnscheduledStopOnTripBegin;
      case UnscheduledStopOnTripEnd:
        return Type.itUnscheduledStopOnTripEnd;
      case AlarmOnTripBegin:
        return Type.itAlarmOnTripBegin;
      case AlarmOnTripEnd:
        return Type.itAlarmOnTripEnd;
      case EarlyArrivalOnTrip:
        return Type.itEarlyArrivalOnTrip;
      case LateArrivalOnTrip:
        return Type.itLateArrivalOnTrip;
      case EarlyDepartureOnTrip:
        return Type.itEarlyDepartureOnTrip;
      case LateDepartureOnTrip:
        return Type.itLateDepartureOnTrip;
      case SwitchingToAlternativeRoute:
        return Type.itSwitchingToAlternativeRoute;
      case TripCanceled:
        return Type.itTripCanceled;
      case TripPointShift:
        return Type.itTripPointShift;
      case TripVehicleAssignment:
        return Type.itTripVehicleAssignment;
      case TripVehicleWithdrawal:
        return Type.itTripVehicleWithdrawal;
      case TrackerBroken:
        return Type.itTrackerBroken;
      case NoMovementBegin:
        return Type.itNoMovementBegin;
      case NoMovementEnd:
        return Type.itNoMovementEnd;
      case RoadAccident:
        return Type.itRoadAccident;
      case PhotoEvent:
        return Type.itPhotoEvent;
      // Any EventType value without a case above maps to itUnknown rather than throwing, so
      // unmapped server kinds still display as unknown events.
      default:
        return Type.itUnknown;
    }
  }

  /**
   * Only some kinds have their own drawable, among them itDelayedInGeofence, itDeviceAlarm, and
   * the sensor, fuel addition and removal, geofence, distance, speeding, start and stop,
   * inactivity, harsh-driving and rough-road events. Trip, route, itAlarmBegin, maintenance and
   * the remaining kinds fall to the default. For example itSpeedingBegin returns
   * R.drawable.ic_event_speeding_begin, while itTripStart or itUnknown returns
   * R.drawable.ic_event. mType must be non-null, since the switch throws NullPointerException on
   * null.
   */
  public int getIconResourceId() {
    switch (mType) {
      case itDelayedInGeofence:
        return R.drawable.ic_event_delayed_in_geofence;
      case itDeviceAlarm:
        return R.drawable.ic_event_device_alarm;
      case itSensorBegin:
        return R.drawable.ic_event_sensor_begin;
      case itSensorEnd:
        return R.drawable.ic_event_sensor_end;
      case itDeviceConnected:
        return R.drawable.ic_event_device_connected;
      case itDeviceDisconnected:
        return R.drawable.ic_event_device_disconnected;
      case itFuelAdditionBegin:
        return R.drawable.ic_event_fuel_addition_begin;
      case itFuelAdditionEnd:
        return R.drawable.ic_event_fuel_addition_end;
      case itFuelRemovalBegin:
        return R.drawable.ic_event_fuel_removal_begin;
      case itFuelRemovalEnd:
        return R.drawable.ic_event_fuel_removal_end;
      case itGeoFenceEntry:
        return R.drawable.ic_event_geofence_entry;
      case itGeoFenceLeave:
        return R.drawable.ic_event_geofence_leave;
      case itGeoFenceSpeedingBegin:
        return R.drawable.ic_event_geofence_speeding_begin;
      case itGeoFenceSpeedingEnd:
        return R.drawable.ic_event_geofence_speeding_end;
      case itTooFarBegin:
        return R.drawable.ic_event_too_far_begin;
      case itTooFarEnd:
        return R.drawable.ic_event_too_far_end;
      case itTooCloseBegin:
        return R.drawable.ic_event_too_close_begin;
      case itTooCloseEnd:
        return R.drawable.ic_event_too_close_end;
      case itSpeedingOnRoadBegin:
        return R.drawable.ic_event_speeding_onroad_begin;
      case itSpeedingOnRoadEnd:
        return R.drawable.ic_event_speeding_onroad_end;
      case itSpeedingBegin:
        return R.drawable.ic_event_speeding_begin;
      case itSpeedingEnd:
        return R.drawable.ic_event_speeding_end;
      case itStart:
        return R.drawable.ic_event_start;
      case itStop:
        return R.drawable.ic_event_stop;
      case itInactivityBegin:
        return R.drawable.ic_event_inactivity_begin;
      case itInactivityEnd:
        return R.drawable.ic_event_inactivity_end;
      case itHarshAccelerationBegin:
        return R.drawable.ic_event_harsh_acceleration_begin;
      case itHarshAccelerationEnd:
        return R.drawable.ic_event_harsh_acceleration_end;
      case itHarshBrakingBegin:
        return R.drawable.ic_event_harsh_braking_begin;
      case itHarshBrakingEnd:
        return R.drawable.ic_event_harsh_braking_end;
      case itHarshTurnBegin:
        return R.drawable.ic_event_harsh_turning_begin;
      case itHarshTurnEnd:
        return R.drawable.ic_event_harsh_turning_end;
      case itSpeedingPenaltyBegin:
        return R.drawable.ic_event_speeding_penalty_begin;
      case itSpeedingPenaltyEnd:
        return R.drawable.ic_event_speeding_penalty_end;
      case itRoughRoadBegin:
        return R.drawable.ic_event_rough_road_begin;
      case itRoughRoadEnd:
        return R.drawable.ic_event_rough_road_end;

      // A single generic icon shared by every kind without its own case above.
      default:
        return R.drawable.ic_event;
    }
  }

  /**
   * Every Type constant has its own case here, so each kind gets a specific string, and itUnknown
   * shares the default branch. For example itSwitchingToAlternativeRoute returns
   * R.string.event_switching_to_alt_route. As with the icon getter, a null mType throws
   * NullPointerException at the switch.
   */
  public int getDescriptionStringId() {
    switch (mType) {
      case itDelayedInGeofence:
        return R.string.event_delayed_in_geofence;
      case itDeviceAlarm:
        return R.string.event_device_alarm;
      case itSensorBegin:
        return R.string.event_sensor_begin;
      case itSensorEnd:
        return R.string.event_sensor_end;
      case itDeviceConnected:
        return R.string.event_device_connected;
      case itDeviceDisconnected:
        return R.string.event_device_disconnected;
      case itFuelAdditionBegin:
        return R.string.event_fuel_addition_begin;
      case itFuelAdditionEnd:
        return R.string.event_fuel_addition_end;
      case itFuelRemovalBegin:
        return R.string.event_fuel_removal_begin;
      case itFuelRemovalEnd:
        return R.string.event_fuel_removal_end;
      case itGeoFenceEntry:
        return R.string.event_geofence_entry;
      case itGeoFenceLeave:
        return R.string.event_geofence_leave;
      case itGeoFenceSpeedingBegin:
        return R.string.event_geofence_speeding_begin;
      case itGeoFenceSpeedingEnd:
        return R.string.event_geofence_speeding_end;
      case itTooFarBegin:
        return R.string.event_too_far_begin;
      case itTooFarEnd:
        return R.string.event_too_far_end;
      case itTooCloseBegin:
        return R.string.event_too_close_begin;
      case itTooCloseEnd:
        return R.string.event_too_close_end;
      case itSpeedingOnRoadBegin:
        return R.string.event_speeding_on_road_begin;
      case itSpeedingOnRoadEnd:
        return R.string.event_speeding_on_road_end;
      case itSpeedingBegin:
        return R.string.event_speeding_begin;
      case itSpeedingEnd:
        return R.string.event_speeding_end;
      case itStart:
        return R.string.event_start;
      case itStop:
        return R.string.event_stop;
      case itInactivityBegin:
        return R.string.event_inactivity_begin;
      case itInactivityEnd:
        return R.string.event_inactivity_end;
      case itHarshAccelerationBegin:
        return R.string.event_harsh_acceleration_begin;
      case itHarshAccelerationEnd:
        return R.string.event_harsh_acceleration_end;
      case itHarshBrakingBegin:
        return R.string.event_harsh_braking_begin;
      case itHarshBrakingEnd:
        return R.string.event_harsh_braking_end;
      case itHarshTurnBegin:
        return R.string.event_harsh_turn_begin;
      case itHarshTurnEnd:
        return R.string.event_harsh_turn_end;
      case itSpeedingPenaltyBegin:
        return R.string.event_speeding_penalty_begin;
      case itSpeedingPenaltyEnd:
        return R.string.event_speeding_penalty_end;
      case itRoughRoadBegin:
        return R.string.event_rough_road_begin;
      case itRoughRoadEnd:
        return R.string.event_rough_road_end;
      case itTripScheduled:
        return R.string.event_trip_scheduled;
      case itTripStart:
        return R.string.event_trip_start;
      case itTripEnd:
        return R.string.event_trip_end;
      case itTripAborted:
        return R.string.event_trip_aborted;
      case itTripDeleted:
        return R.string.event_trip_deleted;
      case itTripOverlap:
        return R.string.event_trip_overlap;
      case itRouteDeviation:
        return R.string.event_route_deviation;
      case itRouteReturn:
        return R.string.event_route_return;
      case itTripPointEntry:
        return R.string.event_trip_point_entry;
      case itTripPointLeave:
        return R.string.event_trip_point_leave;
      case itTripPointSkip:
        return R.string.event_trip_point_skip;
      case itScheduleReturn:
        return R.string.event_schedule_return;
      case itTripPointOutOfTurn:
        return R.string.event_trip_point_out_of_turn;
      case itGeoFenceSensorBegin:
        return R.string.event_geofence_sensor_begin;
      case itGeoFenceSensorEnd:
        return R.string.event_geofence_sensor_end;
        case itAlarmBegin:
            return R.string.event_alarm_begin;
        case itAlarmEnd:
            return R.string.event_alarm_end;
      case itMaintenanceDone:
        return R.string.event_maintenance_done;
      case itMaintenanceOverdue:
        return R.string.event_maintenance_overdue;
      case itFuelOverConsumptionBegin:
        return R.string.event_fuel_overconsumption_begin;
      case itFuelOverConsumptionEnd:
        return R.string.event_fuel_overconsumption_end;
      case itMaintenanceSoon:
        return R.string.event_maintenance_soon;
      case itAbsenceFromTrip:
        return R.string.event_absence_from_trip;
      case itSoonTripEnd:
        return R.string.event_soon_trip_end;
      case itDisconnectedOnTripBegin:
        return R.string.event_disconnected_on_trip_begin;
      case itDisconnectedOnTripEnd:
        return R.string.event_disconnected_on_trip_end;
      case itUnscheduledStopOnTripBegin:
        return R.string.event_unscheduled_on_trip_begin;
      case itUnscheduledStopOnTripEnd:
        return R.string.event_unscheduled_on_trip_end;
      case itAlarmOnTripBegin:
        return R.string.event_alarm_on_trip_begin;
      case itAlarmOnTripEnd:
        return R.string.event_alarm_on_trip_end;
      case itEarlyArrivalOnTrip:
        return R.string.event_early_arrival_on_trip;
      case itLateArrivalOnTrip:
        return R.string.event_late_arrival_on_trip;
      case itEarlyDepartureOnTrip:
        return R.string.event_early_departure_on_trip;
      case itLateDepartureOnTrip:
        return R.string.event_late_departure_on_trip;
      case itSwitchingToAlternativeRoute:
        return R.string.event_switching_to_alt_route;
      case itTripCanceled:
        return R.string.event_trip_canceled;
      case itTripPointShift:
        return R.string.event_trip_point_shift;
      case itTripVehicleAssignment:
        return R.string.event_trip_vehicle_assignment;
      case itTripVehicleWithdrawal:
        return R.string.event_trip_vehicle_withdrawal;
      case itTrackerBroken:
        return R.string.event_tracker_broken;
      case itNoMovementBegin:
        return R.string.event_no_movement_begin;
      case itNoMovementEnd:
        return R.string.event_no_movement_end;
      case itRoadAccident:
        return R.string.event_road_accident;
      case itPhotoEvent:
        return R.string.event_photo_event;
      // itUnknown is listed next to default; the default branch is reached only by a constant
      // added to Type without its own case here.
      case itUnknown:
      default:
        return R.string.event_unknown;
    }
  }
}
