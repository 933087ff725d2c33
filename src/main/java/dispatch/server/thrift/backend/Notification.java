/*
 * Holds one notification's settings and moves them across Thrift protocols, Android parcels and
 * Java serialization. The settings are two flags, a locale, optional email and SMS recipient
 * lists, and three optional text templates. The two booleans record presence in a shared bit byte,
 * while every object field counts as present exactly when it is non-null. The accessors, equals,
 * hashCode, compareTo, toString and both wire schemes all read that presence state. Thrift read
 * and write pick a standard or tuple scheme from the protocol, and Java serialization goes through
 * the compact protocol.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

/**
 * Besides the Thrift struct contract, the class is Comparable, Cloneable, Serializable and
 * Parcelable, so each of those paths must be kept in step when a field is added.
 */
public class Notification implements TBase<Notification,Notification._Fields>, java.io.Serializable, Cloneable, Comparable<Notification>, Parcelable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Notification");

  /**
   * Each descriptor pairs a wire name with its Thrift type and numeric id. Ids 1 to 8 must match
   * the _Fields constants and the case labels in the standard scheme's read switch, or a field
   * would be read into the wrong member or skipped.
   */
  private static final TField USER_REACTION_REQUIRED_FIELD_DESC = new TField("userReactionRequired", TType.BOOL, (short)1);
  private static final TField SHOW_ON_SCREEN_FIELD_DESC = new TField("showOnScreen", TType.BOOL, (short)2);
  private static final TField LOCALE_FIELD_DESC = new TField("locale", TType.STRING, (short)3);
  private static final TField EMAIL_ADDRESSES_FIELD_DESC = new TField("emailAddresses", TType.LIST, (short)4);
  private static final TField SMS_PHONE_NUMBERS_FIELD_DESC = new TField("smsPhoneNumbers", TType.LIST, (short)5);
  private static final TField SCREEN_TEMPLATE_FIELD_DESC = new TField("screenTemplate", TType.STRING, (short)6);
  private static final TField EMAIL_BODY_TEMPLATE_FIELD_DESC = new TField("emailBodyTemplate", TType.STRING, (short)7);
  private static final TField SMS_BODY_TEMPLATE_FIELD_DESC = new TField("smsBodyTemplate", TType.STRING, (short)8);

  /**
   * Both factories are shared statics; scheme() chooses one per read or write call, and each
   * getScheme call builds a fresh scheme object.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new NotificationStandardSchemeFactory();
  /**
   * Android uses CREATOR to rebuild instances from a parcel; newArray only allocates a typed array
   * whose slots are all null.
   */
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new NotificationTupleSchemeFactory();  public static final Creator<Notification> CREATOR = new Creator<Notification>() {
      public Notification[] newArray(int size) {
          return new Notification[size];
      }

      public Notification createFromParcel(Parcel parcel) {
          return new Notification(parcel);
      }
  };

  /**
   * Writes the isset byte first, then every field in declaration order, with booleans as the int 1
   * or 0. The parcel constructor reads in exactly this order, so reordering or adding a field
   * means changing both methods together.
   */
  public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeByte(__isset_bitfield);
      parcel.writeInt(this.userReactionRequired ? 1 : 0);
      parcel.writeInt(this.showOnScreen ? 1 : 0);
      parcel.writeString(this.locale);
      parcel.writeList(this.emailAddresses);
      parcel.writeList(this.smsPhoneNumbers);
      parcel.writeString(this.screenTemplate);
      parcel.writeString(this.emailBodyTemplate);
      parcel.writeString(this.smsBodyTemplate);
  }
  /**
   * Reads values back in the order writeToParcel wrote them. A boolean comes back true only when
   * the stored int is exactly 1. Each list is allocated first and then filled by readList, using
   * this class's loader for the elements.
   */
  public Notification(Parcel parcel) {

      this.__isset_bitfield = parcel.readByte();
      this.userReactionRequired = parcel.readInt() == 1;
      this.showOnScreen = parcel.readInt() == 1;
      this.locale = parcel.readString();
      this.emailAddresses = new ArrayList<String>();
      parcel.readList(this.emailAddresses, Notification.class.getClassLoader());
      this.smsPhoneNumbers = new ArrayList<String>();
      parcel.readList(this.smsPhoneNumbers, Notification.class.getClassLoader());
      this.screenTemplate = parcel.readString();
      this.emailBodyTemplate = parcel.readString();
      this.smsBodyTemplate = parcel.readString();

  }

  /**
   * Returns 0 because nothing written needs special parcel handling, such as a file descriptor.
   */
  public int describeContents() {
      return 0;
  }

  
  /**
   * A boolean has no null, so its presence is kept in __isset_bitfield rather than in the value.
   * Assigning this public field directly does not mark it set.
   */
  public boolean userReactionRequired;
  public boolean showOnScreen;
  /**
   * Not declared optional, but like the optional fields it is unset when null, and the standard
   * writer leaves it out when null.
   */
  public String locale;
  /**
   * The optional fields below are unset exactly when null. They are public, so a direct assignment
   * changes presence as seen by isSet, equals and both writers.
   */
  public List<String> emailAddresses; // optional
  public List<String> smsPhoneNumbers; // optional
  public String screenTemplate; // optional
  public String emailBodyTemplate; // optional
  public String smsBodyTemplate; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    USER_REACTION_REQUIRED((short)1, "userReactionRequired"),
    SHOW_ON_SCREEN((short)2, "showOnScreen"),
    LOCALE((short)3, "locale"),
    EMAIL_ADDRESSES((short)4, "emailAddresses"),
    SMS_PHONE_NUMBERS((short)5, "smsPhoneNumbers"),
    SCREEN_TEMPLATE((short)6, "screenTemplate"),
    EMAIL_BODY_TEMPLATE((short)7, "emailBodyTemplate"),
    SMS_BODY_TEMPLATE((short)8, "smsBodyTemplate");

    /**
     * Maps each wire name to its constant. The static block fills it once from every constant. A
     * name it does not hold yields null from findByName.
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
      // Example: findByThriftId(4) returns EMAIL_ADDRESSES, while 0 or 9 return null. fieldForId
      // passes unknown ids on as that null.
      switch(fieldId) {
        case 1: // USER_REACTION_REQUIRED
          return USER_REACTION_REQUIRED;
        case 2: // SHOW_ON_SCREEN
          return SHOW_ON_SCREEN;
        case 3: // LOCALE
          return LOCALE;
        case 4: // EMAIL_ADDRESSES
          return EMAIL_ADDRESSES;
        case 5: // SMS_PHONE_NUMBERS
          return SMS_PHONE_NUMBERS;
        case 6: // SCREEN_TEMPLATE
          return SCREEN_TEMPLATE;
        case 7: // EMAIL_BODY_TEMPLATE
          return EMAIL_BODY_TEMPLATE;
        case 8: // SMS_BODY_TEMPLATE
          return SMS_BODY_TEMPLATE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: id 9 produces the message "Field 9 doesn't exist!".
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

    /**
     * Holds the same short id as the matching TField descriptor above.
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
  private static final int __USERREACTIONREQUIRED_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: userReactionRequired uses bit 0 and showOnScreen uses bit
   * 1. No other field has a bit, because every other field tracks presence through null.
   */
  private static final int __SHOWONSCREEN_ISSET_ID = 1;
  /**
   * With both booleans set the byte holds 3, and with only showOnScreen set it holds 2. readObject
   * resets it to 0 before reading, and writeToParcel copies it as a single byte.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the five fields that the metadata below marks OPTIONAL, in id order.
   */
  private static final _Fields optionals[] = {_Fields.EMAIL_ADDRESSES,_Fields.SMS_PHONE_NUMBERS,_Fields.SCREEN_TEMPLATE,_Fields.EMAIL_BODY_TEMPLATE,_Fields.SMS_BODY_TEMPLATE};
  /**
   * Read-only map from each field to its wire name, requirement level and value type. It is
   * registered with FieldMetaData under this class when the class loads.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps its entries in id order, and it is wrapped unmodifiable before it is
    // published.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER_REACTION_REQUIRED, new FieldMetaData("userReactionRequired", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SHOW_ON_SCREEN, new FieldMetaData("showOnScreen", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.LOCALE, new FieldMetaData("locale", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EMAIL_ADDRESSES, new FieldMetaData("emailAddresses", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.SMS_PHONE_NUMBERS, new FieldMetaData("smsPhoneNumbers", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.SCREEN_TEMPLATE, new FieldMetaData("screenTemplate", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EMAIL_BODY_TEMPLATE, new FieldMetaData("emailBodyTemplate", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SMS_BODY_TEMPLATE, new FieldMetaData("smsBodyTemplate", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Notification.class, metaDataMap);
  }

  /**
   * Leaves both booleans false and unset, and every object field null.
   */
  public Notification() {
  }

  /**
   * Marks both booleans as set. Locale is stored as given, so passing null leaves it unset.
   */
  public Notification(
    boolean userReactionRequired,
    boolean showOnScreen,
    String locale)
  {
    this();
    this.userReactionRequired = userReactionRequired;
    setUserReactionRequiredIsSet(true);
    this.showOnScreen = showOnScreen;
    setShowOnScreenIsSet(true);
    this.locale = locale;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Notification(Notification other) {
    // Copying the byte directly makes the boolean presence bits match the source.
    __isset_bitfield = other.__isset_bitfield;
    this.userReactionRequired = other.userReactionRequired;
    this.showOnScreen = other.showOnScreen;
    if (other.isSetLocale()) {
      this.locale = other.locale;
    }
    // Each list gets a new ArrayList holding the same String elements, so adding to or removing
    // from either list later does not affect the other. The strings themselves are shared, which
    // is harmless because String is immutable.
    if (other.isSetEmailAddresses()) {
      List<String> __this__emailAddresses = new ArrayList<String>();
      for (String other_element : other.emailAddresses) {
        __this__emailAddresses.add(other_element);
      }
      this.emailAddresses = __this__emailAddresses;
    }
    if (other.isSetSmsPhoneNumbers()) {
      List<String> __this__smsPhoneNumbers = new ArrayList<String>();
      for (String other_element : other.smsPhoneNumbers) {
        __this__smsPhoneNumbers.add(other_element);
      }
      this.smsPhoneNumbers = __this__smsPhoneNumbers;
    }
    if (other.isSetScreenTemplate()) {
      this.screenTemplate = other.screenTemplate;
    }
    if (other.isSetEmailBodyTemplate()) {
      this.emailBodyTemplate = other.emailBodyTemplate;
    }
    if (other.isSetSmsBodyTemplate()) {
      this.smsBodyTemplate = other.smsBodyTemplate;
    }
  }

  /**
   * Returns an independent instance by way of the copy constructor.
   */
  public Notification deepCopy() {
    return new Notification(this);
  }

  @Override
  public void clear() {
    // After clear, both booleans are false and isSet reports false for every one of the eight
    // fields.
    setUserReactionRequiredIsSet(false);
    this.userReactionRequired = false;
    setShowOnScreenIsSet(false);
    this.showOnScreen = false;
    this.locale = null;
    this.emailAddresses = null;
    this.smsPhoneNumbers = null;
    this.screenTemplate = null;
    this.emailBodyTemplate = null;
    this.smsBodyTemplate = null;
  }

  public boolean isUserReactionRequired() {
    return this.userReactionRequired;
  }

  /**
   * Sets the value and its presence bit together and returns this for chaining, for example new
   * Notification().setUserReactionRequired(true).setLocale("en").
   */
  public Notification setUserReactionRequired(boolean userReactionRequired) {
    this.userReactionRequired = userReactionRequired;
    setUserReactionRequiredIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and leaves the stored value, so isUserReactionRequired can still return
   * true while isSetUserReactionRequired is false. The standard writer still sends that value.
   */
  public void unsetUserReactionRequired() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERREACTIONREQUIRED_ISSET_ID);
  }

  /** Returns true if field userReactionRequired is set (has been assigned a value) and false otherwise */
  public boolean isSetUserReactionRequired() {
    return EncodingUtils.testBit(__isset_bitfield, __USERREACTIONREQUIRED_ISSET_ID);
  }

  /**
   * Example: starting from 0, passing true sets bit 0 and gives 1, and a later
   * setShowOnScreenIsSet(true) gives 3.
   */
  public void setUserReactionRequiredIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERREACTIONREQUIRED_ISSET_ID, value);
  }

  public boolean isShowOnScreen() {
    return this.showOnScreen;
  }

  /**
   * Same pattern as setUserReactionRequired, using bit 1.
   */
  public Notification setShowOnScreen(boolean showOnScreen) {
    this.showOnScreen = showOnScreen;
    setShowOnScreenIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 but keeps the value, so the standard writer still sends it.
   */
  public void unsetShowOnScreen() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID);
  }

  /** Returns true if field showOnScreen is set (has been assigned a value) and false otherwise */
  public boolean isSetShowOnScreen() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID);
  }

  public void setShowOnScreenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOWONSCREEN_ISSET_ID, value);
  }

  public String getLocale() {
    return this.locale;
  }

  /**
   * Because presence is a non-null test, setLocale(null) has the same effect as unsetLocale.
   */
  public Notification setLocale(String locale) {
    this.locale = locale;
    return this;
  }

  public void unsetLocale() {
    this.locale = null;
  }

  /** Returns true if field locale is set (has been assigned a value) and false otherwise */
  public boolean isSetLocale() {
    return this.locale != null;
  }

  /**
   * Passing true does nothing, since presence cannot exist without a value. Only false has an
   * effect, and it clears the field. The readers call it with true right after assigning a value.
   */
  public void setLocaleIsSet(boolean value) {
    if (!value) {
      this.locale = null;
    }
  }

  /**
   * Returns 0 both when the list is unset and when it is empty, so use isSetEmailAddresses to tell
   * those cases apart.
   */
  public int getEmailAddressesSize() {
    return (this.emailAddresses == null) ? 0 : this.emailAddresses.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check for
   * it.
   */
  public java.util.Iterator<String> getEmailAddressesIterator() {
    return (this.emailAddresses == null) ? null : this.emailAddresses.iterator();
  }

  /**
   * Creates the list on first use, so adding one element also marks the field as set.
   */
  public void addToEmailAddresses(String elem) {
    if (this.emailAddresses == null) {
      this.emailAddresses = new ArrayList<String>();
    }
    this.emailAddresses.add(elem);
  }

  /**
   * Returns the stored list itself, so changes made through it change this object.
   */
  public List<String> getEmailAddresses() {
    return this.emailAddresses;
  }

  /**
   * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
   * are visible here. Passing null unsets the field.
   */
  public Notification setEmailAddresses(List<String> emailAddresses) {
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

  public void setEmailAddressesIsSet(boolean value) {
    if (!value) {
      this.emailAddresses = null;
    }
  }

  /**
   * Same rules as the email list: 0 when unset or empty.
   */
  public int getSmsPhoneNumbersSize() {
    return (this.smsPhoneNumbers == null) ? 0 : this.smsPhoneNumbers.size();
  }

  /**
   * Returns null when the list is unset.
   */
  public java.util.Iterator<String> getSmsPhoneNumbersIterator() {
    return (this.smsPhoneNumbers == null) ? null : this.smsPhoneNumbers.iterator();
  }

  /**
   * Creates the list on first add, which also marks the field set.
   */
  public void addToSmsPhoneNumbers(String elem) {
    if (this.smsPhoneNumbers == null) {
      this.smsPhoneNumbers = new ArrayList<String>();
    }
    this.smsPhoneNumbers.add(elem);
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<String> getSmsPhoneNumbers() {
    return this.smsPhoneNumbers;
  }

  /**
   * Stores the caller's list by reference; passing null unsets it.
   */
  public Notification setSmsPhoneNumbers(List<String> smsPhoneNumbers) {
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

  /**
   * Only false has an effect; true cannot create a value.
   */
  public void setSmsPhoneNumbersIsSet(boolean value) {
    if (!value) {
      this.smsPhoneNumbers = null;
    }
  }

  public String getScreenTemplate() {
    return this.screenTemplate;
  }

  /**
   * Passing null unsets the template.
   */
  public Notification setScreenTemplate(String screenTemplate) {
    this.screenTemplate = screenTemplate;
    return this;
  }

  public void unsetScreenTemplate() {
    this.screenTemplate = null;
  }

  /** Returns true if field screenTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetScreenTemplate() {
    return this.screenTemplate != null;
  }

  /**
   * Only false has an effect.
   */
  public void setScreenTemplateIsSet(boolean value) {
    if (!value) {
      this.screenTemplate = null;
    }
  }

  public String getEmailBodyTemplate() {
    return this.emailBodyTemplate;
  }

  /**
   * Passing null unsets the template.
   */
  public Notification setEmailBodyTemplate(String emailBodyTemplate) {
    this.emailBodyTemplate = emailBodyTemplate;
    return this;
  }

  public void unsetEmailBodyTemplate() {
    this.emailBodyTemplate = null;
  }

  /** Returns true if field emailBodyTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailBodyTemplate() {
    return this.emailBodyTemplate != null;
  }

  /**
   * Only false has an effect.
   */
  public void setEmailBodyTemplateIsSet(boolean value) {
    if (!value) {
      this.emailBodyTemplate = null;
    }
  }

  public String getSmsBodyTemplate() {
    return this.smsBodyTemplate;
  }

  /**
   * Passing null unsets the template.
   */
  public Notification setSmsBodyTemplate(String smsBodyTemplate) {
    this.smsBodyTemplate = smsBodyTemplate;
    return this;
  }

  public void unsetSmsBodyTemplate() {
    this.smsBodyTemplate = null;
  }

  /** Returns true if field smsBodyTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetSmsBodyTemplate() {
    return this.smsBodyTemplate != null;
  }

  /**
   * Only false has an effect.
   */
  public void setSmsBodyTemplateIsSet(boolean value) {
    if (!value) {
      this.smsBodyTemplate = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value unsets the field. Anything else is cast to
   * Boolean, String or List<String>, so a value of the wrong type throws ClassCastException. The
   * List cast is unchecked, so the element types are not verified. A null field makes the switch
   * throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_REACTION_REQUIRED:
      if (value == null) {
        unsetUserReactionRequired();
      } else {
        // Unboxing the Boolean goes through the typed setter, so the presence bit is set as well.
        setUserReactionRequired((Boolean)value);
      }
      break;

    case SHOW_ON_SCREEN:
      if (value == null) {
        unsetShowOnScreen();
      } else {
        setShowOnScreen((Boolean)value);
      }
      break;

    case LOCALE:
      if (value == null) {
        unsetLocale();
      } else {
        setLocale((String)value);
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

    case SCREEN_TEMPLATE:
      if (value == null) {
        unsetScreenTemplate();
      } else {
        setScreenTemplate((String)value);
      }
      break;

    case EMAIL_BODY_TEMPLATE:
      if (value == null) {
        unsetEmailBodyTemplate();
      } else {
        setEmailBodyTemplate((String)value);
      }
      break;

    case SMS_BODY_TEMPLATE:
      if (value == null) {
        unsetSmsBodyTemplate();
      } else {
        setSmsBodyTemplate((String)value);
      }
      break;

    }
  }

  /**
   * The booleans are boxed whatever their isset bit says, so an unset flag reads as its current
   * value, FALSE by default. The final throw is reached only if a constant lacks a case. A null
   * field throws NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_REACTION_REQUIRED:
      return Boolean.valueOf(isUserReactionRequired());

    case SHOW_ON_SCREEN:
      return Boolean.valueOf(isShowOnScreen());

    case LOCALE:
      return getLocale();

    case EMAIL_ADDRESSES:
      return getEmailAddresses();

    case SMS_PHONE_NUMBERS:
      return getSmsPhoneNumbers();

    case SCREEN_TEMPLATE:
      return getScreenTemplate();

    case EMAIL_BODY_TEMPLATE:
      return getEmailBodyTemplate();

    case SMS_BODY_TEMPLATE:
      return getSmsBodyTemplate();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field here gets an IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case USER_REACTION_REQUIRED:
      return isSetUserReactionRequired();
    case SHOW_ON_SCREEN:
      return isSetShowOnScreen();
    case LOCALE:
      return isSetLocale();
    case EMAIL_ADDRESSES:
      return isSetEmailAddresses();
    case SMS_PHONE_NUMBERS:
      return isSetSmsPhoneNumbers();
    case SCREEN_TEMPLATE:
      return isSetScreenTemplate();
    case EMAIL_BODY_TEMPLATE:
      return isSetEmailBodyTemplate();
    case SMS_BODY_TEMPLATE:
      return isSetSmsBodyTemplate();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a Notification, null included, is unequal.
    if (that == null)
      return false;
    if (that instanceof Notification)
      return this.equals((Notification)that);
    return false;
  }

  /**
   * Both booleans are compared by value only, ignoring their isset bits. Each object field counts
   * as equal when absent on both sides, unequal when present on one side only, and otherwise is
   * compared with equals.
   */
  public boolean equals(Notification that) {
    if (that == null)
      return false;

    boolean this_present_userReactionRequired = true;
    boolean that_present_userReactionRequired = true;
    // Both presence flags are the constant true, so this block always compares the two values.
    if (this_present_userReactionRequired || that_present_userReactionRequired) {
      if (!(this_present_userReactionRequired && that_present_userReactionRequired))
        return false;
      if (this.userReactionRequired != that.userReactionRequired)
        return false;
    }

    boolean this_present_showOnScreen = true;
    boolean that_present_showOnScreen = true;
    if (this_present_showOnScreen || that_present_showOnScreen) {
      if (!(this_present_showOnScreen && that_present_showOnScreen))
        return false;
      if (this.showOnScreen != that.showOnScreen)
        return false;
    }

    boolean this_present_locale = true && this.isSetLocale();
    boolean that_present_locale = true && that.isSetLocale();
    if (this_present_locale || that_present_locale) {
      if (!(this_present_locale && that_present_locale))
        return false;
      // The presence checks guarantee locale is non-null on both sides at this point.
      if (!this.locale.equals(that.locale))
        return false;
    }

    boolean this_present_emailAddresses = true && this.isSetEmailAddresses();
    boolean that_present_emailAddresses = true && that.isSetEmailAddresses();
    if (this_present_emailAddresses || that_present_emailAddresses) {
      if (!(this_present_emailAddresses && that_present_emailAddresses))
        return false;
      // List equality compares elements in order, so the same addresses in a different order make
      // the objects unequal.
      if (!this.emailAddresses.equals(that.emailAddresses))
        return false;
    }

    boolean this_present_smsPhoneNumbers = true && this.isSetSmsPhoneNumbers();
    boolean that_present_smsPhoneNumbers = true && that.isSetSmsPhoneNumbers();
    if (this_present_smsPhoneNumbers || that_present_smsPhoneNumbers) {
      if (!(this_present_smsPhoneNumbers && that_present_smsPhoneNumbers))
        return false;
      if (!this.smsPhoneNumbers.equals(that.smsPhoneNumbers))
        return false;
    }

    boolean this_present_screenTemplate = true && this.isSetScreenTemplate();
    boolean that_present_screenTemplate = true && that.isSetScreenTemplate();
    if (this_present_screenTemplate || that_present_screenTemplate) {
      if (!(this_present_screenTemplate && that_present_screenTemplate))
        return false;
      if (!this.screenTemplate.equals(that.screenTemplate))
        return false;
    }

    boolean this_present_emailBodyTemplate = true && this.isSetEmailBodyTemplate();
    boolean that_present_emailBodyTemplate = true && that.isSetEmailBodyTemplate();
    if (this_present_emailBodyTemplate || that_present_emailBodyTemplate) {
      if (!(this_present_emailBodyTemplate && that_present_emailBodyTemplate))
        return false;
      if (!this.emailBodyTemplate.equals(that.emailBodyTemplate))
        return false;
    }

    boolean this_present_smsBodyTemplate = true && this.isSetSmsBodyTemplate();
    boolean that_present_smsBodyTemplate = true && that.isSetSmsBodyTemplate();
    if (this_present_smsBodyTemplate || that_present_smsBodyTemplate) {
      if (!(this_present_smsBodyTemplate && that_present_smsBodyTemplate))
        return false;
      if (!this.smsBodyTemplate.equals(that.smsBodyTemplate))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starts at 1. For each field the running value is multiplied by 8191 and then gets 131071 if
    // the flag is true or the field is present, or 524287 otherwise. A present field then adds its
    // own hash after another multiply. The int arithmetic wraps on overflow.
    int hashCode = 1;

    // Example: with both flags true, the first step gives 1*8191+131071 = 139262 and the second
    // gives 139262*8191+131071 = 1140826113. Later steps overflow and wrap. As in equals, booleans
    // feed in their values, not their isset bits.
    hashCode = hashCode * 8191 + ((userReactionRequired) ? 131071 : 524287);

    hashCode = hashCode * 8191 + ((showOnScreen) ? 131071 : 524287);

    // The presence marker lets an unset locale and an unset screenTemplate shift the hash
    // differently from set ones.
    hashCode = hashCode * 8191 + ((isSetLocale()) ? 131071 : 524287);
    if (isSetLocale())
      hashCode = hashCode * 8191 + locale.hashCode();

    hashCode = hashCode * 8191 + ((isSetEmailAddresses()) ? 131071 : 524287);
    if (isSetEmailAddresses())
      hashCode = hashCode * 8191 + emailAddresses.hashCode();

    hashCode = hashCode * 8191 + ((isSetSmsPhoneNumbers()) ? 131071 : 524287);
    if (isSetSmsPhoneNumbers())
      hashCode = hashCode * 8191 + smsPhoneNumbers.hashCode();

    hashCode = hashCode * 8191 + ((isSetScreenTemplate()) ? 131071 : 524287);
    if (isSetScreenTemplate())
      hashCode = hashCode * 8191 + screenTemplate.hashCode();

    hashCode = hashCode * 8191 + ((isSetEmailBodyTemplate()) ? 131071 : 524287);
    if (isSetEmailBodyTemplate())
      hashCode = hashCode * 8191 + emailBodyTemplate.hashCode();

    hashCode = hashCode * 8191 + ((isSetSmsBodyTemplate()) ? 131071 : 524287);
    if (isSetSmsBodyTemplate())
      hashCode = hashCode * 8191 + smsBodyTemplate.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(Notification other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one: Boolean.compare(false, true) is -1.
    lastComparison = Boolean.compare(isSetUserReactionRequired(), other.isSetUserReactionRequired());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserReactionRequired()) {
      // Reached only when both sides have the bit set, because the previous comparison returned
      // when the bits differed.
      lastComparison = TBaseHelper.compareTo(this.userReactionRequired, other.userReactionRequired);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetShowOnScreen(), other.isSetShowOnScreen());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowOnScreen()) {
      lastComparison = TBaseHelper.compareTo(this.showOnScreen, other.showOnScreen);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetLocale(), other.isSetLocale());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocale()) {
      // Both locales are non-null here because both isSet results matched and are true.
      lastComparison = TBaseHelper.compareTo(this.locale, other.locale);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEmailAddresses(), other.isSetEmailAddresses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailAddresses()) {
      // Both lists are non-null here, and TBaseHelper compares them.
      lastComparison = TBaseHelper.compareTo(this.emailAddresses, other.emailAddresses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetSmsPhoneNumbers(), other.isSetSmsPhoneNumbers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmsPhoneNumbers()) {
      lastComparison = TBaseHelper.compareTo(this.smsPhoneNumbers, other.smsPhoneNumbers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetScreenTemplate(), other.isSetScreenTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScreenTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.screenTemplate, other.screenTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetEmailBodyTemplate(), other.isSetEmailBodyTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailBodyTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.emailBodyTemplate, other.emailBodyTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.compare(isSetSmsBodyTemplate(), other.isSetSmsBodyTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmsBodyTemplate()) {
      lastComparison = TBaseHelper.compareTo(this.smsBodyTemplate, other.smsBodyTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 8.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields that are absent from the input keep their current values, because neither scheme clears
   * the struct before reading.
   */
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * The same scheme selection as read applies, so the writer and reader must use the same protocol
   * kind.
   */
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // The two booleans and locale always appear, with locale shown as null when unset, while the
    // optional fields appear only when set. Example: new Notification(true, false, "en") prints
    // Notification(userReactionRequired:true, showOnScreen:false, locale:en).
    StringBuilder sb = new StringBuilder("Notification(");
    boolean first = true;

    sb.append("userReactionRequired:");
    sb.append(this.userReactionRequired);
    first = false;
    // first was set to false just above, so the separator is always added before the second and
    // third entries.
    if (!first) sb.append(", ");
    sb.append("showOnScreen:");
    sb.append(this.showOnScreen);
    first = false;
    if (!first) sb.append(", ");
    sb.append("locale:");
    if (this.locale == null) {
      sb.append("null");
    } else {
      sb.append(this.locale);
    }
    first = false;
    // Optional entries use the first flag to add a separator, which keeps the output well formed
    // if the entries above ever become conditional.
    if (isSetEmailAddresses()) {
      if (!first) sb.append(", ");
      sb.append("emailAddresses:");
      if (this.emailAddresses == null) {
        sb.append("null");
      } else {
        sb.append(this.emailAddresses);
      }
      first = false;
    }
    if (isSetSmsPhoneNumbers()) {
      if (!first) sb.append(", ");
      sb.append("smsPhoneNumbers:");
      if (this.smsPhoneNumbers == null) {
        sb.append("null");
      } else {
        sb.append(this.smsPhoneNumbers);
      }
      first = false;
    }
    if (isSetScreenTemplate()) {
      if (!first) sb.append(", ");
      sb.append("screenTemplate:");
      if (this.screenTemplate == null) {
        sb.append("null");
      } else {
        sb.append(this.screenTemplate);
      }
      first = false;
    }
    if (isSetEmailBodyTemplate()) {
      if (!first) sb.append(", ");
      sb.append("emailBodyTemplate:");
      if (this.emailBodyTemplate == null) {
        sb.append("null");
      } else {
        sb.append(this.emailBodyTemplate);
      }
      first = false;
    }
    if (isSetSmsBodyTemplate()) {
      if (!first) sb.append(", ");
      sb.append("smsBodyTemplate:");
      if (this.smsBodyTemplate == null) {
        sb.append("null");
      } else {
        sb.append(this.smsBodyTemplate);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, because no field is declared required, so any combination passes,
   * including all fields unset. Both schemes call it, the standard one after reading and before
   * writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact-protocol encoding instead of default field
   * serialization, and any TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Only fields present in the stream are filled; the others keep the defaults Java
      // deserialization left in place.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The protocol reports its scheme class. StandardScheme selects the field-tagged standard
   * scheme, and any other value selects the tuple scheme.
   */
  private static <S extends IScheme> S scheme(TProtocol proto) {
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class NotificationStandardSchemeFactory implements SchemeFactory {
    public NotificationStandardScheme getScheme() {
      return new NotificationStandardScheme();
    }
  }

  /**
   * Writes every field with its id and type tag, so the reader can accept fields in any order and
   * skip ids it does not know.
   */
  private static class NotificationStandardScheme extends StandardScheme<Notification> {

    /**
     * Loops until the STOP marker. A known id is accepted only with its expected type; any other
     * type, like any unknown id, is skipped with TProtocolUtil, so streams carrying extra fields
     * still parse. The struct is not cleared first.
     */
    public void read(TProtocol iprot, Notification struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_REACTION_REQUIRED
            if (schemeField.type == TType.BOOL) {
              // The bit must be set along with the value, since presence for booleans lives only
              // in the isset byte.
              struct.userReactionRequired = iprot.readBool();
              struct.setUserReactionRequiredIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHOW_ON_SCREEN
            if (schemeField.type == TType.BOOL) {
              struct.showOnScreen = iprot.readBool();
              struct.setShowOnScreenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LOCALE
            if (schemeField.type == TType.STRING) {
              struct.locale = iprot.readString();
              struct.setLocaleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // EMAIL_ADDRESSES
            if (schemeField.type == TType.LIST) {
              {
                // The size from the list header presizes the ArrayList, and each element is then
                // read as a string.
                TList list = iprot.readListBegin();
                struct.emailAddresses = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.emailAddresses.add(elem);
                }
                iprot.readListEnd();
              }
              // This call with true does nothing. The newly assigned non-null list is what marks
              // the field present.
              struct.setEmailAddressesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SMS_PHONE_NUMBERS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Reading replaces any list already held rather than appending to it.
                struct.smsPhoneNumbers = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.smsPhoneNumbers.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setSmsPhoneNumbersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SCREEN_TEMPLATE
            if (schemeField.type == TType.STRING) {
              struct.screenTemplate = iprot.readString();
              struct.setScreenTemplateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EMAIL_BODY_TEMPLATE
            if (schemeField.type == TType.STRING) {
              struct.emailBodyTemplate = iprot.readString();
              struct.setEmailBodyTemplateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SMS_BODY_TEMPLATE
            if (schemeField.type == TType.STRING) {
              struct.smsBodyTemplate = iprot.readString();
              struct.setSmsBodyTemplateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // An unknown id is skipped whole, including nested structures, which keeps the reader
            // aligned on the next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field is closed before the next header is read, as the protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Both booleans are always written, even when unset, while object fields are written only when
     * non-null. Example: new Notification() writes fields 1 and 2 as false, followed by the stop
     * marker.
     */
    public void write(TProtocol oprot, Notification struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(USER_REACTION_REQUIRED_FIELD_DESC);
      oprot.writeBool(struct.userReactionRequired);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHOW_ON_SCREEN_FIELD_DESC);
      oprot.writeBool(struct.showOnScreen);
      oprot.writeFieldEnd();
      if (struct.locale != null) {
        oprot.writeFieldBegin(LOCALE_FIELD_DESC);
        oprot.writeString(struct.locale);
        oprot.writeFieldEnd();
      }
      // The inner isSet test is the same non-null check, so it always passes here.
      if (struct.emailAddresses != null) {
        if (struct.isSetEmailAddresses()) {
          oprot.writeFieldBegin(EMAIL_ADDRESSES_FIELD_DESC);
          {
            // The list header carries the element type and count that the reader uses for
            // readListBegin.
            oprot.writeListBegin(new TList(TType.STRING, struct.emailAddresses.size()));
            for (String elem : struct.emailAddresses)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.smsPhoneNumbers != null) {
        if (struct.isSetSmsPhoneNumbers()) {
          oprot.writeFieldBegin(SMS_PHONE_NUMBERS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRING, struct.smsPhoneNumbers.size()));
            for (String elem : struct.smsPhoneNumbers)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.screenTemplate != null) {
        if (struct.isSetScreenTemplate()) {
          oprot.writeFieldBegin(SCREEN_TEMPLATE_FIELD_DESC);
          oprot.writeString(struct.screenTemplate);
          oprot.writeFieldEnd();
        }
      }
      if (struct.emailBodyTemplate != null) {
        if (struct.isSetEmailBodyTemplate()) {
          oprot.writeFieldBegin(EMAIL_BODY_TEMPLATE_FIELD_DESC);
          oprot.writeString(struct.emailBodyTemplate);
          oprot.writeFieldEnd();
        }
      }
      if (struct.smsBodyTemplate != null) {
        if (struct.isSetSmsBodyTemplate()) {
          oprot.writeFieldBegin(SMS_BODY_TEMPLATE_FIELD_DESC);
          oprot.writeString(struct.smsBodyTemplate);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop; without it the reader would keep reading
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme for each call.
   */
  private static class NotificationTupleSchemeFactory implements SchemeFactory {
    public NotificationTupleScheme getScheme() {
      return new NotificationTupleScheme();
    }
  }

  /**
   * Sends no field headers: an eight-bit presence set comes first, then the present values in
   * fixed id order. Writer and reader must therefore agree on both the field list and its order.
   * The protocol is cast to TTupleProtocol, so any other protocol throws ClassCastException.
   */
  private static class NotificationTupleScheme extends TupleScheme<Notification> {

    @Override
    public void write(TProtocol prot, Notification struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. Example: both flags plus locale set gives bits 0, 1 and 2,
      // and the values then follow in that same order.
      BitSet optionals = new BitSet();
      if (struct.isSetUserReactionRequired()) {
        optionals.set(0);
      }
      if (struct.isSetShowOnScreen()) {
        optionals.set(1);
      }
      if (struct.isSetLocale()) {
        optionals.set(2);
      }
      if (struct.isSetEmailAddresses()) {
        optionals.set(3);
      }
      if (struct.isSetSmsPhoneNumbers()) {
        optionals.set(4);
      }
      if (struct.isSetScreenTemplate()) {
        optionals.set(5);
      }
      if (struct.isSetEmailBodyTemplate()) {
        optionals.set(6);
      }
      if (struct.isSetSmsBodyTemplate()) {
        optionals.set(7);
      }
      // Writes exactly 8 bits, matching readBitSet(8) on the reading side.
      oprot.writeBitSet(optionals, 8);
      // Unlike the standard scheme, a boolean is written only when its isset bit is on, so an
      // unset flag is not sent at all.
      if (struct.isSetUserReactionRequired()) {
        oprot.writeBool(struct.userReactionRequired);
      }
      if (struct.isSetShowOnScreen()) {
        oprot.writeBool(struct.showOnScreen);
      }
      if (struct.isSetLocale()) {
        oprot.writeString(struct.locale);
      }
      if (struct.isSetEmailAddresses()) {
        {
          // A list goes out as an i32 count followed by its strings, with no element-type byte.
          // The reader's readListBegin(TType.STRING) reads that count back.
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
      if (struct.isSetScreenTemplate()) {
        oprot.writeString(struct.screenTemplate);
      }
      if (struct.isSetEmailBodyTemplate()) {
        oprot.writeString(struct.emailBodyTemplate);
      }
      if (struct.isSetSmsBodyTemplate()) {
        oprot.writeString(struct.smsBodyTemplate);
      }
    }

    @Override
    public void read(TProtocol prot, Notification struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bits are clear are left untouched in struct, so any values held before
      // reading survive.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.userReactionRequired = iprot.readBool();
        struct.setUserReactionRequiredIsSet(true);
      }
      if (incoming.get(1)) {
        struct.showOnScreen = iprot.readBool();
        struct.setShowOnScreenIsSet(true);
      }
      if (incoming.get(2)) {
        struct.locale = iprot.readString();
        struct.setLocaleIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The element type is supplied by the reader rather than read from the stream, and the
          // count presizes the new list.
          TList list = iprot.readListBegin(TType.STRING);
          struct.emailAddresses = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.emailAddresses.add(elem);
          }
        }
        // Presence comes from the non-null list just assigned; this call does nothing.
        struct.setEmailAddressesIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TList list = iprot.readListBegin(TType.STRING);
          struct.smsPhoneNumbers = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.smsPhoneNumbers.add(elem);
          }
        }
        struct.setSmsPhoneNumbersIsSet(true);
      }
      if (incoming.get(5)) {
        struct.screenTemplate = iprot.readString();
        struct.setScreenTemplateIsSet(true);
      }
      if (incoming.get(6)) {
        struct.emailBodyTemplate = iprot.readString();
        struct.setEmailBodyTemplateIsSet(true);
      }
      if (incoming.get(7)) {
        struct.smsBodyTemplate = iprot.readString();
        struct.setSmsBodyTemplateIsSet(true);
      }
    }
  }

}
