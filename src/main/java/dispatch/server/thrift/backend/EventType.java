/*
 * Maps a fixed set of event kinds to integer codes and back. Each constant stores its code in a
 * final field set by the constructor. getValue hands that code out, and findByValue turns a
 * received code back into a constant through a switch that lists every code a second time. The two
 * directions are kept in step only by hand: a new constant needs a matching case, or findByValue
 * returns null for its code. The codes have gaps, so ordinal() cannot stand in for getValue.
 */
package dispatch.server.thrift.backend;

/**
 * Implementing org.apache.thrift.TEnum obliges the enum to expose its integer code through
 * getValue, which Thrift uses instead of the ordinal.
 */
public enum EventType implements org.apache.thrift.TEnum {
  /**
   * Codes skip some numbers, for example 9, 10, 12, 13, 25, 26, 34 and 84, and no constant exists
   * for them. Each code listed here must be unique. If two constants shared a code, findByValue
   * could map that code back to only one of them, because a switch cannot hold duplicate case
   * labels.
   */
  Stop(1),
  GeoFenceEntry(2),
  GeoFenceLeave(3),
  GeoFenceSpeedingBegin(4),
  GeoFenceSpeedingEnd(5),
  SpeedingBegin(6),
  SpeedingEnd(7),
  Start(8),
  DeviceAlarm(11),
  TripScheduled(14),
  TripStart(15),
  TripEnd(16),
  TripAborted(17),
  TripDeleted(18),
  TripOverlap(19),
  RouteDeviation(20),
  RouteReturn(21),
  TripPointEntry(22),
  TripPointLeave(23),
  TripPointSkip(24),
  ScheduleReturn(27),
  TripPointOutOfTurn(28),
  SensorBegin(29),
  SensorEnd(30),
  InactivityBegin(31),
  InactivityEnd(32),
  DelayedInGeofence(33),
  FuelAdditionBegin(35),
  FuelAdditionEnd(36),
  FuelRemovalBegin(37),
  FuelRemovalEnd(38),
  DeviceConnected(39),
  DeviceDisconnected(40),
  TooCloseBegin(41),
  TooCloseEnd(42),
  TooFarBegin(43),
  TooFarEnd(44),
  SpeedingOnRoadBegin(45),
  SpeedingOnRoadEnd(46),
  HarshAccelerationBegin(47),
  HarshAccelerationEnd(48),
  HarshBrakingBegin(49),
  HarshBrakingEnd(50),
  HarshTurnBegin(51),
  HarshTurnEnd(52),
  SpeedingPenaltyBegin(53),
  SpeedingPenaltyEnd(54),
  RoughRoadBegin(55),
  RoughRoadEnd(56),
  GeoFenceSensorBegin(57),
  GeoFenceSensorEnd(58),
  AlarmBegin(59),
  AlarmEnd(60),
  MaintenanceDone(61),
  MaintenanceOverdue(62),
  FuelOverConsumptionBegin(63),
  FuelOverConsumptionEnd(64),
  MaintenanceSoon(65),
  AbsenceFromTrip(66),
  SoonTripEnd(67),
  DisconnectedOnTripBegin(68),
  DisconnectedOnTripEnd(69),
  UnscheduledStopOnTripBegin(70),
  UnscheduledStopOnTripEnd(71),
  AlarmOnTripBegin(72),
  AlarmOnTripEnd(73),
  EarlyArrivalOnTrip(74),
  LateArrivalOnTrip(75),
  EarlyDepartureOnTrip(76),
  LateDepartureOnTrip(77),
  SwitchingToAlternativeRoute(78),
  TripCanceled(79),
  TripPointShift(80),
  TripVehicleAssignment(81),
  TripVehicleWithdrawal(82),
  TrackerBroken(83),
  NoMovementBegin(85),
  NoMovementEnd(86),
  RoadAccident(87),
  /**
   * PhotoEvent's code, 10000, is far above the rest of the range, but the switch still maps it
   * directly. No table sized by the largest code is involved.
   */
  PhotoEvent(10000);

  /**
   * This field holds the integer code passed in the constant's declaration. It never changes after
   * construction and is independent of the declaration order.
   */
  private final int value;

