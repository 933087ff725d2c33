// Shared types of the dispatch service, as the app's callers use them.

namespace java dispatch.common

struct GeoPoint {
  1: double lon,
  2: double lat
}

struct Address {
  1: i32 langId,
  2: string country,
  3: string region,
  4: string district,
  5: string city,
  6: string parish,
  7: string street,
  8: string building
}

// One value of a position; exactly one member is set. A struct rather than a union, because
// java:android does not make unions Parcelable and Position parcels its list of them.
struct Variant {
  1: optional i32 i32Value,
  2: optional i64 i64Value,
  3: optional double doubleValue
}

// values[i] answers PositionRequestFields.fields[i].
struct Position {
  1: list<Variant> values
}

struct PositionRequestFields {
  1: list<string> fields,
  2: list<string> sensors
}

struct PositionWithVehicle {
  1: string vehicleUuid,
  2: optional Position position
}

struct Track {
  1: string vehicleUuid,
  2: list<Position> positions
}

// Times in seconds.
struct VehicleHistoryTrackRequest {
  1: string vehicleUuid,
  2: i64 fromTimestamp,
  3: i64 toTimestamp
}
