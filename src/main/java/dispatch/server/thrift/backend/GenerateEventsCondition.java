/*
 * Holds an optional set of event conditions (two nested condition structs, a distance, three long
 * values and a flag) and moves it between Java objects, Thrift protocols, Java serialization and
 * Android parcels. The two struct fields count as present when they are non-null, while the five
 * primitive fields record presence in one shared bit byte that setters, unset methods, readers and
 * the copy constructor keep in step with the values. read and write pick a scheme from the
 * protocol: the standard scheme writes tagged fields and skips ones it does not know, while the
 * tuple scheme writes a 7-bit presence mask followed by the present values in field order. equals,
 * hashCode, compareTo, toString and both writers look only at present fields, so an unset
 * primitive that still holds an old value never shows up in their results.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GenerateEventsCondition implements org.apache.thrift.TBase<GenerateEventsCondition, GenerateEventsCondition._Fields>, java.io.Serializable, Cloneable, Comparable<GenerateEventsCondition>, Parcelable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; it frames the fields on the
   * wire.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GenerateEventsCondition");

  /**
   * Each descriptor pairs a field name with its wire type and id; the ids 1 to 7 must stay equal
   * to the _Fields ids and to the case labels in the standard reader, or fields will be read into
   * the wrong member or skipped.
   */
  private static final org.apache.thrift.protocol.TField GEOFENCE_CONDITION_FIELD_DESC = new org.apache.thrift.protocol.TField("geofenceCondition", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField SENSOR_CONDITION_FIELD_DESC = new org.apache.thrift.protocol.TField("sensorCondition", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField DISTANCE_CONDITION_FIELD_DESC = new org.apache.thrift.protocol.TField("distanceCondition", org.apache.thrift.protocol.TType.DOUBLE, (short)3);
  private static final org.apache.thrift.protocol.TField CONNECT_TIMEOUT_CONDITION_FIELD_DESC = new org.apache.thrift.protocol.TField("connectTimeoutCondition", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField DURATION_CONDITION_FIELD_DESC = new org.apache.thrift.protocol.TField("durationCondition", org.apache.thrift.protocol.TType.I64, (short)5);
  private static final org.apache.thrift.protocol.TField GENERATE_AFTER_TIMESTAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("generateAfterTimestamp", org.apache.thrift.protocol.TType.I64, (short)6);
  private static final org.apache.thrift.protocol.TField DURATION_ONLY_BY_TRACK_FIELD_DESC = new org.apache.thrift.protocol.TField("durationOnlyByTrack", org.apache.thrift.protocol.TType.BOOL, (short)7);

  /**
   * One factory per encoding; scheme() picks between these two on every read or write call,
   * depending on the protocol passed in.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new GenerateEventsConditionStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new GenerateEventsConditionTupleSchemeFactory();

  /**
   * Present exactly when non-null, so it has no bit in __isset_bitfield and the null check is its
   * only presence test.
   */
  public GeofenceCondition geofenceCondition; // optional
  public SensorCondition sensorCondition; // optional
  /**
   * Presence is kept by bit 0 of __isset_bitfield, not by the value, so 0.0 here can be either an
   * explicit zero or an absent field.
   */
  public double distanceCondition; // optional
  public long connectTimeoutCondition; // optional
  public long durationCondition; // optional
  public long generateAfterTimestamp; // optional
  public boolean durationOnlyByTrack; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant's short id is the field id used on the wire and its name is the key for
     * findByName; both have to match the descriptors above.
     */
    GEOFENCE_CONDITION((short)1, "geofenceCondition"),
    SENSOR_CONDITION((short)2, "sensorCondition"),
    DISTANCE_CONDITION((short)3, "distanceCondition"),
    CONNECT_TIMEOUT_CONDITION((short)4, "connectTimeoutCondition"),
    DURATION_CONDITION((short)5, "durationCondition"),
    GENERATE_AFTER_TIMESTAMP((short)6, "generateAfterTimestamp"),
    DURATION_ONLY_BY_TRACK((short)7, "durationOnlyByTrack");

    /**
     * Filled once by the static block below from each constant's field name, so findByName is a
     * plain map lookup that gives null for any unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; any id outside 1 to 7 returns null, and callers such as
      // fieldForId pass that null on.
      switch(fieldId) {
        case 1: // GEOFENCE_CONDITION
          return GEOFENCE_CONDITION;
        case 2: // SENSOR_CONDITION
          return SENSOR_CONDITION;
        case 3: // DISTANCE_CONDITION
          return DISTANCE_CONDITION;
        case 4: // CONNECT_TIMEOUT_CONDITION
          return CONNECT_TIMEOUT_CONDITION;
        case 5: // DURATION_CONDITION
          return DURATION_CONDITION;
        case 6: // GENERATE_AFTER_TIMESTAMP
          return GENERATE_AFTER_TIMESTAMP;
        case 7: // DURATION_ONLY_BY_TRACK
          return DURATION_ONLY_BY_TRACK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into an exception, so callers get a failure at once for
      // an id this struct does not define, for example 8.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The id and name are fixed at construction and only read back through the two getters.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Bit positions inside __isset_bitfield, one per primitive field; five of the byte's eight bits
   * are used. For example, after setDistanceCondition and setDurationCondition the byte holds bits
   * 0 and 2, that is 5.
   */
  private static final int __DISTANCECONDITION_ISSET_ID = 0;
  private static final int __CONNECTTIMEOUTCONDITION_ISSET_ID = 1;
  private static final int __DURATIONCONDITION_ISSET_ID = 2;
  private static final int __GENERATEAFTERTIMESTAMP_ISSET_ID = 3;
  private static final int __DURATIONONLYBYTRACK_ISSET_ID = 4;
  /**
   * Shared presence byte for all five primitive fields; the copy constructor, parcel writer and
   * parcel constructor carry it across as a whole instead of field by field.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.GEOFENCE_CONDITION,_Fields.SENSOR_CONDITION,_Fields.DISTANCE_CONDITION,_Fields.CONNECT_TIMEOUT_CONDITION,_Fields.DURATION_CONDITION,_Fields.GENERATE_AFTER_TIMESTAMP,_Fields.DURATION_ONLY_BY_TRACK};
  /**
   * Read-only map from each field constant to its name, requirement and type; every entry is
   * marked OPTIONAL, matching the presence tracking used throughout.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, so iterating the metadata follows
    // field ids 1 to 7.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.GEOFENCE_CONDITION, new org.apache.thrift.meta_data.FieldMetaData("geofenceCondition", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GeofenceCondition.class)));
    tmpMap.put(_Fields.SENSOR_CONDITION, new org.apache.thrift.meta_data.FieldMetaData("sensorCondition", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SensorCondition.class)));
    tmpMap.put(_Fields.DISTANCE_CONDITION, new org.apache.thrift.meta_data.FieldMetaData("distanceCondition", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.CONNECT_TIMEOUT_CONDITION, new org.apache.thrift.meta_data.FieldMetaData("connectTimeoutCondition", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.DURATION_CONDITION, new org.apache.thrift.meta_data.FieldMetaData("durationCondition", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.GENERATE_AFTER_TIMESTAMP, new org.apache.thrift.meta_data.FieldMetaData("generateAfterTimestamp", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.DURATION_ONLY_BY_TRACK, new org.apache.thrift.meta_data.FieldMetaData("durationOnlyByTrack", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class so Thrift's metadata lookups can find it by class
    // without an instance.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GenerateEventsCondition.class, metaDataMap);
  }

  /**
   * A new instance starts with every field absent: both references null and every bit in
   * __isset_bitfield clear.
   */
  public GenerateEventsCondition() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GenerateEventsCondition(GenerateEventsCondition other) {
    // Copying the bit byte first makes the new object's primitive presence match the source
    // exactly, independent of the values copied below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetGeofenceCondition()) {
      // The nested struct goes through its own copy constructor, so the two objects do not share
      // the same GeofenceCondition instance.
      this.geofenceCondition = new GeofenceCondition(other.geofenceCondition);
    }
    if (other.isSetSensorCondition()) {
      this.sensorCondition = new SensorCondition(other.sensorCondition);
    }
    // Primitives are copied even when unset; their presence is still decided by the bits copied
    // above, so such values stay hidden.
    this.distanceCondition = other.distanceCondition;
    this.connectTimeoutCondition = other.connectTimeoutCondition;
    this.durationCondition = other.durationCondition;
    this.generateAfterTimestamp = other.generateAfterTimestamp;
    this.durationOnlyByTrack = other.durationOnlyByTrack;
  }

  /**
   * Returns a new object built by the copy constructor above, with the same presence bits and
   * values.
   */
  public GenerateEventsCondition deepCopy() {
    return new GenerateEventsCondition(this);
  }

  @Override
  public void clear() {
    this.geofenceCondition = null;
    this.sensorCondition = null;
    setDistanceConditionIsSet(false);
    this.distanceCondition = 0.0;
    setConnectTimeoutConditionIsSet(false);
    this.connectTimeoutCondition = 0;
    setDurationConditionIsSet(false);
    this.durationCondition = 0;
    setGenerateAfterTimestampIsSet(false);
    this.generateAfterTimestamp = 0;
    setDurationOnlyByTrackIsSet(false);
    this.durationOnlyByTrack = false;
  }

  public GeofenceCondition getGeofenceCondition() {
    return this.geofenceCondition;
  }

  /**
   * Returns this so calls can be chained; passing null leaves the field absent, because presence
   * for this field is non-nullness.
   */
  public GenerateEventsCondition setGeofenceCondition(GeofenceCondition geofenceCondition) {
    this.geofenceCondition = geofenceCondition;
    return this;
  }

  /**
   * Same effect as setting the field to null; the next isSet check reports it absent.
   */
  public void unsetGeofenceCondition() {
    this.geofenceCondition = null;
  }

  /** Returns true if field geofenceCondition is set (has been assigned a value) and false otherwise */
  public boolean isSetGeofenceCondition() {
    return this.geofenceCondition != null;
  }

  /**
   * Only false has an effect here; true changes nothing, because presence for a reference field
   * comes from assigning a non-null value.
   */
  public void setGeofenceConditionIsSet(boolean value) {
    if (!value) {
      this.geofenceCondition = null;
    }
  }

  public SensorCondition getSensorCondition() {
    return this.sensorCondition;
  }

  /**
   * Returns this for chaining; null makes the field absent, just as unsetSensorCondition does.
   */
  public GenerateEventsCondition setSensorCondition(SensorCondition sensorCondition) {
    this.sensorCondition = sensorCondition;
    return this;
  }

  public void unsetSensorCondition() {
    this.sensorCondition = null;
  }

  /** Returns true if field sensorCondition is set (has been assigned a value) and false otherwise */
  public boolean isSetSensorCondition() {
    return this.sensorCondition != null;
  }

  /**
   * Like the geofence version, true is a no-op and false nulls the field.
   */
  public void setSensorConditionIsSet(boolean value) {
    if (!value) {
      this.sensorCondition = null;
    }
  }

  public double getDistanceCondition() {
    return this.distanceCondition;
  }

  /**
   * Stores the value and then sets bit 0, so a later equals, hashCode or write sees the field as
   * present; returns this for chaining.
   */
  public GenerateEventsCondition setDistanceCondition(double distanceCondition) {
    this.distanceCondition = distanceCondition;
    setDistanceConditionIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the old value stays in the field and getDistanceCondition still
   * returns it, but writers and comparisons now skip it.
   */
  public void unsetDistanceCondition() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISTANCECONDITION_ISSET_ID);
  }

  /** Returns true if field distanceCondition is set (has been assigned a value) and false otherwise */
  public boolean isSetDistanceCondition() {
    return EncodingUtils.testBit(__isset_bitfield, __DISTANCECONDITION_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored value; readers call this with true after each
   * value they read.
   */
  public void setDistanceConditionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISTANCECONDITION_ISSET_ID, value);
  }

  public long getConnectTimeoutCondition() {
    return this.connectTimeoutCondition;
  }

  /**
   * Stores the value, marks bit 1 present and returns this; any long is accepted, with no range
   * check.
   */
  public GenerateEventsCondition setConnectTimeoutCondition(long connectTimeoutCondition) {
    this.connectTimeoutCondition = connectTimeoutCondition;
    setConnectTimeoutConditionIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the stored long remains readable through the getter.
   */
  public void unsetConnectTimeoutCondition() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONNECTTIMEOUTCONDITION_ISSET_ID);
  }

  /** Returns true if field connectTimeoutCondition is set (has been assigned a value) and false otherwise */
  public boolean isSetConnectTimeoutCondition() {
    return EncodingUtils.testBit(__isset_bitfield, __CONNECTTIMEOUTCONDITION_ISSET_ID);
  }

  public void setConnectTimeoutConditionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONNECTTIMEOUTCONDITION_ISSET_ID, value);
  }

  public long getDurationCondition() {
    return this.durationCondition;
  }

  /**
   * Stores the value, marks bit 2 present and returns this for chaining.
   */
  public GenerateEventsCondition setDurationCondition(long durationCondition) {
    this.durationCondition = durationCondition;
    setDurationConditionIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only, leaving the stored value in place.
   */
  public void unsetDurationCondition() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DURATIONCONDITION_ISSET_ID);
  }

  /** Returns true if field durationCondition is set (has been assigned a value) and false otherwise */
  public boolean isSetDurationCondition() {
    return EncodingUtils.testBit(__isset_bitfield, __DURATIONCONDITION_ISSET_ID);
  }

  public void setDurationConditionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DURATIONCONDITION_ISSET_ID, value);
  }

  public long getGenerateAfterTimestamp() {
    return this.generateAfterTimestamp;
  }

  /**
   * Stores the value, marks bit 3 present and returns this for chaining.
   */
  public GenerateEventsCondition setGenerateAfterTimestamp(long generateAfterTimestamp) {
    this.generateAfterTimestamp = generateAfterTimestamp;
    setGenerateAfterTimestampIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only, leaving the stored value in place.
   */
  public void unsetGenerateAfterTimestamp() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GENERATEAFTERTIMESTAMP_ISSET_ID);
  }

  /** Returns true if field generateAfterTimestamp is set (has been assigned a value) and false otherwise */
  public boolean isSetGenerateAfterTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __GENERATEAFTERTIMESTAMP_ISSET_ID);
  }

  public void setGenerateAfterTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GENERATEAFTERTIMESTAMP_ISSET_ID, value);
  }

  public boolean isDurationOnlyByTrack() {
    return this.durationOnlyByTrack;
  }

  /**
   * Stores the flag, marks bit 4 present and returns this; false set this way is present and
   * differs from an unset flag.
   */
  public GenerateEventsCondition setDurationOnlyByTrack(boolean durationOnlyByTrack) {
    this.durationOnlyByTrack = durationOnlyByTrack;
    setDurationOnlyByTrackIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; isDurationOnlyByTrack still returns whatever was last stored.
   */
  public void unsetDurationOnlyByTrack() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DURATIONONLYBYTRACK_ISSET_ID);
  }

  /** Returns true if field durationOnlyByTrack is set (has been assigned a value) and false otherwise */
  public boolean isSetDurationOnlyByTrack() {
    return EncodingUtils.testBit(__isset_bitfield, __DURATIONONLYBYTRACK_ISSET_ID);
  }

  public void setDurationOnlyByTrackIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DURATIONONLYBYTRACK_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field constant: null unsets the field, any other value is cast to the
   * field's boxed type, so a value of the wrong type throws ClassCastException before anything
   * changes.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GEOFENCE_CONDITION:
      if (value == null) {
        unsetGeofenceCondition();
      } else {
        setGeofenceCondition((GeofenceCondition)value);
      }
      break;

    case SENSOR_CONDITION:
      if (value == null) {
        unsetSensorCondition();
      } else {
        setSensorCondition((SensorCondition)value);
      }
      break;

    case DISTANCE_CONDITION:
      if (value == null) {
        unsetDistanceCondition();
      } else {
        // The Double is unboxed on the way into the typed setter, which also marks the field
        // present.
        setDistanceCondition((Double)value);
      }
      break;

    case CONNECT_TIMEOUT_CONDITION:
      if (value == null) {
        unsetConnectTimeoutCondition();
      } else {
        setConnectTimeoutCondition((Long)value);
      }
      break;

    case DURATION_CONDITION:
      if (value == null) {
        unsetDurationCondition();
      } else {
        setDurationCondition((Long)value);
      }
      break;

    case GENERATE_AFTER_TIMESTAMP:
      if (value == null) {
        unsetGenerateAfterTimestamp();
      } else {
        setGenerateAfterTimestamp((Long)value);
      }
      break;

    case DURATION_ONLY_BY_TRACK:
      if (value == null) {
        unsetDurationOnlyByTrack();
      } else {
        setDurationOnlyByTrack((Boolean)value);
      }
      break;

    }
  }

  /**
   * Generic getter: primitives come back boxed, and they are returned even when the field is
   * unset, so callers must check isSet to tell a real 0 from an absent field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GEOFENCE_CONDITION:
      return getGeofenceCondition();

    case SENSOR_CONDITION:
      return getSensorCondition();

    case DISTANCE_CONDITION:
      return getDistanceCondition();

    case CONNECT_TIMEOUT_CONDITION:
      return getConnectTimeoutCondition();

    case DURATION_CONDITION:
      return getDurationCondition();

    case GENERATE_AFTER_TIMESTAMP:
      return getGenerateAfterTimestamp();

    case DURATION_ONLY_BY_TRACK:
      return isDurationOnlyByTrack();

    }
    // Reached only if the switch matched no constant, which cannot happen for the seven constants
    // defined above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case GEOFENCE_CONDITION:
      return isSetGeofenceCondition();
    case SENSOR_CONDITION:
      return isSetSensorCondition();
    case DISTANCE_CONDITION:
      return isSetDistanceCondition();
    case CONNECT_TIMEOUT_CONDITION:
      return isSetConnectTimeoutCondition();
    case DURATION_CONDITION:
      return isSetDurationCondition();
    case GENERATE_AFTER_TIMESTAMP:
      return isSetGenerateAfterTimestamp();
    case DURATION_ONLY_BY_TRACK:
      return isSetDurationOnlyByTrack();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GenerateEventsCondition)
      return this.equals((GenerateEventsCondition)that);
    return false;
  }

  /**
   * Compares field by field in id order: both absent counts as equal, present on only one side
   * returns false, and present on both compares values. Stored values of unset primitives are
   * never looked at.
   */
  public boolean equals(GenerateEventsCondition that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    boolean this_present_geofenceCondition = true && this.isSetGeofenceCondition();
    boolean that_present_geofenceCondition = true && that.isSetGeofenceCondition();
    if (this_present_geofenceCondition || that_present_geofenceCondition) {
      if (!(this_present_geofenceCondition && that_present_geofenceCondition))
        return false;
      // Nested structs are compared with their own equals, so equality here depends on those
      // classes as well.
      if (!this.geofenceCondition.equals(that.geofenceCondition))
        return false;
    }

    boolean this_present_sensorCondition = true && this.isSetSensorCondition();
    boolean that_present_sensorCondition = true && that.isSetSensorCondition();
    if (this_present_sensorCondition || that_present_sensorCondition) {
      if (!(this_present_sensorCondition && that_present_sensorCondition))
        return false;
      if (!this.sensorCondition.equals(that.sensorCondition))
        return false;
    }

    boolean this_present_distanceCondition = true && this.isSetDistanceCondition();
    boolean that_present_distanceCondition = true && that.isSetDistanceCondition();
    if (this_present_distanceCondition || that_present_distanceCondition) {
      if (!(this_present_distanceCondition && that_present_distanceCondition))
        return false;
      if (this.distanceCondition != that.distanceCondition)
        return false;
    }

    boolean this_present_connectTimeoutCondition = true && this.isSetConnectTimeoutCondition();
    boolean that_present_connectTimeoutCondition = true && that.isSetConnectTimeoutCondition();
    if (this_present_connectTimeoutCondition || that_present_connectTimeoutCondition) {
      if (!(this_present_connectTimeoutCondition && that_present_connectTimeoutCondition))
        return false;
      if (this.connectTimeoutCondition != that.connectTimeoutCondition)
        return false;
    }

    boolean this_present_durationCondition = true && this.isSetDurationCondition();
    boolean that_present_durationCondition = true && that.isSetDurationCondition();
    if (this_present_durationCondition || that_present_durationCondition) {
      if (!(this_present_durationCondition && that_present_durationCondition))
        return false;
      if (this.durationCondition != that.durationCondition)
        return false;
    }

    boolean this_present_generateAfterTimestamp = true && this.isSetGenerateAfterTimestamp();
    boolean that_present_generateAfterTimestamp = true && that.isSetGenerateAfterTimestamp();
    if (this_present_generateAfterTimestamp || that_present_generateAfterTimestamp) {
      if (!(this_present_generateAfterTimestamp && that_present_generateAfterTimestamp))
        return false;
      if (this.generateAfterTimestamp != that.generateAfterTimestamp)
        return false;
    }

    boolean this_present_durationOnlyByTrack = true && this.isSetDurationOnlyByTrack();
    boolean that_present_durationOnlyByTrack = true && that.isSetDurationOnlyByTrack();
    if (this_present_durationOnlyByTrack || that_present_durationOnlyByTrack) {
      if (!(this_present_durationOnlyByTrack && that_present_durationOnlyByTrack))
        return false;
      if (this.durationOnlyByTrack != that.durationOnlyByTrack)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // Folding in the presence marker keeps an absent field from hashing like a present one whose
    // value happens to hash to the same number.
    hashCode = hashCode * 8191 + ((isSetGeofenceCondition()) ? 131071 : 524287);
    if (isSetGeofenceCondition())
      hashCode = hashCode * 8191 + geofenceCondition.hashCode();

    hashCode = hashCode * 8191 + ((isSetSensorCondition()) ? 131071 : 524287);
    if (isSetSensorCondition())
      hashCode = hashCode * 8191 + sensorCondition.hashCode();

    hashCode = hashCode * 8191 + ((isSetDistanceCondition()) ? 131071 : 524287);
    if (isSetDistanceCondition())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(distanceCondition);

    hashCode = hashCode * 8191 + ((isSetConnectTimeoutCondition()) ? 131071 : 524287);
    if (isSetConnectTimeoutCondition())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(connectTimeoutCondition);

    hashCode = hashCode * 8191 + ((isSetDurationCondition()) ? 131071 : 524287);
    if (isSetDurationCondition())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(durationCondition);

    hashCode = hashCode * 8191 + ((isSetGenerateAfterTimestamp()) ? 131071 : 524287);
    if (isSetGenerateAfterTimestamp())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(generateAfterTimestamp);

    hashCode = hashCode * 8191 + ((isSetDurationOnlyByTrack()) ? 131071 : 524287);
    if (isSetDurationOnlyByTrack())
      hashCode = hashCode * 8191 + ((durationOnlyByTrack) ? 131071 : 524287);

    return hashCode;
  }

  @Override
  public int compareTo(GenerateEventsCondition other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compare(false, true) is negative, so if this lacks geofenceCondition and other has
    // it, the result is negative before any value is compared.
    lastComparison = Boolean.compare(isSetGeofenceCondition(), other.isSetGeofenceCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGeofenceCondition()) {
      // Nested structs are compared through TBaseHelper, which relies on their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.geofenceCondition, other.geofenceCondition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetSensorCondition(), other.isSetSensorCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSensorCondition()) {
      lastComparison = TBaseHelper.compareTo(this.sensorCondition, other.sensorCondition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetDistanceCondition(), other.isSetDistanceCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistanceCondition()) {
      lastComparison = TBaseHelper.compareTo(this.distanceCondition, other.distanceCondition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetConnectTimeoutCondition(), other.isSetConnectTimeoutCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConnectTimeoutCondition()) {
      lastComparison = TBaseHelper.compareTo(this.connectTimeoutCondition, other.connectTimeoutCondition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetDurationCondition(), other.isSetDurationCondition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDurationCondition()) {
      lastComparison = TBaseHelper.compareTo(this.durationCondition, other.durationCondition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetGenerateAfterTimestamp(), other.isSetGenerateAfterTimestamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGenerateAfterTimestamp()) {
      lastComparison = TBaseHelper.compareTo(this.generateAfterTimestamp, other.generateAfterTimestamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetDurationOnlyByTrack(), other.isSetDurationOnlyByTrack());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDurationOnlyByTrack()) {
      lastComparison = TBaseHelper.compareTo(this.durationOnlyByTrack, other.durationOnlyByTrack);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id yields null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the scheme from the protocol and fills this object in place; neither scheme clears
   * fields first, so anything absent from the input keeps its earlier value and presence.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * Chooses the scheme from the protocol; the standard scheme validates before writing anything,
   * while the tuple scheme does not.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GenerateEventsCondition(");
    // Tracks whether a separator is needed; it turns false after the first field printed,
    // whichever one that is.
    boolean first = true;

    if (isSetGeofenceCondition()) {
      sb.append("geofenceCondition:");
      if (this.geofenceCondition == null) {
        sb.append("null");
      } else {
        sb.append(this.geofenceCondition);
      }
      first = false;
    }
    if (isSetSensorCondition()) {
      if (!first) sb.append(", ");
      sb.append("sensorCondition:");
      if (this.sensorCondition == null) {
        sb.append("null");
      } else {
        sb.append(this.sensorCondition);
      }
      first = false;
    }
    if (isSetDistanceCondition()) {
      if (!first) sb.append(", ");
      sb.append("distanceCondition:");
      sb.append(this.distanceCondition);
      first = false;
    }
    if (isSetConnectTimeoutCondition()) {
      if (!first) sb.append(", ");
      sb.append("connectTimeoutCondition:");
      sb.append(this.connectTimeoutCondition);
      first = false;
    }
    if (isSetDurationCondition()) {
      if (!first) sb.append(", ");
      sb.append("durationCondition:");
      sb.append(this.durationCondition);
      first = false;
    }
    if (isSetGenerateAfterTimestamp()) {
      if (!first) sb.append(", ");
      sb.append("generateAfterTimestamp:");
      sb.append(this.generateAfterTimestamp);
      first = false;
    }
    if (isSetDurationOnlyByTrack()) {
      if (!first) sb.append(", ");
      sb.append("durationOnlyByTrack:");
      sb.append(this.durationOnlyByTrack);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields, so validation only checks the nested structs that are present;
   * the standard scheme calls this after reading and before writing.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (geofenceCondition != null) {
      geofenceCondition.validate();
    }
    if (sensorCondition != null) {
      sensorCondition.validate();
    }
  }

  /**
   * Java serialization goes through Thrift's compact protocol over the object stream, and a
   * TException is wrapped in IOException to fit the writeObject signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Clearing the presence byte before reading means only the fields actually found in the
      // stream end up marked present.
      __isset_bitfield = 0;
      // Must use the same compact protocol as writeObject, or the bytes written there cannot be
      // parsed here.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GenerateEventsConditionStandardSchemeFactory implements SchemeFactory {
    /**
     * Hands out a new scheme object on each call.
     */
    public GenerateEventsConditionStandardScheme getScheme() {
      return new GenerateEventsConditionStandardScheme();
    }
  }

  private static class GenerateEventsConditionStandardScheme extends StandardScheme<GenerateEventsCondition> {

    /**
     * Reads field headers until the STOP marker; each known id with the expected wire type is read
     * and marked present, while a wrong type or an unknown id is skipped, so input carrying extra
     * fields can still be read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, GenerateEventsCondition struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker the writer emits after its last field; without it the loop would keep
        // reading.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // GEOFENCE_CONDITION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.geofenceCondition = new GeofenceCondition();
              struct.geofenceCondition.read(iprot);
              // For this reference field the call with true changes nothing; presence comes from
              // the non-null object assigned two lines above.
              struct.setGeofenceConditionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SENSOR_CONDITION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.sensorCondition = new SensorCondition();
              struct.sensorCondition.read(iprot);
              struct.setSensorConditionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DISTANCE_CONDITION
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              // The value is read first and its bit set afterwards, so if readDouble throws, the
              // field is not marked present.
              struct.distanceCondition = iprot.readDouble();
              struct.setDistanceConditionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CONNECT_TIMEOUT_CONDITION
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.connectTimeoutCondition = iprot.readI64();
              struct.setConnectTimeoutConditionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DURATION_CONDITION
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.durationCondition = iprot.readI64();
              struct.setDurationConditionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GENERATE_AFTER_TIMESTAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.generateAfterTimestamp = iprot.readI64();
              struct.setGenerateAfterTimestampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DURATION_ONLY_BY_TRACK
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.durationOnlyByTrack = iprot.readBool();
              struct.setDurationOnlyByTrackIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their declared wire type, so the reader stays aligned on
            // the next field header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is read, so nested structs are checked in
      // their final state.
      struct.validate();
    }

    /**
     * Validates, then writes a header and value for each present field in id order, and ends with
     * a STOP marker; absent fields take no bytes at all.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, GenerateEventsCondition struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both checks test the same non-null condition, so only non-null nested structs are written.
      if (struct.geofenceCondition != null) {
        if (struct.isSetGeofenceCondition()) {
          oprot.writeFieldBegin(GEOFENCE_CONDITION_FIELD_DESC);
          struct.geofenceCondition.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sensorCondition != null) {
        if (struct.isSetSensorCondition()) {
          oprot.writeFieldBegin(SENSOR_CONDITION_FIELD_DESC);
          struct.sensorCondition.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetDistanceCondition()) {
        oprot.writeFieldBegin(DISTANCE_CONDITION_FIELD_DESC);
        oprot.writeDouble(struct.distanceCondition);
        oprot.writeFieldEnd();
      }
      if (struct.isSetConnectTimeoutCondition()) {
        oprot.writeFieldBegin(CONNECT_TIMEOUT_CONDITION_FIELD_DESC);
        oprot.writeI64(struct.connectTimeoutCondition);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDurationCondition()) {
        oprot.writeFieldBegin(DURATION_CONDITION_FIELD_DESC);
        oprot.writeI64(struct.durationCondition);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGenerateAfterTimestamp()) {
        oprot.writeFieldBegin(GENERATE_AFTER_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(struct.generateAfterTimestamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDurationOnlyByTrack()) {
        oprot.writeFieldBegin(DURATION_ONLY_BY_TRACK_FIELD_DESC);
        oprot.writeBool(struct.durationOnlyByTrack);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the standard reader's loop; the struct end follows it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GenerateEventsConditionTupleSchemeFactory implements SchemeFactory {
    public GenerateEventsConditionTupleScheme getScheme() {
      return new GenerateEventsConditionTupleScheme();
    }
  }

  /**
   * Headerless encoding: a presence mask then bare values, so both sides must agree on field order
   * and count. It casts to TTupleProtocol, so any other protocol throws ClassCastException.
   */
  private static class GenerateEventsConditionTupleScheme extends TupleScheme<GenerateEventsCondition> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GenerateEventsCondition struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 6 stand for field ids 1 to 7; for example, a struct with only distanceCondition
      // and generateAfterTimestamp set gets bits 2 and 5.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetGeofenceCondition()) {
        optionals.set(0);
      }
      if (struct.isSetSensorCondition()) {
        optionals.set(1);
      }
      if (struct.isSetDistanceCondition()) {
        optionals.set(2);
      }
      if (struct.isSetConnectTimeoutCondition()) {
        optionals.set(3);
      }
      if (struct.isSetDurationCondition()) {
        optionals.set(4);
      }
      if (struct.isSetGenerateAfterTimestamp()) {
        optionals.set(5);
      }
      if (struct.isSetDurationOnlyByTrack()) {
        optionals.set(6);
      }
      // Writes exactly seven mask bits, the same count the reader asks for.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same order as the mask bits; changing this order or the reader's
      // breaks compatibility with already encoded data.
      if (struct.isSetGeofenceCondition()) {
        struct.geofenceCondition.write(oprot);
      }
      if (struct.isSetSensorCondition()) {
        struct.sensorCondition.write(oprot);
      }
      if (struct.isSetDistanceCondition()) {
        oprot.writeDouble(struct.distanceCondition);
      }
      if (struct.isSetConnectTimeoutCondition()) {
        oprot.writeI64(struct.connectTimeoutCondition);
      }
      if (struct.isSetDurationCondition()) {
        oprot.writeI64(struct.durationCondition);
      }
      if (struct.isSetGenerateAfterTimestamp()) {
        oprot.writeI64(struct.generateAfterTimestamp);
      }
      if (struct.isSetDurationOnlyByTrack()) {
        oprot.writeBool(struct.durationOnlyByTrack);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GenerateEventsCondition struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the seven-bit mask, then reads each value whose bit is on, in the writer's order;
      // with no bit set nothing more is read and the object is left as it was.
      java.util.BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        // A fresh nested struct is created before reading into it, so the result never shares an
        // object from an earlier value.
        struct.geofenceCondition = new GeofenceCondition();
        struct.geofenceCondition.read(iprot);
        struct.setGeofenceConditionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sensorCondition = new SensorCondition();
        struct.sensorCondition.read(iprot);
        struct.setSensorConditionIsSet(true);
      }
      if (incoming.get(2)) {
        struct.distanceCondition = iprot.readDouble();
        struct.setDistanceConditionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.connectTimeoutCondition = iprot.readI64();
        struct.setConnectTimeoutConditionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.durationCondition = iprot.readI64();
        struct.setDurationConditionIsSet(true);
      }
      if (incoming.get(5)) {
        struct.generateAfterTimestamp = iprot.readI64();
        struct.setGenerateAfterTimestampIsSet(true);
      }
      if (incoming.get(6)) {
        struct.durationOnlyByTrack = iprot.readBool();
        struct.setDurationOnlyByTrackIsSet(true);
      }
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in a fixed order: presence byte, both nested structs (null allowed), the double,
    // three longs, then the flag as an int; the Parcel constructor below must read the same order.
    dest.writeByte(__isset_bitfield);
    dest.writeParcelable(geofenceCondition, flags);
    dest.writeParcelable(sensorCondition, flags);
    dest.writeDouble(distanceCondition);
    dest.writeLong(connectTimeoutCondition);
    dest.writeLong(durationCondition);
    dest.writeLong(generateAfterTimestamp);
    // The flag goes out as 1 or 0, and the reader treats only 1 as true.
    dest.writeInt(durationOnlyByTrack?1:0);
  }

  @Override
  public int describeContents () {
    return 0;
  }

  /**
   * Any protocol whose scheme is StandardScheme gets the standard scheme; every other protocol
   * gets the tuple scheme.
   */
  private static <S extends IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /**
   * Rebuilds the object in writeToParcel's order; reading the presence byte directly restores
   * which primitive fields are present, and this class's loader is used to load the nested
   * parcelable classes.
   */
  public GenerateEventsCondition(Parcel into) {
    __isset_bitfield = into.readByte();
    geofenceCondition = into.readParcelable(GenerateEventsCondition.class.getClassLoader());
    sensorCondition = into.readParcelable(GenerateEventsCondition.class.getClassLoader());
    distanceCondition = into.readDouble();
    connectTimeoutCondition = into.readLong();
    durationCondition = into.readLong();
    generateAfterTimestamp = into.readLong();
    // Only 1 maps to true, matching the 1 or 0 written by writeToParcel.
    durationOnlyByTrack = into.readInt() == 1;
  }

  /**
   * Android uses this to rebuild instances from a parcel; createFromParcel calls the Parcel
   * constructor, and newArray returns an array whose slots are all null.
   */
  public static final Creator<GenerateEventsCondition> CREATOR =
      new Creator<GenerateEventsCondition>() {

        public GenerateEventsCondition createFromParcel(Parcel in) {
          return new GenerateEventsCondition(in);
        }

        public GenerateEventsCondition[] newArray(int size) {
          return new GenerateEventsCondition[size];
        }
      };
}
