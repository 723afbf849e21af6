/*
 * Defines protocol-buffer messages for two payloads: a request that carries a required stock code,
 * an optional detail count and an optional session id, and a response that carries a required
 * stock code and an ordered list of nested ExchangeDetail entries, each with a name and five
 * numeric fields. Every message type is immutable and comes either from its Builder through
 * buildPartial or from its private stream constructor, which its PARSER wraps. Every static
 * parseFrom and parseDelimitedFrom method delegates to that PARSER. Each message tracks whether a
 * field is present with a bit in bitField0_, and serialization writes only the fields whose bit is
 * set. The descriptors and reflection accessor tables that getDescriptor and
 * internalGetFieldAccessorTable return live in static fields of the outer class, which its static
 * initializer fills when the class loads.
 */
package com.bellalor.jiaoyijie.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message types and the descriptor state they share. The private constructor below
 * means it is never instantiated.
 */
public final class StockExchangeDetail {
	private StockExchangeDetail() {
	}

	/**
	 * The holder declares no extensions, so this adds nothing to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view that the request message and its Builder share, so code can read stockCode,
	 * detailCount and sessionID from either one without building first.
	 */
	public interface StockExchangeDetailRequestOrBuilder extends
			MessageOrBuilder {
		boolean hasStockCode();

		String getStockCode();

		ByteString getStockCodeBytes();

		boolean hasDetailCount();

		int getDetailCount();

		boolean hasSessionID();

		long getSessionID();
	}

