// The dispatch service and its types, as the app's callers use them. The types that already stand
// as Java files are declared in backend_existing.thrift, which is not generated.

namespace java dispatch.server.thrift.backend

include "common.thrift"
include "backend_existing.thrift"

struct Session {
  1: string id
}

struct User {
  1: list<string> groupLink
}

struct Group {
  1: string id,
  2: string parentGroupId,
  3: string title
}

struct Tracker {
  1: list<string> identifier
}

struct MonitoringObject {
  1: string id,
  2: string parentGroupId,
  3: string name,
  4: Tracker tracker,
  5: optional string displayColor,
  6: optional string displayIcon,
  7: optional string displayIconUuid,
  8: optional string displayIconFormat,
  9: optional string mapIconUuid,
  10: optional string mapIconFormat
}

// capturedTime in seconds.
struct MonitoringObjectEvent {
  1: string uuid,
  2: string monitoringObjectUuid,
  3: i64 capturedTime,
  4: backend_existing.EventType type,
  5: optional common.GeoPoint position
}

struct Command {
  1: string id,
  2: string parentMonitoringObjectId,
  3: string name,
  4: string commandDescription
}

enum CommandStatusCode {
  InProgress = 0,
  Done = 1,
  Error = 2,
  TimeOut = 3
}

struct CommandStatus {
  1: i64 launchId,
  2: string commandId,
  3: CommandStatusCode status,
  4: i64 startTime,
  5: string commandStatusDescription
}

exception LoginFailed {}
exception AccessDenied {}
exception UserLicenseExpired {}

// Referred to by the existing GenerateEventsCondition, SensorValue and TripNotification.
struct SensorId {}
struct SensorCondition {}
struct GeofenceCondition {}
struct TripGeofenceNotification {}

service DispatchBackend {
  Session login(1: string login, 2: string password, 3: bool flag)
      throws (1: LoginFailed loginFailed, 2: AccessDenied accessDenied, 3: UserLicenseExpired licenseExpired),
  void logout(1: Session session),
  User getCurrentUser(1: Session session),
  list<MonitoringObject> getChildrenMonitoringObjects(1: Session session, 2: string groupId, 3: bool recursive),
  list<MonitoringObjectEvent> getMonitoringObjectEvents(1: Session session, 2: list<string> monitoringObjectIds,
      3: string startTime, 4: string endTime),
  list<common.Track> getMonitoringObjectsTracks(1: Session session, 2: list<common.VehicleHistoryTrackRequest> requests,
      3: common.PositionRequestFields fields, 4: i32 maxPositions),
  list<common.PositionWithVehicle> getRecentPositions(1: Session session, 2: list<string> monitoringObjectIds,
      3: common.PositionRequestFields fields),
  list<Command> getMonitoringObjectCommands(1: Session session, 2: string monitoringObjectId),
  list<CommandStatus> getCommandsStatus(1: Session session, 2: string monitoringObjectId),
  i64 executeCommand(1: Session session, 2: string commandId),
  list<list<common.Address>> getGeopointsAddresses(1: Session session, 2: list<common.GeoPoint> points)
}
