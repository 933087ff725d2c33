/*
 * Defines the wire messages of a market exchange as protocol buffer nano classes, nested in an
 * interface next to int constants for market kinds and message ids, and turns them to and from
 * protobuf bytes. Optional scalar fields live in private members whose presence is tracked by a
 * per-class bitField0_ mask; nested messages and repeated fields are public members, where null or
 * an empty array means absent. To write, MessageNano.getSerializedSize runs computeSerializedSize
 * and caches the result in cachedSize, and writeTo then emits only present fields, reusing each
 * nested message's cached size as its length prefix. To read, mergeFrom loops over tags until the
 * input or the current limit ends, merging nested messages, appending to repeated fields and
 * dropping unknown fields and out-of-range enum numbers.
 */
package draravex.proto.dispatch.market;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Objects;

/**
 * Acts only as a namespace for constants and nested message classes; interface fields are
 * implicitly public static final and nested classes implicitly static, so the modifiers spelled
 * out on them change nothing.
 */
public abstract interface MarketService {

    /**
     * Market kinds kept in the int market fields and the markets array. The mergeFrom methods of
     * PostProlongationOptions, MarketOption and Purchase accept exactly these three numbers, 0, 1
     * and 2, and silently drop any other number read from the wire. The setters and direct array
     * writes do no such check, so a value outside this set placed by a caller is serialized
     * unchanged.
     */
    public static final int
            UNSPECIFIED  = 0,
            GOOGLE_PLAY  = 1,
            PAYPRO       = 2;

    /**
     * Message id codes grouped by hundreds, such as POST_CLIENT_INFO 101 and PUSH_CLIENT_INFO 102
     * in the 100 group; 0 stands for no id. They are plain ints rather than an enum type, so a
     * switch over them needs a default branch for numbers outside this list.
     */
    public static final int
            NO_MESSAGE_ID                         = 0,
            POST_CLIENT_INFO                      = 101,
            PUSH_CLIENT_INFO                      = 102,
            POST_PROLONGATION_OPTIONS             = 201,
            PUSH_PROLONGATION_OPTIONS             = 202,
            POST_PROLONGATION_BOUGHT_IN_PLAYSTORE = 301,
            PUSH_CONFIRMATIONS                    = 401,
            POST_CONFIRMATIONS_ACKNOWLEDGED       = 402,
            POST_PUT_PHUBBING                     = 501,
            POST_GET_PHUBBING_LIST                = 502,
            PUSH_GET_PHUBBING_LIST                = 503;

    /**
     * Carries two optional strings, api_key as field 1 and application_version as field 2. Each
     * setter also sets one bit in bitField0_, so a string explicitly set to empty is still
     * written. The matching clear method drops both the value and the bit.
     */
    public static final class PostClientInfo extends MessageNano {

