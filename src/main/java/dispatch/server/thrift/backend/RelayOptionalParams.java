/*
 * Holds ten optional settings as a Thrift struct and moves them across three encodings: Thrift
 * protocols, Android Parcels and Java serialization. String fields count as set when non-null. The
 * three primitive fields (egtsUseOID, port, egtsDispatcherId) record presence in a shared bit
 * mask, __isset_bitfield, which the setters, unsetters, copy constructor, parcel round trip and
 * readers all update. Thrift reads and writes go through scheme(), which hands the work to one of
 * two schemes: a tagged standard scheme that writes field ids and types, or a compact tuple scheme
 * that writes a presence bit set followed by bare values. equals, hashCode, compareTo and toString
 * all use the same presence tests, so an unset field never takes part in comparison or output.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

public class RelayOptionalParams implements org.apache.thrift.TBase<RelayOptionalParams, RelayOptionalParams._Fields>, java.io.Serializable, Cloneable, Comparable<RelayOptionalParams>, Parcelable {
  /**
   * Struct header passed to writeStructBegin by the standard scheme; the tuple scheme writes no
   * header at all.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("RelayOptionalParams");

  /**
   * Field descriptors pair each wire name with its wire type and id. The standard scheme writes
   * them ahead of each value, and its reader matches incoming ids 1 to 10 against the same
   * numbers, so an id or type changed here must also change in the reader's switch.
   */
  private static final org.apache.thrift.protocol.TField EGTS_USE_OID_FIELD_DESC = new org.apache.thrift.protocol.TField("egtsUseOID", org.apache.thrift.protocol.TType.BOOL, (short)1);
  private static final org.apache.thrift.protocol.TField EGTS_PROTOCOL_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("egtsProtocolVersion", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField WIALON_PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("wialonPassword", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField PORT_FIELD_DESC = new org.apache.thrift.protocol.TField("port", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField YANDEX_CLID_FIELD_DESC = new org.apache.thrift.protocol.TField("yandexClid", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField EGTS_LOGIN_FIELD_DESC = new org.apache.thrift.protocol.TField("egtsLogin", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField EGTS_PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("egtsPassword", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField EGTS_DISPATCHER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("egtsDispatcherId", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField YANDEX_ROUTE_SOURCE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("yandexRouteSourceType", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD_FIELD_DESC = new org.apache.thrift.protocol.TField("yandexRouteSourceAdditionalField", org.apache.thrift.protocol.TType.STRING, (short)10);

  /**
   * Both factories are created once and shared; scheme() picks one per call depending on the
   * protocol, and each getScheme() call returns a new scheme object.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new RelayOptionalParamsStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new RelayOptionalParamsTupleSchemeFactory();

  /**
   * Android uses this creator to rebuild instances from a Parcel. It delegates to the Parcel
   * constructor, so the field order there must match writeToParcel exactly.
   */
  public static final Parcelable.Creator<RelayOptionalParams> CREATOR = new Parcelable.Creator<RelayOptionalParams>() {
    @Override
    public RelayOptionalParams[] newArray(int size) {
      return new RelayOptionalParams[size];
    }

    @Override
    public RelayOptionalParams createFromParcel(Parcel source) {
      return new RelayOptionalParams(source);
    }
  };

  /**
   * Primitive fields cannot hold null, so whether egtsUseOID, port and egtsDispatcherId are set is
   * tracked in __isset_bitfield rather than by their values. A false or 0 here may mean either
   * unset or explicitly set to that value.
   */
  public boolean egtsUseOID; // optional
  /**
   * Reference fields use null as their unset state: the isSet checks compare against null and
   * every unset call assigns null, so assigning null directly to the public field also unsets it.
   */
  public String egtsProtocolVersion; // optional
  public String wialonPassword; // optional
  public int port; // optional
  public String yandexClid; // optional
  public String egtsLogin; // optional
  public String egtsPassword; // optional
  public int egtsDispatcherId; // optional
  public String yandexRouteSourceType; // optional
  public String yandexRouteSourceAdditionalField; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name. Ids 1 to 10 follow declaration
     * order, and the tuple scheme's bit positions 0 to 9 mirror the same order.
     */
    EGTS_USE_OID((short)1, "egtsUseOID"),
    EGTS_PROTOCOL_VERSION((short)2, "egtsProtocolVersion"),
    WIALON_PASSWORD((short)3, "wialonPassword"),
    PORT((short)4, "port"),
    YANDEX_CLID((short)5, "yandexClid"),
    EGTS_LOGIN((short)6, "egtsLogin"),
    EGTS_PASSWORD((short)7, "egtsPassword"),
    EGTS_DISPATCHER_ID((short)8, "egtsDispatcherId"),
    YANDEX_ROUTE_SOURCE_TYPE((short)9, "yandexRouteSourceType"),
    YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD((short)10, "yandexRouteSourceAdditionalField");

    /**
     * Name lookup table filled in the static block below and only read afterwards, keyed by wire
     * names such as "egtsLogin".
     */
    private static final java.util.Map<String, _Fields> byName = new java.util.HashMap<String, _Fields>();

    static {
      // Enum constants are fully built before this static block runs, so getFieldName() already
      // returns each wire name here.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; unknown ids such as 0 or 11 yield null. The standard
      // reader does not call this and matches ids in its own switch, so both places need updating
      // if ids change.
      switch (fieldId) {
        case 1: // EGTS_USE_OID
          return EGTS_USE_OID;
        case 2: // EGTS_PROTOCOL_VERSION
          return EGTS_PROTOCOL_VERSION;
        case 3: // WIALON_PASSWORD
          return WIALON_PASSWORD;
        case 4: // PORT
          return PORT;
        case 5: // YANDEX_CLID
          return YANDEX_CLID;
        case 6: // EGTS_LOGIN
          return EGTS_LOGIN;
        case 7: // EGTS_PASSWORD
          return EGTS_PASSWORD;
        case 8: // EGTS_DISPATCHER_ID
          return EGTS_DISPATCHER_ID;
        case 9: // YANDEX_ROUTE_SOURCE_TYPE
          return YANDEX_ROUTE_SOURCE_TYPE;
        case 10: // YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD
          return YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD;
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
      // Turns the null from findByThriftId into an IllegalArgumentException that names the id, for
      // example "Field 11 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name. Returns null for unknown names, and
      // HashMap.get also returns null for a null name rather than throwing.
      return byName.get(name);
    }

    /**
     * Fixed at construction for each constant and exposed through the TFieldIdEnum getters below.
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

  // isset id assignments
  private static final int __EGTSUSEOID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: egtsUseOID uses bit 0, port bit 1 and egtsDispatcherId
   * bit 2, so the byte holds values from 0 to 7. For example, a mask with port and
   * egtsDispatcherId set equals 6.
   */
  private static final int __PORT_ISSET_ID = 1;
  private static final int __EGTSDISPATCHERID_ISSET_ID = 2;
  /**
   * Presence mask for the primitive fields. It is copied by the copy constructor, written first
   * into a Parcel, cleared bit by bit by clear(), and zeroed by readObject before reading.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.EGTS_USE_OID,_Fields.EGTS_PROTOCOL_VERSION,_Fields.WIALON_PASSWORD,_Fields.PORT,_Fields.YANDEX_CLID,_Fields.EGTS_LOGIN,_Fields.EGTS_PASSWORD,_Fields.EGTS_DISPATCHER_ID,_Fields.YANDEX_ROUTE_SOURCE_TYPE,_Fields.YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD};
  /**
   * Read-only metadata for every field, all marked OPTIONAL. The static block also registers it
   * with Thrift's FieldMetaData registry under this class, where
   * FieldMetaData.getStructMetaDataMap can return it.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in field id order; it is wrapped unmodifiable once all ten entries
    // are in.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.EGTS_USE_OID, new org.apache.thrift.meta_data.FieldMetaData("egtsUseOID", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.EGTS_PROTOCOL_VERSION, new org.apache.thrift.meta_data.FieldMetaData("egtsProtocolVersion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.WIALON_PASSWORD, new org.apache.thrift.meta_data.FieldMetaData("wialonPassword", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PORT, new org.apache.thrift.meta_data.FieldMetaData("port", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.YANDEX_CLID, new org.apache.thrift.meta_data.FieldMetaData("yandexClid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EGTS_LOGIN, new org.apache.thrift.meta_data.FieldMetaData("egtsLogin", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EGTS_PASSWORD, new org.apache.thrift.meta_data.FieldMetaData("egtsPassword", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EGTS_DISPATCHER_ID, new org.apache.thrift.meta_data.FieldMetaData("egtsDispatcherId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.YANDEX_ROUTE_SOURCE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("yandexRouteSourceType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD, new org.apache.thrift.meta_data.FieldMetaData("yandexRouteSourceAdditionalField", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RelayOptionalParams.class, metaDataMap);
  }
  @Override
  public void writeToParcel(Parcel dest, int i) {
    // Writes the presence mask before the values so the Parcel constructor restores the set state
    // of the primitives exactly. The write order here is the read order there; any reordering
    // would shift every later value.
    dest.writeByte(__isset_bitfield);
    // The boolean goes out as an int, 1 for true and 0 for false, and the constructor reads it
    // back with == 1.
    dest.writeInt(egtsUseOID ? 1 : 0);
    // Parcel strings may be null, so unset string fields round-trip as null and stay unset after
    // reading.
    dest.writeString(egtsProtocolVersion);
    dest.writeString(wialonPassword);
    // Primitive values are written even when unset. On the other side, the restored mask, not the
    // value, decides whether they count as set.
    dest.writeInt(port);
    dest.writeString(yandexClid);
    dest.writeString(egtsLogin);
    dest.writeString(egtsPassword);
    dest.writeInt(egtsDispatcherId);
    dest.writeString(yandexRouteSourceType);
    dest.writeString(yandexRouteSourceAdditionalField);
  }

  /**
   * Rebuilds an instance from a Parcel produced by writeToParcel. It reads the mask, one int for
   * the boolean, and the remaining values in the same order they were written.
   */
  public RelayOptionalParams(Parcel in) {
    __isset_bitfield        = in.readByte();
    egtsUseOID = in.readInt() == 1;
    egtsProtocolVersion = in.readString();
    wialonPassword = in.readString();
    port         = in.readInt();
    yandexClid = in.readString();
    egtsLogin = in.readString();
    egtsPassword = in.readString();
    egtsDispatcherId = in.readInt();
    yandexRouteSourceType = in.readString();
    yandexRouteSourceAdditionalField = in.readString();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * All fields start unset: strings are null, primitives are zero or false, and the mask is 0.
   */
  public RelayOptionalParams() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RelayOptionalParams(RelayOptionalParams other) {
    // Copying the mask carries over the set state of all three primitives, whose values are copied
    // unconditionally just below.
    __isset_bitfield = other.__isset_bitfield;
    this.egtsUseOID = other.egtsUseOID;
    // Strings are only copied when set. An unset field in other is null, which is also this
    // field's default, so the result is the same either way. Strings are immutable, so sharing the
    // reference is enough for a deep copy.
    if (other.isSetEgtsProtocolVersion()) {
      this.egtsProtocolVersion = other.egtsProtocolVersion;
    }
    if (other.isSetWialonPassword()) {
      this.wialonPassword = other.wialonPassword;
    }
    this.port = other.port;
    if (other.isSetYandexClid()) {
      this.yandexClid = other.yandexClid;
    }
    if (other.isSetEgtsLogin()) {
      this.egtsLogin = other.egtsLogin;
    }
    if (other.isSetEgtsPassword()) {
      this.egtsPassword = other.egtsPassword;
    }
    this.egtsDispatcherId = other.egtsDispatcherId;
    if (other.isSetYandexRouteSourceType()) {
      this.yandexRouteSourceType = other.yandexRouteSourceType;
    }
    if (other.isSetYandexRouteSourceAdditionalField()) {
      this.yandexRouteSourceAdditionalField = other.yandexRouteSourceAdditionalField;
    }
  }

  @Override
  public RelayOptionalParams deepCopy() {
    // Delegates to the copy constructor, so every field and the presence mask carry over to the
    // new instance.
    return new RelayOptionalParams(this);
  }

  @Override
  public void clear() {
    // Clears each primitive's presence bit and resets its value, and nulls each string, leaving
    // the object equal to a newly constructed one.
    setEgtsUseOIDIsSet(false);
    this.egtsUseOID = false;
    this.egtsProtocolVersion = null;
    this.wialonPassword = null;
    setPortIsSet(false);
    this.port = 0;
    this.yandexClid = null;
    this.egtsLogin = null;
    this.egtsPassword = null;
    setEgtsDispatcherIdIsSet(false);
    this.egtsDispatcherId = 0;
    this.yandexRouteSourceType = null;
    this.yandexRouteSourceAdditionalField = null;
  }

  /**
   * Returns the stored value even when unset, so callers that need to tell false from absent must
   * check isSetEgtsUseOID() first.
   */
  public boolean isEgtsUseOID() {
    return this.egtsUseOID;
  }

  /**
   * Setters for primitives store the value, raise the presence bit and return this so calls can be
   * chained, for example new RelayOptionalParams().setPort(8080).setEgtsUseOID(true).
   */
  public RelayOptionalParams setEgtsUseOID(boolean egtsUseOID) {
    this.egtsUseOID = egtsUseOID;
    setEgtsUseOIDIsSet(true);
    return this;
  }

  /**
   * Only clears bit 0. The old value stays in the field but is ignored by equals, hashCode,
   * compareTo, toString and both Thrift writers.
   */
  public void unsetEgtsUseOID() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __EGTSUSEOID_ISSET_ID);
  }

  /** Returns true if field egtsUseOID is set (has been assigned a value) and false otherwise */
  public boolean isSetEgtsUseOID() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __EGTSUSEOID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value; the Thrift readers call this right after
   * assigning the field.
   */
  public void setEgtsUseOIDIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __EGTSUSEOID_ISSET_ID, value);
  }

  public String getEgtsProtocolVersion() {
    return this.egtsProtocolVersion;
  }

  /**
   * Passing null here leaves the field unset, because presence for strings is the null check
   * itself.
   */
  public RelayOptionalParams setEgtsProtocolVersion(String egtsProtocolVersion) {
    this.egtsProtocolVersion = egtsProtocolVersion;
    return this;
  }

  public void unsetEgtsProtocolVersion() {
    this.egtsProtocolVersion = null;
  }

  /** Returns true if field egtsProtocolVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetEgtsProtocolVersion() {
    return this.egtsProtocolVersion != null;
  }

  /**
   * Only false has an effect. A string becomes set by assigning a value, so a true flag cannot
   * mark a null field as present. The readers call this with true after assigning, where it does
   * nothing.
   */
  public void setEgtsProtocolVersionIsSet(boolean value) {
    if (!value) {
      this.egtsProtocolVersion = null;
    }
  }

  public String getWialonPassword() {
    return this.wialonPassword;
  }

  /**
   * Follows the same null-as-unset rule as the other string setters, and returns this for
   * chaining.
   */
  public RelayOptionalParams setWialonPassword(String wialonPassword) {
    this.wialonPassword = wialonPassword;
    return this;
  }

  public void unsetWialonPassword() {
    this.wialonPassword = null;
  }

  /** Returns true if field wialonPassword is set (has been assigned a value) and false otherwise */
  public boolean isSetWialonPassword() {
    return this.wialonPassword != null;
  }

  public void setWialonPasswordIsSet(boolean value) {
    if (!value) {
      this.wialonPassword = null;
    }
  }

  /**
   * Returns 0 for an unset port as well as for a port explicitly set to 0; isSetPort() tells the
   * two apart.
   */
  public int getPort() {
    return this.port;
  }

  /**
   * Raises bit 1 of the mask; a later unsetPort() lowers it but keeps the stored value.
   */
  public RelayOptionalParams setPort(int port) {
    this.port = port;
    setPortIsSet(true);
    return this;
  }

  public void unsetPort() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  /** Returns true if field port is set (has been assigned a value) and false otherwise */
  public boolean isSetPort() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  /**
   * Updates bit 1 only. For example, with mask 1 (only egtsUseOID set), setPortIsSet(true) yields
   * 3.
   */
  public void setPortIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PORT_ISSET_ID, value);
  }

  public String getYandexClid() {
    return this.yandexClid;
  }

  /**
   * Chained setter; passing null unsets the field.
   */
  public RelayOptionalParams setYandexClid(String yandexClid) {
    this.yandexClid = yandexClid;
    return this;
  }

  public void unsetYandexClid() {
    this.yandexClid = null;
  }

  /** Returns true if field yandexClid is set (has been assigned a value) and false otherwise */
  public boolean isSetYandexClid() {
    return this.yandexClid != null;
  }

  public void setYandexClidIsSet(boolean value) {
    if (!value) {
      this.yandexClid = null;
    }
  }

  public String getEgtsLogin() {
    return this.egtsLogin;
  }

  public RelayOptionalParams setEgtsLogin(String egtsLogin) {
    this.egtsLogin = egtsLogin;
    return this;
  }

  public void unsetEgtsLogin() {
    this.egtsLogin = null;
  }

  /** Returns true if field egtsLogin is set (has been assigned a value) and false otherwise */
  public boolean isSetEgtsLogin() {
    return this.egtsLogin != null;
  }

  public void setEgtsLoginIsSet(boolean value) {
    if (!value) {
      this.egtsLogin = null;
    }
  }

  public String getEgtsPassword() {
    return this.egtsPassword;
  }

  public RelayOptionalParams setEgtsPassword(String egtsPassword) {
    this.egtsPassword = egtsPassword;
    return this;
  }

  public void unsetEgtsPassword() {
    this.egtsPassword = null;
  }

  /** Returns true if field egtsPassword is set (has been assigned a value) and false otherwise */
  public boolean isSetEgtsPassword() {
    return this.egtsPassword != null;
  }

  public void setEgtsPasswordIsSet(boolean value) {
    if (!value) {
      this.egtsPassword = null;
    }
  }

  /**
   * Like the other primitive getters, returns the last stored value or 0, with presence kept
   * separately in bit 2.
   */
  public int getEgtsDispatcherId() {
    return this.egtsDispatcherId;
  }

  /**
   * Raises bit 2. With egtsUseOID and port already set, the mask goes from 3 to 7.
   */
  public RelayOptionalParams setEgtsDispatcherId(int egtsDispatcherId) {
    this.egtsDispatcherId = egtsDispatcherId;
    setEgtsDispatcherIdIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only. The stored id remains but is no longer used by comparison, hashing or
   * writing.
   */
  public void unsetEgtsDispatcherId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __EGTSDISPATCHERID_ISSET_ID);
  }

  /** Returns true if field egtsDispatcherId is set (has been assigned a value) and false otherwise */
  public boolean isSetEgtsDispatcherId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __EGTSDISPATCHERID_ISSET_ID);
  }

  public void setEgtsDispatcherIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __EGTSDISPATCHERID_ISSET_ID, value);
  }

  public String getYandexRouteSourceType() {
    return this.yandexRouteSourceType;
  }

  public RelayOptionalParams setYandexRouteSourceType(String yandexRouteSourceType) {
    this.yandexRouteSourceType = yandexRouteSourceType;
    return this;
  }

  public void unsetYandexRouteSourceType() {
    this.yandexRouteSourceType = null;
  }

  /** Returns true if field yandexRouteSourceType is set (has been assigned a value) and false otherwise */
  public boolean isSetYandexRouteSourceType() {
    return this.yandexRouteSourceType != null;
  }

  public void setYandexRouteSourceTypeIsSet(boolean value) {
    if (!value) {
      this.yandexRouteSourceType = null;
    }
  }

  public String getYandexRouteSourceAdditionalField() {
    return this.yandexRouteSourceAdditionalField;
  }

  public RelayOptionalParams setYandexRouteSourceAdditionalField(String yandexRouteSourceAdditionalField) {
    this.yandexRouteSourceAdditionalField = yandexRouteSourceAdditionalField;
    return this;
  }

  public void unsetYandexRouteSourceAdditionalField() {
    this.yandexRouteSourceAdditionalField = null;
  }

  /** Returns true if field yandexRouteSourceAdditionalField is set (has been assigned a value) and false otherwise */
  public boolean isSetYandexRouteSourceAdditionalField() {
    return this.yandexRouteSourceAdditionalField != null;
  }

  public void setYandexRouteSourceAdditionalFieldIsSet(boolean value) {
    if (!value) {
      this.yandexRouteSourceAdditionalField = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value unsets the field; any other value is cast to the
   * field's boxed type and passed to the typed setter. A value of the wrong type, such as a String
   * for PORT, throws ClassCastException, and a null field throws NullPointerException from the
   * switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case EGTS_USE_OID:
      if (value == null) {
        unsetEgtsUseOID();
      } else {
        // The Boolean is unboxed here, and setEgtsUseOID then also raises the presence bit.
        setEgtsUseOID((Boolean)value);
      }
      break;

    case EGTS_PROTOCOL_VERSION:
      if (value == null) {
        unsetEgtsProtocolVersion();
      } else {
        setEgtsProtocolVersion((String)value);
      }
      break;

    case WIALON_PASSWORD:
      if (value == null) {
        unsetWialonPassword();
      } else {
        setWialonPassword((String)value);
      }
      break;

    case PORT:
      if (value == null) {
        unsetPort();
      } else {
        // The Integer is unboxed for the port; a Long would fail the cast rather than convert.
        setPort((Integer)value);
      }
      break;

    case YANDEX_CLID:
      if (value == null) {
        unsetYandexClid();
      } else {
        setYandexClid((String)value);
      }
      break;

    case EGTS_LOGIN:
      if (value == null) {
        unsetEgtsLogin();
      } else {
        setEgtsLogin((String)value);
      }
      break;

    case EGTS_PASSWORD:
      if (value == null) {
        unsetEgtsPassword();
      } else {
        setEgtsPassword((String)value);
      }
      break;

    case EGTS_DISPATCHER_ID:
      if (value == null) {
        unsetEgtsDispatcherId();
      } else {
        setEgtsDispatcherId((Integer)value);
      }
      break;

    case YANDEX_ROUTE_SOURCE_TYPE:
      if (value == null) {
        unsetYandexRouteSourceType();
      } else {
        setYandexRouteSourceType((String)value);
      }
      break;

    case YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD:
      if (value == null) {
        unsetYandexRouteSourceAdditionalField();
      } else {
        setYandexRouteSourceAdditionalField((String)value);
      }
      break;

    }
  }

  /**
   * Returns the current value boxed, whether or not the field is set. An unset port comes back as
   * Integer 0 and an unset string as null, so use isSet to tell absent from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case EGTS_USE_OID:
      return isEgtsUseOID();

    case EGTS_PROTOCOL_VERSION:
      return getEgtsProtocolVersion();

    case WIALON_PASSWORD:
      return getWialonPassword();

    case PORT:
      return getPort();

    case YANDEX_CLID:
      return getYandexClid();

    case EGTS_LOGIN:
      return getEgtsLogin();

    case EGTS_PASSWORD:
      return getEgtsPassword();

    case EGTS_DISPATCHER_ID:
      return getEgtsDispatcherId();

    case YANDEX_ROUTE_SOURCE_TYPE:
      return getYandexRouteSourceType();

    case YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD:
      return getYandexRouteSourceAdditionalField();

    }
    // Reached only if a constant is added to _Fields without a matching case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException instead of letting the switch fail
    // with NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case EGTS_USE_OID:
      return isSetEgtsUseOID();
    case EGTS_PROTOCOL_VERSION:
      return isSetEgtsProtocolVersion();
    case WIALON_PASSWORD:
      return isSetWialonPassword();
    case PORT:
      return isSetPort();
    case YANDEX_CLID:
      return isSetYandexClid();
    case EGTS_LOGIN:
      return isSetEgtsLogin();
    case EGTS_PASSWORD:
      return isSetEgtsPassword();
    case EGTS_DISPATCHER_ID:
      return isSetEgtsDispatcherId();
    case YANDEX_ROUTE_SOURCE_TYPE:
      return isSetYandexRouteSourceType();
    case YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD:
      return isSetYandexRouteSourceAdditionalField();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any Object and narrows to the typed overload; objects of other types are never
    // equal.
    if (that == null)
      return false;
    if (that instanceof RelayOptionalParams)
      return this.equals((RelayOptionalParams)that);
    return false;
  }

  /**
   * Compares field by field in id order. A field set on one side only makes the objects unequal,
   * and a field unset on both sides is skipped. Values are compared only when both sides have the
   * field, so stale values behind a cleared bit never count.
   */
  public boolean equals(RelayOptionalParams that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // The true && prefix does not change the result; presence comes from the isSet test alone.
    boolean this_present_egtsUseOID = true && this.isSetEgtsUseOID();
    boolean that_present_egtsUseOID = true && that.isSetEgtsUseOID();
    if (this_present_egtsUseOID || that_present_egtsUseOID) {
      if (!(this_present_egtsUseOID && that_present_egtsUseOID))
        return false;
      // Booleans and ints compare with !=, strings with equals. The string calls never see null,
      // because both sides have passed the non-null isSet test.
      if (this.egtsUseOID != that.egtsUseOID)
        return false;
    }

    boolean this_present_egtsProtocolVersion = true && this.isSetEgtsProtocolVersion();
    boolean that_present_egtsProtocolVersion = true && that.isSetEgtsProtocolVersion();
    if (this_present_egtsProtocolVersion || that_present_egtsProtocolVersion) {
      if (!(this_present_egtsProtocolVersion && that_present_egtsProtocolVersion))
        return false;
      if (!this.egtsProtocolVersion.equals(that.egtsProtocolVersion))
        return false;
    }

    boolean this_present_wialonPassword = true && this.isSetWialonPassword();
    boolean that_present_wialonPassword = true && that.isSetWialonPassword();
    if (this_present_wialonPassword || that_present_wialonPassword) {
      if (!(this_present_wialonPassword && that_present_wialonPassword))
        return false;
      if (!this.wialonPassword.equals(that.wialonPassword))
        return false;
    }

    boolean this_present_port = true && this.isSetPort();
    boolean that_present_port = true && that.isSetPort();
    if (this_present_port || that_present_port) {
      if (!(this_present_port && that_present_port))
        return false;
      if (this.port != that.port)
        return false;
    }

    boolean this_present_yandexClid = true && this.isSetYandexClid();
    boolean that_present_yandexClid = true && that.isSetYandexClid();
    if (this_present_yandexClid || that_present_yandexClid) {
      if (!(this_present_yandexClid && that_present_yandexClid))
        return false;
      if (!this.yandexClid.equals(that.yandexClid))
        return false;
    }

    boolean this_present_egtsLogin = true && this.isSetEgtsLogin();
    boolean that_present_egtsLogin = true && that.isSetEgtsLogin();
    if (this_present_egtsLogin || that_present_egtsLogin) {
      if (!(this_present_egtsLogin && that_present_egtsLogin))
        return false;
      if (!this.egtsLogin.equals(that.egtsLogin))
        return false;
    }

    boolean this_present_egtsPassword = true && this.isSetEgtsPassword();
    boolean that_present_egtsPassword = true && that.isSetEgtsPassword();
    if (this_present_egtsPassword || that_present_egtsPassword) {
      if (!(this_present_egtsPassword && that_present_egtsPassword))
        return false;
      if (!this.egtsPassword.equals(that.egtsPassword))
        return false;
    }

    boolean this_present_egtsDispatcherId = true && this.isSetEgtsDispatcherId();
    boolean that_present_egtsDispatcherId = true && that.isSetEgtsDispatcherId();
    if (this_present_egtsDispatcherId || that_present_egtsDispatcherId) {
      if (!(this_present_egtsDispatcherId && that_present_egtsDispatcherId))
        return false;
      if (this.egtsDispatcherId != that.egtsDispatcherId)
        return false;
    }

    boolean this_present_yandexRouteSourceType = true && this.isSetYandexRouteSourceType();
    boolean that_present_yandexRouteSourceType = true && that.isSetYandexRouteSourceType();
    if (this_present_yandexRouteSourceType || that_present_yandexRouteSourceType) {
      if (!(this_present_yandexRouteSourceType && that_present_yandexRouteSourceType))
        return false;
      if (!this.yandexRouteSourceType.equals(that.yandexRouteSourceType))
        return false;
    }

    boolean this_present_yandexRouteSourceAdditionalField = true && this.isSetYandexRouteSourceAdditionalField();
    boolean that_present_yandexRouteSourceAdditionalField = true && that.isSetYandexRouteSourceAdditionalField();
    if (this_present_yandexRouteSourceAdditionalField || that_present_yandexRouteSourceAdditionalField) {
      if (!(this_present_yandexRouteSourceAdditionalField && that_present_yandexRouteSourceAdditionalField))
        return false;
      if (!this.yandexRouteSourceAdditionalField.equals(that.yandexRouteSourceAdditionalField))
        return false;
    }

    // Reached when every field agreed in presence and, where present, in value.
    return true;
  }

  /**
   * Builds the hash from the same presence tests as equals, so equal objects always hash alike.
   * Each field first mixes in one constant for set and another for unset, then its value only if
   * set. For an empty instance the first step gives 1 * 8191 + 524287 = 532478, and later steps
   * wrap on int overflow.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;

    hashCode = hashCode * 8191 + ((isSetEgtsUseOID()) ? 131071 : 524287);
    if (isSetEgtsUseOID())
      hashCode = hashCode * 8191 + ((egtsUseOID) ? 131071 : 524287);

    hashCode = hashCode * 8191 + ((isSetEgtsProtocolVersion()) ? 131071 : 524287);
    if (isSetEgtsProtocolVersion())
      hashCode = hashCode * 8191 + egtsProtocolVersion.hashCode();

    hashCode = hashCode * 8191 + ((isSetWialonPassword()) ? 131071 : 524287);
    if (isSetWialonPassword())
      hashCode = hashCode * 8191 + wialonPassword.hashCode();

    hashCode = hashCode * 8191 + ((isSetPort()) ? 131071 : 524287);
    // Ints are added directly; for port 8080, this step multiplies the running hash by 8191 and
    // adds 8080.
    if (isSetPort())
      hashCode = hashCode * 8191 + port;

    hashCode = hashCode * 8191 + ((isSetYandexClid()) ? 131071 : 524287);
    if (isSetYandexClid())
      hashCode = hashCode * 8191 + yandexClid.hashCode();

    hashCode = hashCode * 8191 + ((isSetEgtsLogin()) ? 131071 : 524287);
    if (isSetEgtsLogin())
      hashCode = hashCode * 8191 + egtsLogin.hashCode();

    hashCode = hashCode * 8191 + ((isSetEgtsPassword()) ? 131071 : 524287);
    if (isSetEgtsPassword())
      hashCode = hashCode * 8191 + egtsPassword.hashCode();

    hashCode = hashCode * 8191 + ((isSetEgtsDispatcherId()) ? 131071 : 524287);
    if (isSetEgtsDispatcherId())
      hashCode = hashCode * 8191 + egtsDispatcherId;

    hashCode = hashCode * 8191 + ((isSetYandexRouteSourceType()) ? 131071 : 524287);
    if (isSetYandexRouteSourceType())
      hashCode = hashCode * 8191 + yandexRouteSourceType.hashCode();

    hashCode = hashCode * 8191 + ((isSetYandexRouteSourceAdditionalField()) ? 131071 : 524287);
    if (isSetYandexRouteSourceAdditionalField())
      hashCode = hashCode * 8191 + yandexRouteSourceAdditionalField.hashCode();

    return hashCode;
  }

  /**
   * Orders field by field in id order, by presence and then by value, stopping at the first
   * difference. Boolean.compare puts unset before set, so an instance without egtsUseOID sorts
   * before one with it. When both sides have the field, TBaseHelper.compareTo compares the values.
   */
  @Override
  public int compareTo(RelayOptionalParams other) {
    // Instances of different classes are ordered by class name. A null other throws
    // NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.compare(isSetEgtsUseOID(), other.isSetEgtsUseOID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEgtsUseOID()) {
      // For egtsUseOID, false sorts before true when both sides have the field.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.egtsUseOID, other.egtsUseOID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEgtsProtocolVersion(), other.isSetEgtsProtocolVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEgtsProtocolVersion()) {
      // Strings compare in their natural String order, so "1.0" sorts before "2.0".
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.egtsProtocolVersion, other.egtsProtocolVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetWialonPassword(), other.isSetWialonPassword());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWialonPassword()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.wialonPassword, other.wialonPassword);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetPort(), other.isSetPort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPort()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.port, other.port);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetYandexClid(), other.isSetYandexClid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYandexClid()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yandexClid, other.yandexClid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEgtsLogin(), other.isSetEgtsLogin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEgtsLogin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.egtsLogin, other.egtsLogin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEgtsPassword(), other.isSetEgtsPassword());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEgtsPassword()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.egtsPassword, other.egtsPassword);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEgtsDispatcherId(), other.isSetEgtsDispatcherId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEgtsDispatcherId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.egtsDispatcherId, other.egtsDispatcherId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetYandexRouteSourceType(), other.isSetYandexRouteSourceType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYandexRouteSourceType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yandexRouteSourceType, other.yandexRouteSourceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetYandexRouteSourceAdditionalField(), other.isSetYandexRouteSourceAdditionalField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYandexRouteSourceAdditionalField()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yandexRouteSourceAdditionalField, other.yandexRouteSourceAdditionalField);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All fields match in presence and value; this agrees with equals, which also returns true for
    // such a pair.
    return 0;
  }

  /**
   * Required by TBase; performs the same lookup as _Fields.findByThriftId and returns null for
   * unknown ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches to the scheme that matches the protocol. Fields are filled in place, so fields
   * absent from the input keep their current values.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * Writes only the fields that are set, through the scheme chosen for the protocol.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  /**
   * Lists only set fields in id order, separated by ", ". A struct with port 8080 and egtsLogin
   * "a" prints RelayOptionalParams(port:8080, egtsLogin:a), and an empty struct prints
   * RelayOptionalParams().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RelayOptionalParams(");
    // first suppresses the separator before the first printed field and is cleared once anything
    // is appended.
    boolean first = true;

    if (isSetEgtsUseOID()) {
      sb.append("egtsUseOID:");
      sb.append(this.egtsUseOID);
      first = false;
    }
    if (isSetEgtsProtocolVersion()) {
      if (!first) sb.append(", ");
      sb.append("egtsProtocolVersion:");
      if (this.egtsProtocolVersion == null) {
        sb.append("null");
      } else {
        sb.append(this.egtsProtocolVersion);
      }
      first = false;
    }
    if (isSetWialonPassword()) {
      if (!first) sb.append(", ");
      sb.append("wialonPassword:");
      if (this.wialonPassword == null) {
        sb.append("null");
      } else {
        sb.append(this.wialonPassword);
      }
      first = false;
    }
    if (isSetPort()) {
      if (!first) sb.append(", ");
      sb.append("port:");
      sb.append(this.port);
      first = false;
    }
    if (isSetYandexClid()) {
      if (!first) sb.append(", ");
      sb.append("yandexClid:");
      if (this.yandexClid == null) {
        sb.append("null");
      } else {
        sb.append(this.yandexClid);
      }
      first = false;
    }
    if (isSetEgtsLogin()) {
      if (!first) sb.append(", ");
      sb.append("egtsLogin:");
      if (this.egtsLogin == null) {
        sb.append("null");
      } else {
        sb.append(this.egtsLogin);
      }
      first = false;
    }
    if (isSetEgtsPassword()) {
      if (!first) sb.append(", ");
      sb.append("egtsPassword:");
      if (this.egtsPassword == null) {
        sb.append("null");
      } else {
        sb.append(this.egtsPassword);
      }
      first = false;
    }
    if (isSetEgtsDispatcherId()) {
      if (!first) sb.append(", ");
      sb.append("egtsDispatcherId:");
      sb.append(this.egtsDispatcherId);
      first = false;
    }
    if (isSetYandexRouteSourceType()) {
      if (!first) sb.append(", ");
      sb.append("yandexRouteSourceType:");
      if (this.yandexRouteSourceType == null) {
        sb.append("null");
      } else {
        sb.append(this.yandexRouteSourceType);
      }
      first = false;
    }
    if (isSetYandexRouteSourceAdditionalField()) {
      if (!first) sb.append(", ");
      sb.append("yandexRouteSourceAdditionalField:");
      if (this.yandexRouteSourceAdditionalField == null) {
        sb.append("null");
      } else {
        sb.append(this.yandexRouteSourceAdditionalField);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. It still runs after every standard read
   * and before every standard write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization stores the struct through Thrift's compact protocol over the object stream
   * instead of default field serialization. A TException is wrapped in IOException to fit the
   * writeObject signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports the standard scheme, so scheme() routes this through the tagged
      // field-by-field writer.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject: reads the compact-encoded fields from the stream into this
   * instance through the standard scheme.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading the serialized fields
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies standard schemes to scheme(), with a new scheme object on each call.
   */
  private static class RelayOptionalParamsStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public RelayOptionalParamsStandardScheme getScheme() {
      return new RelayOptionalParamsStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so readers can skip unknown or mistyped
   * fields, and field order on the wire does not matter to the reader.
   */
  private static class RelayOptionalParamsStandardScheme extends org.apache.thrift.scheme.StandardScheme<RelayOptionalParams> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, RelayOptionalParams struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Loops over fields until the STOP marker. Each pass reads one field header, dispatches on
      // its id and closes the field.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // EGTS_USE_OID
            // A known id with an unexpected type is skipped rather than failing, leaving the field
            // as it was.
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.egtsUseOID = iprot.readBool();
              // Primitives need the presence bit raised explicitly; the string fields below become
              // set by the assignment itself.
              struct.setEgtsUseOIDIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EGTS_PROTOCOL_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.egtsProtocolVersion = iprot.readString();
              struct.setEgtsProtocolVersionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // WIALON_PASSWORD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.wialonPassword = iprot.readString();
              struct.setWialonPasswordIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PORT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.port = iprot.readI32();
              struct.setPortIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // YANDEX_CLID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.yandexClid = iprot.readString();
              struct.setYandexClidIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // EGTS_LOGIN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.egtsLogin = iprot.readString();
              struct.setEgtsLoginIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EGTS_PASSWORD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.egtsPassword = iprot.readString();
              struct.setEgtsPasswordIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // EGTS_DISPATCHER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.egtsDispatcherId = iprot.readI32();
              struct.setEgtsDispatcherIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // YANDEX_ROUTE_SOURCE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.yandexRouteSourceType = iprot.readString();
              struct.setYandexRouteSourceTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.yandexRouteSourceAdditionalField = iprot.readString();
              struct.setYandexRouteSourceAdditionalFieldIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so input carrying extra fields is still accepted.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the struct end; with no required fields, this never throws.
      struct.validate();
    }

    /**
     * Writes the struct header, then each set field with its descriptor, then the STOP marker that
     * ends the reader's loop above.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, RelayOptionalParams struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitives are written only when their presence bit is up, so a stale value behind a
      // cleared bit is never sent.
      if (struct.isSetEgtsUseOID()) {
        oprot.writeFieldBegin(EGTS_USE_OID_FIELD_DESC);
        oprot.writeBool(struct.egtsUseOID);
        oprot.writeFieldEnd();
      }
      // String fields are written only when non-null; the inner isSet check tests the same
      // condition.
      if (struct.egtsProtocolVersion != null) {
        if (struct.isSetEgtsProtocolVersion()) {
          oprot.writeFieldBegin(EGTS_PROTOCOL_VERSION_FIELD_DESC);
          oprot.writeString(struct.egtsProtocolVersion);
          oprot.writeFieldEnd();
        }
      }
      if (struct.wialonPassword != null) {
        if (struct.isSetWialonPassword()) {
          oprot.writeFieldBegin(WIALON_PASSWORD_FIELD_DESC);
          oprot.writeString(struct.wialonPassword);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPort()) {
        oprot.writeFieldBegin(PORT_FIELD_DESC);
        oprot.writeI32(struct.port);
        oprot.writeFieldEnd();
      }
      if (struct.yandexClid != null) {
        if (struct.isSetYandexClid()) {
          oprot.writeFieldBegin(YANDEX_CLID_FIELD_DESC);
          oprot.writeString(struct.yandexClid);
          oprot.writeFieldEnd();
        }
      }
      if (struct.egtsLogin != null) {
        if (struct.isSetEgtsLogin()) {
          oprot.writeFieldBegin(EGTS_LOGIN_FIELD_DESC);
          oprot.writeString(struct.egtsLogin);
          oprot.writeFieldEnd();
        }
      }
      if (struct.egtsPassword != null) {
        if (struct.isSetEgtsPassword()) {
          oprot.writeFieldBegin(EGTS_PASSWORD_FIELD_DESC);
          oprot.writeString(struct.egtsPassword);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetEgtsDispatcherId()) {
        oprot.writeFieldBegin(EGTS_DISPATCHER_ID_FIELD_DESC);
        oprot.writeI32(struct.egtsDispatcherId);
        oprot.writeFieldEnd();
      }
      if (struct.yandexRouteSourceType != null) {
        if (struct.isSetYandexRouteSourceType()) {
          oprot.writeFieldBegin(YANDEX_ROUTE_SOURCE_TYPE_FIELD_DESC);
          oprot.writeString(struct.yandexRouteSourceType);
          oprot.writeFieldEnd();
        }
      }
      if (struct.yandexRouteSourceAdditionalField != null) {
        if (struct.isSetYandexRouteSourceAdditionalField()) {
          oprot.writeFieldBegin(YANDEX_ROUTE_SOURCE_ADDITIONAL_FIELD_FIELD_DESC);
          oprot.writeString(struct.yandexRouteSourceAdditionalField);
          oprot.writeFieldEnd();
        }
      }
      // Without the STOP marker, the standard reader would keep reading field headers past the end
      // of the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RelayOptionalParamsTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public RelayOptionalParamsTupleScheme getScheme() {
      return new RelayOptionalParamsTupleScheme();
    }
  }

  /**
   * Compact tuple encoding: a 10-bit presence set followed by the values of the set fields only,
   * in id order, with no ids or types. Writer and reader must agree on bit positions and order, so
   * both ends need the same field list.
   */
  private static class RelayOptionalParamsTupleScheme extends org.apache.thrift.scheme.TupleScheme<RelayOptionalParams> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, RelayOptionalParams struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Each bit index is the field id minus one: egtsUseOID is bit 0 and
      // yandexRouteSourceAdditionalField is bit 9.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetEgtsUseOID()) {
        optionals.set(0);
      }
      if (struct.isSetEgtsProtocolVersion()) {
        optionals.set(1);
      }
      if (struct.isSetWialonPassword()) {
        optionals.set(2);
      }
      if (struct.isSetPort()) {
        optionals.set(3);
      }
      if (struct.isSetYandexClid()) {
        optionals.set(4);
      }
      if (struct.isSetEgtsLogin()) {
        optionals.set(5);
      }
      if (struct.isSetEgtsPassword()) {
        optionals.set(6);
      }
      if (struct.isSetEgtsDispatcherId()) {
        optionals.set(7);
      }
      if (struct.isSetYandexRouteSourceType()) {
        optionals.set(8);
      }
      if (struct.isSetYandexRouteSourceAdditionalField()) {
        optionals.set(9);
      }
      // Writes exactly 10 bits. For example, with only port and egtsLogin set, the set holds bits
      // 3 and 5, and only those two values follow.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same bit order the reader expects; skipping or reordering one would
      // shift every later value.
      if (struct.isSetEgtsUseOID()) {
        oprot.writeBool(struct.egtsUseOID);
      }
      if (struct.isSetEgtsProtocolVersion()) {
        oprot.writeString(struct.egtsProtocolVersion);
      }
      if (struct.isSetWialonPassword()) {
        oprot.writeString(struct.wialonPassword);
      }
      if (struct.isSetPort()) {
        oprot.writeI32(struct.port);
      }
      if (struct.isSetYandexClid()) {
        oprot.writeString(struct.yandexClid);
      }
      if (struct.isSetEgtsLogin()) {
        oprot.writeString(struct.egtsLogin);
      }
      if (struct.isSetEgtsPassword()) {
        oprot.writeString(struct.egtsPassword);
      }
      if (struct.isSetEgtsDispatcherId()) {
        oprot.writeI32(struct.egtsDispatcherId);
      }
      if (struct.isSetYandexRouteSourceType()) {
        oprot.writeString(struct.yandexRouteSourceType);
      }
      if (struct.isSetYandexRouteSourceAdditionalField()) {
        oprot.writeString(struct.yandexRouteSourceAdditionalField);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, RelayOptionalParams struct) throws org.apache.thrift.TException {
      // Casts to TTupleProtocol; scheme() picks this scheme only when the protocol does not report
      // the standard scheme.
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the same 10-bit presence set, then each present value in bit order. Fields whose bit
      // is clear are left untouched, and no validate call follows.
      java.util.BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.egtsUseOID = iprot.readBool();
        struct.setEgtsUseOIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.egtsProtocolVersion = iprot.readString();
        struct.setEgtsProtocolVersionIsSet(true);
      }
      if (incoming.get(2)) {
        struct.wialonPassword = iprot.readString();
        struct.setWialonPasswordIsSet(true);
      }
      if (incoming.get(3)) {
        struct.port = iprot.readI32();
        struct.setPortIsSet(true);
      }
      if (incoming.get(4)) {
        struct.yandexClid = iprot.readString();
        struct.setYandexClidIsSet(true);
      }
      if (incoming.get(5)) {
        struct.egtsLogin = iprot.readString();
        struct.setEgtsLoginIsSet(true);
      }
      if (incoming.get(6)) {
        struct.egtsPassword = iprot.readString();
        struct.setEgtsPasswordIsSet(true);
      }
      if (incoming.get(7)) {
        struct.egtsDispatcherId = iprot.readI32();
        struct.setEgtsDispatcherIdIsSet(true);
      }
      if (incoming.get(8)) {
        struct.yandexRouteSourceType = iprot.readString();
        struct.setYandexRouteSourceTypeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.yandexRouteSourceAdditionalField = iprot.readString();
        struct.setYandexRouteSourceAdditionalFieldIsSet(true);
      }
    }
  }

  /**
   * Chooses the scheme by asking the protocol which scheme class it reports: StandardScheme
   * selects the tagged scheme, and any other class selects the tuple scheme. The cast to S is
   * unchecked; callers use the result only to read and write this struct.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
