/*
 * Holds one set of trip notification settings (a message template, two boolean flags, email and
 * SMS recipient lists, four int values, a list of TripGeofenceNotification entries and a list of
 * EventType values) and moves it between Thrift protocols, Java serialization and Android Parcels.
 * Thrift reads and writes go through read and write, which pick from the protocol either a
 * standard scheme with tagged fields or a tuple scheme with a leading bitset and bare values.
 * Object fields count as present when non-null, while the six primitive fields share one byte of
 * isset bits. equals ignores those bits, but compareTo, the tuple scheme and the Parcel round trip
 * all carry them. Generic by-field access goes through the _Fields enum and metaDataMap.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements four encodings side by side: TBase for Thrift protocols, Serializable (routed through
 * the compact protocol in writeObject and readObject), Parcelable via writeToParcel and the Parcel
 * constructor, and Comparable for field-by-field ordering.
 */
public class TripNotification implements org.apache.thrift.TBase<TripNotification, TripNotification._Fields>, java.io.Serializable, Cloneable, Comparable<TripNotification>, Parcelable {
  /**
   * Struct header passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TripNotification");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The id must match the
   * _Fields constant and the case label in the standard reader, or written fields will be skipped
   * on read.
   */
  private static final org.apache.thrift.protocol.TField MESSAGE_TEMPLATE_FIELD_DESC = new org.apache.thrift.protocol.TField("messageTemplate", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField SHOW_ON_SCREEN_FIELD_DESC = new org.apache.thrift.protocol.TField("showOnScreen", org.apache.thrift.protocol.TType.BOOL, (short)2);
  private static final org.apache.thrift.protocol.TField EMAIL_ADDRESSES_FIELD_DESC = new org.apache.thrift.protocol.TField("emailAddresses", org.apache.thrift.protocol.TType.LIST, (short)3);
  private static final org.apache.thrift.protocol.TField SMS_PHONE_NUMBERS_FIELD_DESC = new org.apache.thrift.protocol.TField("smsPhoneNumbers", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField DISCONNECT_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("disconnectMinutes", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField UNSCHEDULED_STOP_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("unscheduledStopMinutes", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField ABSENCE_FROM_TRIP_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("absenceFromTripMinutes", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField SOON_TRIP_END_KM_FIELD_DESC = new org.apache.thrift.protocol.TField("soonTripEndKm", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField GEOFENCE_NOTIFICATIONS_FIELD_DESC = new org.apache.thrift.protocol.TField("geofenceNotifications", org.apache.thrift.protocol.TType.LIST, (short)9);
  private static final org.apache.thrift.protocol.TField EMAIL_OPERATOR_CONTROL_FIELD_DESC = new org.apache.thrift.protocol.TField("emailOperatorControl", org.apache.thrift.protocol.TType.BOOL, (short)10);
  private static final org.apache.thrift.protocol.TField REACTION_REQUIRED_EVENT_TYPES_FIELD_DESC = new org.apache.thrift.protocol.TField("reactionRequiredEventTypes", org.apache.thrift.protocol.TType.LIST, (short)11);

  /**
   * Both factories are stateless; scheme() picks one per call depending on the protocol's declared
   * scheme class.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new TripNotificationStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TripNotificationTupleSchemeFactory();

  /**
   * Public fields can be written directly, which bypasses the isset bookkeeping; for object fields
   * a null value is what counts as unset.
   */
  public String messageTemplate;
  /**
   * A primitive cannot be null, so whether it was assigned is tracked by bit 0 of
   * __isset_bitfield, not by its value.
   */
  public boolean showOnScreen;
  /**
   * Null means the list is absent: the standard writer omits it and the tuple writer leaves its
   * bitset position clear.
   */
  public List<String> emailAddresses;
  public List<String> smsPhoneNumbers;
  /**
   * This field and the next three are ints whose presence lives in bits 1 to 4 of
   * __isset_bitfield.
   */
  public int disconnectMinutes;
  public int unscheduledStopMinutes;
  public int absenceFromTripMinutes;
  public int soonTripEndKm;
  /**
   * Elements are full structs; the copy constructor clones each one, and both schemes read and
   * write them through the element's own read and write.
   */
  public List<TripGeofenceNotification> geofenceNotifications;
  /**
   * Presence is tracked by bit 5 of __isset_bitfield.
   */
  public boolean emailOperatorControl;
  /**
   * Enum values go on the wire as their getValue() ints and are mapped back with
   * EventType.findByValue when read.
   */
  public List<EventType> reactionRequiredEventTypes;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name; the ids 1 to 11 must stay in step with
     * the field descriptors and reader cases.
     */
    MESSAGE_TEMPLATE((short)1, "messageTemplate"),
    SHOW_ON_SCREEN((short)2, "showOnScreen"),
    EMAIL_ADDRESSES((short)3, "emailAddresses"),
    SMS_PHONE_NUMBERS((short)4, "smsPhoneNumbers"),
    DISCONNECT_MINUTES((short)5, "disconnectMinutes"),
    UNSCHEDULED_STOP_MINUTES((short)6, "unscheduledStopMinutes"),
    ABSENCE_FROM_TRIP_MINUTES((short)7, "absenceFromTripMinutes"),
    SOON_TRIP_END_KM((short)8, "soonTripEndKm"),
    GEOFENCE_NOTIFICATIONS((short)9, "geofenceNotifications"),
    EMAIL_OPERATOR_CONTROL((short)10, "emailOperatorControl"),
    REACTION_REQUIRED_EVENT_TYPES((short)11, "reactionRequiredEventTypes");

    /**
     * Name-to-constant index filled once by the static block below and read by findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      // Registers every constant under its field name, so the lookup covers all eleven fields.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A switch rather than a table, so an id outside 1 to 11 falls to the default case instead
      // of indexing out of range.
      switch(fieldId) {
        case 1: // MESSAGE_TEMPLATE
          return MESSAGE_TEMPLATE;
        case 2: // SHOW_ON_SCREEN
          return SHOW_ON_SCREEN;
        case 3: // EMAIL_ADDRESSES
          return EMAIL_ADDRESSES;
        case 4: // SMS_PHONE_NUMBERS
          return SMS_PHONE_NUMBERS;
        case 5: // DISCONNECT_MINUTES
          return DISCONNECT_MINUTES;
        case 6: // UNSCHEDULED_STOP_MINUTES
          return UNSCHEDULED_STOP_MINUTES;
        case 7: // ABSENCE_FROM_TRIP_MINUTES
          return ABSENCE_FROM_TRIP_MINUTES;
        case 8: // SOON_TRIP_END_KM
          return SOON_TRIP_END_KM;
        case 9: // GEOFENCE_NOTIFICATIONS
          return GEOFENCE_NOTIFICATIONS;
        case 10: // EMAIL_OPERATOR_CONTROL
          return EMAIL_OPERATOR_CONTROL;
        case 11: // REACTION_REQUIRED_EVENT_TYPES
          return REACTION_REQUIRED_EVENT_TYPES;
        // Unknown ids yield null; fieldForId passes that null straight to its caller.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error. For example, id 12
      // produces IllegalArgumentException("Field 12 doesn't exist!").
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // An exact, case-sensitive match on the wire name, so "messagetemplate" returns null while
      // "messageTemplate" returns MESSAGE_TEMPLATE.
      return byName.get(name);
    }

    /**
     * Stored as a short because Thrift field ids are 16-bit on the wire.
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
  private static final int __SHOWONSCREEN_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield. Only the six primitive fields get one, because object
   * fields use null for absence.
   */
  private static final int __DISCONNECTMINUTES_ISSET_ID = 1;
  private static final int __UNSCHEDULEDSTOPMINUTES_ISSET_ID = 2;
  private static final int __ABSENCEFROMTRIPMINUTES_ISSET_ID = 3;
  private static final int __SOONTRIPENDKM_ISSET_ID = 4;
  private static final int __EMAILOPERATORCONTROL_ISSET_ID = 5;
  /**
   * Holds the six isset bits. For example, after only setShowOnScreen and setDisconnectMinutes the
   * byte is 0b11, which is 3.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata for every field, keyed by _Fields. All entries are DEFAULT requirement, which
   * is why validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in _Fields declaration order, so consumers of the metadata see the
    // fields ordered by id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.MESSAGE_TEMPLATE, new FieldMetaData("messageTemplate", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHOW_ON_SCREEN, new FieldMetaData("showOnScreen", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    // List metadata records the element type as well, here STRING for each address.
    tmpMap.put(_Fields.EMAIL_ADDRESSES, new FieldMetaData("emailAddresses", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new ListMetaData(org.apache.thrift.protocol.TType.LIST,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.SMS_PHONE_NUMBERS, new FieldMetaData("smsPhoneNumbers", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new ListMetaData(org.apache.thrift.protocol.TType.LIST,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.DISCONNECT_MINUTES, new FieldMetaData("disconnectMinutes", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.UNSCHEDULED_STOP_MINUTES, new FieldMetaData("unscheduledStopMinutes", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ABSENCE_FROM_TRIP_MINUTES, new FieldMetaData("absenceFromTripMinutes", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SOON_TRIP_END_KM, new FieldMetaData("soonTripEndKm", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Element metadata names the struct class so that generic Thrift tooling can find
    // TripGeofenceNotification's own metadata.
    tmpMap.put(_Fields.GEOFENCE_NOTIFICATIONS, new FieldMetaData("geofenceNotifications", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new ListMetaData(org.apache.thrift.protocol.TType.LIST,
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TripGeofenceNotification.class))));
    tmpMap.put(_Fields.EMAIL_OPERATOR_CONTROL, new FieldMetaData("emailOperatorControl", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    // EnumMetaData carries EventType.class so that tooling can map the wire int to the enum.
    tmpMap.put(_Fields.REACTION_REQUIRED_EVENT_TYPES, new FieldMetaData("reactionRequiredEventTypes", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new ListMetaData(org.apache.thrift.protocol.TType.LIST,
            new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, EventType.class))));
    // Made unmodifiable before publishing, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry under this class, where it can be
    // looked up by class later.
    FieldMetaData.addStructMetaDataMap(TripNotification.class, metaDataMap);
  }

  /**
   * Sets the declared defaults, but none of the isset bits are set. A fresh instance therefore
   * reports isSetDisconnectMinutes() as false even though the value is 120, and the tuple writer
   * will not send that value.
   */
  public TripNotification() {
    // Default template string; it counts as set because it is non-null.
    this.messageTemplate = "Object: {{device}}, Type: {{event}}";

    this.showOnScreen = false;

    // Default values: 120 here, then 30, 20 and 30 for the next three int fields.
    this.disconnectMinutes = 120;

    this.unscheduledStopMinutes = 30;

    this.absenceFromTripMinutes = 20;

    this.soonTripEndKm = 30;

  }

  /**
   * Takes every field at once and marks all six primitives as set. List arguments are stored by
   * reference, not copied, and a null list or template leaves that field unset.
   */
  public TripNotification(
    String messageTemplate,
    boolean showOnScreen,
    List<String> emailAddresses,
    List<String> smsPhoneNumbers,
    int disconnectMinutes,
    int unscheduledStopMinutes,
    int absenceFromTripMinutes,
    int soonTripEndKm,
    List<TripGeofenceNotification> geofenceNotifications,
    boolean emailOperatorControl,
    List<EventType> reactionRequiredEventTypes)
  {
    // Runs the no-arg constructor first so that a null messageTemplate argument overwrites the
    // default, rather than never being assigned.
    this();
    this.messageTemplate = messageTemplate;
    this.showOnScreen = showOnScreen;
    setShowOnScreenIsSet(true);
    this.emailAddresses = emailAddresses;
    this.smsPhoneNumbers = smsPhoneNumbers;
    this.disconnectMinutes = disconnectMinutes;
    setDisconnectMinutesIsSet(true);
    this.unscheduledStopMinutes = unscheduledStopMinutes;
    setUnscheduledStopMinutesIsSet(true);
    this.absenceFromTripMinutes = absenceFromTripMinutes;
    setAbsenceFromTripMinutesIsSet(true);
    this.soonTripEndKm = soonTripEndKm;
    setSoonTripEndKmIsSet(true);
    this.geofenceNotifications = geofenceNotifications;
    this.emailOperatorControl = emailOperatorControl;
    setEmailOperatorControlIsSet(true);
    this.reactionRequiredEventTypes = reactionRequiredEventTypes;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TripNotification(TripNotification other) {
    // Copies the isset byte wholesale, so primitive presence matches the source exactly. The
    // primitive values themselves are then copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    if (other.isSetMessageTemplate()) {
      this.messageTemplate = other.messageTemplate;
    }
    this.showOnScreen = other.showOnScreen;
    if (other.isSetEmailAddresses()) {
      // A new ArrayList gives this copy its own list; the String elements are shared, which is
      // safe because they are immutable.
      List<String> __this__emailAddresses = new ArrayList<>(other.emailAddresses);
      this.emailAddresses = __this__emailAddresses;
    }
    if (other.isSetSmsPhoneNumbers()) {
      List<String> __this__smsPhoneNumbers = new ArrayList<>(other.smsPhoneNumbers);
      this.smsPhoneNumbers = __this__smsPhoneNumbers;
    }
    this.disconnectMinutes = other.disconnectMinutes;
    this.unscheduledStopMinutes = other.unscheduledStopMinutes;
    this.absenceFromTripMinutes = other.absenceFromTripMinutes;
    this.soonTripEndKm = other.soonTripEndKm;
    if (other.isSetGeofenceNotifications()) {
      // Each element is cloned through TripGeofenceNotification's copy constructor, so changes to
      // the copy's entries do not reach the source.
      List<TripGeofenceNotification> __this__geofenceNotifications = new ArrayList<>(other.geofenceNotifications.size());
      for (TripGeofenceNotification other_element : other.geofenceNotifications) {
        __this__geofenceNotifications.add(new TripGeofenceNotification(other_element));
      }
      this.geofenceNotifications = __this__geofenceNotifications;
    }
    this.emailOperatorControl = other.emailOperatorControl;
    if (other.isSetReactionRequiredEventTypes()) {
      // Enum constants are singletons, so copying references into a new list is a full deep copy.
      List<EventType> __this__reactionRequiredEventTypes = new ArrayList<>(other.reactionRequiredEventTypes.size());
      for (EventType other_element : other.reactionRequiredEventTypes) {
        __this__reactionRequiredEventTypes.add(other_element);
      }
      this.reactionRequiredEventTypes = __this__reactionRequiredEventTypes;
    }
  }

  /**
   * Returns an independent instance through the copy constructor above.
   */
  public TripNotification deepCopy() {
    return new TripNotification(this);
  }

  @Override
  public void clear() {
    // Restores the defaults of the no-arg constructor and nulls the lists, so the message template
    // counts as set again after clearing.
    this.messageTemplate = "Object: {{device}}, Type: {{event}}";

    this.showOnScreen = false;

    this.emailAddresses = null;
    this.smsPhoneNumbers = null;
    this.disconnectMinutes = 120;

    this.unscheduledStopMinutes = 30;

    this.absenceFromTripMinutes = 20;

    this.soonTripEndKm = 30;

    this.geofenceNotifications = null;
    // Of the six isset bits, only emailOperatorControl's is cleared here; the other five bits keep
    // whatever state they had before clear.
    setEmailOperatorControlIsSet(false);
    this.emailOperatorControl = false;
    this.reactionRequiredEventTypes = null;
  }

  public String getMessageTemplate() {
    return this.messageTemplate;
  }

  /**
   * Returns this so that setters can be chained. Passing null makes the field unset.
   */
  public TripNotification setMessageTemplate(String messageTemplate) {
    this.messageTemplate = messageTemplate;
    return this;
  }

  /**
   * Nulling is the only unset state for an object field; there is no separate bit.
   */
  public void unsetMessageTemplate() {
    this.messageTemplate = null;
  }

  /** Returns true if field messageTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageTemplate() {
    return this.messageTemplate != null;
  }

  /**
   * Only false has an effect, nulling the field; true changes nothing because presence follows
   * from a non-null value.
   */
  public void setMessageTemplateIsSet(boolean value) {
    if (!value) {
      this.messageTemplate = null;
    }
  }

  public boolean isShowOnScreen() {
    return this.showOnScreen;
  }

  /**
   * Assigns the value and raises bit 0 together, so later isSet checks, tuple writes and compareTo
   * all see the field as present.
   */
  public TripNotification setShowOnScreen(boolean showOnScreen) {
    this.showOnScreen = showOnScreen;
    setShowOnScreenIsSet(true);
    return this;
  }

  public void unsetShowOnScreen() {
    // Clears only the presence bit; the boolean keeps its last value, and equals, hashCode and the
    // standard writer still use it.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID);
  }

  /** Returns true if field showOnScreen is set (has been assigned a value) and false otherwise */
  public boolean isSetShowOnScreen() {
    // EncodingUtils.testBit reads the bit at the given position in the byte. For example, a byte
    // of 3 tested at position 0 gives true.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID);
  }

  public void setShowOnScreenIsSet(boolean value) {
    // setBit raises the bit for true and clears it for false, returning the new byte, which must
    // be stored back because bytes are values.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID, value);
  }

  public int getEmailAddressesSize() {
    // Reports 0 for an absent list, so callers cannot tell an absent list from an empty one by
    // size alone.
    return (this.emailAddresses == null) ? 0 : this.emailAddresses.size();
  }

  public Iterator<String> getEmailAddressesIterator() {
    // Returns null, not an empty iterator, when the list is absent; callers must check before
    // iterating.
    return (this.emailAddresses == null) ? null : this.emailAddresses.iterator();
  }

  /**
   * Creates the list on first use, so adding an element also makes the field present.
   */
  public void addToEmailAddresses(String elem) {
    if (this.emailAddresses == null) {
      this.emailAddresses = new ArrayList<>();
    }
    this.emailAddresses.add(elem);
  }

  public List<String> getEmailAddresses() {
    return this.emailAddresses;
  }

  /**
   * Stores the caller's list itself; later changes to that list show through in this struct.
   */
  public TripNotification setEmailAddresses(List<String> emailAddresses) {
    this.emailAddresses = emailAddresses;
    return this;
  }

  public void unsetEmailAddresses() {
    this.emailAddresses = null;
  }

  /** Returns true if field emailAddresses is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailAddresses() {
    return this.emailAddresses != null;
  }

  /**
   * As for the template, only false has an effect, by dropping the list.
   */
  public void setEmailAddressesIsSet(boolean value) {
    if (!value) {
      this.emailAddresses = null;
    }
  }

  public int getSmsPhoneNumbersSize() {
    return (this.smsPhoneNumbers == null) ? 0 : this.smsPhoneNumbers.size();
  }

  public Iterator<String> getSmsPhoneNumbersIterator() {
    return (this.smsPhoneNumbers == null) ? null : this.smsPhoneNumbers.iterator();
  }

  /**
   * Same lazy creation as addToEmailAddresses, so the first SMS number also makes the field
   * present.
   */
  public void addToSmsPhoneNumbers(String elem) {
    if (this.smsPhoneNumbers == null) {
      this.smsPhoneNumbers = new ArrayList<>();
    }
    this.smsPhoneNumbers.add(elem);
  }

  public List<String> getSmsPhoneNumbers() {
    return this.smsPhoneNumbers;
  }

  public TripNotification setSmsPhoneNumbers(List<String> smsPhoneNumbers) {
    this.smsPhoneNumbers = smsPhoneNumbers;
    return this;
  }

  public void unsetSmsPhoneNumbers() {
    this.smsPhoneNumbers = null;
  }

  /** Returns true if field smsPhoneNumbers is set (has been assigned a value) and false otherwise */
  public boolean isSetSmsPhoneNumbers() {
    return this.smsPhoneNumbers != null;
  }

  public void setSmsPhoneNumbersIsSet(boolean value) {
    if (!value) {
      this.smsPhoneNumbers = null;
    }
  }

  public int getDisconnectMinutes() {
    return this.disconnectMinutes;
  }

  /**
   * Assigns the value and raises bit 1; setting the field directly leaves the bit untouched.
   */
  public TripNotification setDisconnectMinutes(int disconnectMinutes) {
    this.disconnectMinutes = disconnectMinutes;
    setDisconnectMinutesIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the int keeps its value and is still written by the standard scheme.
   */
  public void unsetDisconnectMinutes() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __DISCONNECTMINUTES_ISSET_ID);
  }

  /** Returns true if field disconnectMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetDisconnectMinutes() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __DISCONNECTMINUTES_ISSET_ID);
  }

  public void setDisconnectMinutesIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __DISCONNECTMINUTES_ISSET_ID, value);
  }

  public int getUnscheduledStopMinutes() {
    return this.unscheduledStopMinutes;
  }

  /**
   * Assigns the value and raises bit 2.
   */
  public TripNotification setUnscheduledStopMinutes(int unscheduledStopMinutes) {
    this.unscheduledStopMinutes = unscheduledStopMinutes;
    setUnscheduledStopMinutesIsSet(true);
    return this;
  }

  public void unsetUnscheduledStopMinutes() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __UNSCHEDULEDSTOPMINUTES_ISSET_ID);
  }

  /** Returns true if field unscheduledStopMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetUnscheduledStopMinutes() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __UNSCHEDULEDSTOPMINUTES_ISSET_ID);
  }

  public void setUnscheduledStopMinutesIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __UNSCHEDULEDSTOPMINUTES_ISSET_ID, value);
  }

  public int getAbsenceFromTripMinutes() {
    return this.absenceFromTripMinutes;
  }

  /**
   * Assigns the value and raises bit 3.
   */
  public TripNotification setAbsenceFromTripMinutes(int absenceFromTripMinutes) {
    this.absenceFromTripMinutes = absenceFromTripMinutes;
    setAbsenceFromTripMinutesIsSet(true);
    return this;
  }

  public void unsetAbsenceFromTripMinutes() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ABSENCEFROMTRIPMINUTES_ISSET_ID);
  }

  /** Returns true if field absenceFromTripMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetAbsenceFromTripMinutes() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ABSENCEFROMTRIPMINUTES_ISSET_ID);
  }

  public void setAbsenceFromTripMinutesIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ABSENCEFROMTRIPMINUTES_ISSET_ID, value);
  }

  public int getSoonTripEndKm() {
    return this.soonTripEndKm;
  }

  /**
   * Assigns the value and raises bit 4.
   */
  public TripNotification setSoonTripEndKm(int soonTripEndKm) {
    this.soonTripEndKm = soonTripEndKm;
    setSoonTripEndKmIsSet(true);
    return this;
  }

  public void unsetSoonTripEndKm() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SOONTRIPENDKM_ISSET_ID);
  }

  /** Returns true if field soonTripEndKm is set (has been assigned a value) and false otherwise */
  public boolean isSetSoonTripEndKm() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SOONTRIPENDKM_ISSET_ID);
  }

  public void setSoonTripEndKmIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SOONTRIPENDKM_ISSET_ID, value);
  }

  public int getGeofenceNotificationsSize() {
    return (this.geofenceNotifications == null) ? 0 : this.geofenceNotifications.size();
  }

  public Iterator<TripGeofenceNotification> getGeofenceNotificationsIterator() {
    return (this.geofenceNotifications == null) ? null : this.geofenceNotifications.iterator();
  }

  /**
   * Creates the list on first add, which also makes the field present.
   */
  public void addToGeofenceNotifications(TripGeofenceNotification elem) {
    if (this.geofenceNotifications == null) {
      this.geofenceNotifications = new ArrayList<>();
    }
    this.geofenceNotifications.add(elem);
  }

  public List<TripGeofenceNotification> getGeofenceNotifications() {
    return this.geofenceNotifications;
  }

  public TripNotification setGeofenceNotifications(List<TripGeofenceNotification> geofenceNotifications) {
    this.geofenceNotifications = geofenceNotifications;
    return this;
  }

  public void unsetGeofenceNotifications() {
    this.geofenceNotifications = null;
  }

  /** Returns true if field geofenceNotifications is set (has been assigned a value) and false otherwise */
  public boolean isSetGeofenceNotifications() {
    return this.geofenceNotifications != null;
  }

  public void setGeofenceNotificationsIsSet(boolean value) {
    if (!value) {
      this.geofenceNotifications = null;
    }
  }

  public boolean isEmailOperatorControl() {
    return this.emailOperatorControl;
  }

  /**
   * Assigns the value and raises bit 5.
   */
  public TripNotification setEmailOperatorControl(boolean emailOperatorControl) {
    this.emailOperatorControl = emailOperatorControl;
    setEmailOperatorControlIsSet(true);
    return this;
  }

  public void unsetEmailOperatorControl() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __EMAILOPERATORCONTROL_ISSET_ID);
  }

  /** Returns true if field emailOperatorControl is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailOperatorControl() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __EMAILOPERATORCONTROL_ISSET_ID);
  }

  public void setEmailOperatorControlIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __EMAILOPERATORCONTROL_ISSET_ID, value);
  }

  public int getReactionRequiredEventTypesSize() {
    return (this.reactionRequiredEventTypes == null) ? 0 : this.reactionRequiredEventTypes.size();
  }

  public Iterator<EventType> getReactionRequiredEventTypesIterator() {
    return (this.reactionRequiredEventTypes == null) ? null : this.reactionRequiredEventTypes.iterator();
  }

  /**
   * Creates the list on first add. A null element would be stored, and the writers would fail on
   * it when calling getValue.
   */
  public void addToReactionRequiredEventTypes(EventType elem) {
    if (this.reactionRequiredEventTypes == null) {
      this.reactionRequiredEventTypes = new ArrayList<>();
    }
    this.reactionRequiredEventTypes.add(elem);
  }

  public List<EventType> getReactionRequiredEventTypes() {
    return this.reactionRequiredEventTypes;
  }

  public TripNotification setReactionRequiredEventTypes(List<EventType> reactionRequiredEventTypes) {
    this.reactionRequiredEventTypes = reactionRequiredEventTypes;
    return this;
  }

  public void unsetReactionRequiredEventTypes() {
    this.reactionRequiredEventTypes = null;
  }

  /** Returns true if field reactionRequiredEventTypes is set (has been assigned a value) and false otherwise */
  public boolean isSetReactionRequiredEventTypes() {
    return this.reactionRequiredEventTypes != null;
  }

  public void setReactionRequiredEventTypesIsSet(boolean value) {
    if (!value) {
      this.reactionRequiredEventTypes = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, otherwise the value is cast to
   * the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MESSAGE_TEMPLATE:
      if (value == null) {
        unsetMessageTemplate();
      } else {
        setMessageTemplate((String)value);
      }
      break;

    case SHOW_ON_SCREEN:
      if (value == null) {
        unsetShowOnScreen();
      } else {
        // The Boolean cast is unboxed for the primitive setter, which also raises the isset bit.
        setShowOnScreen((Boolean)value);
      }
      break;

    case EMAIL_ADDRESSES:
      if (value == null) {
        unsetEmailAddresses();
      } else {
        setEmailAddresses((List<String>)value);
      }
      break;

    case SMS_PHONE_NUMBERS:
      if (value == null) {
        unsetSmsPhoneNumbers();
      } else {
        setSmsPhoneNumbers((List<String>)value);
      }
      break;

    case DISCONNECT_MINUTES:
      if (value == null) {
        unsetDisconnectMinutes();
      } else {
        // Integer values are unboxed here; a Long or Short would fail the cast rather than be
        // converted.
        setDisconnectMinutes((Integer)value);
      }
      break;

    case UNSCHEDULED_STOP_MINUTES:
      if (value == null) {
        unsetUnscheduledStopMinutes();
      } else {
        setUnscheduledStopMinutes((Integer)value);
      }
      break;

    case ABSENCE_FROM_TRIP_MINUTES:
      if (value == null) {
        unsetAbsenceFromTripMinutes();
      } else {
        setAbsenceFromTripMinutes((Integer)value);
      }
      break;

    case SOON_TRIP_END_KM:
      if (value == null) {
        unsetSoonTripEndKm();
      } else {
        setSoonTripEndKm((Integer)value);
      }
      break;

    case GEOFENCE_NOTIFICATIONS:
      if (value == null) {
        unsetGeofenceNotifications();
      } else {
        // An unchecked cast: the list's element type is not verified, so wrong elements only fail
        // later when they are used.
        setGeofenceNotifications((List<TripGeofenceNotification>)value);
      }
      break;

    case EMAIL_OPERATOR_CONTROL:
      if (value == null) {
        unsetEmailOperatorControl();
      } else {
        setEmailOperatorControl((Boolean)value);
      }
      break;

    case REACTION_REQUIRED_EVENT_TYPES:
      if (value == null) {
        unsetReactionRequiredEventTypes();
      } else {
        setReactionRequiredEventTypes((List<EventType>)value);
      }
      break;

    }
  }

  /**
   * Generic getter; primitives come back boxed as Boolean or Integer whether or not their isset
   * bit is raised.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MESSAGE_TEMPLATE:
      return getMessageTemplate();

    case SHOW_ON_SCREEN:
      return isShowOnScreen();

    case EMAIL_ADDRESSES:
      return getEmailAddresses();

    case SMS_PHONE_NUMBERS:
      return getSmsPhoneNumbers();

    case DISCONNECT_MINUTES:
      return getDisconnectMinutes();

    case UNSCHEDULED_STOP_MINUTES:
      return getUnscheduledStopMinutes();

    case ABSENCE_FROM_TRIP_MINUTES:
      return getAbsenceFromTripMinutes();

    case SOON_TRIP_END_KM:
      return getSoonTripEndKm();

    case GEOFENCE_NOTIFICATIONS:
      return getGeofenceNotifications();

    case EMAIL_OPERATOR_CONTROL:
      return isEmailOperatorControl();

    case REACTION_REQUIRED_EVENT_TYPES:
      return getReactionRequiredEventTypes();

    }
    // Reached only if no case matched. Every constant has a case, and a null field already fails
    // at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // An explicit check, so a null field gives IllegalArgumentException rather than the switch's
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MESSAGE_TEMPLATE:
      return isSetMessageTemplate();
    case SHOW_ON_SCREEN:
      return isSetShowOnScreen();
    case EMAIL_ADDRESSES:
      return isSetEmailAddresses();
    case SMS_PHONE_NUMBERS:
      return isSetSmsPhoneNumbers();
    case DISCONNECT_MINUTES:
      return isSetDisconnectMinutes();
    case UNSCHEDULED_STOP_MINUTES:
      return isSetUnscheduledStopMinutes();
    case ABSENCE_FROM_TRIP_MINUTES:
      return isSetAbsenceFromTripMinutes();
    case SOON_TRIP_END_KM:
      return isSetSoonTripEndKm();
    case GEOFENCE_NOTIFICATIONS:
      return isSetGeofenceNotifications();
    case EMAIL_OPERATOR_CONTROL:
      return isSetEmailOperatorControl();
    case REACTION_REQUIRED_EVENT_TYPES:
      return isSetReactionRequiredEventTypes();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-TripNotification, including null, is unequal; otherwise the typed overload does the
    // work.
    if (that instanceof TripNotification) {
      return this.equals((TripNotification) that);
    }
    return false;
  }

  /**
   * Object fields are equal when both are absent, or when both are present with equal values.
   * Primitive fields are always compared by value.
   */
  public boolean equals(TripNotification that) {
    if (that == null) {
      return false;
    }
    if (this == that) {
      return true;
    }

    // The leading true is constant, so presence here is just the non-null test.
    boolean this_present_messageTemplate = true && this.isSetMessageTemplate();
    boolean that_present_messageTemplate = true && that.isSetMessageTemplate();
    if (this_present_messageTemplate || that_present_messageTemplate) {
      if (!(this_present_messageTemplate && that_present_messageTemplate)) {
        return false;
      }
      // Safe from null because both sides were confirmed present above.
      if (!this.messageTemplate.equals(that.messageTemplate)) {
        return false;
      }
    }

    // Both flags are constant true, so the presence branch always runs and the isset bits play no
    // part. Two instances that differ only in isset bits are therefore equal.
    boolean this_present_showOnScreen = true;
    boolean that_present_showOnScreen = true;
    if (this_present_showOnScreen || that_present_showOnScreen) {
      if (!(this_present_showOnScreen && that_present_showOnScreen)) {
        return false;
      }
      if (this.showOnScreen != that.showOnScreen) {
        return false;
      }
    }

    boolean this_present_emailAddresses = true && this.isSetEmailAddresses();
    boolean that_present_emailAddresses = true && that.isSetEmailAddresses();
    if (this_present_emailAddresses || that_present_emailAddresses) {
      if (!(this_present_emailAddresses && that_present_emailAddresses)) {
        return false;
      }
      // List.equals compares element by element in order, so the same addresses in a different
      // order are unequal.
      if (!this.emailAddresses.equals(that.emailAddresses)) {
        return false;
      }
    }

    boolean this_present_smsPhoneNumbers = true && this.isSetSmsPhoneNumbers();
    boolean that_present_smsPhoneNumbers = true && that.isSetSmsPhoneNumbers();
    if (this_present_smsPhoneNumbers || that_present_smsPhoneNumbers) {
      if (!(this_present_smsPhoneNumbers && that_present_smsPhoneNumbers)) {
        return false;
      }
      if (!this.smsPhoneNumbers.equals(that.smsPhoneNumbers)) {
        return false;
      }
    }

    // As with showOnScreen, the int is compared by value regardless of isset bit 1.
    boolean this_present_disconnectMinutes = true;
    boolean that_present_disconnectMinutes = true;
    if (this_present_disconnectMinutes || that_present_disconnectMinutes) {
      if (!(this_present_disconnectMinutes && that_present_disconnectMinutes)) {
        return false;
      }
      if (this.disconnectMinutes != that.disconnectMinutes) {
        return false;
      }
    }

    boolean this_present_unscheduledStopMinutes = true;
    boolean that_present_unscheduledStopMinutes = true;
    if (this_present_unscheduledStopMinutes || that_present_unscheduledStopMinutes) {
      if (!(this_present_unscheduledStopMinutes && that_present_unscheduledStopMinutes)) {
        return false;
      }
      if (this.unscheduledStopMinutes != that.unscheduledStopMinutes) {
        return false;
      }
    }

    boolean this_present_absenceFromTripMinutes = true;
    boolean that_present_absenceFromTripMinutes = true;
    if (this_present_absenceFromTripMinutes || that_present_absenceFromTripMinutes) {
      if (!(this_present_absenceFromTripMinutes && that_present_absenceFromTripMinutes)) {
        return false;
      }
      if (this.absenceFromTripMinutes != that.absenceFromTripMinutes) {
        return false;
      }
    }

    boolean this_present_soonTripEndKm = true;
    boolean that_present_soonTripEndKm = true;
    if (this_present_soonTripEndKm || that_present_soonTripEndKm) {
      if (!(this_present_soonTripEndKm && that_present_soonTripEndKm)) {
        return false;
      }
      if (this.soonTripEndKm != that.soonTripEndKm) {
        return false;
      }
    }

    boolean this_present_geofenceNotifications = true && this.isSetGeofenceNotifications();
    boolean that_present_geofenceNotifications = true && that.isSetGeofenceNotifications();
    if (this_present_geofenceNotifications || that_present_geofenceNotifications) {
      if (!(this_present_geofenceNotifications && that_present_geofenceNotifications)) {
        return false;
      }
      // Delegates to each TripGeofenceNotification's equals for the element comparison.
      if (!this.geofenceNotifications.equals(that.geofenceNotifications)) {
        return false;
      }
    }

    boolean this_present_emailOperatorControl = true;
    boolean that_present_emailOperatorControl = true;
    if (this_present_emailOperatorControl || that_present_emailOperatorControl) {
      if (!(this_present_emailOperatorControl && that_present_emailOperatorControl)) {
        return false;
      }
      if (this.emailOperatorControl != that.emailOperatorControl) {
        return false;
      }
    }

    boolean this_present_reactionRequiredEventTypes = true && this.isSetReactionRequiredEventTypes();
    boolean that_present_reactionRequiredEventTypes = true && that.isSetReactionRequiredEventTypes();
    if (this_present_reactionRequiredEventTypes || that_present_reactionRequiredEventTypes) {
      if (!(this_present_reactionRequiredEventTypes && that_present_reactionRequiredEventTypes)) {
        return false;
      }
      if (!this.reactionRequiredEventTypes.equals(that.reactionRequiredEventTypes)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order with multiplier 8191, adding one of two fixed markers for object
    // presence and for boolean values. For example, a set template first gives 1*8191+131071 =
    // 139262 before the template's hash is mixed in.
    int hashCode = 1;

    // The marker makes an absent template hash differently from a present one, matching equals,
    // which tells the two apart.
    hashCode = hashCode * 8191 + ((isSetMessageTemplate()) ? 131071 : 524287);
    if (isSetMessageTemplate()) {
      hashCode = hashCode * 8191 + messageTemplate.hashCode();
    }

    // Booleans contribute only a marker, 131071 for true and 524287 for false; the isset bit is
    // not used, in line with equals.
    hashCode = hashCode * 8191 + ((showOnScreen) ? 131071 : 524287);

    hashCode = hashCode * 8191 + ((isSetEmailAddresses()) ? 131071 : 524287);
    if (isSetEmailAddresses()) {
      hashCode = hashCode * 8191 + emailAddresses.hashCode();
    }

    hashCode = hashCode * 8191 + ((isSetSmsPhoneNumbers()) ? 131071 : 524287);
    if (isSetSmsPhoneNumbers()) {
      hashCode = hashCode * 8191 + smsPhoneNumbers.hashCode();
    }

    // Int fields are added directly; int arithmetic wraps silently on overflow, which is harmless
    // for a hash.
    hashCode = hashCode * 8191 + disconnectMinutes;

    hashCode = hashCode * 8191 + unscheduledStopMinutes;

    hashCode = hashCode * 8191 + absenceFromTripMinutes;

    hashCode = hashCode * 8191 + soonTripEndKm;

    hashCode = hashCode * 8191 + ((isSetGeofenceNotifications()) ? 131071 : 524287);
    if (isSetGeofenceNotifications()) {
      hashCode = hashCode * 8191 + geofenceNotifications.hashCode();
    }

    hashCode = hashCode * 8191 + ((emailOperatorControl) ? 131071 : 524287);

    // The list's own hashCode covers element order, as List.equals does.
    hashCode = hashCode * 8191 + ((isSetReactionRequiredEventTypes()) ? 131071 : 524287);
    if (isSetReactionRequiredEventTypes()) {
      hashCode = hashCode * 8191 + reactionRequiredEventTypes.hashCode();
    }

    return hashCode;
  }

  /**
   * Orders by each field in id order, first by presence (unset before set), then by value. Unlike
   * equals, it reads the isset bits of the primitive fields.
   */
  @Override
  public int compareTo(TripNotification other) {
    // Guards against subclasses by falling back to comparing class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without a template sorts before one
    // that has it.
    lastComparison = Boolean.valueOf(isSetMessageTemplate()).compareTo(other.isSetMessageTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageTemplate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.messageTemplate, other.messageTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowOnScreen()).compareTo(other.isSetShowOnScreen());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides share the same presence, so when this side is set the other
    // side is set too.
    if (isSetShowOnScreen()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.showOnScreen, other.showOnScreen);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailAddresses()).compareTo(other.isSetEmailAddresses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailAddresses()) {
      // TBaseHelper compares lists by size first, then element by element.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailAddresses, other.emailAddresses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmsPhoneNumbers()).compareTo(other.isSetSmsPhoneNumbers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmsPhoneNumbers()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smsPhoneNumbers, other.smsPhoneNumbers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // If only one side has bit 1 raised, the comparison stops here even when both values are 120.
    lastComparison = Boolean.valueOf(isSetDisconnectMinutes()).compareTo(other.isSetDisconnectMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisconnectMinutes()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.disconnectMinutes, other.disconnectMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnscheduledStopMinutes()).compareTo(other.isSetUnscheduledStopMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnscheduledStopMinutes()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.unscheduledStopMinutes, other.unscheduledStopMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAbsenceFromTripMinutes()).compareTo(other.isSetAbsenceFromTripMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAbsenceFromTripMinutes()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.absenceFromTripMinutes, other.absenceFromTripMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSoonTripEndKm()).compareTo(other.isSetSoonTripEndKm());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSoonTripEndKm()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.soonTripEndKm, other.soonTripEndKm);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGeofenceNotifications()).compareTo(other.isSetGeofenceNotifications());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGeofenceNotifications()) {
      // Element comparison relies on TripGeofenceNotification being Comparable.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.geofenceNotifications, other.geofenceNotifications);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailOperatorControl()).compareTo(other.isSetEmailOperatorControl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailOperatorControl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailOperatorControl, other.emailOperatorControl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReactionRequiredEventTypes()).compareTo(other.isSetReactionRequiredEventTypes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReactionRequiredEventTypes()) {
      // Enum elements compare through TBaseHelper's list comparison, which uses the enums' natural
      // order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.reactionRequiredEventTypes, other.reactionRequiredEventTypes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 11, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol picks the scheme, so the same call decodes either tagged fields or a tuple
   * layout.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * The writer must match the reader's protocol type; tuple output cannot be read by a
   * standard-scheme protocol.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field in id order as name:value, separated by ", ". Absent object fields print
    // as null and primitives always print their value.
    StringBuilder sb = new StringBuilder("TripNotification(");
    boolean first = true;

    sb.append("messageTemplate:");
    if (this.messageTemplate == null) {
      sb.append("null");
    } else {
      sb.append(this.messageTemplate);
    }
    // The first flag is set false after every field, so every later field is preceded by a
    // separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("showOnScreen:");
    sb.append(this.showOnScreen);
    first = false;
    if (!first) sb.append(", ");
    sb.append("emailAddresses:");
    if (this.emailAddresses == null) {
      sb.append("null");
    } else {
      sb.append(this.emailAddresses);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smsPhoneNumbers:");
    if (this.smsPhoneNumbers == null) {
      sb.append("null");
    } else {
      sb.append(this.smsPhoneNumbers);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("disconnectMinutes:");
    sb.append(this.disconnectMinutes);
    first = false;
    if (!first) sb.append(", ");
    sb.append("unscheduledStopMinutes:");
    sb.append(this.unscheduledStopMinutes);
    first = false;
    if (!first) sb.append(", ");
    sb.append("absenceFromTripMinutes:");
    sb.append(this.absenceFromTripMinutes);
    first = false;
    if (!first) sb.append(", ");
    sb.append("soonTripEndKm:");
    sb.append(this.soonTripEndKm);
    first = false;
    if (!first) sb.append(", ");
    sb.append("geofenceNotifications:");
    if (this.geofenceNotifications == null) {
      sb.append("null");
    } else {
      sb.append(this.geofenceNotifications);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("emailOperatorControl:");
    sb.append(this.emailOperatorControl);
    first = false;
    if (!first) sb.append(", ");
    sb.append("reactionRequiredEventTypes:");
    if (this.reactionRequiredEventTypes == null) {
      sb.append("null");
    } else {
      sb.append(this.reactionRequiredEventTypes);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field has REQUIRED in the metadata, so there is nothing to enforce. Both schemes still call
   * this, which keeps a place for future checks.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization is redirected through the compact protocol, whose standard scheme writes
   * every primitive and each non-null object field.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps TException so that it fits the IOException contract of writeObject.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Only fields present in the stream are assigned. The standard writer always sends the
      // primitives, so those come back, while object fields that were null stay null.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Standard scheme for the standard protocol, tuple scheme for any other
  private static <S extends IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // Protocols whose getScheme reports StandardScheme get tagged fields; anything else, such as
    // TTupleProtocol, gets the tuple layout.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /**
   * Returns a new scheme object on each call.
   */
  private static class TripNotificationStandardSchemeFactory implements SchemeFactory {
    public TripNotificationStandardScheme getScheme() {
      return new TripNotificationStandardScheme();
    }
  }

  private static class TripNotificationStandardScheme extends StandardScheme<TripNotification> {

    /**
     * Reads field headers until a STOP marker. Each known id whose wire type matches is stored and
     * marked set, while a mismatched type or an unknown id is skipped, so the struct keeps its
     * prior value for anything absent.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TripNotification struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP field ends the struct; without this break the loop would read past it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // MESSAGE_TEMPLATE
            // A matching id with the wrong wire type is skipped rather than failing, so a changed
            // schema does not break reading.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.messageTemplate = iprot.readString();
              struct.setMessageTemplateIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHOW_ON_SCREEN
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.showOnScreen = iprot.readBool();
              struct.setShowOnScreenIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EMAIL_ADDRESSES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // Sizes the list from the declared count and replaces any previous list instead of
                // appending to it.
                struct.emailAddresses = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.emailAddresses.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setEmailAddressesIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SMS_PHONE_NUMBERS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.smsPhoneNumbers = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.smsPhoneNumbers.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setSmsPhoneNumbersIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DISCONNECT_MINUTES
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.disconnectMinutes = iprot.readI32();
              struct.setDisconnectMinutesIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // UNSCHEDULED_STOP_MINUTES
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.unscheduledStopMinutes = iprot.readI32();
              struct.setUnscheduledStopMinutesIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ABSENCE_FROM_TRIP_MINUTES
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.absenceFromTripMinutes = iprot.readI32();
              struct.setAbsenceFromTripMinutesIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SOON_TRIP_END_KM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.soonTripEndKm = iprot.readI32();
              struct.setSoonTripEndKmIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GEOFENCE_NOTIFICATIONS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.geofenceNotifications = new ArrayList<TripGeofenceNotification>(list.size);
                TripGeofenceNotification elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // A fresh element per entry, filled by its own read, so list elements never
                  // share state.
                  elem = new TripGeofenceNotification();
                  elem.read(iprot);
                  struct.geofenceNotifications.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setGeofenceNotificationsIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // EMAIL_OPERATOR_CONTROL
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.emailOperatorControl = iprot.readBool();
              struct.setEmailOperatorControlIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // REACTION_REQUIRED_EVENT_TYPES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.reactionRequiredEventTypes = new ArrayList<EventType>(list.size);
                EventType elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // findByValue is asked for the enum, and values it returns null for are dropped.
                  // With three ints on the wire of which one is unknown, the list ends up with two
                  // entries.
                  elem = EventType.findByValue(iprot.readI32());
                  if (elem != null) {
                    struct.reactionRequiredEventTypes.add(elem);
                  }
                }
                iprot.readListEnd();
              }
              struct.setReactionRequiredEventTypesIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped by type, which lets newer writers add fields without
            // breaking this reader.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field header before the next readFieldBegin, as the protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after every field has been read, so a future check would see the complete struct.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TripNotification struct) throws org.apache.thrift.TException {
      // Validation comes before any output, so a check that failed would leave nothing partly
      // written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent object fields are left out entirely; a reader then keeps its own value for them.
      if (struct.messageTemplate != null) {
        oprot.writeFieldBegin(MESSAGE_TEMPLATE_FIELD_DESC);
        oprot.writeString(struct.messageTemplate);
        oprot.writeFieldEnd();
      }
      // Primitives are written whatever their isset bits say, so an unset showOnScreen still goes
      // out as its current value.
      oprot.writeFieldBegin(SHOW_ON_SCREEN_FIELD_DESC);
      oprot.writeBool(struct.showOnScreen);
      oprot.writeFieldEnd();
      if (struct.emailAddresses != null) {
        oprot.writeFieldBegin(EMAIL_ADDRESSES_FIELD_DESC);
        {
          // The list header records the element type and count before the elements, which the
          // reader uses to size its list.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.emailAddresses.size()));
          for (String elem : struct.emailAddresses)
          {
            oprot.writeString(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.smsPhoneNumbers != null) {
        oprot.writeFieldBegin(SMS_PHONE_NUMBERS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.smsPhoneNumbers.size()));
          for (String elem : struct.smsPhoneNumbers)
          {
            oprot.writeString(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(DISCONNECT_MINUTES_FIELD_DESC);
      oprot.writeI32(struct.disconnectMinutes);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(UNSCHEDULED_STOP_MINUTES_FIELD_DESC);
      oprot.writeI32(struct.unscheduledStopMinutes);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ABSENCE_FROM_TRIP_MINUTES_FIELD_DESC);
      oprot.writeI32(struct.absenceFromTripMinutes);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SOON_TRIP_END_KM_FIELD_DESC);
      oprot.writeI32(struct.soonTripEndKm);
      oprot.writeFieldEnd();
      if (struct.geofenceNotifications != null) {
        oprot.writeFieldBegin(GEOFENCE_NOTIFICATIONS_FIELD_DESC);
        {
          // Elements are tagged as STRUCT and each writes its own fields and STOP marker.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.geofenceNotifications.size()));
          for (TripGeofenceNotification elem : struct.geofenceNotifications)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(EMAIL_OPERATOR_CONTROL_FIELD_DESC);
      oprot.writeBool(struct.emailOperatorControl);
      oprot.writeFieldEnd();
      if (struct.reactionRequiredEventTypes != null) {
        oprot.writeFieldBegin(REACTION_REQUIRED_EVENT_TYPES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, struct.reactionRequiredEventTypes.size()));
          for (EventType elem : struct.reactionRequiredEventTypes)
          {
            // Each enum is sent as its getValue() int; a null element would throw here.
            oprot.writeI32(elem.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker that ends the reader's loop; leaving it out would make the reader run into
      // following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TripNotificationTupleSchemeFactory implements SchemeFactory {
    public TripNotificationTupleScheme getScheme() {
      return new TripNotificationTupleScheme();
    }
  }

  /**
   * A compact layout without field headers: an 11-bit presence set followed by the present values
   * in id order. Reader and writer must agree exactly on bit positions and order, because nothing
   * on the wire names a field.
   */
  private static class TripNotificationTupleScheme extends TupleScheme<TripNotification> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TripNotification struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for field id n+1. For example, a struct with only messageTemplate and
      // soonTripEndKm present sets bits 0 and 7.
      BitSet optionals = new BitSet();
      if (struct.isSetMessageTemplate()) {
        optionals.set(0);
      }
      // Uses the isset bit, not the value, so an unset showOnScreen is not sent and the reader
      // keeps its own value.
      if (struct.isSetShowOnScreen()) {
        optionals.set(1);
      }
      if (struct.isSetEmailAddresses()) {
        optionals.set(2);
      }
      if (struct.isSetSmsPhoneNumbers()) {
        optionals.set(3);
      }
      if (struct.isSetDisconnectMinutes()) {
        optionals.set(4);
      }
      if (struct.isSetUnscheduledStopMinutes()) {
        optionals.set(5);
      }
      if (struct.isSetAbsenceFromTripMinutes()) {
        optionals.set(6);
      }
      if (struct.isSetSoonTripEndKm()) {
        optionals.set(7);
      }
      if (struct.isSetGeofenceNotifications()) {
        optionals.set(8);
      }
      if (struct.isSetEmailOperatorControl()) {
        optionals.set(9);
      }
      if (struct.isSetReactionRequiredEventTypes()) {
        optionals.set(10);
      }
      // Writes exactly 11 bits, which must match the readBitSet(11) in the reader.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the bits, with no ids or types, so a missing or
      // reordered write would shift every later value.
      if (struct.isSetMessageTemplate()) {
        oprot.writeString(struct.messageTemplate);
      }
      if (struct.isSetShowOnScreen()) {
        oprot.writeBool(struct.showOnScreen);
      }
      if (struct.isSetEmailAddresses()) {
        {
          // Lists are sent as a bare I32 count followed by the elements, without an element-type
          // byte.
          oprot.writeI32(struct.emailAddresses.size());
          for (String elem : struct.emailAddresses)
          {
            oprot.writeString(elem);
          }
        }
      }
      if (struct.isSetSmsPhoneNumbers()) {
        {
          oprot.writeI32(struct.smsPhoneNumbers.size());
          for (String elem : struct.smsPhoneNumbers)
          {
            oprot.writeString(elem);
          }
        }
      }
      if (struct.isSetDisconnectMinutes()) {
        oprot.writeI32(struct.disconnectMinutes);
      }
      if (struct.isSetUnscheduledStopMinutes()) {
        oprot.writeI32(struct.unscheduledStopMinutes);
      }
      if (struct.isSetAbsenceFromTripMinutes()) {
        oprot.writeI32(struct.absenceFromTripMinutes);
      }
      if (struct.isSetSoonTripEndKm()) {
        oprot.writeI32(struct.soonTripEndKm);
      }
      if (struct.isSetGeofenceNotifications()) {
        {
          oprot.writeI32(struct.geofenceNotifications.size());
          for (TripGeofenceNotification elem : struct.geofenceNotifications)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetEmailOperatorControl()) {
        oprot.writeBool(struct.emailOperatorControl);
      }
      if (struct.isSetReactionRequiredEventTypes()) {
        {
          oprot.writeI32(struct.reactionRequiredEventTypes.size());
          for (EventType elem : struct.reactionRequiredEventTypes)
          {
            // Enums travel as their ints, as in the standard scheme.
            oprot.writeI32(elem.getValue());
          }
        }
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TripNotification struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 11 presence bits, then consumes values only for the raised bits, in the
      // order the writer produced them.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.messageTemplate = iprot.readString();
        struct.setMessageTemplateIsSet(true);
      }
      if (incoming.get(1)) {
        struct.showOnScreen = iprot.readBool();
        struct.setShowOnScreenIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The element type is supplied here because the tuple layout does not carry it; only the
          // count is read from the wire.
          org.apache.thrift.protocol.TList list = iprot.readListBegin(org.apache.thrift.protocol.TType.STRING);
          struct.emailAddresses = new ArrayList<String>(list.size);
          String elem;
          for (int i = 0; i < list.size; ++i)
          {
            elem = iprot.readString();
            struct.emailAddresses.add(elem);
          }
        }
        struct.setEmailAddressesIsSet(true);
      }
      if (incoming.get(3)) {
        {
          org.apache.thrift.protocol.TList list = iprot.readListBegin(org.apache.thrift.protocol.TType.STRING);
          struct.smsPhoneNumbers = new ArrayList<String>(list.size);
          String elem;
          for (int i = 0; i < list.size; ++i)
          {
            elem = iprot.readString();
            struct.smsPhoneNumbers.add(elem);
          }
        }
        struct.setSmsPhoneNumbersIsSet(true);
      }
      if (incoming.get(4)) {
        struct.disconnectMinutes = iprot.readI32();
        struct.setDisconnectMinutesIsSet(true);
      }
      if (incoming.get(5)) {
        struct.unscheduledStopMinutes = iprot.readI32();
        struct.setUnscheduledStopMinutesIsSet(true);
      }
      if (incoming.get(6)) {
        struct.absenceFromTripMinutes = iprot.readI32();
        struct.setAbsenceFromTripMinutesIsSet(true);
      }
      if (incoming.get(7)) {
        struct.soonTripEndKm = iprot.readI32();
        struct.setSoonTripEndKmIsSet(true);
      }
      if (incoming.get(8)) {
        {
          org.apache.thrift.protocol.TList list = iprot.readListBegin(org.apache.thrift.protocol.TType.STRUCT);
          struct.geofenceNotifications = new ArrayList<TripGeofenceNotification>(list.size);
          TripGeofenceNotification elem;
          for (int i = 0; i < list.size; ++i)
          {
            // Each element is read with the same tuple protocol, so TripGeofenceNotification's own
            // tuple scheme decodes it.
            elem = new TripGeofenceNotification();
            elem.read(iprot);
            struct.geofenceNotifications.add(elem);
          }
        }
        struct.setGeofenceNotificationsIsSet(true);
      }
      if (incoming.get(9)) {
        struct.emailOperatorControl = iprot.readBool();
        struct.setEmailOperatorControlIsSet(true);
      }
      if (incoming.get(10)) {
        {
          org.apache.thrift.protocol.TList list = iprot.readListBegin(org.apache.thrift.protocol.TType.I32);
          struct.reactionRequiredEventTypes = new ArrayList<EventType>(list.size);
          EventType elem;
          for (int i = 0; i < list.size; ++i)
          {
            // Unknown enum ints are dropped as in the standard reader, so the list may be shorter
            // than the count that was sent.
            elem = EventType.findByValue(iprot.readI32());
            if (elem != null) {
              struct.reactionRequiredEventTypes.add(elem);
            }
          }
        }
        struct.setReactionRequiredEventTypesIsSet(true);
      }
    }
  }

  /**
   * Android's entry point for unparceling; createFromParcel delegates to the Parcel constructor.
   */
  public static final Parcelable.Creator<TripNotification> CREATOR = new Parcelable.Creator<TripNotification>() {
    public TripNotification[] newArray(int size) {
      return new TripNotification[size];
    }

    public TripNotification createFromParcel(Parcel in) {
      return new TripNotification(in);
    }
  };

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the isset byte first, then every field in a fixed order that the Parcel constructor
    // must read back the same way.
    dest.writeByte(__isset_bitfield);
    dest.writeString(messageTemplate);
    // Booleans are sent as 1 or 0 ints and read back by comparing with 1.
    dest.writeInt(showOnScreen ? 1 : 0);
    // writeList writes each element with its own type tag, so Strings and enum values each carry
    // their type.
    dest.writeList(emailAddresses);
    dest.writeList(smsPhoneNumbers);
    dest.writeInt(disconnectMinutes);
    dest.writeInt(unscheduledStopMinutes);
    dest.writeInt(absenceFromTripMinutes);
    dest.writeInt(soonTripEndKm);
    // writeTypedList uses each element's own writeToParcel, so TripGeofenceNotification must be
    // Parcelable.
    dest.writeTypedList(geofenceNotifications);
    dest.writeInt(emailOperatorControl ? 1 : 0);
    dest.writeList(reactionRequiredEventTypes);
  }

  /**
   * Reads fields in the exact order writeToParcel wrote them; any change to one side must be
   * mirrored on the other.
   */
  public TripNotification(Parcel in) {
    // The isset byte is restored as it was, so primitive presence survives the round trip without
    // setter calls.
    __isset_bitfield = in.readByte();
    messageTemplate = in.readString();
    showOnScreen = in.readInt() == 1;
    // Every list field is given a new list before reading, so after unparceling all four list
    // fields are non-null and count as set.
    emailAddresses = new ArrayList<>();
    // The class loader is used to resolve the element classes named in the parcel.
    in.readList(emailAddresses, TripNotification.class.getClassLoader());
    smsPhoneNumbers = new ArrayList<>();
    in.readList(smsPhoneNumbers, TripNotification.class.getClassLoader());
    disconnectMinutes = in.readInt();
    unscheduledStopMinutes = in.readInt();
    absenceFromTripMinutes = in.readInt();
    soonTripEndKm = in.readInt();
    geofenceNotifications = new ArrayList<>();
    // The element CREATOR rebuilds each geofence entry through its own Parcel constructor.
    in.readTypedList(geofenceNotifications, TripGeofenceNotification.CREATOR);
    emailOperatorControl = in.readInt() == 1;
    reactionRequiredEventTypes = new ArrayList<>();
    // Enum values come back through readList with this class's loader, in the order they were
    // written.
    in.readList(reactionRequiredEventTypes, TripNotification.class.getClassLoader());
  }
}