        /**
         * Returns one shared zero-length array, created on first use under the library-wide
         * InternalNano.LAZY_INIT_LOCK. The volatile field, the null check outside the lock and the
         * second check inside it together make every concurrent first caller end up with the same
         * instance. Sharing is harmless because a zero-length array has no elements to change.
         */
        public static PostClientInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostClientInfo[0];
                    }
                    // Returning from inside the lock reads the field after the second check, so a
                    // caller that lost the race returns the array the winner stored instead of
                    // allocating its own.
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // string api_key = 1;
        private String apiKey_;
        /**
         * Returns the empty default rather than null when nothing was set, because the constructor
         * runs clear(); only hasApiKey can tell an unset key from one set to empty.
         */
        public String getApiKey() { return apiKey_; }
        /**
         * Objects.requireNonNull throws NullPointerException before any assignment, so a failed
         * call leaves both the value and the presence bit unchanged. Returning this allows
         * chaining, e.g. new PostClientInfo().setApiKey(k).setApplicationVersion(v).
         */
        public PostClientInfo setApiKey(String v) { apiKey_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
        /**
         * Tests bit 0x1 of the presence mask; the same bit decides whether writeTo and
         * computeSerializedSize include field 1.
         */
        public boolean hasApiKey() { return (bitField0_ & 0x1) != 0; }
        /**
         * Restores the default and clears bit 0x1, so field 1 disappears from the output instead
         * of being written empty.
         */
        public PostClientInfo clearApiKey() { apiKey_ = ""; bitField0_ &= ~0x1; return this; }

        // string application_version = 2;
        private String applicationVersion_;
        public String getApplicationVersion() { return applicationVersion_; }
        /**
         * Same null rule as setApiKey, but on presence bit 0x2; the two fields are independent, so
         * either can be present without the other.
         */
        public PostClientInfo setApplicationVersion(String v) { applicationVersion_ = Objects.requireNonNull(v); bitField0_ |= 0x2; return this; }
        public boolean hasApplicationVersion() { return (bitField0_ & 0x2) != 0; }
        public PostClientInfo clearApplicationVersion() { applicationVersion_ = ""; bitField0_ &= ~0x2; return this; }

        /**
         * Every instance starts through clear(), so a new object and a cleared one are identical:
         * default strings, no presence bits and no cached size.
         */
        public PostClientInfo() { clear(); }

        /**
         * Resets every field and returns this, so an instance can be reused for another parse,
         * e.g. msg.clear().mergeFrom(input); without the reset, mergeFrom would merge into the old
         * values. Setting cachedSize to -1 marks the size as not yet computed, so the next
         * getSerializedSize recomputes it.
         */
        public PostClientInfo clear() {
            apiKey_ = "";
            applicationVersion_ = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order and only when their presence bit is set; an
            // instance with no bits set writes zero bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.apiKey_);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.applicationVersion_);
            }
            // The MessageNano base implementation writes nothing, so this call adds no bytes; it
            // only completes the override chain.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base size is 0. Whatever is added below must count exactly the bytes writeTo
            // emits under the same presence tests, because the cached total becomes the length
            // prefix when this message is nested in another.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // computeStringSize counts the one-byte tag, the varint length and the UTF-8
                // bytes; a 5-character ASCII key costs 1 + 1 + 5 = 7 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.apiKey_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.applicationVersion_);
            }
            return size;
        }

        @Override
        public PostClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0, which happens at the end of the buffer or at a
            // limit pushed by an enclosing readMessage. A tag packs the field number and wire type
            // as number << 3 | type, so 10 is field 1 and 18 is field 2, both length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Parsing goes through the setter, so a string read from the wire marks
                        // the field present even when it is empty. When field 1 appears twice, the
                        // later value overwrites the earlier one.
                        this.setApiKey(input.readString());
                        break;
                    }
                    case 18: {
                        this.setApplicationVersion(input.readString());
                        break;
                    }
                    default: {
                        // Any other tag, including a known field number sent with an unexpected
                        // wire type, is skipped and its data discarded. parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. MessageNano.mergeFrom reports
         * malformed input as InvalidProtocolBufferNanoException, including input whose parse
         * stopped at an end-group tag instead of the end of the array.
         */
        public static PostClientInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostClientInfo(), bytes);
        }

        /**
         * Reads from the stream's current position up to its end or current limit into a fresh
         * instance, with no check of how parsing stopped.
         */
        public static PostClientInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new PostClientInfo()).mergeFrom(input);
        }

        /**
         * Presence mask: bit 0x1 marks api_key and bit 0x2 marks application_version.
         * Serialization tests these bits, not the string contents.
         */
        private int bitField0_;
        private static volatile PostClientInfo[] _emptyArray;
    }

    /**
     * Wraps one optional string, license_end_datetime, stored exactly as given with no parsing or
     * format check. PushClientInfo embeds it as field 2 and Confirmation as field 3.
     */
    public static final class LicenseLimits extends MessageNano {

        public static LicenseLimits[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LicenseLimits[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // string license_end_datetime = 1;
        private String licenseEndDatetime_;
        public String getLicenseEndDatetime() { return licenseEndDatetime_; }
        /**
         * Marks the value present with bit 0x1 even when it is empty; null is rejected before any
         * change.
         */
        public LicenseLimits setLicenseEndDatetime(String v) { licenseEndDatetime_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
        public boolean hasLicenseEndDatetime() { return (bitField0_ & 0x1) != 0; }
        public LicenseLimits clearLicenseEndDatetime() { licenseEndDatetime_ = ""; bitField0_ &= ~0x1; return this; }

        public LicenseLimits() { clear(); }

        public LicenseLimits clear() {
            licenseEndDatetime_ = "";
            bitField0_ = 0;
            // Dropping the cached size matters when an instance is reused, because a parent's
            // writeMessage takes this message's length from cachedSize.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.licenseEndDatetime_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // With one 20-byte string the result is 1 tag byte + 1 length byte + 20 = 22,
                // which a parent then wraps in its own tag and length.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.licenseEndDatetime_);
            }
            return size;
        }

        @Override
        public LicenseLimits mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 overwrites the earlier value, so the last occurrence
                        // on the wire wins.
                        this.setLicenseEndDatetime(input.readString());
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Byte-array entry point; unlike the stream form, it requires the parse to finish at the
         * end of the array.
         */
        public static LicenseLimits parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LicenseLimits(), bytes);
        }

        public static LicenseLimits parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new LicenseLimits()).mergeFrom(input);
        }

        private int bitField0_;
        private static volatile LicenseLimits[] _emptyArray;
    }

    /**
     * Pairs two optional nested messages, PersonalInfo and LicenseLimits. There is no bitField0_
     * here: a nested message counts as present exactly when its public field is non-null.
     */
    public static final class PushClientInfo extends MessageNano {

        /**
         * Same lazy shared empty array as in the other message classes, kept in this class's own
         * static field.
         */
        public static PushClientInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushClientInfo[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        /**
         * Holds one optional string, company, under presence bit 0x1; PushClientInfo embeds it as
         * field 1.
         */
        public static final class PersonalInfo extends MessageNano {

            public static MarketService.PushClientInfo.PersonalInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MarketService.PushClientInfo.PersonalInfo[0];
                        }
                        return _emptyArray;
                    }
                } else {
                    return _emptyArray;
                }
            }

            // string company = 1;
            private String company_;
            public String getCompany() { return company_; }
            /**
             * Rejects null and marks the field present, so an empty company string is still
             * written as tag 10 with length 0.
             */
            public MarketService.PushClientInfo.PersonalInfo setCompany(String v) { company_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
            public boolean hasCompany() { return (bitField0_ & 0x1) != 0; }
            public MarketService.PushClientInfo.PersonalInfo clearCompany() { company_ = ""; bitField0_ &= ~0x1; return this; }

            public PersonalInfo() { clear(); }

            /**
             * Resets the string and the presence bit, and sets cachedSize to -1 so a stale length
             * is not reused by the parent's writeMessage.
             */
            public MarketService.PushClientInfo.PersonalInfo clear() {
                company_ = "";
                bitField0_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Written only when bit 0x1 is set, so an unset company adds nothing to the
                // enclosing PushClientInfo apart from that message's own tag and length.
                if ((bitField0_ & 0x1) != 0) {
                    output.writeString(1, this.company_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.company_);
                }
                return size;
            }

            @Override
            public MarketService.PushClientInfo.PersonalInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // Overwrites any previous company value; nested messages merge, but a
                            // string inside them is replaced.
                            this.setCompany(input.readString());
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static MarketService.PushClientInfo.PersonalInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MarketService.PushClientInfo.PersonalInfo(), bytes);
            }

            public static MarketService.PushClientInfo.PersonalInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new MarketService.PushClientInfo.PersonalInfo()).mergeFrom(input);
            }

            private int bitField0_;
            private static volatile MarketService.PushClientInfo.PersonalInfo[] _emptyArray;
        }

        // .MarketService.PushClientInfo.PersonalInfo personal = 1;
        public MarketService.PushClientInfo.PersonalInfo personal;

        // .MarketService.LicenseLimits limits = 2;
        public MarketService.LicenseLimits limits;

        /**
         * Construction resets both nested messages to null through clear().
         */
        public PushClientInfo() { clear(); }

        /**
         * Sets both nested fields to null rather than to empty instances, so a cleared message
         * writes nothing. An empty instance would still cost a tag and a zero length, e.g. 2 bytes
         * for personal.
         */
        public PushClientInfo clear() {
            personal = null;
            limits = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage writes the tag, the nested message's cached size as the length and then
            // its bytes. computeSerializedSize for this message must therefore run first, which
            // getSerializedSize and MessageNano.toByteArray do, and the nested messages must not
            // change in between.
            if (this.personal != null) {
                output.writeMessage(1, this.personal);
            }
            if (this.limits != null) {
                output.writeMessage(2, this.limits);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.personal != null) {
                // computeMessageSize calls the nested getSerializedSize, which also refreshes the
                // nested cached size that writeTo later relies on. A limits message holding a
                // 10-byte string costs 1 + 1 + (1 + 1 + 10) = 14 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.personal);
            }
            if (this.limits != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.limits);
            }
            return size;
        }

        @Override
        public PushClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field 1 merges into the existing PersonalInfo instead of
                        // replacing it, which is the protobuf rule for embedded messages.
                        // readMessage pushes a limit of the declared length, so the nested
                        // mergeFrom stops exactly at the end of that entry.
                        if (this.personal == null) {
                            this.personal = new MarketService.PushClientInfo.PersonalInfo();
                        }
                        input.readMessage(this.personal);
                        break;
                    }
                    case 18: {
                        // The same merge rule applies to limits: repeated occurrences are
                        // combined, and the later string wins inside the nested message.
                        if (this.limits == null) {
                            this.limits = new MarketService.LicenseLimits();
                        }
                        input.readMessage(this.limits);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; the result has null nested fields for any message absent
         * on the wire.
         */
        public static MarketService.PushClientInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PushClientInfo(), bytes);
        }

        public static MarketService.PushClientInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PushClientInfo()).mergeFrom(input);
        }

        private static volatile MarketService.PushClientInfo[] _emptyArray;
    }

    /**
     * Carries an optional language_id string and a repeated list of market ints. The list is a
     * plain int[] that clear never leaves null and that grows by copying on every parse.
     */
    public static final class PostProlongationOptions extends MessageNano {

        public static PostProlongationOptions[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostProlongationOptions[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // string language_id = 1;
        private String languageId_;
        public String getLanguageId() { return languageId_; }
        /**
         * Marks language_id present with bit 0x1; this class's presence mask has only that one
         * bit.
         */
        public PostProlongationOptions setLanguageId(String v) { languageId_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
        public boolean hasLanguageId() { return (bitField0_ & 0x1) != 0; }
        public PostProlongationOptions clearLanguageId() { languageId_ = ""; bitField0_ &= ~0x1; return this; }

        // repeated market markets = 2;
        public int[] markets;

        /**
         * Construction runs clear(), so markets starts as an empty array and language_id as unset.
         */
        public PostProlongationOptions() { clear(); }

        public PostProlongationOptions clear() {
            languageId_ = "";
            // An empty array, not null, is the absent state, so readers can use markets.length
            // without a null check. The write and size methods still tolerate null if a caller
            // assigns it.
            markets = WireFormatNano.EMPTY_INT_ARRAY;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.languageId_);
            }
            // Writes each element with its own tag 16 in unpacked form, e.g. markets {1, 2}
            // becomes the four bytes 16, 1, 16, 2. No filtering happens on output, so a value
            // outside 0..2 placed directly in the array is written as is.
            if (this.markets != null && this.markets.length > 0) {
                for (int i = 0; i < this.markets.length; i++) {
                    output.writeInt32(2, this.markets[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.languageId_);
            }
            if (this.markets != null && this.markets.length > 0) {
                // Sizes the unpacked form writeTo emits: dataSize sums the varint length of each
                // value, and a negative int32 costs 10 bytes because it is sign-extended to 64
                // bits.
                int dataSize = 0;
                for (int i = 0; i < this.markets.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.markets[i]);
                }
                size += dataSize;
                // Adds one tag byte per element, which is exact because tag 16 fits in one byte.
                // For {1, 2} the total is 2 + 2 = 4.
                size += 1 * this.markets.length;
            }
            return size;
        }

        @Override
        public PostProlongationOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.setLanguageId(input.readString());
                        break;
                    }
                    case 16: {
                        // Unknown market values are dropped
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int[] validValues = new int[length];
                        int validCount = 0;
                        for (int j = 0; j < length; j++) {
                            // The first value's tag was already consumed by the outer readTag, so
                            // a tag is read only before each later value.
                            if (j != 0) {
                                input.readTag();
                            }
                            int value = input.readInt32();
                            // Only the three known market numbers are kept, packed to the front of
                            // validValues; validCount is both their count and the next free slot.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    validValues[validCount++] = value;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // If no value was valid, markets is left untouched. Otherwise the scratch
                        // array is adopted directly when nothing was stored before and every value
                        // passed; if not, the old and new values are copied into an exact-size
                        // array. Old {1} with wire values 2, 7, 0 gives length 3, validCount 2 and
                        // the result {1, 2, 0}.
                        if (validCount != 0) {
                            int i = this.markets == null ? 0 : this.markets.length;
                            if (i == 0 && validCount == length) {
                                this.markets = validValues;
                            } else {
                                int[] values = new int[i + validCount];
                                if (i != 0) {
                                    System.arraycopy(this.markets, 0, values, 0, i);
                                }
                                System.arraycopy(validValues, 0, values, i, validCount);
                                this.markets = values;
                            }
                        }
                        break;
                    }
                    case 18: {
                        // Handles the packed form, where field 2 arrives as one length-delimited
                        // block of varints. pushLimit bounds reading to that block, so
                        // getBytesUntilLimit reaches 0 at its end; the returned old limit is
                        // restored by popLimit below.
                        int limit = input.pushLimit(input.readRawVarint32());
                        // The block start is kept so the block can be read twice: once to size the
                        // new array exactly, and once, after rewindToPosition, to fill it.
                        int i = input.getPosition();
                        int k = 0;
                        // First pass counts the known market values
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                case 2:
                                    k++;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // With no valid values the first pass has already consumed the block, so
                        // skipping the second pass leaves the input at the block end and markets
                        // unchanged. A block of 1, 9, 2 gives k = 2 and appends {1, 2}.
                        if (k != 0) {
                            input.rewindToPosition(i);
                            // i is reused here: it stops holding the start position and becomes
                            // the old array length, and from then on it marks the next free slot
                            // in values.
                            i = this.markets == null ? 0 : this.markets.length;
                            int[] values = new int[i + k];
                            if (i != 0) {
                                System.arraycopy(this.markets, 0, values, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.readInt32();
                                switch (value) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        values[i++] = value;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            this.markets = values;
                        }
                        // Restores the limit that was in force before this block. Without it the
                        // outer loop would stop at the block end, and the message would end early.
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; market numbers outside 0..2 in it are silently absent from
         * the result.
         */
        public static PostProlongationOptions parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostProlongationOptions(), bytes);
        }

        public static PostProlongationOptions parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new PostProlongationOptions()).mergeFrom(input);
        }

        private int bitField0_;
        private static volatile PostProlongationOptions[] _emptyArray;
    }

    /**
     * Identifies one prolongation by an optional string id. Purchase, ProlongationOption and
     * Phubbing each embed it as a nested message.
     */
    public static final class Prolongation extends MessageNano {

        public static Prolongation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Prolongation[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // string id = 1;
        private String id_;
        public String getId() { return id_; }
        /**
         * Rejects null and marks the id present even when it is empty; the presence bit, not the
         * content, decides whether field 1 is written.
         */
        public Prolongation setId(String v) { id_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
        public boolean hasId() { return (bitField0_ & 0x1) != 0; }
        public Prolongation clearId() { id_ = ""; bitField0_ &= ~0x1; return this; }

        public Prolongation() { clear(); }

        /**
         * Besides resetting the id, setting cachedSize to -1 forces the next size computation,
         * which parents use for their length prefix.
         */
        public Prolongation clear() {
            id_ = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.id_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
            }
            return size;
        }

        @Override
        public Prolongation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The last id on the wire wins; an embedding message that merges two
                        // copies of this message ends up with the later id.
                        this.setId(input.readString());
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Prolongation parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Prolongation(), bytes);
        }

        public static Prolongation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new Prolongation()).mergeFrom(input);
        }

        private int bitField0_;
        private static volatile Prolongation[] _emptyArray;
    }

    /**
     * Holds a list of ProlongationOption entries, each of which can hold its own list of
     * MarketOption entries, so parsing and writing recurse two levels down.
     */
    public static final class PushProlongationOptions extends MessageNano {

        /**
         * Links an optional product_id string to a market kind, with presence bits 0x1 and 0x2.
         */
        public static final class MarketOption extends MessageNano {

            public static MarketService.PushProlongationOptions.MarketOption[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MarketService.PushProlongationOptions.MarketOption[0];
                        }
                        return _emptyArray;
                    }
                } else {
                    return _emptyArray;
                }
            }

            // string product_id = 1;
            private String productId_;
            public String getProductId() { return productId_; }
            public MarketService.PushProlongationOptions.MarketOption setProductId(String v) { productId_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
            public boolean hasProductId() { return (bitField0_ & 0x1) != 0; }
            public MarketService.PushProlongationOptions.MarketOption clearProductId() { productId_ = ""; bitField0_ &= ~0x1; return this; }

            // market market = 2;
            private int market_;
            public int getMarket() { return market_; }
            /**
             * Accepts any int and marks it present; only mergeFrom limits wire values to 0, 1 or
             * 2.
             */
            public MarketService.PushProlongationOptions.MarketOption setMarket(int v) { market_ = v; bitField0_ |= 0x2; return this; }
            public boolean hasMarket() { return (bitField0_ & 0x2) != 0; }
            /**
             * Resets market_ to 0 and clears bit 0x2. Because 0 is also a valid market number,
             * hasMarket is the only way to tell an unset market from one explicitly set to 0.
             */
            public MarketService.PushProlongationOptions.MarketOption clearMarket() { market_ = 0; bitField0_ &= ~0x2; return this; }

            public MarketOption() { clear(); }

            public MarketService.PushProlongationOptions.MarketOption clear() {
                productId_ = "";
                market_ = 0;
                bitField0_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    output.writeString(1, this.productId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // Written as a varint after tag 16 whenever bit 0x2 is set, so an explicit 0
                    // costs 2 bytes rather than none.
                    output.writeInt32(2, this.market_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.productId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // computeInt32Size includes the tag: market 2 costs 1 + 1 = 2 bytes, and a
                    // negative number costs 1 + 10.
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.market_);
                }
                return size;
            }

            @Override
            public MarketService.PushProlongationOptions.MarketOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            this.setProductId(input.readString());
                            break;
                        }
                        case 16: {
                            // A market number outside 0..2 is read and discarded, leaving market_
                            // and its presence bit as they were. hasMarket can therefore stay
                            // false even though field 2 was on the wire.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    this.setMarket(value);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static MarketService.PushProlongationOptions.MarketOption parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MarketService.PushProlongationOptions.MarketOption(), bytes);
            }

            public static MarketService.PushProlongationOptions.MarketOption parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new MarketService.PushProlongationOptions.MarketOption()).mergeFrom(input);
            }

            private int bitField0_;
            private static volatile MarketService.PushProlongationOptions.MarketOption[] _emptyArray;
        }

        /**
         * Describes one offer. name, price, old_price and currency are optional scalars with
         * presence bits 0x1, 0x2, 0x4 and 0x8; prolongation is a nested message and market_options
         * a repeated nested list.
         */
        public static final class ProlongationOption extends MessageNano {

            public static MarketService.PushProlongationOptions.ProlongationOption[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MarketService.PushProlongationOptions.ProlongationOption[0];
                        }
                        return _emptyArray;
                    }
                } else {
                    return _emptyArray;
                }
            }

            // string name = 1;
            private String name_;
            public String getName() { return name_; }
            public MarketService.PushProlongationOptions.ProlongationOption setName(String v) { name_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
            public boolean hasName() { return (bitField0_ & 0x1) != 0; }
            public MarketService.PushProlongationOptions.ProlongationOption clearName() { name_ = ""; bitField0_ &= ~0x1; return this; }

            // double price = 2;
            private double price_;
            public double getPrice() { return price_; }
            /**
             * Stores any double as given, including negative or NaN values. The presence bit means
             * an explicit 0.0 price is still written.
             */
            public MarketService.PushProlongationOptions.ProlongationOption setPrice(double v) { price_ = v; bitField0_ |= 0x2; return this; }
            public boolean hasPrice() { return (bitField0_ & 0x2) != 0; }
            public MarketService.PushProlongationOptions.ProlongationOption clearPrice() { price_ = 0.0d; bitField0_ &= ~0x2; return this; }

            // double old_price = 3;
            private double oldPrice_;
            public double getOldPrice() { return oldPrice_; }
            /**
             * old_price is independent of price and has its own bit 0x4, so either can be present
             * without the other.
             */
            public MarketService.PushProlongationOptions.ProlongationOption setOldPrice(double v) { oldPrice_ = v; bitField0_ |= 0x4; return this; }
            public boolean hasOldPrice() { return (bitField0_ & 0x4) != 0; }
            public MarketService.PushProlongationOptions.ProlongationOption clearOldPrice() { oldPrice_ = 0.0d; bitField0_ &= ~0x4; return this; }

            // string currency = 4;
            private String currency_;
            public String getCurrency() { return currency_; }
            /**
             * Marks currency present with bit 0x8; the string is stored verbatim with no check
             * against any list of codes.
             */
            public MarketService.PushProlongationOptions.ProlongationOption setCurrency(String v) { currency_ = Objects.requireNonNull(v); bitField0_ |= 0x8; return this; }
            public boolean hasCurrency() { return (bitField0_ & 0x8) != 0; }
            public MarketService.PushProlongationOptions.ProlongationOption clearCurrency() { currency_ = ""; bitField0_ &= ~0x8; return this; }

            // .MarketService.Prolongation prolongation = 5;
            public MarketService.Prolongation prolongation;

            // repeated .MarketService.PushProlongationOptions.MarketOption market_options = 6;
            public MarketService.PushProlongationOptions.MarketOption[] marketOptions;

            public ProlongationOption() { clear(); }

            /**
             * market_options starts as the shared array from MarketOption.emptyArray, so a cleared
             * instance allocates nothing for the list.
             */
            public MarketService.PushProlongationOptions.ProlongationOption clear() {
                name_ = "";
                price_ = 0.0d;
                oldPrice_ = 0.0d;
                currency_ = "";
                prolongation = null;
                marketOptions = MarketService.PushProlongationOptions.MarketOption.emptyArray();
                bitField0_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    output.writeString(1, this.name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // A double goes out as 8 fixed little-endian bytes after the tag, so each
                    // present price field costs 9 bytes whatever its value.
                    output.writeDouble(2, this.price_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    output.writeDouble(3, this.oldPrice_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    output.writeString(4, this.currency_);
                }
                // Nested fields are written after the scalars, in field-number order 5 then 6.
                if (this.prolongation != null) {
                    output.writeMessage(5, this.prolongation);
                }
                // Null slots in marketOptions are skipped, so an array with holes serializes as if
                // those entries were absent. The same test in computeSerializedSize keeps the size
                // in step with the bytes.
                if (this.marketOptions != null && this.marketOptions.length > 0) {
                    for (int i = 0; i < this.marketOptions.length; i++) {
                        MarketService.PushProlongationOptions.MarketOption entry = this.marketOptions[i];
                        if (entry != null) {
                            output.writeMessage(6, entry);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // computeDoubleSize is constant: 1 tag byte plus 8 data bytes.
                    size += CodedOutputByteBufferNano.computeDoubleSize(2, this.price_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeDoubleSize(3, this.oldPrice_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.currency_);
                }
                if (this.prolongation != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, this.prolongation);
                }
                if (this.marketOptions != null && this.marketOptions.length > 0) {
                    for (int i = 0; i < this.marketOptions.length; i++) {
                        MarketService.PushProlongationOptions.MarketOption entry = this.marketOptions[i];
                        if (entry != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(6, entry);
                        }
                    }
                }
                return size;
            }

            @Override
            public MarketService.PushProlongationOptions.ProlongationOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            this.setName(input.readString());
                            break;
                        }
                        // Tags 17 and 25 are fields 2 and 3 with wire type 1, the 64-bit form
                        // doubles use. A price sent with any other wire type falls to the default
                        // branch and is skipped.
                        case 17: {
                            this.setPrice(input.readDouble());
                            break;
                        }
                        case 25: {
                            this.setOldPrice(input.readDouble());
                            break;
                        }
                        case 34: {
                            this.setCurrency(input.readString());
                            break;
                        }
                        case 42: {
                            // Field 5 merges into an existing Prolongation, so two occurrences
                            // combine, with the later id winning inside it.
                            if (this.prolongation == null) {
                                this.prolongation = new MarketService.Prolongation();
                            }
                            input.readMessage(this.prolongation);
                            break;
                        }
                        case 50: {
                            // Appends a run of back-to-back field-6 entries. index is the run
                            // length, and the array grows by that much while the old entries are
                            // copied to the front.
                            int index = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                            int i =  this.marketOptions == null ? 0 : this.marketOptions.length;
                            MarketService.PushProlongationOptions.MarketOption[] values = new MarketService.PushProlongationOptions.MarketOption[i + index];
                            if (i != 0) {
                                System.arraycopy(this.marketOptions, 0, values, 0, i);
                            }
                            this.marketOptions = values;
                            // Each entry but the last is read and then followed by readTag,
                            // consuming the next tag, which the count promised is 50. The last
                            // entry is read without consuming a tag, so the outer loop's readTag
                            // sees whatever follows. Two existing options and a run of 3 give
                            // length 5, filled at slots 2, 3 and 4.
                            for (; i < this.marketOptions.length - 1; i++) {
                                this.marketOptions[i] = new MarketService.PushProlongationOptions.MarketOption();
                                input.readMessage(this.marketOptions[i]);
                                input.readTag();
                            }
                            this.marketOptions[i] = new MarketService.PushProlongationOptions.MarketOption();
                            input.readMessage(this.marketOptions[i]);
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static MarketService.PushProlongationOptions.ProlongationOption parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MarketService.PushProlongationOptions.ProlongationOption(), bytes);
            }

            public static MarketService.PushProlongationOptions.ProlongationOption parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new MarketService.PushProlongationOptions.ProlongationOption()).mergeFrom(input);
            }

            private int bitField0_;
            private static volatile MarketService.PushProlongationOptions.ProlongationOption[] _emptyArray;
        }

        public static MarketService.PushProlongationOptions[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PushProlongationOptions[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // repeated .MarketService.PushProlongationOptions.ProlongationOption options = 1;
        public MarketService.PushProlongationOptions.ProlongationOption[] options;

        public PushProlongationOptions() { clear(); }

        /**
         * Uses the shared empty array as the absent state of options, so a cleared instance writes
         * zero bytes.
         */
        public MarketService.PushProlongationOptions clear() {
            options = MarketService.PushProlongationOptions.ProlongationOption.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null option is written under tag 10 with its cached size; a null slot adds
            // nothing.
            if (this.options != null && this.options.length > 0) {
                for (int i = 0; i < this.options.length; i++) {
                    MarketService.PushProlongationOptions.ProlongationOption entry = this.options[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.options != null && this.options.length > 0) {
                for (int i = 0; i < this.options.length; i++) {
                    MarketService.PushProlongationOptions.ProlongationOption entry = this.options[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public MarketService.PushProlongationOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Entries of field 1 that are separated by other fields form separate
                        // runs. Each run reaches this case again and appends after what earlier
                        // runs stored, so wire order is kept.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i =  this.options == null ? 0 : this.options.length;
                        MarketService.PushProlongationOptions.ProlongationOption[] values = new MarketService.PushProlongationOptions.ProlongationOption[i + index];
                        if (i != 0) {
                            System.arraycopy(this.options, 0, values, 0, i);
                        }
                        this.options = values;
                        // The loop stops one short of the end because the last entry must not
                        // consume a following tag; with a run of 1 the loop body never runs and
                        // only the final read happens.
                        for (; i < this.options.length - 1; i++) {
                            this.options[i] = new MarketService.PushProlongationOptions.ProlongationOption();
                            input.readMessage(this.options[i]);
                            input.readTag();
                        }
                        this.options[i] = new MarketService.PushProlongationOptions.ProlongationOption();
                        input.readMessage(this.options[i]);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PushProlongationOptions parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PushProlongationOptions(), bytes);
        }

        public static MarketService.PushProlongationOptions parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PushProlongationOptions()).mergeFrom(input);
        }

        private static volatile MarketService.PushProlongationOptions[] _emptyArray;
    }

    /**
     * Sends a list of ProlongationBoughtInPlaystore entries. Each entry holds an order string and
     * its signature string, both stored verbatim and not checked in this class.
     */
    public static final class PostProlongationsBoughtInPlaystore extends MessageNano {

        public static final class ProlongationBoughtInPlaystore extends MessageNano {

            public static MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[0];
                        }
                        return _emptyArray;
                    }
                } else {
                    return _emptyArray;
                }
            }

            // string order = 1;
            private String order_;
            public String getOrder() { return order_; }
            /**
             * Rejects null and marks the order present with bit 0x1; the contents are not
             * examined.
             */
            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore setOrder(String v) { order_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
            public boolean hasOrder() { return (bitField0_ & 0x1) != 0; }
            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore clearOrder() { order_ = ""; bitField0_ &= ~0x1; return this; }

            // string order_signature = 2;
            private String orderSignature_;
            public String getOrderSignature() { return orderSignature_; }
            /**
             * Bit 0x2 tracks the signature independently of the order, so either can be sent
             * alone.
             */
            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore setOrderSignature(String v) { orderSignature_ = Objects.requireNonNull(v); bitField0_ |= 0x2; return this; }
            public boolean hasOrderSignature() { return (bitField0_ & 0x2) != 0; }
            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore clearOrderSignature() { orderSignature_ = ""; bitField0_ &= ~0x2; return this; }

            public ProlongationBoughtInPlaystore() { clear(); }

            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore clear() {
                order_ = "";
                orderSignature_ = "";
                bitField0_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Order is written before signature, in field-number order, each only when its bit
                // is set.
                if ((bitField0_ & 0x1) != 0) {
                    output.writeString(1, this.order_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    output.writeString(2, this.orderSignature_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.order_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.orderSignature_);
                }
                return size;
            }

            @Override
            public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // Overwrites any earlier order; both string fields follow the
                            // last-one-wins rule on the wire.
                            this.setOrder(input.readString());
                            break;
                        }
                        case 18: {
                            this.setOrderSignature(input.readString());
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore(), bytes);
            }

            public static MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore()).mergeFrom(input);
            }

            private int bitField0_;
            private static volatile MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[] _emptyArray;
        }

        public static MarketService.PostProlongationsBoughtInPlaystore[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PostProlongationsBoughtInPlaystore[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // repeated .MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore prolongations = 1;
        public MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[] prolongations;

        public PostProlongationsBoughtInPlaystore() { clear(); }

        public MarketService.PostProlongationsBoughtInPlaystore clear() {
            // The list starts as the shared empty array, so writeTo has nothing to emit until
            // entries are assigned.
            prolongations = MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.prolongations != null && this.prolongations.length > 0) {
                for (int i = 0; i < this.prolongations.length; i++) {
                    MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore entry = this.prolongations[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.prolongations != null && this.prolongations.length > 0) {
                for (int i = 0; i < this.prolongations.length; i++) {
                    MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore entry = this.prolongations[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public MarketService.PostProlongationsBoughtInPlaystore mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Same run-append logic as the other repeated message fields: the count
                        // covers back-to-back tag-10 entries, and new entries go after any already
                        // stored.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i =  this.prolongations == null ? 0 : this.prolongations.length;
                        MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[] values = new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore[i + index];
                        if (i != 0) {
                            System.arraycopy(this.prolongations, 0, values, 0, i);
                        }
                        this.prolongations = values;
                        for (; i < this.prolongations.length - 1; i++) {
                            this.prolongations[i] = new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore();
                            input.readMessage(this.prolongations[i]);
                            input.readTag();
                        }
                        this.prolongations[i] = new MarketService.PostProlongationsBoughtInPlaystore.ProlongationBoughtInPlaystore();
                        input.readMessage(this.prolongations[i]);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PostProlongationsBoughtInPlaystore parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PostProlongationsBoughtInPlaystore(), bytes);
        }

        public static MarketService.PostProlongationsBoughtInPlaystore parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PostProlongationsBoughtInPlaystore()).mergeFrom(input);
        }

        private static volatile MarketService.PostProlongationsBoughtInPlaystore[] _emptyArray;
    }

    /**
     * Holds a list of Purchase messages under field 1, using the same repeated-message layout as
     * the other list wrappers.
     */
    public static final class PostConfirmationsAcknowledged extends MessageNano {

        public static MarketService.PostConfirmationsAcknowledged[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PostConfirmationsAcknowledged[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // repeated .MarketService.Purchase purchases = 1;
        public MarketService.Purchase[] purchases;

        public PostConfirmationsAcknowledged() { clear(); }

        public MarketService.PostConfirmationsAcknowledged clear() {
            // Starts from Purchase.emptyArray, the shared zero-length array, so an acknowledgement
            // with no purchases writes zero bytes.
            purchases = MarketService.Purchase.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null Purchase is written as its own length-delimited entry under tag 10;
            // null slots are skipped.
            if (this.purchases != null && this.purchases.length > 0) {
                for (int i = 0; i < this.purchases.length; i++) {
                    MarketService.Purchase entry = this.purchases[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.purchases != null && this.purchases.length > 0) {
                for (int i = 0; i < this.purchases.length; i++) {
                    MarketService.Purchase entry = this.purchases[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public MarketService.PostConfirmationsAcknowledged mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing purchases array is kept and extended, so merging two
                        // acknowledgements yields the purchases of both in wire order.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i =  this.purchases == null ? 0 : this.purchases.length;
                        MarketService.Purchase[] values = new MarketService.Purchase[i + index];
                        if (i != 0) {
                            System.arraycopy(this.purchases, 0, values, 0, i);
                        }
                        this.purchases = values;
                        for (; i < this.purchases.length - 1; i++) {
                            this.purchases[i] = new MarketService.Purchase();
                            input.readMessage(this.purchases[i]);
                            input.readTag();
                        }
                        this.purchases[i] = new MarketService.Purchase();
                        input.readMessage(this.purchases[i]);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PostConfirmationsAcknowledged parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PostConfirmationsAcknowledged(), bytes);
        }

        public static MarketService.PostConfirmationsAcknowledged parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PostConfirmationsAcknowledged()).mergeFrom(input);
        }

        private static volatile MarketService.PostConfirmationsAcknowledged[] _emptyArray;
    }

    /**
     * Records one purchase: an optional market_tx string, a market kind limited to 0..2 when
     * parsed, and an optional nested Prolongation.
     */
    public static final class Purchase extends MessageNano {

        public static MarketService.Purchase[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.Purchase[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // string market_tx = 1;
        private String marketTx_;
        public String getMarketTx() { return marketTx_; }
        public MarketService.Purchase setMarketTx(String v) { marketTx_ = Objects.requireNonNull(v); bitField0_ |= 0x1; return this; }
        public boolean hasMarketTx() { return (bitField0_ & 0x1) != 0; }
        public MarketService.Purchase clearMarketTx() { marketTx_ = ""; bitField0_ &= ~0x1; return this; }

        // market market = 2;
        private int market_;
        public int getMarket() { return market_; }
        /**
         * Any int is accepted here; the range check exists only on the parse path below.
         */
        public MarketService.Purchase setMarket(int v) { market_ = v; bitField0_ |= 0x2; return this; }
        public boolean hasMarket() { return (bitField0_ & 0x2) != 0; }
        public MarketService.Purchase clearMarket() { market_ = 0; bitField0_ &= ~0x2; return this; }

        // .MarketService.Prolongation prolongation = 3;
        public MarketService.Prolongation prolongation;

        public Purchase() { clear(); }

        public MarketService.Purchase clear() {
            marketTx_ = "";
            market_ = 0;
            prolongation = null;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.marketTx_);
            }
            if ((bitField0_ & 0x2) != 0) {
                // market_ is written whenever bit 0x2 is set, including an explicit 0, so a reader
                // sees hasMarket true for it.
                output.writeInt32(2, this.market_);
            }
            if (this.prolongation != null) {
                output.writeMessage(3, this.prolongation);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.marketTx_);
            }
            if ((bitField0_ & 0x2) != 0) {
                // Must mirror the presence test in writeTo exactly; an int32 market of 0..2 costs
                // 2 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.market_);
            }
            if (this.prolongation != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.prolongation);
            }
            return size;
        }

        @Override
        public MarketService.Purchase mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.setMarketTx(input.readString());
                        break;
                    }
                    case 16: {
                        // Out-of-range market numbers are dropped silently, leaving any earlier
                        // valid value and its bit in place.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.setMarket(value);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 26 is field 3, length-delimited; the Prolongation is created on first
                    // sight and merged into afterwards.
                    case 26: {
                        if (this.prolongation == null) {
                            this.prolongation = new MarketService.Prolongation();
                        }
                        input.readMessage(this.prolongation);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.Purchase parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.Purchase(), bytes);
        }

        public static MarketService.Purchase parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.Purchase()).mergeFrom(input);
        }

        private int bitField0_;
        private static volatile MarketService.Purchase[] _emptyArray;
    }

    /**
     * Delivers a list of Confirmation entries, each pairing a state with the Purchase it concerns
     * and the resulting LicenseLimits.
     */
    public static final class PushConfirmations extends MessageNano {

        public static final class Confirmation extends MessageNano {
            /**
             * Values for Confirmation.state. mergeFrom keeps exactly 0, 1 and 2 and drops other
             * numbers, while setState stores any int.
             */
            public static final int
                    NONE     = 0,
                    ACCEPTED = 1,
                    REJECTED = 2;

            public static MarketService.PushConfirmations.Confirmation[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MarketService.PushConfirmations.Confirmation[0];
                        }
                        return _emptyArray;
                    }
                } else {
                    return _emptyArray;
                }
            }

            // state = 1;
            private int state_;
            public int getState() { return state_; }
            /**
             * Stores any int and marks it present, so a state outside the three constants can
             * still be written.
             */
            public MarketService.PushConfirmations.Confirmation setState(int v) { state_ = v; bitField0_ |= 0x1; return this; }
            public boolean hasState() { return (bitField0_ & 0x1) != 0; }
            public MarketService.PushConfirmations.Confirmation clearState() { state_ = 0; bitField0_ &= ~0x1; return this; }

            // .MarketService.Purchase purchase = 2;
            public MarketService.Purchase purchase;

            // .MarketService.LicenseLimits limits = 3;
            public MarketService.LicenseLimits limits;

            public Confirmation() { clear(); }

            /**
             * Resets the state to 0, which equals NONE, and clears bit 0x1, so only hasState
             * separates an unset state from an explicit NONE.
             */
            public MarketService.PushConfirmations.Confirmation clear() {
                state_ = 0;
                purchase = null;
                limits = null;
                bitField0_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    // State goes first as tag 8, field 1 varint, followed by the two nested
                    // messages in field order.
                    output.writeInt32(1, this.state_);
                }
                if (this.purchase != null) {
                    output.writeMessage(2, this.purchase);
                }
                if (this.limits != null) {
                    output.writeMessage(3, this.limits);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.state_);
                }
                if (this.purchase != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, this.purchase);
                }
                if (this.limits != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, this.limits);
                }
                return size;
            }

            @Override
            public MarketService.PushConfirmations.Confirmation mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            // A state number outside 0..2 is read and discarded without touching
                            // state_ or its presence bit.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    this.setState(value);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 18: {
                            // Tag 18 is field 2, length-delimited; a repeated purchase entry
                            // merges into the existing one rather than replacing it.
                            if (this.purchase == null) {
                                this.purchase = new MarketService.Purchase();
                            }
                            input.readMessage(this.purchase);
                            break;
                        }
                        case 26: {
                            // Same merge rule for limits under tag 26; the later
                            // license_end_datetime wins inside the merged message.
                            if (this.limits == null) {
                                this.limits = new MarketService.LicenseLimits();
                            }
                            input.readMessage(this.limits);
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static MarketService.PushConfirmations.Confirmation parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MarketService.PushConfirmations.Confirmation(), bytes);
            }

            public static MarketService.PushConfirmations.Confirmation parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new MarketService.PushConfirmations.Confirmation()).mergeFrom(input);
            }

            private int bitField0_;
            private static volatile MarketService.PushConfirmations.Confirmation[] _emptyArray;
        }

        public static MarketService.PushConfirmations[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PushConfirmations[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // repeated .MarketService.PushConfirmations.Confirmation confirmations = 1;
        public MarketService.PushConfirmations.Confirmation[] confirmations;

        public PushConfirmations() { clear(); }

        public MarketService.PushConfirmations clear() {
            // The shared empty array from Confirmation.emptyArray is the absent state of the list.
            confirmations = MarketService.PushConfirmations.Confirmation.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.confirmations != null && this.confirmations.length > 0) {
                for (int i = 0; i < this.confirmations.length; i++) {
                    MarketService.PushConfirmations.Confirmation entry = this.confirmations[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.confirmations != null && this.confirmations.length > 0) {
                for (int i = 0; i < this.confirmations.length; i++) {
                    MarketService.PushConfirmations.Confirmation entry = this.confirmations[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public MarketService.PushConfirmations mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Grows confirmations by the length of the current run of tag-10 entries
                        // and fills the new slots in wire order.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i =  this.confirmations == null ? 0 : this.confirmations.length;
                        MarketService.PushConfirmations.Confirmation[] values = new MarketService.PushConfirmations.Confirmation[i + index];
                        if (i != 0) {
                            System.arraycopy(this.confirmations, 0, values, 0, i);
                        }
                        this.confirmations = values;
                        for (; i < this.confirmations.length - 1; i++) {
                            this.confirmations[i] = new MarketService.PushConfirmations.Confirmation();
                            input.readMessage(this.confirmations[i]);
                            input.readTag();
                        }
                        this.confirmations[i] = new MarketService.PushConfirmations.Confirmation();
                        input.readMessage(this.confirmations[i]);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PushConfirmations parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PushConfirmations(), bytes);
        }

        public static MarketService.PushConfirmations parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PushConfirmations()).mergeFrom(input);
        }

        private static volatile MarketService.PushConfirmations[] _emptyArray;
    }

    /**
     * Has no fields. writeTo and computeSerializedSize are inherited from MessageNano, so it
     * serializes to zero bytes, and mergeFrom skips every field it meets.
     */
    public static final class PostGetPhubbingList extends MessageNano {

        public static MarketService.PostGetPhubbingList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PostGetPhubbingList[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        public PostGetPhubbingList() { clear(); }

        /**
         * With no fields to reset, clearing only drops the cached size.
         */
        public MarketService.PostGetPhubbingList clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MarketService.PostGetPhubbingList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Every tag lands here; unknown data is skipped and lost, and an end-group
                        // tag ends the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PostGetPhubbingList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PostGetPhubbingList(), bytes);
        }

        public static MarketService.PostGetPhubbingList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PostGetPhubbingList()).mergeFrom(input);
        }

        private static volatile MarketService.PostGetPhubbingList[] _emptyArray;
    }

    /**
     * Returns a list of Phubbing entries under field 1, with the same run-append parsing as the
     * other list wrappers.
     */
    public static final class PushGetPhubbingList extends MessageNano {

        public static MarketService.PushGetPhubbingList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PushGetPhubbingList[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // repeated .MarketService.Phubbing phubbings = 1;
        public MarketService.Phubbing[] phubbings;

        public PushGetPhubbingList() { clear(); }

        public MarketService.PushGetPhubbingList clear() {
            // Starts from Phubbing.emptyArray, so an empty result writes zero bytes.
            phubbings = MarketService.Phubbing.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.phubbings != null && this.phubbings.length > 0) {
                for (int i = 0; i < this.phubbings.length; i++) {
                    MarketService.Phubbing entry = this.phubbings[i];
                    if (entry != null) {
                        output.writeMessage(1, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.phubbings != null && this.phubbings.length > 0) {
                for (int i = 0; i < this.phubbings.length; i++) {
                    MarketService.Phubbing entry = this.phubbings[i];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public MarketService.PushGetPhubbingList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A run of 3 entries onto an empty list creates a 3-slot array; the first
                        // two reads are each followed by readTag, and the last is not.
                        int index = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i =  this.phubbings == null ? 0 : this.phubbings.length;
                        MarketService.Phubbing[] values = new MarketService.Phubbing[i + index];
                        if (i != 0) {
                            System.arraycopy(this.phubbings, 0, values, 0, i);
                        }
                        this.phubbings = values;
                        for (; i < this.phubbings.length - 1; i++) {
                            this.phubbings[i] = new MarketService.Phubbing();
                            input.readMessage(this.phubbings[i]);
                            input.readTag();
                        }
                        this.phubbings[i] = new MarketService.Phubbing();
                        input.readMessage(this.phubbings[i]);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PushGetPhubbingList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PushGetPhubbingList(), bytes);
        }

        public static MarketService.PushGetPhubbingList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PushGetPhubbingList()).mergeFrom(input);
        }

        private static volatile MarketService.PushGetPhubbingList[] _emptyArray;
    }

    /**
     * Wraps one optional Phubbing under field 1, present exactly when the public field is
     * non-null.
     */
    public static final class PostPutPhubbing extends MessageNano {

        public static MarketService.PostPutPhubbing[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.PostPutPhubbing[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // .MarketService.Phubbing phubbing = 1;
        public MarketService.Phubbing phubbing;

        public PostPutPhubbing() { clear(); }

        public MarketService.PostPutPhubbing clear() {
            // Null, not an empty Phubbing, is the absent state; an empty instance would still
            // write a tag and a zero length.
            phubbing = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.phubbing != null) {
                output.writeMessage(1, this.phubbing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.phubbing != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.phubbing);
            }
            return size;
        }

        @Override
        public MarketService.PostPutPhubbing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The nested Phubbing is created on first sight and merged into after
                        // that, so two field-1 entries combine.
                        if (this.phubbing == null) {
                            this.phubbing = new MarketService.Phubbing();
                        }
                        input.readMessage(this.phubbing);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MarketService.PostPutPhubbing parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.PostPutPhubbing(), bytes);
        }

        public static MarketService.PostPutPhubbing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.PostPutPhubbing()).mergeFrom(input);
        }

        private static volatile MarketService.PostPutPhubbing[] _emptyArray;
    }

    /**
     * Holds a nested Prolongation plus state and timestamp ints under presence bits 0x1 and 0x2;
     * the valid state numbers are the constants just below.
     */
    public static final class Phubbing extends MessageNano {
        /**
         * State values 0 through 4. mergeFrom keeps only these five numbers, while setState
         * accepts any int.
         */
        public static final int
                NONE       = 0,
                STARTED    = 1,
                PROCESSING = 2,
                DONE       = 3,
                DELETED    = 4;

        public static MarketService.Phubbing[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarketService.Phubbing[0];
                    }
                    return _emptyArray;
                }
            } else {
                return _emptyArray;
            }
        }

        // .MarketService.Prolongation prolongation = 1;
        public MarketService.Prolongation prolongation;

        // state = 2;
        private int state_;
        public int getState() { return state_; }
        /**
         * Stores any int and sets bit 0x1; validation happens only when parsing.
         */
        public MarketService.Phubbing setState(int v) { state_ = v; bitField0_ |= 0x1; return this; }
        public boolean hasState() { return (bitField0_ & 0x1) != 0; }
        public MarketService.Phubbing clearState() { state_ = 0; bitField0_ &= ~0x1; return this; }

        // int32 timestamp = 3;
        private int timestamp_;
        public int getTimestamp() { return timestamp_; }
        /**
         * timestamp is an int32 on the wire, so it is not range-checked; a negative value costs a
         * 10-byte varint.
         */
        public MarketService.Phubbing setTimestamp(int v) { timestamp_ = v; bitField0_ |= 0x2; return this; }
        public boolean hasTimestamp() { return (bitField0_ & 0x2) != 0; }
        public MarketService.Phubbing clearTimestamp() { timestamp_ = 0; bitField0_ &= ~0x2; return this; }

        public Phubbing() { clear(); }

        public MarketService.Phubbing clear() {
            prolongation = null;
            state_ = 0;
            timestamp_ = 0;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Prolongation, field 1, comes first here, unlike Purchase, where it is field 3; the
            // order follows field numbers.
            if (this.prolongation != null) {
                output.writeMessage(1, this.prolongation);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.state_);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.timestamp_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.prolongation != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.prolongation);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.state_);
            }
            if ((bitField0_ & 0x2) != 0) {
                // Sizes timestamp as a tag plus a varint, so a value of 1000 costs 1 + 2 = 3
                // bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp_);
            }
            return size;
        }

        @Override
        public MarketService.Phubbing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.prolongation == null) {
                            this.prolongation = new MarketService.Prolongation();
                        }
                        input.readMessage(this.prolongation);
                        break;
                    }
                    case 16: {
                        // A state outside 0..4 is read and dropped, keeping any earlier state and
                        // its bit.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.setState(value);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 as a varint; the value is taken as is, with no range
                        // filter.
                        this.setTimestamp(input.readInt32());
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Phubbing; fields absent on the wire keep the
         * clear() defaults with no presence bits.
         */
        public static MarketService.Phubbing parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MarketService.Phubbing(), bytes);
        }

        public static MarketService.Phubbing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new MarketService.Phubbing()).mergeFrom(input);
        }

        private int bitField0_;
        private static volatile MarketService.Phubbing[] _emptyArray;
    }
}