	/**
	 * Immutable request. stockCode is required, and isInitialized fails without it. detailCount
	 * and sessionID are optional, and detailCount reads as 5 when it is absent.
	 */
	public static final class StockExchangeDetailRequest extends
			GeneratedMessage implements StockExchangeDetailRequestOrBuilder {

		private static final long serialVersionUID = 0L;

		/**
		 * Used by buildPartial. It takes the builder's unknown fields and leaves the field values
		 * and bitField0_ for buildPartial to assign right after.
		 */
		private StockExchangeDetailRequest(GeneratedMessage.Builder<?> builder) {
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		/**
		 * Only used to create defaultInstance. Its fields stay unset until the static block calls
		 * initFields.
		 */
		private StockExchangeDetailRequest(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared instance with every field at its default and no presence bits. mergeFrom compares
		 * against it by identity to skip empty merges.
		 */
		private static final StockExchangeDetailRequest defaultInstance;

		public static StockExchangeDetailRequest getDefaultInstance() {
			return defaultInstance;
		}

		public StockExchangeDetailRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Set once: by the builder constructor, by the default constructor, or in the finally
		 * block of the stream constructor.
		 */
		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Parses a request by reading tags until tag 0 (end of input) or until parseUnknownField
		 * reports an end-group tag. Each tag is the field number times 8 plus the wire type. So 10
		 * is field 1 length-delimited, 16 is field 2 varint, and 25 is field 3 fixed 64-bit
		 * (3*8+1). If a field number appears twice, the later value overwrites the earlier one.
		 */
		private StockExchangeDetailRequest(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Runs first so that fields missing from the input keep their defaults. For example,
			// detailCount stays 5 when tag 16 never appears.
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// Any unrecognized tag goes into the unknown-field set, so it survives
					// re-serialization. parseUnknownField returns false on an end-group tag, which
					// ends this message. Placing this branch before the numbered cases does not
					// change how tags match.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						bitField0_ |= 0x00000001;
						// Kept as raw bytes. Conversion to String is put off until getStockCode is
						// called.
						stockCode_ = input.readBytes();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						detailCount_ = input.readInt32();
						break;
					}
					case 25: {
						bitField0_ |= 0x00000004;
						// Reads exactly 8 little-endian bytes, so any long value costs 9 bytes
						// including its one-byte tag.
						sessionID_ = input.readFixed64();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches this partly filled message to the exception so Builder.mergeFrom can
				// still merge the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rewrapped, so callers only see
				// InvalidProtocolBufferException, again carrying the partial message.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure, so the final unknownFields field is always
				// assigned, even on a partial message attached to an exception.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns message type 0 of the file descriptor, which the outer static initializer looked
		 * up.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor;
		}

		/**
		 * Binds the reflection accessors for the field names listed in the outer assigner to this
		 * class and its Builder. The same table is returned on every call.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							StockExchangeDetailRequest.class,
							Builder.class);
		}

		/**
		 * Every static parse method routes through this parser. parsePartialFrom runs the stream
		 * constructor without checking the required stockCode. AbstractParser's parseFrom variants
		 * add that check and throw when stockCode is missing.
		 */
		public static Parser<StockExchangeDetailRequest> PARSER = new AbstractParser<StockExchangeDetailRequest>() {
			public StockExchangeDetailRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new StockExchangeDetailRequest(input,
						extensionRegistry);
			}
		};

		/**
		 * Lets generic code that holds only a Message parse more instances of this type.
		 */
		@Override
		public Parser<StockExchangeDetailRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: 0x1 is stockCode, 0x2 is detailCount, 0x4 is sessionID. A field is
		 * written only when its bit is set, so a sessionID of 0 with bit 0x4 set is still
		 * serialized.
		 */
		private int bitField0_;
		public static final int STOCKCODE_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. The two getters below swap it between the forms
		 * and cache the result.
		 */
		private Object stockCode_;

		/**
		 * Reports the presence bit, not whether the string is empty. A field set explicitly to ""
		 * still returns true.
		 */
		public boolean hasStockCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Decodes stored bytes to a String. The String replaces the bytes only when they are valid
		 * UTF-8. Invalid bytes are decoded again, with replacement characters, on every call, and
		 * they stay intact for getStockCodeBytes and writeTo.
		 */
		public String getStockCode() {
			Object ref = stockCode_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					stockCode_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a cached String back to UTF-8 and caches the ByteString, so writeTo and
		 * getSerializedSize reuse the same bytes instead of encoding twice.
		 */
		public ByteString getStockCodeBytes() {
			Object ref = stockCode_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				stockCode_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int DETAILCOUNT_FIELD_NUMBER = 2;
		private int detailCount_;

		/**
		 * Returns false both when the field never appeared and when it was cleared. In either case
		 * getDetailCount returns 5.
		 */
		public boolean hasDetailCount() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getDetailCount() {
			return detailCount_;
		}

		public static final int SESSIONID_FIELD_NUMBER = 3;
		private long sessionID_;

		public boolean hasSessionID() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public long getSessionID() {
			return sessionID_;
		}

		/**
		 * Defaults applied before parsing and to defaultInstance: empty stockCode, detailCount 5
		 * and sessionID 0. The getters return these values when the matching has-method is false.
		 */
		private void initFields() {
			stockCode_ = "";
			detailCount_ = 5;
			sessionID_ = 0L;
		}

		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. The
		 * cache is valid because the message never changes.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Checks only the required stockCode. For example, a request with only detailCount set
		 * reports false, and Builder.build would throw for it.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasStockCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Calls getSerializedSize first so the size is cached before any bytes are written. Fields
		 * go out in field-number order, and unknown fields come last.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getStockCodeBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, detailCount_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeFixed64(3, sessionID_);
			}
			// Writes back the tags this class did not recognize, so data passed through unchanged
			// keeps them.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Caches the byte count from getSerializedSize. The cache is valid because the message is
		 * immutable.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Adds each present field's tag, length and payload. Example: stockCode "ABCDEF" (6 bytes)
		 * plus detailCount 5 and no sessionID. Field 1 costs 1 tag + 1 length + 6 = 8, and field 2
		 * costs 1 tag + 1 varint byte = 2. The total is 10 plus any unknown fields.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1,
						getStockCodeBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, detailCount_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeFixed64Size(3, sessionID_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Java serialization goes through the superclass's replacement object rather than this
		 * class's fields.
		 */
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
		 * when the bytes are malformed or the parsed request lacks stockCode.
		 */
		public static StockExchangeDetailRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockExchangeDetailRequest parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockExchangeDetailRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockExchangeDetailRequest parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockExchangeDetailRequest parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static StockExchangeDetailRequest parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix and parses exactly that many bytes, so several requests can
		 * be read one after another from one stream. It returns null when the stream is already at
		 * its end.
		 */
		public static StockExchangeDetailRequest parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static StockExchangeDetailRequest parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static StockExchangeDetailRequest parseFrom(
				CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static StockExchangeDetailRequest parseFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts a builder with the same defaults as initFields and no presence bits.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the prototype's set fields and its unknown fields into a fresh builder.
		 */
		public static Builder newBuilder(
				StockExchangeDetailRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * The returned builder is independent, so changes to it never alter this message.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Used by the runtime when this message sits inside another builder, so edits can notify
		 * that parent.
		 */
		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart that keeps its own copies of the fields and presence bits.
		 * buildPartial copies them into a new message, so later builder changes never reach
		 * messages that were already built.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				StockExchangeDetailRequestOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								StockExchangeDetailRequest.class,
								Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * The request has no message-typed fields, so there is nothing to create ahead of time
			 * even when alwaysUseFieldBuilders is set.
			 */
			private void maybeForceBuilderInitialization() {
				if (StockExchangeDetailRequest.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field to its initFields default and clears its presence bit.
			 * super.clear also drops the unknown fields.
			 */
			public Builder clear() {
				super.clear();
				stockCode_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				detailCount_ = 5;
				bitField0_ = (bitField0_ & ~0x00000002);
				sessionID_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			/**
			 * Copies through a partial build, so a builder that lacks stockCode can still be
			 * cloned without throwing.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor;
			}

			public StockExchangeDetailRequest getDefaultInstanceForType() {
				return StockExchangeDetailRequest
						.getDefaultInstance();
			}

			/**
			 * Throws UninitializedMessageException when stockCode was never set. Use buildPartial
			 * to skip that check.
			 */
			public StockExchangeDetailRequest build() {
				StockExchangeDetailRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value but copies the presence bits one at a time. A field whose bit is
			 * clear therefore travels with its default value and reads as absent in the result.
			 */
			public StockExchangeDetailRequest buildPartial() {
				StockExchangeDetailRequest result = new StockExchangeDetailRequest(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.stockCode_ = stockCode_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.detailCount_ = detailCount_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.sessionID_ = sessionID_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Takes the typed path for this request type. Any other message is merged by the
			 * superclass through descriptor reflection.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof StockExchangeDetailRequest) {
					return mergeFrom((StockExchangeDetailRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Fields set in other overwrite this builder's values, unset ones are left alone, and
			 * unknown fields are merged in. Example: a builder with detailCount 7 merged with a
			 * request that has only sessionID 9 keeps 7 and gains sessionID 9.
			 */
			public Builder mergeFrom(
					StockExchangeDetailRequest other) {
				// The default instance has nothing set, so merging it would change nothing.
				if (other == StockExchangeDetailRequest
						.getDefaultInstance())
					return this;
				if (other.hasStockCode()) {
					bitField0_ |= 0x00000001;
					// Copies the String-or-ByteString reference directly, which avoids the UTF-8
					// conversion that calling getStockCode would force.
					stockCode_ = other.stockCode_;
					onChanged();
				}
				if (other.hasDetailCount()) {
					setDetailCount(other.getDetailCount());
				}
				if (other.hasSessionID()) {
					setSessionID(other.getSessionID());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Unlike the message version, this is not cached, because builder fields can still
			 * change.
			 */
			public final boolean isInitialized() {
				if (!hasStockCode()) {

					return false;
				}
				return true;
			}

			/**
			 * Parses a whole request from the input and merges it into this builder. If parsing
			 * fails, the fields read before the error are still merged from the unfinished message
			 * before the exception is rethrown, so the builder may end up partly updated.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				StockExchangeDetailRequest parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (StockExchangeDetailRequest) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Presence bits with the same layout as the message's bitField0_: 0x1 stockCode, 0x2
			 * detailCount, 0x4 sessionID.
			 */
			private int bitField0_;

			private Object stockCode_ = "";

			public boolean hasStockCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Unlike the message getter, this caches the decoded String whether or not the bytes
			 * were valid UTF-8. A later getStockCodeBytes call then re-encodes that String.
			 */
			public String getStockCode() {
				Object ref = stockCode_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					stockCode_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStockCodeBytes() {
				Object ref = stockCode_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					stockCode_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Rejects null. An empty string is accepted and still marks the field present, which
			 * satisfies isInitialized.
			 */
			public Builder setStockCode(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Takes its value from the default instance, which is the empty string set by
			 * initFields.
			 */
			public Builder clearStockCode() {
				bitField0_ = (bitField0_ & ~0x00000001);
				stockCode_ = getDefaultInstance().getStockCode();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes without UTF-8 validation. The built message writes them unchanged.
			 */
			public Builder setStockCodeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Starts at 5 to match the message default, so getDetailCount returns 5 before any
			 * set.
			 */
			private int detailCount_ = 5;

			public boolean hasDetailCount() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getDetailCount() {
				return detailCount_;
			}

			/**
			 * Accepts any int. A negative value is written as a 10-byte varint by writeInt32, for
			 * example -1 becomes 10 bytes plus its tag.
			 */
			public Builder setDetailCount(int value) {
				bitField0_ |= 0x00000002;
				detailCount_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores 5, the same default the message reports when the field is absent.
			 */
			public Builder clearDetailCount() {
				bitField0_ = (bitField0_ & ~0x00000002);
				detailCount_ = 5;
				onChanged();
				return this;
			}

			private long sessionID_;

			public boolean hasSessionID() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getSessionID() {
				return sessionID_;
			}

			/**
			 * Sets presence even for 0, so an explicit 0 is serialized while a field that was
			 * never touched is not.
			 */
			public Builder setSessionID(long value) {
				bitField0_ |= 0x00000004;
				sessionID_ = value;
				onChanged();
				return this;
			}

			public Builder clearSessionID() {
				bitField0_ = (bitField0_ & ~0x00000004);
				sessionID_ = 0L;
				onChanged();
				return this;
			}

		}

		static {
			// Builds the shared default instance with initFields defaults and no presence bits.
			// All its has-methods return false, and its isInitialized is false because stockCode
			// is absent.
			defaultInstance = new StockExchangeDetailRequest(true);
			defaultInstance.initFields();
		}

	}

	/**
	 * Read-only view that the response message and its Builder share, covering stockCode and
	 * indexed or whole-list access to the entries.
	 */
	public interface StockExchangeDetailResponseOrBuilder extends
			MessageOrBuilder {

		boolean hasStockCode();

		String getStockCode();

		ByteString getStockCodeBytes();

		List<StockExchangeDetailResponse.ExchangeDetail> getExchangeDetailsList();

		StockExchangeDetailResponse.ExchangeDetail getExchangeDetails(
				int index);

		int getExchangeDetailsCount();

		List<? extends StockExchangeDetailResponse.ExchangeDetailOrBuilder> getExchangeDetailsOrBuilderList();

		StockExchangeDetailResponse.ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
				int index);
	}

	/**
	 * Immutable response: a required stockCode and an ordered list of ExchangeDetail entries. The
	 * list can be empty, cannot be modified once built, and has no presence bit of its own.
	 */
	public static final class StockExchangeDetailResponse extends
			GeneratedMessage implements StockExchangeDetailResponseOrBuilder {

		private static final long serialVersionUID = 0L;

		private StockExchangeDetailResponse(GeneratedMessage.Builder<?> builder) {
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		/**
		 * Only used to create defaultInstance, before the static block calls initFields.
		 */
		private StockExchangeDetailResponse(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final StockExchangeDetailResponse defaultInstance;

		public static StockExchangeDetailResponse getDefaultInstance() {
			return defaultInstance;
		}

		public StockExchangeDetailResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Tag 10 is field 1 (stockCode, length-delimited) and tag 18 is field 2 (a
		 * length-delimited nested ExchangeDetail, 2*8+2). Each tag-18 occurrence appends one
		 * entry, in wire order.
		 */
		private StockExchangeDetailResponse(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// The local bit 0x2 records whether this parse has replaced the shared empty list with
			// its own ArrayList. It is separate from bitField0_, which has no bit for the list.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						bitField0_ |= 0x00000001;
						stockCode_ = input.readBytes();
						break;
					}
					case 18: {
						// The first entry allocates the list, so a response without entries keeps
						// the emptyList set by initFields.
						if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
							exchangeDetails_ = new ArrayList<StockExchangeDetailResponse.ExchangeDetail>();
							mutable_bitField0_ |= 0x00000002;
						}
						// readMessage reads a length prefix and parses that many bytes with
						// ExchangeDetail's parser, passing along the same extension registry.
						exchangeDetails_
								.add(input
										.readMessage(
												StockExchangeDetailResponse.ExchangeDetail.PARSER,
												extensionRegistry));
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Makes the list read-only even when parsing failed, so the partial message
				// attached to an exception cannot be changed either.
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					exchangeDetails_ = Collections
							.unmodifiableList(exchangeDetails_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							StockExchangeDetailResponse.class,
							Builder.class);
		}

		/**
		 * Every static parse method of the response routes here. As with the request, the
		 * parseFrom variants reject a result that lacks stockCode.
		 */
		public static Parser<StockExchangeDetailResponse> PARSER = new AbstractParser<StockExchangeDetailResponse>() {
			public StockExchangeDetailResponse parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new StockExchangeDetailResponse(input,
						extensionRegistry);
			}
		};

		@Override
		public Parser<StockExchangeDetailResponse> getParserForType() {
			return PARSER;
		}

		/**
		 * Read-only view that ExchangeDetail and its Builder share. It lets the response expose
		 * its entries without committing to either type.
		 */
		public interface ExchangeDetailOrBuilder extends MessageOrBuilder {

			boolean hasExchName();

			String getExchName();

			ByteString getExchNameBytes();

			boolean hasBidPrice();

			long getBidPrice();

			boolean hasAskPrice();

			long getAskPrice();

			boolean hasTradePrice();

			long getTradePrice();

			boolean hasOffset();

			int getOffset();

			boolean hasLastTime();

			long getLastTime();
		}

		/**
		 * One entry in the response list: a name and five numeric fields, all optional, so an
		 * entry always reports initialized. BidPrice, AskPrice, TradePrice and LastTime are fixed
		 * 64-bit values, and Offset is a varint int32.
		 */
		public static final class ExchangeDetail extends
				GeneratedMessage implements
				StockExchangeDetailResponse.ExchangeDetailOrBuilder {

			private static final long serialVersionUID = 0L;

			private ExchangeDetail(GeneratedMessage.Builder<?> builder) {
				super(builder);
				unknownFields = builder.getUnknownFields();
			}

			private ExchangeDetail(boolean noInit) {
				unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			private static final ExchangeDetail defaultInstance;

			public static ExchangeDetail getDefaultInstance() {
				return defaultInstance;
			}

			public ExchangeDetail getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return unknownFields;
			}

			/**
			 * Tags are the field number times 8 plus the wire type. 10 is field 1
			 * length-delimited. 17, 25, 33 and 49 are fields 2, 3, 4 and 6 as fixed 64-bit (for
			 * example 2*8+1 = 17). 40 is field 5 as a varint.
			 */
			private ExchangeDetail(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Fields missing from the input keep the zero or empty defaults from initFields.
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 10: {
							bitField0_ |= 0x00000001;
							exchName_ = input.readBytes();
							break;
						}
						case 17: {
							bitField0_ |= 0x00000002;
							// Reads exactly 8 bytes whatever the value's size, so any 64-bit
							// pattern, signed or unsigned, round-trips unchanged.
							bidPrice_ = input.readFixed64();
							break;
						}
						case 25: {
							bitField0_ |= 0x00000004;
							askPrice_ = input.readFixed64();
							break;
						}
						case 33: {
							bitField0_ |= 0x00000008;
							tradePrice_ = input.readFixed64();
							break;
						}
						case 40: {
							bitField0_ |= 0x00000010;
							offset_ = input.readInt32();
							break;
						}
						case 49: {
							bitField0_ |= 0x00000020;
							lastTime_ = input.readFixed64();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// The partial entry goes with the exception. When this entry is being read
					// inside a response, the response constructor attaches its own partial message
					// instead.
					throw e.setUnfinishedMessage(this);
				} catch (java.io.IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								StockExchangeDetailResponse.ExchangeDetail.class,
								Builder.class);
			}

			public static Parser<ExchangeDetail> PARSER = new AbstractParser<ExchangeDetail>() {
				public ExchangeDetail parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new ExchangeDetail(input, extensionRegistry);
				}
			};

			@Override
			public Parser<ExchangeDetail> getParserForType() {
				return PARSER;
			}

			/**
			 * Presence bits: 0x1 exchName, 0x2 bidPrice, 0x4 askPrice, 0x8 tradePrice, 0x10
			 * offset, 0x20 lastTime.
			 */
			private int bitField0_;
			public static final int EXCHNAME_FIELD_NUMBER = 1;
			/**
			 * Holds a String or a ByteString and is swapped between the two forms by the getters,
			 * like the request's stockCode.
			 */
			private Object exchName_;

			public boolean hasExchName() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Caches the decoded String only when the bytes are valid UTF-8. Invalid bytes are
			 * decoded again on every call, and their original form is kept for writing.
			 */
			public String getExchName() {
				Object ref = exchName_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						exchName_ = s;
					}
					return s;
				}
			}

			/**
			 * Encodes a cached String once and keeps the bytes, so getSerializedSize and writeTo
			 * share them.
			 */
			public ByteString getExchNameBytes() {
				Object ref = exchName_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					exchName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public static final int BIDPRICE_FIELD_NUMBER = 2;
			private long bidPrice_;

			public boolean hasBidPrice() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public long getBidPrice() {
				return bidPrice_;
			}

			public static final int ASKPRICE_FIELD_NUMBER = 3;
			private long askPrice_;

			public boolean hasAskPrice() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getAskPrice() {
				return askPrice_;
			}

			public static final int TRADEPRICE_FIELD_NUMBER = 4;
			private long tradePrice_;

			public boolean hasTradePrice() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public long getTradePrice() {
				return tradePrice_;
			}

			public static final int OFFSET_FIELD_NUMBER = 5;
			private int offset_;

			public boolean hasOffset() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getOffset() {
				return offset_;
			}

			public static final int LASTTIME_FIELD_NUMBER = 6;
			private long lastTime_;

			public boolean hasLastTime() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public long getLastTime() {
				return lastTime_;
			}

			/**
			 * Every field defaults to zero or the empty string. These are the values the getters
			 * return for absent fields.
			 */
			private void initFields() {
				exchName_ = "";
				bidPrice_ = 0L;
				askPrice_ = 0L;
				tradePrice_ = 0L;
				offset_ = 0;
				lastTime_ = 0L;
			}

			private byte memoizedIsInitialized = -1;

			/**
			 * There are no required fields, so after the first call this returns true from the
			 * cache.
			 */
			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				memoizedIsInitialized = 1;
				return true;
			}

			/**
			 * Writes present fields in field-number order, then the unknown fields. Each fixed
			 * 64-bit field always takes 9 bytes including its tag.
			 */
			public void writeTo(CodedOutputStream output)
					throws java.io.IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeBytes(1, getExchNameBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeFixed64(2, bidPrice_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeFixed64(3, askPrice_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					output.writeFixed64(4, tradePrice_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					output.writeInt32(5, offset_);
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					output.writeFixed64(6, lastTime_);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			/**
			 * Example: exchName "AB" with bidPrice and lastTime set. Field 1 costs 1 tag + 1
			 * length + 2 = 4 bytes, and each fixed64 costs 1 tag + 8 = 9. The total is 22 plus any
			 * unknown fields. offset, when present, adds 1 tag plus 1 to 10 varint bytes.
			 */
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeBytesSize(1,
							getExchNameBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeFixed64Size(2, bidPrice_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream.computeFixed64Size(3, askPrice_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					size += CodedOutputStream.computeFixed64Size(4, tradePrice_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					size += CodedOutputStream.computeInt32Size(5, offset_);
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					size += CodedOutputStream.computeFixed64Size(6, lastTime_);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace()
					throws java.io.ObjectStreamException {
				return super.writeReplace();
			}

			/**
			 * Each overload delegates to PARSER. Since nothing is required, only malformed bytes
			 * cause a throw.
			 */
			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					ByteString data) throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					ByteString data, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					byte[] data) throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					InputStream input) throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					InputStream input, ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseDelimitedFrom(
					InputStream input) throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseDelimitedFrom(
					InputStream input, ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					CodedInputStream input) throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static StockExchangeDetailResponse.ExchangeDetail parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			/**
			 * Starts a builder with the initFields defaults and no presence bits.
			 */
			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(
					StockExchangeDetailResponse.ExchangeDetail prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Mutable counterpart of an entry that keeps its own fields and presence bits. It is
			 * also what the response builder's RepeatedFieldBuilder hands out for in-place edits.
			 */
			public static final class Builder extends
					GeneratedMessage.Builder<Builder> implements
					StockExchangeDetailResponse.ExchangeDetailOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_fieldAccessorTable
							.ensureFieldAccessorsInitialized(
									StockExchangeDetailResponse.ExchangeDetail.class,
									Builder.class);
				}

				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				/**
				 * The entry has no message-typed fields, so alwaysUseFieldBuilders has nothing to
				 * create here.
				 */
				private void maybeForceBuilderInitialization() {
					if (StockExchangeDetailResponse.ExchangeDetail.alwaysUseFieldBuilders) {
					}
				}

				private static Builder create() {
					return new Builder();
				}

				/**
				 * Returns all six fields to zero or empty and clears all six presence bits.
				 * super.clear drops unknown fields.
				 */
				public Builder clear() {
					super.clear();
					exchName_ = "";
					bitField0_ = (bitField0_ & ~0x00000001);
					bidPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000002);
					askPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000004);
					tradePrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000008);
					offset_ = 0;
					bitField0_ = (bitField0_ & ~0x00000010);
					lastTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000020);
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor;
				}

				public StockExchangeDetailResponse.ExchangeDetail getDefaultInstanceForType() {
					return StockExchangeDetailResponse.ExchangeDetail
							.getDefaultInstance();
				}

				public StockExchangeDetailResponse.ExchangeDetail build() {
					StockExchangeDetailResponse.ExchangeDetail result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Copies all values and only the set presence bits, so fields that were never set
				 * read as absent in the result.
				 */
				public StockExchangeDetailResponse.ExchangeDetail buildPartial() {
					StockExchangeDetailResponse.ExchangeDetail result = new StockExchangeDetailResponse.ExchangeDetail(
							this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.exchName_ = exchName_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.bidPrice_ = bidPrice_;
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
						to_bitField0_ |= 0x00000004;
					}
					result.askPrice_ = askPrice_;
					if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
						to_bitField0_ |= 0x00000008;
					}
					result.tradePrice_ = tradePrice_;
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000010;
					}
					result.offset_ = offset_;
					if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
						to_bitField0_ |= 0x00000020;
					}
					result.lastTime_ = lastTime_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(Message other) {
					if (other instanceof StockExchangeDetailResponse.ExchangeDetail) {
						return mergeFrom((StockExchangeDetailResponse.ExchangeDetail) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				/**
				 * Present fields in other overwrite this builder's values, and absent ones leave
				 * them as they are. Example: a builder with askPrice 100 merged with an entry that
				 * has only tradePrice 105 keeps askPrice 100 and gains tradePrice 105.
				 */
				public Builder mergeFrom(
						StockExchangeDetailResponse.ExchangeDetail other) {
					if (other == StockExchangeDetailResponse.ExchangeDetail
							.getDefaultInstance())
						return this;
					if (other.hasExchName()) {
						bitField0_ |= 0x00000001;
						// Copies the stored reference directly, skipping a UTF-8 conversion.
						exchName_ = other.exchName_;
						onChanged();
					}
					if (other.hasBidPrice()) {
						setBidPrice(other.getBidPrice());
					}
					if (other.hasAskPrice()) {
						setAskPrice(other.getAskPrice());
					}
					if (other.hasTradePrice()) {
						setTradePrice(other.getTradePrice());
					}
					if (other.hasOffset()) {
						setOffset(other.getOffset());
					}
					if (other.hasLastTime()) {
						setLastTime(other.getLastTime());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				/**
				 * Nothing is required, so any combination of set fields builds without throwing.
				 */
				public final boolean isInitialized() {
					return true;
				}

				/**
				 * Merges whatever was parsed before a failure, then rethrows, so the builder can
				 * be partly updated after an exception.
				 */
				public Builder mergeFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
					StockExchangeDetailResponse.ExchangeDetail parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (StockExchangeDetailResponse.ExchangeDetail) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				private int bitField0_;

				private Object exchName_ = "";

				public boolean hasExchName() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * Caches the decoded String whether or not the bytes were valid UTF-8, unlike the
				 * message getter.
				 */
				public String getExchName() {
					Object ref = exchName_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref).toStringUtf8();
						exchName_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getExchNameBytes() {
					Object ref = exchName_;
					if (ref instanceof String) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						exchName_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				/**
				 * Rejects null. An empty name still marks the field present and is serialized.
				 */
				public Builder setExchName(
						String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000001;
					exchName_ = value;
					onChanged();
					return this;
				}

				public Builder clearExchName() {
					bitField0_ = (bitField0_ & ~0x00000001);
					exchName_ = getDefaultInstance().getExchName();
					onChanged();
					return this;
				}

				/**
				 * Stores the bytes without UTF-8 validation.
				 */
				public Builder setExchNameBytes(
						ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000001;
					exchName_ = value;
					onChanged();
					return this;
				}

				private long bidPrice_;

				public boolean hasBidPrice() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				public long getBidPrice() {
					return bidPrice_;
				}

				/**
				 * Sets presence even for 0, so an explicit 0 bid is written while an unset one is
				 * not.
				 */
				public Builder setBidPrice(long value) {
					bitField0_ |= 0x00000002;
					bidPrice_ = value;
					onChanged();
					return this;
				}

				public Builder clearBidPrice() {
					bitField0_ = (bitField0_ & ~0x00000002);
					bidPrice_ = 0L;
					onChanged();
					return this;
				}

				private long askPrice_;

				public boolean hasAskPrice() {
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}

				public long getAskPrice() {
					return askPrice_;
				}

				public Builder setAskPrice(long value) {
					bitField0_ |= 0x00000004;
					askPrice_ = value;
					onChanged();
					return this;
				}

				public Builder clearAskPrice() {
					bitField0_ = (bitField0_ & ~0x00000004);
					askPrice_ = 0L;
					onChanged();
					return this;
				}

				private long tradePrice_;

				public boolean hasTradePrice() {
					return ((bitField0_ & 0x00000008) == 0x00000008);
				}

				public long getTradePrice() {
					return tradePrice_;
				}

				public Builder setTradePrice(long value) {
					bitField0_ |= 0x00000008;
					tradePrice_ = value;
					onChanged();
					return this;
				}

				public Builder clearTradePrice() {
					bitField0_ = (bitField0_ & ~0x00000008);
					tradePrice_ = 0L;
					onChanged();
					return this;
				}

				private int offset_;

				public boolean hasOffset() {
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}

				public int getOffset() {
					return offset_;
				}

				/**
				 * Accepts any int. A negative offset costs 10 varint bytes on the wire, because
				 * writeInt32 sign-extends it to 64 bits.
				 */
				public Builder setOffset(int value) {
					bitField0_ |= 0x00000010;
					offset_ = value;
					onChanged();
					return this;
				}

				public Builder clearOffset() {
					bitField0_ = (bitField0_ & ~0x00000010);
					offset_ = 0;
					onChanged();
					return this;
				}

				private long lastTime_;

				public boolean hasLastTime() {
					return ((bitField0_ & 0x00000020) == 0x00000020);
				}

				public long getLastTime() {
					return lastTime_;
				}

				public Builder setLastTime(long value) {
					bitField0_ |= 0x00000020;
					lastTime_ = value;
					onChanged();
					return this;
				}

				public Builder clearLastTime() {
					bitField0_ = (bitField0_ & ~0x00000020);
					lastTime_ = 0L;
					onChanged();
					return this;
				}

			}

			static {
				// Builds the shared empty entry. All its has-methods return false, and mergeFrom
				// skips it by identity.
				defaultInstance = new StockExchangeDetailResponse.ExchangeDetail(
						true);
				defaultInstance.initFields();
			}

		}

		/**
		 * Only bit 0x1 is used here, for stockCode. The repeated field needs no presence bit,
		 * since an empty list simply means no entries.
		 */
		private int bitField0_;
		public static final int STOCKCODE_FIELD_NUMBER = 1;
		private Object stockCode_;

		public boolean hasStockCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String getStockCode() {
			Object ref = stockCode_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					stockCode_ = s;
				}
				return s;
			}
		}

		public ByteString getStockCodeBytes() {
			Object ref = stockCode_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				stockCode_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int EXCHANGEDETAILS_FIELD_NUMBER = 2;
		/**
		 * Either the shared emptyList or an unmodifiable list, so the getters below hand it out
		 * directly without copying.
		 */
		private List<StockExchangeDetailResponse.ExchangeDetail> exchangeDetails_;

		public List<StockExchangeDetailResponse.ExchangeDetail> getExchangeDetailsList() {
			return exchangeDetails_;
		}

		/**
		 * Returns the same list object typed as the read-only interface. The wildcard lets it be
		 * returned without copying.
		 */
		public List<? extends StockExchangeDetailResponse.ExchangeDetailOrBuilder> getExchangeDetailsOrBuilderList() {
			return exchangeDetails_;
		}

		public int getExchangeDetailsCount() {
			return exchangeDetails_.size();
		}

		/**
		 * List.get throws IndexOutOfBoundsException unless 0 <= index < getExchangeDetailsCount().
		 */
		public StockExchangeDetailResponse.ExchangeDetail getExchangeDetails(
				int index) {
			return exchangeDetails_.get(index);
		}

		public StockExchangeDetailResponse.ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
				int index) {
			return exchangeDetails_.get(index);
		}

		/**
		 * An empty list and an empty stockCode. Parsing and the default instance start from these.
		 */
		private void initFields() {
			stockCode_ = "";
			exchangeDetails_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Entries have no required fields, so only stockCode decides the result. A response with
		 * entries but no stockCode is uninitialized.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasStockCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes each entry as its own tag-18 length-delimited record, in list order. An empty
		 * list writes nothing for field 2.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getStockCodeBytes());
			}
			for (int i = 0; i < exchangeDetails_.size(); i++) {
				output.writeMessage(2, exchangeDetails_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Each entry adds 1 tag byte, a varint length and the entry's own size. For example, a
		 * 22-byte entry adds 1 + 1 + 22 = 24.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1,
						getStockCodeBytes());
			}
			for (int i = 0; i < exchangeDetails_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(2,
						exchangeDetails_.get(i));
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static StockExchangeDetailResponse parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockExchangeDetailResponse parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockExchangeDetailResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockExchangeDetailResponse parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockExchangeDetailResponse parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static StockExchangeDetailResponse parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static StockExchangeDetailResponse parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static StockExchangeDetailResponse parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static StockExchangeDetailResponse parseFrom(
				CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static StockExchangeDetailResponse parseFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				StockExchangeDetailResponse prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Holds the entries in one of two modes: a plain list in exchangeDetails_ while
		 * exchangeDetailsBuilder_ is null, or a RepeatedFieldBuilder once a nested builder has
		 * been requested. Every list operation checks which mode is active. After the switch,
		 * exchangeDetails_ is null and must not be read directly.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				StockExchangeDetailResponseOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								StockExchangeDetailResponse.class,
								Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * When alwaysUseFieldBuilders is set, the builder starts in field-builder mode right
			 * away.
			 */
			private void maybeForceBuilderInitialization() {
				if (StockExchangeDetailResponse.alwaysUseFieldBuilders) {
					getExchangeDetailsFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * In list mode, the list returns to the shared empty list and its ownership bit
			 * clears. In field-builder mode, the field builder is emptied but kept.
			 */
			public Builder clear() {
				super.clear();
				stockCode_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				if (exchangeDetailsBuilder_ == null) {
					exchangeDetails_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
				} else {
					exchangeDetailsBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return StockExchangeDetail.internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor;
			}

			public StockExchangeDetailResponse getDefaultInstanceForType() {
				return StockExchangeDetailResponse
						.getDefaultInstance();
			}

			public StockExchangeDetailResponse build() {
				StockExchangeDetailResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * In list mode, the builder's own list is wrapped read-only and its ownership bit is
			 * dropped. The next change then copies the list instead of altering the built
			 * message's list. In field-builder mode, the nested builders are built into a list.
			 * Only the stockCode bit is carried into the result.
			 */
			public StockExchangeDetailResponse buildPartial() {
				StockExchangeDetailResponse result = new StockExchangeDetailResponse(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.stockCode_ = stockCode_;
				if (exchangeDetailsBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						exchangeDetails_ = Collections
								.unmodifiableList(exchangeDetails_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.exchangeDetails_ = exchangeDetails_;
				} else {
					result.exchangeDetails_ = exchangeDetailsBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof StockExchangeDetailResponse) {
					return mergeFrom((StockExchangeDetailResponse) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Entries from other are appended after the existing ones, not merged by position.
			 * Example: existing [A] merged with [B, C] gives [A, B, C]. When this builder has no
			 * entries, it shares other's read-only list and clears the ownership bit, which puts
			 * off copying until the next change.
			 */
			public Builder mergeFrom(
					StockExchangeDetailResponse other) {
				if (other == StockExchangeDetailResponse
						.getDefaultInstance())
					return this;
				if (other.hasStockCode()) {
					bitField0_ |= 0x00000001;
					stockCode_ = other.stockCode_;
					onChanged();
				}
				if (exchangeDetailsBuilder_ == null) {
					if (!other.exchangeDetails_.isEmpty()) {
						if (exchangeDetails_.isEmpty()) {
							exchangeDetails_ = other.exchangeDetails_;
							bitField0_ = (bitField0_ & ~0x00000002);
						} else {
							ensureExchangeDetailsIsMutable();
							exchangeDetails_.addAll(other.exchangeDetails_);
						}
						onChanged();
					}
				} else {
					// If the field builder holds nothing, it is discarded and other's list is
					// shared as in list mode. A new field builder is created only when
					// alwaysUseFieldBuilders calls for one. Otherwise, other's entries are
					// appended to the existing field builder.
					if (!other.exchangeDetails_.isEmpty()) {
						if (exchangeDetailsBuilder_.isEmpty()) {
							exchangeDetailsBuilder_.dispose();
							exchangeDetailsBuilder_ = null;
							exchangeDetails_ = other.exchangeDetails_;
							bitField0_ = (bitField0_ & ~0x00000002);
							exchangeDetailsBuilder_ = StockExchangeDetailResponse.alwaysUseFieldBuilders ? getExchangeDetailsFieldBuilder()
									: null;
						} else {
							exchangeDetailsBuilder_
									.addAllMessages(other.exchangeDetails_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not cached, because the builder can still change. Entries are not checked because
			 * none of their fields are required.
			 */
			public final boolean isInitialized() {
				if (!hasStockCode()) {

					return false;
				}
				return true;
			}

			/**
			 * As with the request, a parse failure still merges the fields read so far before
			 * rethrowing.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				StockExchangeDetailResponse parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (StockExchangeDetailResponse) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Bit 0x1 marks stockCode as present. Bit 0x2 is not a presence bit: it means
			 * exchangeDetails_ is an ArrayList that this builder owns and may change in place.
			 */
			private int bitField0_;

			private Object stockCode_ = "";

			public boolean hasStockCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getStockCode() {
				Object ref = stockCode_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					stockCode_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStockCodeBytes() {
				Object ref = stockCode_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					stockCode_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setStockCode(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			public Builder clearStockCode() {
				bitField0_ = (bitField0_ & ~0x00000001);
				stockCode_ = getDefaultInstance().getStockCode();
				onChanged();
				return this;
			}

			public Builder setStockCodeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Starts as the shared immutable emptyList. ensureExchangeDetailsIsMutable must run
			 * before any in-place change.
			 */
			private List<StockExchangeDetailResponse.ExchangeDetail> exchangeDetails_ = Collections
					.emptyList();

			/**
			 * Copy-on-write. If this builder does not own the current list (bit 0x2 is clear), it
			 * copies the list into a new ArrayList and sets the bit, so lists shared through
			 * mergeFrom or buildPartial are never changed. Example: after buildPartial, an add
			 * copies the list first and leaves the built message's list as it was.
			 */
			private void ensureExchangeDetailsIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					exchangeDetails_ = new ArrayList<StockExchangeDetailResponse.ExchangeDetail>(
							exchangeDetails_);
					bitField0_ |= 0x00000002;
				}
			}

			/**
			 * Null until getExchangeDetailsFieldBuilder first runs. From then on it, not
			 * exchangeDetails_, holds the entries.
			 */
			private RepeatedFieldBuilder<StockExchangeDetailResponse.ExchangeDetail, StockExchangeDetailResponse.ExchangeDetail.Builder, StockExchangeDetailResponse.ExchangeDetailOrBuilder> exchangeDetailsBuilder_;

			/**
			 * In list mode this returns a read-only view of the builder's own list, so the view
			 * reflects later additions.
			 */
			public List<StockExchangeDetailResponse.ExchangeDetail> getExchangeDetailsList() {
				if (exchangeDetailsBuilder_ == null) {
					return Collections.unmodifiableList(exchangeDetails_);
				} else {
					return exchangeDetailsBuilder_.getMessageList();
				}
			}

			public int getExchangeDetailsCount() {
				if (exchangeDetailsBuilder_ == null) {
					return exchangeDetails_.size();
				} else {
					return exchangeDetailsBuilder_.getCount();
				}
			}

			public StockExchangeDetailResponse.ExchangeDetail getExchangeDetails(
					int index) {
				if (exchangeDetailsBuilder_ == null) {
					return exchangeDetails_.get(index);
				} else {
					return exchangeDetailsBuilder_.getMessage(index);
				}
			}

			/**
			 * Replaces the entry at index. List.set throws IndexOutOfBoundsException unless the
			 * index is below the count. Null is rejected explicitly in list mode.
			 */
			public Builder setExchangeDetails(
					int index,
					StockExchangeDetailResponse.ExchangeDetail value) {
				if (exchangeDetailsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.set(index, value);
					onChanged();
				} else {
					exchangeDetailsBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * Builds builderForValue at the time of the call, so later changes to that builder do
			 * not reach the stored entry.
			 */
			public Builder setExchangeDetails(
					int index,
					StockExchangeDetailResponse.ExchangeDetail.Builder builderForValue) {
				if (exchangeDetailsBuilder_ == null) {
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.set(index, builderForValue.build());
					onChanged();
				} else {
					exchangeDetailsBuilder_.setMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends at the end, so entries keep the order they were added in, and that order is
			 * used on the wire.
			 */
			public Builder addExchangeDetails(
					StockExchangeDetailResponse.ExchangeDetail value) {
				if (exchangeDetailsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.add(value);
					onChanged();
				} else {
					exchangeDetailsBuilder_.addMessage(value);
				}
				return this;
			}

			/**
			 * Inserts before the current entry at index and shifts later entries up. An index
			 * equal to the count appends.
			 */
			public Builder addExchangeDetails(
					int index,
					StockExchangeDetailResponse.ExchangeDetail value) {
				if (exchangeDetailsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.add(index, value);
					onChanged();
				} else {
					exchangeDetailsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addExchangeDetails(
					StockExchangeDetailResponse.ExchangeDetail.Builder builderForValue) {
				if (exchangeDetailsBuilder_ == null) {
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.add(builderForValue.build());
					onChanged();
				} else {
					exchangeDetailsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addExchangeDetails(
					int index,
					StockExchangeDetailResponse.ExchangeDetail.Builder builderForValue) {
				if (exchangeDetailsBuilder_ == null) {
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.add(index, builderForValue.build());
					onChanged();
				} else {
					exchangeDetailsBuilder_.addMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/**
			 * In list mode, first takes ownership of the list, then lets the inherited addAll
			 * helper append the values.
			 */
			public Builder addAllExchangeDetails(
					Iterable<? extends StockExchangeDetailResponse.ExchangeDetail> values) {
				if (exchangeDetailsBuilder_ == null) {
					ensureExchangeDetailsIsMutable();
					super.addAll(values, exchangeDetails_);
					onChanged();
				} else {
					exchangeDetailsBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Drops the owned list for the shared empty one and clears the ownership bit, so
			 * nothing is copied until the next change.
			 */
			public Builder clearExchangeDetails() {
				if (exchangeDetailsBuilder_ == null) {
					exchangeDetails_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					exchangeDetailsBuilder_.clear();
				}
				return this;
			}

			/**
			 * Removes the entry at index and shifts later entries down. In list mode it first
			 * copies a shared list, so a built message is never changed.
			 */
			public Builder removeExchangeDetails(int index) {
				if (exchangeDetailsBuilder_ == null) {
					ensureExchangeDetailsIsMutable();
					exchangeDetails_.remove(index);
					onChanged();
				} else {
					exchangeDetailsBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches to field-builder mode for good, then returns an editable nested builder.
			 * Edits to it appear in the next buildPartial.
			 */
			public StockExchangeDetailResponse.ExchangeDetail.Builder getExchangeDetailsBuilder(
					int index) {
				return getExchangeDetailsFieldBuilder().getBuilder(index);
			}

			public StockExchangeDetailResponse.ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
					int index) {
				if (exchangeDetailsBuilder_ == null) {
					return exchangeDetails_.get(index);
				} else {
					return exchangeDetailsBuilder_.getMessageOrBuilder(index);
				}
			}

			public List<? extends StockExchangeDetailResponse.ExchangeDetailOrBuilder> getExchangeDetailsOrBuilderList() {
				if (exchangeDetailsBuilder_ != null) {
					return exchangeDetailsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(exchangeDetails_);
				}
			}

			/**
			 * Appends an entry that starts from ExchangeDetail defaults and returns its builder.
			 * This also switches to field-builder mode.
			 */
			public StockExchangeDetailResponse.ExchangeDetail.Builder addExchangeDetailsBuilder() {
				return getExchangeDetailsFieldBuilder().addBuilder(
						StockExchangeDetailResponse.ExchangeDetail
								.getDefaultInstance());
			}

			public StockExchangeDetailResponse.ExchangeDetail.Builder addExchangeDetailsBuilder(
					int index) {
				return getExchangeDetailsFieldBuilder().addBuilder(
						index,
						StockExchangeDetailResponse.ExchangeDetail
								.getDefaultInstance());
			}

			/**
			 * Switches to field-builder mode and returns a live list of editable nested builders,
			 * one per entry.
			 */
			public List<StockExchangeDetailResponse.ExchangeDetail.Builder> getExchangeDetailsBuilderList() {
				return getExchangeDetailsFieldBuilder().getBuilderList();
			}

			/**
			 * Moves the current list into a RepeatedFieldBuilder on first use. It passes the
			 * ownership bit, so the field builder knows whether it may change the list or must
			 * copy it, along with the parent for change notices and the current clean state.
			 * exchangeDetails_ is then set to null, so only one of the two holds the entries.
			 */
			private RepeatedFieldBuilder<StockExchangeDetailResponse.ExchangeDetail, StockExchangeDetailResponse.ExchangeDetail.Builder, StockExchangeDetailResponse.ExchangeDetailOrBuilder> getExchangeDetailsFieldBuilder() {
				if (exchangeDetailsBuilder_ == null) {
					exchangeDetailsBuilder_ = new RepeatedFieldBuilder<StockExchangeDetailResponse.ExchangeDetail, StockExchangeDetailResponse.ExchangeDetail.Builder, StockExchangeDetailResponse.ExchangeDetailOrBuilder>(
							exchangeDetails_,
							((bitField0_ & 0x00000002) == 0x00000002),
							getParentForChildren(), isClean());
					exchangeDetails_ = null;
				}
				return exchangeDetailsBuilder_;
			}

		}

		static {
			// Builds the shared empty response: no stockCode, an empty list, and isInitialized
			// false.
			defaultInstance = new StockExchangeDetailResponse(true);
			defaultInstance.initFields();
		}

	}

	/**
	 * Filled by the assigner in the static block below. The nested classes read these fields for
	 * getDescriptor and reflection, and loading any of them first loads this outer class and runs
	 * that block.
	 */
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_fieldAccessorTable;

	/**
	 * Set by the assigner while the static initializer runs, before any caller can reach this
	 * method.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor split across string literals. internalBuildGeneratedFileFrom
		// parses it into the descriptor that the assigner receives.
		String[] descriptorData = { "\n\031StockExchangeDetail.proto\022\035com.jyj.jiaoy"
				+ "ijie.protobuf\"Z\n\032StockExchangeDetailReque"
				+ "st\022\021\n\tStockCode\030\001 \002(\t\022\026\n\013DetailCount\030\002 \001"
				+ "(\005:\0015\022\021\n\tSessionID\030\003 \001(\006\"\222\002\n\033StockExchan"
				+ "geDetailResponse\022\021\n\tStockCode\030\001 \002(\t\022b\n\017E"
				+ "xchangeDetails\030\002 \003(\0132I.com.jyj.jiaoyijie."
				+ "protobuf.StockExchangeDetailResponse.Exch"
				+ "angeDetail\032|\n\016ExchangeDetail\022\020\n\010ExchName"
				+ "\030\001 \001(\t\022\020\n\010BidPrice\030\002 \001(\006\022\020\n\010AskPrice\030\003 \001"
				+ "(\006\022\022\n\nTradePrice\030\004 \001(\006\022\016\n\006Offset\030\005 \001(\005\022\020\n"
				+ "\010LastTime\030\006 \001(\006B4\n\035com.jyj.jiaoyijie.pro"
				+ "tobufB\023StockExchangeDetail" };
		// Runs once the file descriptor is built. The message types are looked up by position,
		// with index 0 for the request and 1 for the response, and ExchangeDetail is nested type 0
		// of the response. Each accessor table then gets its field names in declaration order.
		// Changing these indexes or the order of the names would bind accessors to the wrong
		// fields.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailRequest_descriptor,
						new String[] { "StockCode", "DetailCount",
								"SessionID", });
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor,
						new String[] { "StockCode", "ExchangeDetails", });
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor = internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_descriptor
						.getNestedTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_protobuf_StockExchangeDetailResponse_ExchangeDetail_descriptor,
						new String[] { "ExchName", "BidPrice", "AskPrice",
								"TradePrice", "Offset", "LastTime", });
				// Returning null means no extension registry is needed, since no extensions are
				// declared.
				return null;
			}
		};
		// Builds the descriptor with no dependency files, then calls the assigner above so the
		// static descriptor fields are filled.
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {}, assigner);
	}
}
