/*
 * Carries a request made of a string id and an optional 64-bit time, and converts it to and from
 * Thrift protocols, Android Parcels and Java serialization. The string counts as present when it
 * is non-null. The long cannot be null, so its presence is kept as bit 0 of a one-byte bitfield.
 * read and write choose a field-tagged standard scheme or a bitset-prefixed tuple scheme from the
 * protocol. Java serialization goes through write and read with the compact protocol. Equality,
 * hashing and ordering look at a field's value only when that field is set.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class BrokenTrackerRequest implements TBase<BrokenTrackerRequest, BrokenTrackerRequest._Fields>, Serializable, Cloneable, Comparable<BrokenTrackerRequest>, Parcelable {
  // Passed to writeStructBegin by the standard scheme; the tuple scheme writes no struct header.
  private static final TStruct STRUCT_DESC = new TStruct("BrokenTrackerRequest");

  // Readers match fields by these ids and wire types, so changing either stops earlier encoded
  // data from decoding into these fields.
  private static final TField MONITORING_OBJECT_ID_FIELD_DESC = new TField("monitoringObjectId", TType.STRING, (short)1);
  private static final TField BROKEN_SINCE_UNIX_TIME_FIELD_DESC = new TField("brokenSinceUnixTime", TType.I64, (short)2);

  // Stateless factories; scheme() picks one of them on every read or write call.
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new BrokenTrackerRequestStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new BrokenTrackerRequestTupleSchemeFactory();

  // Android uses this to rebuild instances through the Parcel constructor below.
  public static final Creator<BrokenTrackerRequest> CREATOR = new Creator<BrokenTrackerRequest>() {
    @Override
    public BrokenTrackerRequest[] newArray(int size) { return new BrokenTrackerRequest[size]; }

    @Override
    public BrokenTrackerRequest createFromParcel(Parcel source) { return new BrokenTrackerRequest(source); }
  };

  public String monitoringObjectId;
  // Since a long has no null, an explicit 0 and an unset value differ only in __isset_bitfield.
  public long brokenSinceUnixTime; // optional


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel data is positional, so this order (bitfield, string, long) must match the reads in
    // the Parcel constructor exactly.
    dest.writeByte(__isset_bitfield);
    dest.writeString(monitoringObjectId);
    dest.writeLong(brokenSinceUnixTime);
  }

  // Restoring the raw byte keeps the presence of brokenSinceUnixTime across the parcel; a null
  // string comes back as null, so its unset state survives too.
  public BrokenTrackerRequest(Parcel source) {
    __isset_bitfield = source.readByte();
    monitoringObjectId = source.readString();
    brokenSinceUnixTime = source.readLong();
  }

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    MONITORING_OBJECT_ID((short)1, "monitoringObjectId"),
    BROKEN_SINCE_UNIX_TIME((short)2, "brokenSinceUnixTime");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for
     * any name that is not a declared field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static _Fields findByThriftId(int fieldId) {
      // These cases must stay in step with the ids passed to the constants above.
      switch(fieldId) {
        case 1: // MONITORING_OBJECT_ID
          return MONITORING_OBJECT_ID;
        case 2: // BROKEN_SINCE_UNIX_TIME
          return BROKEN_SINCE_UNIX_TIME;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    @SuppressWarnings("WeakerAccess")
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __BROKENSINCEUNIXTIME_ISSET_ID = 0;
  // Bit __BROKENSINCEUNIXTIME_ISSET_ID (0) records whether brokenSinceUnixTime was assigned; it is
  // read and changed only through EncodingUtils.
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.BROKEN_SINCE_UNIX_TIME};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Registered globally under this class, so generic Thrift code can look up field types and
    // requirement levels without an instance.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MONITORING_OBJECT_ID, new FieldMetaData("monitoringObjectId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BROKEN_SINCE_UNIX_TIME, new FieldMetaData("brokenSinceUnixTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BrokenTrackerRequest.class, metaDataMap);
  }

  public BrokenTrackerRequest() {
  }

  // Only the string is assigned, so brokenSinceUnixTime stays unset and is left out of writes.
  public BrokenTrackerRequest(
    String monitoringObjectId)
  {
    this();
    this.monitoringObjectId = monitoringObjectId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BrokenTrackerRequest(BrokenTrackerRequest other) {
    // Copying the bitfield first carries over whether the long is set; Strings are immutable, so
    // sharing the reference is enough for a deep copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetMonitoringObjectId()) {
      this.monitoringObjectId = other.monitoringObjectId;
    }
    this.brokenSinceUnixTime = other.brokenSinceUnixTime;
  }

  public BrokenTrackerRequest deepCopy() {
    return new BrokenTrackerRequest(this);
  }

  @Override
  public void clear() {
    this.monitoringObjectId = null;
    // Clearing the bit is what marks the long absent; zeroing the value keeps the getter from
    // returning the old number.
    setBrokenSinceUnixTimeIsSet(false);
    this.brokenSinceUnixTime = 0;
  }

  public String getMonitoringObjectId() {
    return this.monitoringObjectId;
  }

  public BrokenTrackerRequest setMonitoringObjectId(String monitoringObjectId) {
    this.monitoringObjectId = monitoringObjectId;
    return this;
  }

  public void unsetMonitoringObjectId() {
    this.monitoringObjectId = null;
  }

  /** Returns true if field monitoringObjectId is set (has been assigned a value) and false otherwise */
  public boolean isSetMonitoringObjectId() {
    return this.monitoringObjectId != null;
  }

  // Passing true does nothing, because presence comes only from a non-null value; the schemes call
  // it after they have already assigned the string.
  public void setMonitoringObjectIdIsSet(boolean value) {
    if (!value) {
      this.monitoringObjectId = null;
    }
  }

  public long getBrokenSinceUnixTime() {
    return this.brokenSinceUnixTime;
  }

  // Also sets the presence bit, so even an explicit 0 is then written by both schemes.
  public BrokenTrackerRequest setBrokenSinceUnixTime(long brokenSinceUnixTime) {
    this.brokenSinceUnixTime = brokenSinceUnixTime;
    setBrokenSinceUnixTimeIsSet(true);
    return this;
  }

  // Leaves the stored number in place: after setBrokenSinceUnixTime(5) and then this call, the
  // getter still returns 5, but isSet is false and writes omit the field.
  public void unsetBrokenSinceUnixTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BROKENSINCEUNIXTIME_ISSET_ID);
  }

  /** Returns true if field brokenSinceUnixTime is set (has been assigned a value) and false otherwise */
  public boolean isSetBrokenSinceUnixTime() {
    return EncodingUtils.testBit(__isset_bitfield, __BROKENSINCEUNIXTIME_ISSET_ID);
  }

  public void setBrokenSinceUnixTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BROKENSINCEUNIXTIME_ISSET_ID, value);
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MONITORING_OBJECT_ID:
      if (value == null) {
        unsetMonitoringObjectId();
      } else {
        setMonitoringObjectId((String)value);
      }
      break;

    case BROKEN_SINCE_UNIX_TIME:
      if (value == null) {
        unsetBrokenSinceUnixTime();
      } else {
        setBrokenSinceUnixTime((Long)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MONITORING_OBJECT_ID:
      return getMonitoringObjectId();

    case BROKEN_SINCE_UNIX_TIME:
      // Returns the boxed stored number even when the field is unset, which is 0 or a leftover
      // value.
      return getBrokenSinceUnixTime();

    }
    // With only two constants, both handled above, this line is not reached for a non-null field.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MONITORING_OBJECT_ID:
      return isSetMonitoringObjectId();
    case BROKEN_SINCE_UNIX_TIME:
      return isSetBrokenSinceUnixTime();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BrokenTrackerRequest)
      return this.equals((BrokenTrackerRequest)that);
    return false;
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean equals(BrokenTrackerRequest that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // The leading "true &&" has no effect. Two absent ids compare equal; one present and one
    // absent compare unequal.
    boolean this_present_monitoringObjectId = true && this.isSetMonitoringObjectId();
    boolean that_present_monitoringObjectId = true && that.isSetMonitoringObjectId();
    if (this_present_monitoringObjectId || that_present_monitoringObjectId) {
      if (!(this_present_monitoringObjectId && that_present_monitoringObjectId))
        return false;
      if (!this.monitoringObjectId.equals(that.monitoringObjectId))
        return false;
    }

    // Stored longs are compared only when both are set, so two unset instances holding different
    // leftover numbers are still equal.
    boolean this_present_brokenSinceUnixTime = true && this.isSetBrokenSinceUnixTime();
    boolean that_present_brokenSinceUnixTime = true && that.isSetBrokenSinceUnixTime();
    if (this_present_brokenSinceUnixTime || that_present_brokenSinceUnixTime) {
      if (!(this_present_brokenSinceUnixTime && that_present_brokenSinceUnixTime))
        return false;
      if (this.brokenSinceUnixTime != that.brokenSinceUnixTime)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field first adds a presence marker (131071 if set, 524287 if not), then its value if
    // set, which keeps the hash consistent with equals. For an empty instance: 1*8191+524287 =
    // 532478, then 532478*8191+524287 wraps in int arithmetic to 67084289.
    int hashCode = 1;

    hashCode = hashCode * 8191 + ((isSetMonitoringObjectId()) ? 131071 : 524287);
    if (isSetMonitoringObjectId())
      hashCode = hashCode * 8191 + monitoringObjectId.hashCode();

    hashCode = hashCode * 8191 + ((isSetBrokenSinceUnixTime()) ? 131071 : 524287);
    if (isSetBrokenSinceUnixTime())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(brokenSinceUnixTime);

    return hashCode;
  }

  @Override
  public int compareTo(BrokenTrackerRequest other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // Boolean.compare puts false before true, so an instance missing a field sorts ahead of one
    // that has it.
    lastComparison = Boolean.compare(isSetMonitoringObjectId(), other.isSetMonitoringObjectId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMonitoringObjectId()) {
      lastComparison = TBaseHelper.compareTo(this.monitoringObjectId, other.monitoringObjectId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetBrokenSinceUnixTime(), other.isSetBrokenSinceUnixTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBrokenSinceUnixTime()) {
      lastComparison = TBaseHelper.compareTo(this.brokenSinceUnixTime, other.brokenSinceUnixTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Unknown ids give null rather than an exception.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // monitoringObjectId is always printed, even when null, and the long only when set. Since
    // first is already false there, a set long gives e.g.
    // "BrokenTrackerRequest(monitoringObjectId:a, brokenSinceUnixTime:5)".
    StringBuilder sb = new StringBuilder("BrokenTrackerRequest(");
    boolean first = true;

    sb.append("monitoringObjectId:");
    if (this.monitoringObjectId == null) {
      sb.append("null");
    } else {
      sb.append(this.monitoringObjectId);
    }
    first = false;
    if (isSetBrokenSinceUnixTime()) {
      if (!first) sb.append(", ");
      sb.append("brokenSinceUnixTime:");
      sb.append(this.brokenSinceUnixTime);
      //noinspection UnusedAssignment
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // Empty, so neither scheme rejects an instance; it still runs before every standard write and
  // after every standard read.
  public void validate() throws TException {
  }

  // Replaces default field serialization with compact-protocol bytes and wraps any TException in
  // an IOException.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't call the default constructor, so reset the isset bits here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Standard scheme for StandardScheme protocols, tuple scheme for everything else.
  private static <S extends IScheme> S scheme(TProtocol proto) {
    // Any protocol whose scheme is not StandardScheme gets the tuple scheme, which then casts the
    // protocol to TTupleProtocol.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class BrokenTrackerRequestStandardSchemeFactory implements SchemeFactory {
    @Override
    public BrokenTrackerRequestStandardScheme getScheme() {
      return new BrokenTrackerRequestStandardScheme();
    }
  }

  private static class BrokenTrackerRequestStandardScheme extends StandardScheme<BrokenTrackerRequest> {

    @Override
    public void read(TProtocol iprot, BrokenTrackerRequest struct) throws TException {
      TField schemeField;
      // Fields are read in whatever order they arrive until a STOP marker. Fields absent from the
      // input keep their earlier values in struct, because nothing is reset before reading.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // MONITORING_OBJECT_ID
            if (schemeField.type == TType.STRING) {
              struct.monitoringObjectId = iprot.readString();
              struct.setMonitoringObjectIdIsSet(true);
            } else { 
              // A known id with an unexpected wire type is skipped rather than failing, just like
              // an unknown id.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BROKEN_SINCE_UNIX_TIME
            if (schemeField.type == TType.I64) {
              struct.brokenSinceUnixTime = iprot.readI64();
              struct.setBrokenSinceUnixTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped, so input carrying extra fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, BrokenTrackerRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The string is written only when non-null and the long only when its bit is set, so unset
      // fields take no bytes; the STOP marker ends the struct.
      if (struct.monitoringObjectId != null) {
        oprot.writeFieldBegin(MONITORING_OBJECT_ID_FIELD_DESC);
        oprot.writeString(struct.monitoringObjectId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBrokenSinceUnixTime()) {
        oprot.writeFieldBegin(BROKEN_SINCE_UNIX_TIME_FIELD_DESC);
        oprot.writeI64(struct.brokenSinceUnixTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BrokenTrackerRequestTupleSchemeFactory implements SchemeFactory {
    @Override
    public BrokenTrackerRequestTupleScheme getScheme() {
      return new BrokenTrackerRequestTupleScheme();
    }
  }

  private static class BrokenTrackerRequestTupleScheme extends TupleScheme<BrokenTrackerRequest> {

    @Override
    public void write(TProtocol prot, BrokenTrackerRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form writes no field ids or types: a 2-bit presence set comes first, then only
      // the present values in a fixed order. Both sides must therefore agree on the field order
      // and the bit count.
      BitSet optionals = new BitSet();
      if (struct.isSetMonitoringObjectId()) {
        optionals.set(0);
      }
      if (struct.isSetBrokenSinceUnixTime()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMonitoringObjectId()) {
        oprot.writeString(struct.monitoringObjectId);
      }
      if (struct.isSetBrokenSinceUnixTime()) {
        oprot.writeI64(struct.brokenSinceUnixTime);
      }
    }

    @Override
    public void read(TProtocol prot, BrokenTrackerRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must mirror write exactly: bit 0 governs the string and bit 1 the long, read in that
      // order. Fields whose bit is clear keep their earlier values.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.monitoringObjectId = iprot.readString();
        struct.setMonitoringObjectIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.brokenSinceUnixTime = iprot.readI64();
        struct.setBrokenSinceUnixTimeIsSet(true);
      }
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors or other special objects.
    return 0;
  }
}
