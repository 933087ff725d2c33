/*
 * Holds two optional strings, a monitoring object id and a certificate JSON text, and moves them
 * through Thrift protocols, Android Parcels and Java serialization. A field counts as set exactly
 * when it is non-null, and every presence check, equals, hashCode, compareTo and both codecs
 * depend on that rule. read and write pick a codec per call through scheme(): a standard codec
 * that tags each field with its id, or a tuple codec that writes a presence bitset and then the
 * values. Java serialization goes through the compact protocol. Parcel writing and the Parcel
 * constructor must keep the same field order.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public class TrackerCertificate implements TBase<TrackerCertificate, TrackerCertificate._Fields>, java.io.Serializable, Cloneable, Comparable<TrackerCertificate>, Parcelable {
  // Struct name that the standard codec writes at the start of the struct; the tuple codec never
  // writes it.
  private static final TStruct STRUCT_DESC = new TStruct("TrackerCertificate");

  // Field ids 1 and 2 must match the _Fields ids and the case labels in the standard reader, or
  // values land in the wrong field or get skipped.
  private static final TField MONITORING_OBJECT_ID_FIELD_DESC = new TField("monitoringObjectId", TType.STRING, (short)1);
  private static final TField CERTIFICATE_JSON_FIELD_DESC = new TField("certificateJson", TType.STRING, (short)2);

  // Both factories hand out a new stateless codec on each getScheme call, so sharing these statics
  // across threads needs no locking.
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new TrackerCertificateStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TrackerCertificateTupleSchemeFactory();

  // No isset bitfield backs these fields; null alone means unset.
  public String monitoringObjectId;
  public String certificateJson;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    MONITORING_OBJECT_ID((short)1, "monitoringObjectId"),
    CERTIFICATE_JSON((short)2, "certificateJson");

    /**
     * Filled once in the static block from getFieldName, so findByName matches only the exact wire
     * names and returns null for any other string.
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
      // Only ids 1 and 2 map to constants; any other id, such as 3 from a newer schema, yields
      // null rather than an exception.
      switch(fieldId) {
        case 1: // MONITORING_OBJECT_ID
          return MONITORING_OBJECT_ID;
        case 2: // CERTIFICATE_JSON
          return CERTIFICATE_JSON;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Both fields are DEFAULT requirement, so neither is forced on the wire. The map is wrapped
    // unmodifiable and registered under this class so generic Thrift code can look it up.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MONITORING_OBJECT_ID, new FieldMetaData("monitoringObjectId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CERTIFICATE_JSON, new FieldMetaData("certificateJson", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TrackerCertificate.class, metaDataMap);
  }

  // flags is ignored. The order here must match the Parcel constructor, and swapping one side
  // would swap the two values on the way back.
  public void writeToParcel(Parcel out, int flags){
    out.writeString(monitoringObjectId);
    out.writeString(certificateJson);
  }

  // Android uses this creator to rebuild instances and arrays from a Parcel; it delegates to the
  // Parcel constructor.
  public static final Parcelable.Creator<TrackerCertificate> CREATOR = new Parcelable.Creator<TrackerCertificate>() {
    public TrackerCertificate[] newArray(int size) {
      return new TrackerCertificate[size];
    }

    public TrackerCertificate createFromParcel(Parcel in) {
      return new TrackerCertificate(in);
    }
  };

  // Reads the two strings in the order writeToParcel wrote them.
  public TrackerCertificate(Parcel in){
    this.monitoringObjectId = in.readString();
    this.certificateJson = in.readString();
  }

  // Zero means the parcel carries no file descriptors.
  public int describeContents(){
    return 0;
  }

  // Leaves both fields null, so both start unset; the readers fill in an instance built this way.
  public TrackerCertificate() {
  }

  public TrackerCertificate(
    String monitoringObjectId,
    String certificateJson)
  {
    this();
    this.monitoringObjectId = monitoringObjectId;
    this.certificateJson = certificateJson;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TrackerCertificate(TrackerCertificate other) {
    if (other.isSetMonitoringObjectId()) {
      this.monitoringObjectId = other.monitoringObjectId;
    }
    if (other.isSetCertificateJson()) {
      this.certificateJson = other.certificateJson;
    }
  }

  public TrackerCertificate deepCopy() {
    return new TrackerCertificate(this);
  }

  @Override
  public void clear() {
    this.monitoringObjectId = null;
    this.certificateJson = null;
  }

  public String getMonitoringObjectId() {
    return this.monitoringObjectId;
  }

  public TrackerCertificate setMonitoringObjectId(String monitoringObjectId) {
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

  // Passing true does nothing, because presence comes only from the value. The readers call this
  // with true right after assigning, so it never undoes a read; false nulls the field.
  public void setMonitoringObjectIdIsSet(boolean value) {
    if (!value) {
      this.monitoringObjectId = null;
    }
  }

  public String getCertificateJson() {
    return this.certificateJson;
  }

  public TrackerCertificate setCertificateJson(String certificateJson) {
    this.certificateJson = certificateJson;
    return this;
  }

  public void unsetCertificateJson() {
    this.certificateJson = null;
  }

  /** Returns true if field certificateJson is set (has been assigned a value) and false otherwise */
  public boolean isSetCertificateJson() {
    return this.certificateJson != null;
  }

  public void setCertificateJsonIsSet(boolean value) {
    if (!value) {
      this.certificateJson = null;
    }
  }

  // A null value unsets the field. Any other value is cast to String, so a non-String value fails
  // with ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MONITORING_OBJECT_ID:
      if (value == null) {
        unsetMonitoringObjectId();
      } else {
        setMonitoringObjectId((String)value);
      }
      break;

    case CERTIFICATE_JSON:
      if (value == null) {
        unsetCertificateJson();
      } else {
        setCertificateJson((String)value);
      }
      break;

    }
  }

  // Returns null for an unset field. The trailing throw is reached only if an enum constant has no
  // case, and a null field fails in the switch with NullPointerException.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MONITORING_OBJECT_ID:
      return getMonitoringObjectId();

    case CERTIFICATE_JSON:
      return getCertificateJson();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, unlike in getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MONITORING_OBJECT_ID:
      return isSetMonitoringObjectId();
    case CERTIFICATE_JSON:
      return isSetCertificateJson();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that instanceof TrackerCertificate)
      return this.equals((TrackerCertificate)that);
    return false;
  }

  // Two unset fields count as equal. One set and one unset returns false, so a struct with only
  // monitoringObjectId "a" differs from one with "a" and a certificate.
  public boolean equals(TrackerCertificate that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    boolean this_present_monitoringObjectId = true && this.isSetMonitoringObjectId();
    boolean that_present_monitoringObjectId = true && that.isSetMonitoringObjectId();
    if (this_present_monitoringObjectId || that_present_monitoringObjectId) {
      if (!(this_present_monitoringObjectId && that_present_monitoringObjectId))
        return false;
      if (!this.monitoringObjectId.equals(that.monitoringObjectId))
        return false;
    }

    boolean this_present_certificateJson = true && this.isSetCertificateJson();
    boolean that_present_certificateJson = true && that.isSetCertificateJson();
    if (this_present_certificateJson || that_present_certificateJson) {
      if (!(this_present_certificateJson && that_present_certificateJson))
        return false;
      if (!this.certificateJson.equals(that.certificateJson))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence marker and then, only if set, its value hash, which keeps the
    // result consistent with equals. With both fields unset it is (1*8191+524287)*8191+524287,
    // which wraps past int range to 67084289.
    int hashCode = 1;

    hashCode = hashCode * 8191 + ((isSetMonitoringObjectId()) ? 131071 : 524287);
    if (isSetMonitoringObjectId())
      hashCode = hashCode * 8191 + monitoringObjectId.hashCode();

    hashCode = hashCode * 8191 + ((isSetCertificateJson()) ? 131071 : 524287);
    if (isSetCertificateJson())
      hashCode = hashCode * 8191 + certificateJson.hashCode();

    return hashCode;
  }

  public int compareTo(TrackerCertificate other) {
    // A subclass compares by class name first. A null other fails here with NullPointerException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts before a set one. Equal
    // presence then falls through to a lexicographic string comparison.
    lastComparison = Boolean.valueOf(isSetMonitoringObjectId()).compareTo(other.isSetMonitoringObjectId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMonitoringObjectId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.monitoringObjectId, other.monitoringObjectId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCertificateJson()).compareTo(other.isSetCertificateJson());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCertificateJson()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.certificateJson, other.certificateJson);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // The protocol chooses the codec, so the bytes can be read only with the same protocol kind that
  // wrote them.
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TrackerCertificate(");

    sb.append("monitoringObjectId:");
    if (this.monitoringObjectId == null) {
      sb.append("null");
    } else {
      sb.append(this.monitoringObjectId);
    }
    sb.append(", ");
    sb.append("certificateJson:");
    if (this.certificateJson == null) {
      sb.append("null");
    } else {
      sb.append(this.certificateJson);
    }
    sb.append(")");
    return sb.toString();
  }

  // Empty because no field is required, so reading and writing never fail validation.
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact-protocol bytes inside the object stream. TException
      // is wrapped so callers see only IOException, and readObject must use the same protocol.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Standard scheme for StandardScheme protocols, tuple scheme for everything else
  private static <S extends IScheme> S scheme(TProtocol proto) {
    // A protocol that reports StandardScheme gets the field-tagged codec. Any other protocol gets
    // the tuple codec, which casts to TTupleProtocol and fails on any other protocol.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class TrackerCertificateStandardSchemeFactory implements SchemeFactory {
    public TrackerCertificateStandardScheme getScheme() {
      return new TrackerCertificateStandardScheme();
    }
  }

  private static class TrackerCertificateStandardScheme extends StandardScheme<TrackerCertificate> {

    /**
     * The struct is not cleared first, so a field missing from the input keeps whatever value the
     * instance already had.
     */
    public void read(TProtocol iprot, TrackerCertificate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the loop. The writer emits it through writeFieldStop, and without it this loop
        // would keep reading.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MONITORING_OBJECT_ID
            // A known id with an unexpected type is skipped instead of failing, just like an
            // unknown id, so mismatched schemas still parse.
            if (schemeField.type == TType.STRING) {
              struct.monitoringObjectId = iprot.readString();
              struct.setMonitoringObjectIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CERTIFICATE_JSON
            if (schemeField.type == TType.STRING) {
              struct.certificateJson = iprot.readString();
              struct.setCertificateJsonIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, TrackerCertificate struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out entirely. When reading, the field's absence then leaves the
      // target value untouched.
      if (struct.monitoringObjectId != null) {
        if (struct.isSetMonitoringObjectId()) {
          oprot.writeFieldBegin(MONITORING_OBJECT_ID_FIELD_DESC);
          oprot.writeString(struct.monitoringObjectId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.certificateJson != null) {
        if (struct.isSetCertificateJson()) {
          oprot.writeFieldBegin(CERTIFICATE_JSON_FIELD_DESC);
          oprot.writeString(struct.certificateJson);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TrackerCertificateTupleSchemeFactory implements SchemeFactory {

    public TrackerCertificateTupleScheme getScheme() {
      return new TrackerCertificateTupleScheme();
    }
  }

  private static class TrackerCertificateTupleScheme extends TupleScheme<TrackerCertificate> {

    @Override
    public void write(TProtocol prot, TrackerCertificate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks monitoringObjectId and bit 1 marks certificateJson. With only certificateJson
      // set, the bitset is {1} and a single string follows.
      BitSet optionals = new BitSet();
      if (struct.isSetMonitoringObjectId()) {
        optionals.set(0);
      }
      if (struct.isSetCertificateJson()) {
        optionals.set(1);
      }
      // The width of 2 and the order of the strings that follow must match read exactly, because
      // tuple encoding carries no field ids or types.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMonitoringObjectId()) {
        oprot.writeString(struct.monitoringObjectId);
      }
      if (struct.isSetCertificateJson()) {
        oprot.writeString(struct.certificateJson);
      }
    }

    @Override
    public void read(TProtocol prot, TrackerCertificate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bit positions map by position alone. A writer with a different field layout would send its
      // values into the wrong fields without any error.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.monitoringObjectId = iprot.readString();
        struct.setMonitoringObjectIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.certificateJson = iprot.readString();
        struct.setCertificateJsonIsSet(true);
      }
    }
  }

}
