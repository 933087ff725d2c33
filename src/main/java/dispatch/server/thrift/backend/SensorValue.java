/*
 * Holds one sensor reading as a Thrift struct: a SensorId plus up to four optional payload fields
 * (long, double, boolean, String). The struct moves through three channels: Thrift protocols, Java
 * serialization and Android Parcels. Thrift reads and writes go through scheme(), which picks a
 * field-tagged standard codec or a compact tuple codec. Java serialization reuses the compact
 * Thrift protocol. Parcels write the raw fields in a fixed order. Presence of the three primitive
 * optionals is tracked in the shared __isset_bitfield, while sensorId and value_string count as
 * present when non-null; equals, hashCode, compareTo, toString and both codecs all read presence
 * this way.
 */
package dispatch.server.thrift.backend;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class SensorValue implements TBase<SensorValue, SensorValue._Fields>, Serializable, Cloneable, Comparable<SensorValue>, Parcelable {

    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SensorValue");

    /**
     * Field descriptors carry the name, wire type and Thrift id written before each value by the
     * standard scheme; the ids 1 to 5 must match the case labels in the read switch and in
     * findByThriftId.
     */
    private static final TField SENSOR_ID_FIELD_DESC = new TField("sensorId", TType.STRUCT, (short)1);
    private static final TField VALUE_INTEGER_FIELD_DESC = new TField("value_integer", TType.I64, (short)2);
    private static final TField VALUE_DOUBLE_FIELD_DESC = new TField("value_double", TType.DOUBLE, (short)3);
    private static final TField VALUE_BOOLEAN_FIELD_DESC = new TField("value_boolean", TType.BOOL, (short)4);
    private static final TField VALUE_STRING_FIELD_DESC = new TField("value_string", TType.STRING, (short)5);

    /**
     * One factory per codec; scheme() picks between them on every read and write, and each call
     * gets a fresh scheme object.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SensorValueStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SensorValueTupleSchemeFactory();

    /**
     * Android entry point for rebuilding instances from a Parcel; it delegates to the Parcel
     * constructor, which must read fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SensorValue> CREATOR = new Parcelable.Creator<SensorValue>() {
        @Override
        public SensorValue[] newArray(int size) {
            return new SensorValue[size];
        }

        @Override
        public SensorValue createFromParcel(Parcel parcel) {
            return new SensorValue(parcel);
        }
    };

    /**
     * No presence bit; the field counts as set whenever it is non-null.
     */
    public SensorId sensorId;
    /**
     * The three primitive optionals cannot be null, so their presence lives in __isset_bitfield; a
     * value of 0, 0.0 or false may be either set or unset.
     */
    public long value_integer; // optional
    public double value_double; // optional
    public boolean value_boolean; // optional
    /**
     * Presence is non-null, like sensorId.
     */
    public String value_string; // optional

    /**
     * Maps each field to its Thrift id and wire name, for generic access through setFieldValue,
     * getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        SENSOR_ID((short)1, "sensorId"),
        VALUE_INTEGER((short)2, "value_integer"),
        VALUE_DOUBLE((short)3, "value_double"),
        VALUE_BOOLEAN((short)4, "value_boolean"),
        VALUE_STRING((short)5, "value_string");

        /**
         * Filled once by the static block below from each constant's field name, so findByName
         * needs no switch.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an unknown id rather than throwing, so callers can treat fields from
         * newer schemas as unknown.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // SENSOR_ID
                    return SENSOR_ID;
                case 2: // VALUE_INTEGER
                    return VALUE_INTEGER;
                case 3: // VALUE_DOUBLE
                    return VALUE_DOUBLE;
                case 4: // VALUE_BOOLEAN
                    return VALUE_BOOLEAN;
                case 5: // VALUE_STRING
                    return VALUE_STRING;
                default:
                    return null;
            }
        }

        /**
         * Strict variant for callers that need the id to exist; for example, id 6 throws "Field 6
         * doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Looks up by wire name such as "value_double"; returns null when the name is not one of
         * the five.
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

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit positions inside __isset_bitfield: bit 0 marks value_integer, bit 1 value_double and bit
     * 2 value_boolean. A byte is enough for these three bits.
     */
    private static final int __VALUE_INTEGER_ISSET_ID = 0;
    private static final int __VALUE_DOUBLE_ISSET_ID = 1;
    private static final int __VALUE_BOOLEAN_ISSET_ID = 2;
    /**
     * Shared presence flags, changed only through EncodingUtils by the set/unset/IsSet methods and
     * copied wholesale by the copy constructor and the Parcel code.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists the four fields that metaDataMap marks OPTIONAL; sensorId uses DEFAULT requirement
     * instead.
     */
    private static final _Fields optionals[] = {_Fields.VALUE_INTEGER, _Fields.VALUE_DOUBLE, _Fields.VALUE_BOOLEAN, _Fields.VALUE_STRING};
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.SENSOR_ID, new FieldMetaData("sensorId",
                TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, SensorId.class)));
        tmpMap.put(_Fields.VALUE_INTEGER, new FieldMetaData("value_integer",
                TFieldRequirementType.OPTIONAL,new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.VALUE_DOUBLE, new FieldMetaData("value_double",
                TFieldRequirementType.OPTIONAL,new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(_Fields.VALUE_BOOLEAN, new FieldMetaData("value_boolean",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.VALUE_STRING, new FieldMetaData("value_string",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SensorValue.class, metaDataMap);
    }

    public SensorValue() {
    }

    /**
     * Sets only sensorId; every optional starts unset.
     */
    public SensorValue(SensorId sensorId) {
        this();
        this.sensorId = sensorId;
    }

    /**
     * Copying the bitfield first carries over presence of all three primitive optionals in one
     * step. sensorId gets its own SensorId built from the other's, so changing the copy's id does
     * not touch the source. The String is shared because Java strings are immutable.
     */
    public SensorValue(SensorValue other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetSensorId()) {
            this.sensorId = new SensorId(other.sensorId);
        }
        this.value_integer = other.value_integer;
        this.value_double = other.value_double;
        this.value_boolean = other.value_boolean;
        if (other.isSetValue_string()) {
            this.value_string = other.value_string;
        }
    }

    /**
     * Same as the copy constructor.
     */
    public SensorValue deepCopy() {
        return new SensorValue(this);
    }

    /**
     * Returns the struct to its freshly constructed state: every presence flag cleared and each
     * primitive reset to its default, so a later set/unset check and the stored value agree.
     */
    public void clear() {
        this.sensorId = null;
        setValue_integerIsSet(false);
        this.value_integer = 0;
        setValue_doubleIsSet(false);
        this.value_double = 0.0;
        setValue_booleanIsSet(false);
        this.value_boolean = false;
        this.value_string = null;
    }

    public SensorId getSensorId() {
        return this.sensorId;
    }

    /**
     * Returns this so setters can be chained; passing null is the same as unsetSensorId.
     */
    public SensorValue setSensorId(SensorId sensorId) {
        this.sensorId = sensorId;
        return this;
    }

    public void unsetSensorId() {
        this.sensorId = null;
    }

    /** Returns true if field sensorId is set (has been assigned a value) and false otherwise */
    public boolean isSetSensorId() {
        return this.sensorId != null;
    }

    /**
     * Only false has an effect; true cannot mark the field present because presence is simply
     * non-null.
     */
    public void setSensorIdIsSet(boolean value) {
        if (!value) {
            this.sensorId = null;
        }
    }

    public long getValue_integer() {
        return this.value_integer;
    }

    /**
     * Stores the value and raises bit 0, so a value of 0 written here still counts as set and is
     * serialized.
     */
    public SensorValue setValue_integer(long value_integer) {
        this.value_integer = value_integer;
        setValue_integerIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the old number stays in the field but is ignored by equals, hashCode,
     * compareTo, toString and both codecs.
     */
    public void unsetValue_integer() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VALUE_INTEGER_ISSET_ID);
    }

    /** Returns true if field value_integer is set (has been assigned a value) and false otherwise */
    public boolean isSetValue_integer() {
        return EncodingUtils.testBit(__isset_bitfield, __VALUE_INTEGER_ISSET_ID);
    }

    public void setValue_integerIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_INTEGER_ISSET_ID, value);
    }

    public double getValue_double() {
        return this.value_double;
    }

    /**
     * Same pattern as setValue_integer, using bit 1.
     */
    public SensorValue setValue_double(double value_double) {
        this.value_double = value_double;
        setValue_doubleIsSet(true);
        return this;
    }

    /**
     * Leaves value_double untouched and clears only bit 1.
     */
    public void unsetValue_double() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VALUE_DOUBLE_ISSET_ID);
    }

    /** Returns true if field value_double is set (has been assigned a value) and false otherwise */
    public boolean isSetValue_double() {
        return EncodingUtils.testBit(__isset_bitfield, __VALUE_DOUBLE_ISSET_ID);
    }

    public void setValue_doubleIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_DOUBLE_ISSET_ID, value);
    }

    public boolean isValue_boolean() {
        return this.value_boolean;
    }

    /**
     * Same pattern using bit 2; setting false still marks the field present.
     */
    public SensorValue setValue_boolean(boolean value_boolean) {
        this.value_boolean = value_boolean;
        setValue_booleanIsSet(true);
        return this;
    }

    /**
     * Clears bit 2; the stored boolean stays but is ignored while the flag is off.
     */
    public void unsetValue_boolean() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VALUE_BOOLEAN_ISSET_ID);
    }

    /** Returns true if field value_boolean is set (has been assigned a value) and false otherwise */
    public boolean isSetValue_boolean() {
        return EncodingUtils.testBit(__isset_bitfield, __VALUE_BOOLEAN_ISSET_ID);
    }

    public void setValue_booleanIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_BOOLEAN_ISSET_ID, value);
    }

    public String getValue_string() {
        return this.value_string;
    }

    /**
     * No flag to update; a non-null string is present, and null unsets it.
     */
    public SensorValue setValue_string(String value_string) {
        this.value_string = value_string;
        return this;
    }

    public void unsetValue_string() {
        this.value_string = null;
    }

    /** Returns true if field value_string is set (has been assigned a value) and false otherwise */
    public boolean isSetValue_string() {
        return this.value_string != null;
    }

    /**
     * As with sensorId, only false changes anything.
     */
    public void setValue_stringIsSet(boolean value) {
        if (!value) {
            this.value_string = null;
        }
    }

    /**
     * Generic setter keyed by field: null unsets the field, otherwise the value is cast to the
     * field's boxed type, so a wrong type such as an Integer for VALUE_INTEGER throws
     * ClassCastException. A null field makes the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SENSOR_ID:
                if (value == null) {
                    unsetSensorId();
                } else {
                    setSensorId((SensorId)value);
                }
                break;
            case VALUE_INTEGER:
                if (value == null) {
                    unsetValue_integer();
                } else {
                    // Unboxing then the typed setter also raises the presence bit.
                    setValue_integer((Long)value);
                }
                break;
            case VALUE_DOUBLE:
                if (value == null) {
                    unsetValue_double();
                } else {
                    setValue_double((Double)value);
                }
                break;
            case VALUE_BOOLEAN:
                if (value == null) {
                    unsetValue_boolean();
                } else {
                    setValue_boolean((Boolean)value);
                }
                break;
            case VALUE_STRING:
                if (value == null) {
                    unsetValue_string();
                } else {
                    setValue_string((String)value);
                }
                break;
        }
    }

    /**
     * Returns the stored value even when the field is unset, boxing primitives; an unset
     * value_integer therefore comes back as 0L, so check isSet first.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case SENSOR_ID:
                return getSensorId();
            case VALUE_INTEGER:
                return getValue_integer();
            case VALUE_DOUBLE:
                return getValue_double();
            case VALUE_BOOLEAN:
                return isValue_boolean();
            case VALUE_STRING:
                return getValue_string();
        }
        // Reached only if a new constant is added to _Fields without a matching case here.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case SENSOR_ID:
                return isSetSensorId();
            case VALUE_INTEGER:
                return isSetValue_integer();
            case VALUE_DOUBLE:
                return isSetValue_double();
            case VALUE_BOOLEAN:
                return isSetValue_boolean();
            case VALUE_STRING:
                return isSetValue_string();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof SensorValue)
            return this.equals((SensorValue)that);
        return false;
    }

    /**
     * Compares presence first and values second, field by field: a field set on one side and unset
     * on the other makes them unequal, and fields unset on both sides are ignored whatever their
     * stored values. Doubles use !=, so NaN never equals NaN, while 0.0 equals -0.0.
     */
    public boolean equals(SensorValue that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_sensorId = true && this.isSetSensorId();
        boolean that_present_sensorId = true && that.isSetSensorId();
        if (this_present_sensorId || that_present_sensorId) {
            if (!(this_present_sensorId && that_present_sensorId))
                return false;
            if (!this.sensorId.equals(that.sensorId))
                return false;
        }

        boolean this_present_value_integer = true && this.isSetValue_integer();
        boolean that_present_value_integer = true && that.isSetValue_integer();
        if (this_present_value_integer || that_present_value_integer) {
            if (!(this_present_value_integer && that_present_value_integer))
                return false;
            if (this.value_integer != that.value_integer)
                return false;
        }

        boolean this_present_value_double = true && this.isSetValue_double();
        boolean that_present_value_double = true && that.isSetValue_double();
        if (this_present_value_double || that_present_value_double) {
            if (!(this_present_value_double && that_present_value_double))
                return false;
            if (this.value_double != that.value_double)
                return false;
        }

        boolean this_present_value_boolean = true && this.isSetValue_boolean();
        boolean that_present_value_boolean = true && that.isSetValue_boolean();
        if (this_present_value_boolean || that_present_value_boolean) {
            if (!(this_present_value_boolean && that_present_value_boolean))
                return false;
            if (this.value_boolean != that.value_boolean)
                return false;
        }

        boolean this_present_value_string = true && this.isSetValue_string();
        boolean that_present_value_string = true && that.isSetValue_string();
        if (this_present_value_string || that_present_value_string) {
            if (!(this_present_value_string && that_present_value_string))
                return false;
            if (!this.value_string.equals(that.value_string))
                return false;
        }

        return true;
    }

    /**
     * Mixes in a presence marker per field (131071 when set, 524287 when unset) and then the value
     * only when set, matching equals, so unset fields with leftover values hash alike. For
     * example, the first step with sensorId unset gives 1 * 8191 + 524287 = 532478; later steps
     * overflow int silently.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode * 8191 + ((isSetSensorId()) ? 131071 : 524287);
        if (isSetSensorId())
            hashCode = hashCode * 8191 + sensorId.hashCode();
        hashCode = hashCode * 8191 + ((isSetValue_integer()) ? 131071 : 524287);
        if (isSetValue_integer())
            hashCode = hashCode * 8191 + TBaseHelper.hashCode(value_integer);
        hashCode = hashCode * 8191 + ((isSetValue_double()) ? 131071 : 524287);
        if (isSetValue_double())
            hashCode = hashCode * 8191 + TBaseHelper.hashCode(value_double);
        hashCode = hashCode * 8191 + ((isSetValue_boolean()) ? 131071 : 524287);
        // Booleans reuse the same two constants as values: true adds 131071 and false adds 524287.
        if (isSetValue_boolean())
            hashCode = hashCode * 8191 + ((value_boolean) ? 131071 : 524287);
        hashCode = hashCode * 8191 + ((isSetValue_string()) ? 131071 : 524287);
        if (isSetValue_string())
            hashCode = hashCode * 8191 + value_string.hashCode();

        return hashCode;
    }

    /**
     * Orders field by field in id order, checking presence and then value. Boolean.compare(false,
     * true) is negative, so an instance missing a field sorts before one that has it, whatever the
     * later fields hold. A null argument throws NullPointerException at getClass.
     */
    @Override
    public int compareTo(SensorValue other) {
        // Different runtime classes, such as subclasses, are ordered by class name so the result
        // stays consistent.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.compare(isSetSensorId(), other.isSetSensorId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSensorId()) {
            lastComparison = TBaseHelper.compareTo(this.sensorId, other.sensorId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.compare(isSetValue_integer(), other.isSetValue_integer());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValue_integer()) {
            lastComparison = TBaseHelper.compareTo(this.value_integer, other.value_integer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.compare(isSetValue_double(), other.isSetValue_double());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValue_double()) {
            lastComparison = TBaseHelper.compareTo(this.value_double, other.value_double);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.compare(isSetValue_boolean(), other.isSetValue_boolean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValue_boolean()) {
            lastComparison = TBaseHelper.compareTo(this.value_boolean, other.value_boolean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.compare(isSetValue_string(), other.isSetValue_string());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValue_string()) {
            lastComparison = TBaseHelper.compareTo(this.value_string, other.value_string);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to the enum lookup, so unknown ids give null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The concrete codec depends on the protocol's scheme.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SensorValue(");
        boolean first = true;

        sb.append("sensorId:");
        if (this.sensorId == null) {
            sb.append("null");
        } else {
            sb.append(this.sensorId);
        }
        first = false;
        if (isSetValue_integer()) {
            if (!first) sb.append(", ");
            sb.append("value_integer:");
            sb.append(this.value_integer);
            first = false;
        }
        if (isSetValue_double()) {
            if (!first) sb.append(", ");
            sb.append("value_double:");
            sb.append(this.value_double);
            first = false;
        }
        if (isSetValue_boolean()) {
            if (!first) sb.append(", ");
            sb.append("value_boolean:");
            sb.append(this.value_boolean);
            first = false;
        }
        if (isSetValue_string()) {
            if (!first) sb.append(", ");
            sb.append("value_string:");
            if (this.value_string == null) {
                sb.append("null");
            } else {
                sb.append(this.value_string);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the nested SensorId; none of this struct's own fields are required, so an empty
     * instance passes.
     */
    public void validate() throws TException {
        if (sensorId != null) {
            sensorId.validate();
        }
    }

    /**
     * Java serialization writes the struct as compact-protocol Thrift bytes on the object stream
     * instead of default field serialization; TException is wrapped because writeObject may throw
     * only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clears the presence flags before decoding so only fields found in the stream end up marked
     * set; the tuple and standard readers set bits but never clear them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Protocols that report StandardScheme get the field-tagged codec; every other scheme, in
     * practice TTupleProtocol, gets the tuple codec, which casts the protocol and fails for
     * anything else.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private static class SensorValueStandardSchemeFactory implements SchemeFactory {
        @Override
        public SensorValueStandardScheme getScheme() {
            return new SensorValueStandardScheme();
        }
    }

    private static class SensorValueStandardScheme extends StandardScheme<SensorValue> {

        /**
         * Reads field headers until STOP. Each known id is decoded only if its wire type matches;
         * a mismatched type or an unknown id is skipped with TProtocolUtil.skip so the stream
         * stays aligned. Fields absent from the input keep whatever the struct already held, and
         * validate runs once the whole struct is read.
         */
        @Override
        public void read(TProtocol iprot, SensorValue struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SENSOR_ID
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh SensorId is created before reading, so an earlier id object
                            // held by struct is replaced, not filled in.
                            struct.sensorId = new SensorId();
                            struct.sensorId.read(iprot);
                            struct.setSensorIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // VALUE_INTEGER
                        if (schemeField.type == TType.I64) {
                            struct.value_integer = iprot.readI64();
                            struct.setValue_integerIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // VALUE_DOUBLE
                        if (schemeField.type == TType.DOUBLE) {
                            struct.value_double = iprot.readDouble();
                            struct.setValue_doubleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // VALUE_BOOLEAN
                        if (schemeField.type == TType.BOOL) {
                            struct.value_boolean = iprot.readBool();
                            struct.setValue_booleanIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // VALUE_STRING
                        if (schemeField.type == TType.STRING) {
                            struct.value_string = iprot.readString();
                            struct.setValue_stringIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Consumes the per-field end marker so the next readFieldBegin starts at the next
                // header.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * Validates before emitting anything, so a failure leaves no partial struct on the wire.
         * Only present fields are written, each as header, value and end marker, in id order, and
         * a STOP marker ends the struct.
         */
        @Override
        public void write(TProtocol oprot, SensorValue struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(SensorValue.STRUCT_DESC);
            if (struct.sensorId != null) {
                oprot.writeFieldBegin(SensorValue.SENSOR_ID_FIELD_DESC);
                struct.sensorId.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetValue_integer()) {
                oprot.writeFieldBegin(SensorValue.VALUE_INTEGER_FIELD_DESC);
                oprot.writeI64(struct.value_integer);
                oprot.writeFieldEnd();
            }
            if (struct.isSetValue_double()) {
                oprot.writeFieldBegin(SensorValue.VALUE_DOUBLE_FIELD_DESC);
                oprot.writeDouble(struct.value_double);
                oprot.writeFieldEnd();
            }
            if (struct.isSetValue_boolean()) {
                oprot.writeFieldBegin(SensorValue.VALUE_BOOLEAN_FIELD_DESC);
                oprot.writeBool(struct.value_boolean);
                oprot.writeFieldEnd();
            }
            if (struct.value_string != null) {
                if (struct.isSetValue_string()) {
                    oprot.writeFieldBegin(SensorValue.VALUE_STRING_FIELD_DESC);
                    oprot.writeString(struct.value_string);
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class SensorValueTupleSchemeFactory implements SchemeFactory {
        @Override
        public SensorValueTupleScheme getScheme() {
            return new SensorValueTupleScheme();
        }
    }

    /**
     * Compact codec without field headers: a 5-bit presence mask comes first, then only the
     * present values in id order. Reader and writer must agree on both bit positions and order.
     * For example, with sensorId and value_double set the mask has bits 0 and 2, followed by the
     * SensorId struct and then 8 bytes of double.
     */
    private static class SensorValueTupleScheme extends TupleScheme<SensorValue> {

        @Override
        public void write(TProtocol prot, SensorValue struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSensorId()) {
                optionals.set(0);
            }
            if (struct.isSetValue_integer()) {
                optionals.set(1);
            }
            if (struct.isSetValue_double()) {
                optionals.set(2);
            }
            if (struct.isSetValue_boolean()) {
                optionals.set(3);
            }
            if (struct.isSetValue_string()) {
                optionals.set(4);
            }
            // Writes exactly five bits, one per field; adding a field means changing this count on
            // both sides.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetSensorId()) {
                struct.sensorId.write(oprot);
            }
            if (struct.isSetValue_integer()) {
                oprot.writeI64(struct.value_integer);
            }
            if (struct.isSetValue_double()) {
                oprot.writeDouble(struct.value_double);
            }
            if (struct.isSetValue_boolean()) {
                oprot.writeBool(struct.value_boolean);
            }
            if (struct.isSetValue_string()) {
                oprot.writeString(struct.value_string);
            }
        }

        /**
         * Mirrors write: reads the 5-bit mask, then decodes only the flagged fields in the same
         * order. Unflagged fields are left as they were, and unlike the standard reader it does
         * not call validate.
         */
        @Override
        public void read(TProtocol prot, SensorValue struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must be 5, matching the writer; a different count would misread every value after
            // it.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.sensorId = new SensorId();
                struct.sensorId.read(iprot);
                struct.setSensorIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.value_integer = iprot.readI64();
                struct.setValue_integerIsSet(true);
            }
            if (incoming.get(2)) {
                struct.value_double = iprot.readDouble();
                struct.setValue_doubleIsSet(true);
            }
            if (incoming.get(3)) {
                struct.value_boolean = iprot.readBool();
                struct.setValue_booleanIsSet(true);
            }
            if (incoming.get(4)) {
                struct.value_string = iprot.readString();
                struct.setValue_stringIsSet(true);
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field whether set or not, in a fixed order the Parcel constructor reads back.
     * The bitfield byte goes first so the reader restores presence of the primitive optionals as
     * well as their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(__isset_bitfield);
        dest.writeParcelable(sensorId, flags);
        dest.writeLong(value_integer);
        dest.writeDouble(value_double);
        // The Parcel form writes the boolean as int 1 or 0; the reader treats only 1 as true.
        dest.writeInt(value_boolean ? 1 : 0);
        dest.writeString(value_string);
    }
    /**
     * Reads fields in exactly the order writeToParcel wrote them: bitfield, sensorId, long,
     * double, boolean-as-int, string. Changing either side alone corrupts every later value. The
     * class loader passed in is the one that loaded SensorValue and is used to resolve the nested
     * sensorId.
     */
    public SensorValue(Parcel _in) {
        __isset_bitfield = _in.readByte();
        sensorId = _in.readParcelable(SensorValue.class.getClassLoader());
        value_integer = _in.readLong();
        value_double = _in.readDouble();
        value_boolean = _in.readInt() == 1;
        value_string = _in.readString();
    }

}