  private EventType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    // This returns the declared code, not the ordinal. For example, DeviceAlarm is the ninth
    // constant, with ordinal 8, yet it returns 11.
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static EventType findByValue(int value) { 
    // This switch is the only reverse lookup, and the order of its cases has no effect on the
    // result. Tracing two inputs: findByValue(11) reaches case 11 and returns DeviceAlarm, while
    // findByValue(10000) returns PhotoEvent.
    switch (value) {
      case 1:
        return Stop;
      case 2:
        return GeoFenceEntry;
      case 3:
        return GeoFenceLeave;
      case 4:
        return GeoFenceSpeedingBegin;
      case 5:
        return GeoFenceSpeedingEnd;
      case 6:
        return SpeedingBegin;
      case 7:
        return SpeedingEnd;
      case 8:
        return Start;
      case 11:
        return DeviceAlarm;
      case 14:
        return TripScheduled;
      case 15:
        return TripStart;
      case 16:
        return TripEnd;
      case 17:
        return TripAborted;
      case 18:
        return TripDeleted;
      case 19:
        return TripOverlap;
      case 20:
        return RouteDeviation;
      case 21:
        return RouteReturn;
      case 22:
        return TripPointEntry;
      case 23:
        return TripPointLeave;
      case 24:
        return TripPointSkip;
      case 27:
        return ScheduleReturn;
      case 28:
        return TripPointOutOfTurn;
      case 29:
        return SensorBegin;
      case 30:
        return SensorEnd;
      case 31:
        return InactivityBegin;
      case 32:
        return InactivityEnd;
      case 33:
        return DelayedInGeofence;
      case 35:
        return FuelAdditionBegin;
      case 36:
        return FuelAdditionEnd;
      case 37:
        return FuelRemovalBegin;
      case 38:
        return FuelRemovalEnd;
      case 39:
        return DeviceConnected;
      case 40:
        return DeviceDisconnected;
      case 41:
        return TooCloseBegin;
      case 42:
        return TooCloseEnd;
      case 43:
        return TooFarBegin;
      case 44:
        return TooFarEnd;
      case 45:
        return SpeedingOnRoadBegin;
      case 46:
        return SpeedingOnRoadEnd;
      case 47:
        return HarshAccelerationBegin;
      case 48:
        return HarshAccelerationEnd;
      case 49:
        return HarshBrakingBegin;
      case 50:
        return HarshBrakingEnd;
      case 51:
        return HarshTurnBegin;
      case 52:
        return HarshTurnEnd;
      case 53:
        return SpeedingPenaltyBegin;
      case 54:
        return SpeedingPenaltyEnd;
      case 55:
        return RoughRoadBegin;
      case 56:
        return RoughRoadEnd;
      case 57:
        return GeoFenceSensorBegin;
      case 58:
        return GeoFenceSensorEnd;
      case 59:
        return AlarmBegin;
      case 60:
        return AlarmEnd;
      case 61:
        return MaintenanceDone;
      case 62:
        return MaintenanceOverdue;
      case 63:
        return FuelOverConsumptionBegin;
      case 64:
        return FuelOverConsumptionEnd;
      case 65:
        return MaintenanceSoon;
      case 66:
        return AbsenceFromTrip;
      case 67:
        return SoonTripEnd;
      case 68:
        return DisconnectedOnTripBegin;
      case 69:
        return DisconnectedOnTripEnd;
      case 70:
        return UnscheduledStopOnTripBegin;
      case 71:
        return UnscheduledStopOnTripEnd;
      case 72:
        return AlarmOnTripBegin;
      case 73:
        return AlarmOnTripEnd;
      case 74:
        return EarlyArrivalOnTrip;
      case 75:
        return LateArrivalOnTrip;
      case 76:
        return EarlyDepartureOnTrip;
      case 77:
        return LateDepartureOnTrip;
      case 78:
        return SwitchingToAlternativeRoute;
      case 79:
        return TripCanceled;
      case 80:
        return TripPointShift;
      case 81:
        return TripVehicleAssignment;
      case 82:
        return TripVehicleWithdrawal;
      case 83:
        return TrackerBroken;
      case 85:
        return NoMovementBegin;
      case 86:
        return NoMovementEnd;
      case 87:
        return RoadAccident;
      case 10000:
        return PhotoEvent;
      // Any code without a case ends here. That covers the gaps such as 9 or 84, zero, negative
      // numbers, and values above 87 other than 10000. Callers must check for null before using
      // the result. For instance, calling getValue on the result of findByValue(9) would throw a
      // NullPointerException.
      default:
        return null;
    }
  }
}
