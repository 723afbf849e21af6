/*
 * Defines the protobuf messages for a real-time quote exchange. A request carries a repeated list
 * of stock code strings and an optional 64-bit session id. A response carries a repeated list of
 * RealData records, each with a required stock code, two optional name strings and twelve optional
 * fixed64 price, time, volume and value fields. Each message is read by its static PARSER, whose
 * private stream constructor loops over tags and fills fields, and written by writeTo after
 * getSerializedSize has cached the byte count. Builders collect values and presence bits and hand
 * them to a new immutable message in buildPartial, while the outer static block fills the shared
 * descriptor fields that every getDescriptor reads.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with a private constructor; it is never instantiated and only groups the message
 * types, their read interfaces and the shared descriptor state.
 */
public final class RealTimeQuoteData {
	private RealTimeQuoteData() {
	}

	/**
	 * The body is empty: no extensions are declared for these messages, so there is nothing to add
	 * to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Immutable response holding only the repeated RealDatas field, number 2. Instances come from
	 * PARSER, from Builder.buildPartial, or are the shared default instance. The getters hand out
	 * the stored list without copying, so the parser and the builder both store it as the shared
	 * empty list or a read-only list.
	 */
	public static final class RealTimeQuoteDataResponse extends
			GeneratedMessage implements RealTimeQuoteDataResponseOrBuilder {
		private static final long serialVersionUID = 0L;

		/**
		 * Used by the builder's buildPartial, which assigns realDatas_ itself afterwards, so this
		 * constructor only takes over the builder's unknown fields.
		 */
		private RealTimeQuoteDataResponse(
				GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the shared default instance; the flag is not read, and realDatas_ stays
		 * null until the static block calls initFields.
		 */
		private RealTimeQuoteDataResponse(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty response with no RealDatas and no unknown fields; Builder.mergeFrom
		 * compares against it by identity to skip merging.
		 */
		private static final RealTimeQuoteDataResponse defaultInstance = new RealTimeQuoteDataResponse(
				true);

		static {
			// Must run right after construction: without it the default instance's list would be
			// null and getRealDatasCount on it would throw.
			defaultInstance.initFields();
		}
		/**
		 * Fields read from the wire whose tags this class does not handle; writeTo and
		 * getSerializedSize include them so they are not lost on a round trip.
		 */
		private final UnknownFieldSet unknownFields;

		public static RealTimeQuoteDataResponse getDefaultInstance() {
			return defaultInstance;
		}

		public RealTimeQuoteDataResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads one response until tag 0, which means end of input, or until an end-group tag.
		 * Unknown tags are collected into an UnknownFieldSet. On any failure the partly filled
		 * object is attached to the exception, so Builder.mergeFrom can still merge what was read
		 * before the error.
		 */
		private RealTimeQuoteDataResponse(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Bit 0x1 records that realDatas_ was replaced by a fresh ArrayList during this parse,
			// so the finally block knows to wrap it; with no RealDatas tag it stays 0 and the
			// empty list from initFields is kept.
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
					default:
						// parseUnknownField stores the field and returns false only for an
						// end-group tag, which ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					// Tag 18 is (2 << 3) | 2: field 2 with the length-delimited wire type. Each
					// occurrence appends one RealData, so repeated tags accumulate in stream order
					// instead of overwriting.
					case 18:
						if ((mutable_bitField0_ & 0x1) != 1) {
							this.realDatas_ = new ArrayList();
							mutable_bitField0_ |= 1;
						}
						// readMessage reads the length prefix and parses exactly that many bytes
						// through RealData.PARSER in partial mode, so a nested record without
						// StockCode is accepted here and only rejected by the later initialization
						// check.
						this.realDatas_.add(input.readMessage(
								RealTimeQuoteDataResponse.RealData.PARSER,
								extensionRegistry));
					}

				}

			} catch (InvalidProtocolBufferException e) {
				// Attaching this half-built message lets a caller recover the records read before
				// the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O errors are rewrapped because parsePartialFrom declares only
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike, so a message attached to an exception also
				// holds a read-only list and a built unknown-field set.
				if ((mutable_bitField0_ & 0x1) == 1) {
					this.realDatas_ = Collections.unmodifiableList(this.realDatas_);
				}

				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Reads the descriptor field filled by the outer class's static block; touching the
			// outer class here causes that block to run first if it has not yet.
			return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			// Reflection table; ensureFieldAccessorsInitialized binds the field names listed in
			// the static block to this class's and its Builder's methods on first use and reuses
			// them afterwards.
			return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							RealTimeQuoteDataResponse.class,
							RealTimeQuoteDataResponse.Builder.class);
		}

		public Parser<RealTimeQuoteDataResponse> getParserForType() {
			return PARSER;
		}

		/**
		 * Shared entry point for every parseFrom overload. parsePartialFrom only runs the stream
		 * constructor; the AbstractParser wrappers used by parseFrom add the check that every
		 * nested RealData has its StockCode.
		 */
		public static Parser<RealTimeQuoteDataResponse> PARSER = new AbstractParser<RealTimeQuoteDataResponse>() {
			public RealTimeQuoteDataResponse parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new RealTimeQuoteDataResponse(input, extensionRegistry);
			}
		};
		public static final int REALDATAS_FIELD_NUMBER = 2;
		private List<RealTimeQuoteDataResponse.RealData> realDatas_;

		/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
		public List<RealTimeQuoteDataResponse.RealData> getRealDatasList() {
			// Returns the stored list itself; it is either the shared empty list or a read-only
			// wrapper, so callers cannot change this message through it.
			return this.realDatas_;
		}

		/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
		public List<? extends RealDataOrBuilder> getRealDatasOrBuilderList() {
			// Same list object as getRealDatasList; RealData implements RealDataOrBuilder, so no
			// conversion is needed.
			return this.realDatas_;
		}

		/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
		public int getRealDatasCount() {
			return this.realDatas_.size();
		}

		/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
		public RealTimeQuoteDataResponse.RealData getRealDatas(int index) {
			// List.get throws IndexOutOfBoundsException for any index outside 0 to
			// getRealDatasCount() - 1.
			return (RealTimeQuoteDataResponse.RealData) this.realDatas_
					.get(index);
		}

		/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
		public RealTimeQuoteDataResponse.RealDataOrBuilder getRealDatasOrBuilder(
				int index) {
			return (RealTimeQuoteDataResponse.RealDataOrBuilder) this.realDatas_
					.get(index);
		}

		/**
		 * Gives every new instance a non-null empty list before parsing, so a response without any
		 * RealDatas tag still answers getRealDatasCount with 0.
		 */
		private void initFields() {
			this.realDatas_ = Collections.emptyList();
		}

		/**
		 * Cache for isInitialized: -1 means not computed, 0 means false, 1 means true. The message
		 * never changes after construction, so the answer is computed once.
		 */
		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			// A response is initialized only when every nested RealData is; if the second record
			// lacks StockCode, the loop stops at i = 1, stores 0 and returns false. An empty list
			// passes.
			for (int i = 0; i < getRealDatasCount(); i++) {
				if (!getRealDatas(i).isInitialized()) {
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Called for its side effect: it computes and caches the size of this message and,
			// through computeMessageSize, of every nested RealData, so the length prefixes written
			// below reuse the cached values.
			getSerializedSize();
			for (int i = 0; i < this.realDatas_.size(); i++) {
				// Each record is written as a separate field 2 entry with its own length prefix,
				// in list order; duplicates are written as they are.
				output.writeMessage(2, this.realDatas_.get(i));
			}

			// Unknown fields kept from parsing go after the known ones, so fields this class does
			// not know survive a parse and re-serialize.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 marks the size as not yet computed; any real size is 0 or more.
		 */
		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			for (int i = 0; i < this.realDatas_.size(); i++) {
				// computeMessageSize adds the one-byte tag, the varint length and the nested size:
				// a 20-byte RealData costs 1 + 1 + 20 = 22 bytes.
				size += CodedOutputStream.computeMessageSize(2,
						this.realDatas_.get(i));
			}

			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace()
				throws ObjectStreamException {
			// Java serialization of this object is delegated to the base class's replacement
			// object, which carries the message as its protobuf bytes instead of these fields.
			return super.writeReplace();
		}

		public static RealTimeQuoteDataResponse parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			// These overloads all delegate to PARSER; unlike the stream constructor, they throw
			// InvalidProtocolBufferException when any nested RealData lacks StockCode.
			return PARSER.parseFrom(data);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static RealTimeQuoteDataResponse parseDelimitedFrom(
				InputStream input) throws IOException {
			// Reads a varint length first and then exactly that many bytes, so several messages
			// can follow one another in a single stream; it returns null when the stream is
			// already at its end.
			return PARSER.parseDelimitedFrom(input);
		}

		public static RealTimeQuoteDataResponse parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static RealTimeQuoteDataResponse parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Each call returns a new, empty builder; builders are never shared.
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				RealTimeQuoteDataResponse prototype) {
			// Starts from an empty builder and merges the prototype in, which lets the builder
			// share the prototype's read-only list until it is first changed.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			// A parent is passed when an enclosing builder edits this message in place; the new
			// builder reports its changes to that parent through onChanged.
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Immutable quote record for one stock code. bitField0_ holds one presence bit per field,
		 * bit 0 for field 1 up to bit 14 for field 15; parsing and buildPartial set it, and every
		 * has method, writeTo and getSerializedSize test the same bit. StockCode is the only
		 * required field.
		 */
		public static final class RealData extends
				GeneratedMessage implements RealDataOrBuilder {
			private static final long serialVersionUID = 0L;

			/**
			 * Used by RealData.Builder.buildPartial, which sets every field and the presence bits
			 * directly after this constructor returns.
			 */
			private RealData(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private RealData(boolean noInit) {
				// Used only for the default instance; fields stay null until the static block
				// below runs initFields.
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			/**
			 * Shared default record: empty strings, zero numbers and no presence bits, so it fails
			 * isInitialized because StockCode is missing.
			 */
			private static final RealData defaultInstance = new RealData(true);

			static {
				// Needed because clearStockCode and the other clear methods in the builder read
				// their default values from this instance; with null strings, getStockCode on it
				// would throw.
				defaultInstance.initFields();
			}
			/**
			 * Unknown fields kept from parsing and written back out by writeTo.
			 */
			private final UnknownFieldSet unknownFields;

			public static RealData getDefaultInstance() {
				return defaultInstance;
			}

			public RealData getDefaultInstanceForType() {
				return defaultInstance;
			}

			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			/**
			 * Same tag loop as the response. A field that appears twice in the stream is
			 * overwritten, so the last occurrence wins; a missing field keeps its initFields
			 * default and its presence bit stays clear.
			 */
			private RealData(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						// Tag 10 is (1 << 3) | 2, field 1 length-delimited; the bytes are kept as
						// a ByteString and only decoded to a String when getStockCode is first
						// called.
						case 10:
							this.bitField0_ |= 1;
							this.stockCode_ = input
									.readBytes();
							break;
						case 18:
							this.bitField0_ |= 2;
							this.chsName_ = input
									.readBytes();
							break;
						case 26:
							this.bitField0_ |= 4;
							this.exchName_ = input
									.readBytes();
							break;
						// Tag 33 is (4 << 3) | 1: field 4 with the 64-bit wire type, read as 8
						// little-endian bytes into a long. Tags 41 to 121 step by 8 for fields 5
						// to 15, and the presence bit doubles each time up to 16384 for field 15.
						// Values of 2^63 or more come back as negative longs.
						case 33:
							this.bitField0_ |= 8;
							this.openPrice_ = input
									.readFixed64();
							break;
						case 41:
							this.bitField0_ |= 16;
							this.openTime_ = input
									.readFixed64();
							break;
						case 49:
							this.bitField0_ |= 32;
							this.highestPrice_ = input
									.readFixed64();
							break;
						case 57:
							this.bitField0_ |= 64;
							this.heighestTime_ = input
									.readFixed64();
							break;
						case 65:
							this.bitField0_ |= 128;
							this.lowestPrice_ = input
									.readFixed64();
							break;
						case 73:
							this.bitField0_ |= 256;
							this.lowestTime_ = input
									.readFixed64();
							break;
						case 81:
							this.bitField0_ |= 512;
							this.lastPrice_ = input
									.readFixed64();
							break;
						case 89:
							this.bitField0_ |= 1024;
							this.lastTime_ = input
									.readFixed64();
							break;
						case 97:
							this.bitField0_ |= 2048;
							this.pclosePrice_ = input
									.readFixed64();
							break;
						case 105:
							this.bitField0_ |= 4096;
							this.pcloseTime_ = input
									.readFixed64();
							break;
						case 113:
							this.bitField0_ |= 8192;
							this.volume_ = input
									.readFixed64();
							break;
						// Tag 121 is (15 << 3) | 1, the last known field; any higher tag goes to
						// the default branch.
						case 121:
							this.bitField0_ |= 16384;
							this.value_ = input
									.readFixed64();
						}

					}

				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					// Runs after an error too, so a partial record attached to the exception still
					// has a built unknown-field set.
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				// Reads the RealData descriptor that the outer static block takes from the
				// response descriptor's nested types.
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								RealTimeQuoteDataResponse.RealData.class,
								RealTimeQuoteDataResponse.RealData.Builder.class);
			}

			public Parser<RealData> getParserForType() {
				return PARSER;
			}

			/**
			 * Used both for standalone parsing and, through readMessage, for each record nested in
			 * a response.
			 */
			public static Parser<RealData> PARSER = new AbstractParser<RealData>() {
				public RealTimeQuoteDataResponse.RealData parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new RealTimeQuoteDataResponse.RealData(input,
							extensionRegistry);
				}
			};
			/**
			 * Presence bits: 0x1 StockCode, 0x2 ChsName, 0x4 ExchName, 0x8 OpenPrice, doubling up
			 * to 0x4000 for Value. A clear bit means absent, although the getter still returns the
			 * empty string or 0.
			 */
			private int bitField0_;
			public static final int STOCKCODE_FIELD_NUMBER = 1;
			/**
			 * Holds either a String or a ByteString; the two getters convert between them and keep
			 * the converted form for later calls.
			 */
			private Object stockCode_;

			/** required string StockCode = 1; */
			public boolean hasStockCode() {
				return (this.bitField0_ & 0x1) == 1;
			}

			/** required string StockCode = 1; */
			public String getStockCode() {
				// Raw bytes are decoded as UTF-8; the String replaces the bytes only when they are
				// valid UTF-8, so invalid input keeps its exact bytes for getStockCodeBytes and
				// writeTo, and every later call decodes again.
				Object ref = this.stockCode_;
				if ((ref instanceof String)) {
					return (String) ref;
				}
				ByteString bs = (ByteString) ref;
				String s = bs
						.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.stockCode_ = s;
				}
				return s;
			}

			/** required string StockCode = 1; */
			public ByteString getStockCodeBytes() {
				// Encodes a String value to UTF-8 once and keeps the ByteString, so repeated
				// serialization through writeTo and getSerializedSize does not encode again.
				Object ref = this.stockCode_;
				if ((ref instanceof String)) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					this.stockCode_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public static final int CHSNAME_FIELD_NUMBER = 2;
			/**
			 * Same String-or-ByteString storage as stockCode_; it stays the empty string when
			 * field 2 is absent.
			 */
			private Object chsName_;

			/** optional string ChsName = 2; */
			public boolean hasChsName() {
				return (this.bitField0_ & 0x2) == 2;
			}

			/** optional string ChsName = 2; */
			public String getChsName() {
				// Same caching rule as getStockCode: the decoded String is kept only when the
				// bytes are valid UTF-8.
				Object ref = this.chsName_;
				if ((ref instanceof String)) {
					return (String) ref;
				}
				ByteString bs = (ByteString) ref;
				String s = bs
						.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.chsName_ = s;
				}
				return s;
			}

			/** optional string ChsName = 2; */
			public ByteString getChsNameBytes() {
				Object ref = this.chsName_;
				if ((ref instanceof String)) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					this.chsName_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public static final int EXCHNAME_FIELD_NUMBER = 3;
			/**
			 * Same String-or-ByteString storage as the other two string fields.
			 */
			private Object exchName_;

			/** optional string ExchName = 3; */
			public boolean hasExchName() {
				return (this.bitField0_ & 0x4) == 4;
			}

			/** optional string ExchName = 3; */
			public String getExchName() {
				Object ref = this.exchName_;
				if ((ref instanceof String)) {
					return (String) ref;
				}
				ByteString bs = (ByteString) ref;
				String s = bs
						.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.exchName_ = s;
				}
				return s;
			}

			/** optional string ExchName = 3; */
			public ByteString getExchNameBytes() {
				Object ref = this.exchName_;
				if ((ref instanceof String)) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					this.exchName_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public static final int OPENPRICE_FIELD_NUMBER = 4;
			/**
			 * Zero when absent; use hasOpenPrice to tell a missing price from a price of 0 that
			 * was sent.
			 */
			private long openPrice_;

			/** optional fixed64 OpenPrice = 4; */
			public boolean hasOpenPrice() {
				return (this.bitField0_ & 0x8) == 8;
			}

			/** optional fixed64 OpenPrice = 4; */
			public long getOpenPrice() {
				return this.openPrice_;
			}

			public static final int OPENTIME_FIELD_NUMBER = 5;
			private long openTime_;

			/** optional fixed64 OpenTime = 5; */
			public boolean hasOpenTime() {
				// (bitField0_ & 0x10) equals 16 only when bit 4 is set: for bitField0_ = 0x19,
				// meaning fields 1, 4 and 5 are present, this returns true.
				return (this.bitField0_ & 0x10) == 16;
			}

			/** optional fixed64 OpenTime = 5; */
			public long getOpenTime() {
				return this.openTime_;
			}

			public static final int HIGHESTPRICE_FIELD_NUMBER = 6;
			private long highestPrice_;

			/** optional fixed64 HighestPrice = 6; */
			public boolean hasHighestPrice() {
				return (this.bitField0_ & 0x20) == 32;
			}

			/** optional fixed64 HighestPrice = 6; */
			public long getHighestPrice() {
				return this.highestPrice_;
			}

			public static final int HEIGHESTTIME_FIELD_NUMBER = 7;
			private long heighestTime_;

			/** optional fixed64 HeighestTime = 7; */
			public boolean hasHeighestTime() {
				return (this.bitField0_ & 0x40) == 64;
			}

			/** optional fixed64 HeighestTime = 7; */
			public long getHeighestTime() {
				return this.heighestTime_;
			}

			public static final int LOWESTPRICE_FIELD_NUMBER = 8;
			private long lowestPrice_;

			/** optional fixed64 LowestPrice = 8; */
			public boolean hasLowestPrice() {
				return (this.bitField0_ & 0x80) == 128;
			}

			/** optional fixed64 LowestPrice = 8; */
			public long getLowestPrice() {
				return this.lowestPrice_;
			}

			public static final int LOWESTTIME_FIELD_NUMBER = 9;
			private long lowestTime_;

			/** optional fixed64 LowestTime = 9; */
			public boolean hasLowestTime() {
				return (this.bitField0_ & 0x100) == 256;
			}

			/** optional fixed64 LowestTime = 9; */
			public long getLowestTime() {
				return this.lowestTime_;
			}

			public static final int LASTPRICE_FIELD_NUMBER = 10;
			private long lastPrice_;

			/** optional fixed64 LastPrice = 10; */
			public boolean hasLastPrice() {
				return (this.bitField0_ & 0x200) == 512;
			}

			/** optional fixed64 LastPrice = 10; */
			public long getLastPrice() {
				return this.lastPrice_;
			}

			public static final int LASTTIME_FIELD_NUMBER = 11;
			private long lastTime_;

			/** optional fixed64 LastTime = 11; */
			public boolean hasLastTime() {
				return (this.bitField0_ & 0x400) == 1024;
			}

			/** optional fixed64 LastTime = 11; */
			public long getLastTime() {
				return this.lastTime_;
			}

			public static final int PCLOSEPRICE_FIELD_NUMBER = 12;
			private long pclosePrice_;

			/** optional fixed64 PclosePrice = 12; */
			public boolean hasPclosePrice() {
				return (this.bitField0_ & 0x800) == 2048;
			}

			/** optional fixed64 PclosePrice = 12; */
			public long getPclosePrice() {
				return this.pclosePrice_;
			}

			public static final int PCLOSETIME_FIELD_NUMBER = 13;
			private long pcloseTime_;

			/** optional fixed64 PcloseTime = 13; */
			public boolean hasPcloseTime() {
				return (this.bitField0_ & 0x1000) == 4096;
			}

			/** optional fixed64 PcloseTime = 13; */
			public long getPcloseTime() {
				return this.pcloseTime_;
			}

			public static final int VOLUME_FIELD_NUMBER = 14;
			private long volume_;

			/** optional fixed64 Volume = 14; */
			public boolean hasVolume() {
				return (this.bitField0_ & 0x2000) == 8192;
			}

			/** optional fixed64 Volume = 14; */
			public long getVolume() {
				return this.volume_;
			}

			public static final int VALUE_FIELD_NUMBER = 15;
			private long value_;

			/** optional fixed64 Value = 15; */
			public boolean hasValue() {
				return (this.bitField0_ & 0x4000) == 16384;
			}

			/** optional fixed64 Value = 15; */
			public long getValue() {
				return this.value_;
			}

			private void initFields() {
				// Empty strings and zeros are the values the getters return for absent fields;
				// these must be set before parsing so a missing field is never null.
				this.stockCode_ = "";
				this.chsName_ = "";
				this.exchName_ = "";
				this.openPrice_ = 0L;
				this.openTime_ = 0L;
				this.highestPrice_ = 0L;
				this.heighestTime_ = 0L;
				this.lowestPrice_ = 0L;
				this.lowestTime_ = 0L;
				this.lastPrice_ = 0L;
				this.lastTime_ = 0L;
				this.pclosePrice_ = 0L;
				this.pcloseTime_ = 0L;
				this.volume_ = 0L;
				this.value_ = 0L;
			}

			/**
			 * Cache for isInitialized: -1 not computed, 0 false, 1 true.
			 */
			private byte memoizedIsInitialized = -1;

			public final boolean isInitialized() {
				byte isInitialized = this.memoizedIsInitialized;
				if (isInitialized != -1) {
					return isInitialized == 1;
				}

				// StockCode is the only required field: a record carrying only prices fails here,
				// and Builder.build throws for it.
				if (!hasStockCode()) {
					this.memoizedIsInitialized = 0;
					return false;
				}
				this.memoizedIsInitialized = 1;
				return true;
			}

			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache before writing, matching what the enclosing response's size
				// computation relies on.
				getSerializedSize();
				// Fields go out in field-number order and only when their presence bit is set, so
				// a field set to 0 by a setter is still sent while an unset one is left out.
				if ((this.bitField0_ & 0x1) == 1) {
					output.writeBytes(1, getStockCodeBytes());
				}
				if ((this.bitField0_ & 0x2) == 2) {
					output.writeBytes(2, getChsNameBytes());
				}
				if ((this.bitField0_ & 0x4) == 4) {
					output.writeBytes(3, getExchNameBytes());
				}
				if ((this.bitField0_ & 0x8) == 8) {
					output.writeFixed64(4, this.openPrice_);
				}
				if ((this.bitField0_ & 0x10) == 16) {
					output.writeFixed64(5, this.openTime_);
				}
				if ((this.bitField0_ & 0x20) == 32) {
					output.writeFixed64(6, this.highestPrice_);
				}
				if ((this.bitField0_ & 0x40) == 64) {
					output.writeFixed64(7, this.heighestTime_);
				}
				if ((this.bitField0_ & 0x80) == 128) {
					output.writeFixed64(8, this.lowestPrice_);
				}
				if ((this.bitField0_ & 0x100) == 256) {
					output.writeFixed64(9, this.lowestTime_);
				}
				if ((this.bitField0_ & 0x200) == 512) {
					output.writeFixed64(10, this.lastPrice_);
				}
				if ((this.bitField0_ & 0x400) == 1024) {
					output.writeFixed64(11, this.lastTime_);
				}
				if ((this.bitField0_ & 0x800) == 2048) {
					output.writeFixed64(12, this.pclosePrice_);
				}
				if ((this.bitField0_ & 0x1000) == 4096) {
					output.writeFixed64(13, this.pcloseTime_);
				}
				if ((this.bitField0_ & 0x2000) == 8192) {
					output.writeFixed64(14, this.volume_);
				}
				if ((this.bitField0_ & 0x4000) == 16384) {
					output.writeFixed64(15, this.value_);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = this.memoizedSerializedSize;
				if (size != -1) {
					return size;
				}
				size = 0;
				if ((this.bitField0_ & 0x1) == 1) {
					// computeBytesSize adds the tag, the varint length and the bytes: a 6-byte
					// stock code costs 1 + 1 + 6 = 8 bytes.
					size += CodedOutputStream
							.computeBytesSize(1, getStockCodeBytes());
				}
				if ((this.bitField0_ & 0x2) == 2) {
					size += CodedOutputStream
							.computeBytesSize(2, getChsNameBytes());
				}
				if ((this.bitField0_ & 0x4) == 4) {
					size += CodedOutputStream
							.computeBytesSize(3, getExchNameBytes());
				}
				if ((this.bitField0_ & 0x8) == 8) {
					// Each fixed64 field costs a one-byte tag plus 8 data bytes, 9 in all,
					// whatever its value.
					size += CodedOutputStream
							.computeFixed64Size(4, this.openPrice_);
				}
				if ((this.bitField0_ & 0x10) == 16) {
					size += CodedOutputStream
							.computeFixed64Size(5, this.openTime_);
				}
				if ((this.bitField0_ & 0x20) == 32) {
					size += CodedOutputStream
							.computeFixed64Size(6, this.highestPrice_);
				}
				if ((this.bitField0_ & 0x40) == 64) {
					size += CodedOutputStream
							.computeFixed64Size(7, this.heighestTime_);
				}
				if ((this.bitField0_ & 0x80) == 128) {
					size += CodedOutputStream
							.computeFixed64Size(8, this.lowestPrice_);
				}
				if ((this.bitField0_ & 0x100) == 256) {
					size += CodedOutputStream
							.computeFixed64Size(9, this.lowestTime_);
				}
				if ((this.bitField0_ & 0x200) == 512) {
					size += CodedOutputStream
							.computeFixed64Size(10, this.lastPrice_);
				}
				if ((this.bitField0_ & 0x400) == 1024) {
					size += CodedOutputStream
							.computeFixed64Size(11, this.lastTime_);
				}
				if ((this.bitField0_ & 0x800) == 2048) {
					size += CodedOutputStream
							.computeFixed64Size(12, this.pclosePrice_);
				}
				if ((this.bitField0_ & 0x1000) == 4096) {
					size += CodedOutputStream
							.computeFixed64Size(13, this.pcloseTime_);
				}
				if ((this.bitField0_ & 0x2000) == 8192) {
					size += CodedOutputStream
							.computeFixed64Size(14, this.volume_);
				}
				if ((this.bitField0_ & 0x4000) == 16384) {
					size += CodedOutputStream
							.computeFixed64Size(15, this.value_);
				}
				// Unknown fields are counted as well, matching what writeTo emits.
				size += getUnknownFields().getSerializedSize();
				this.memoizedSerializedSize = size;
				return size;
			}

			protected Object writeReplace()
					throws ObjectStreamException {
				// Java serialization goes through the base class's replacement object, which
				// stores the message bytes.
				return super.writeReplace();
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					ByteString data) throws InvalidProtocolBufferException {
				// These parse a standalone RealData and, unlike the nested parse inside a
				// response, throw when StockCode is missing.
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(data);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					ByteString data, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(data,
						extensionRegistry);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					byte[] data) throws InvalidProtocolBufferException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(data);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					byte[] data, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(data,
						extensionRegistry);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					InputStream input) throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(input);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					InputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(input,
						extensionRegistry);
			}

			public static RealTimeQuoteDataResponse.RealData parseDelimitedFrom(
					InputStream input) throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER
						.parseDelimitedFrom(input);
			}

			public static RealTimeQuoteDataResponse.RealData parseDelimitedFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseDelimitedFrom(
						input, extensionRegistry);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					CodedInputStream input) throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(input);
			}

			public static RealTimeQuoteDataResponse.RealData parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				return (RealTimeQuoteDataResponse.RealData) PARSER.parseFrom(input,
						extensionRegistry);
			}

			public static RealTimeQuoteDataResponse.RealData.Builder newBuilder() {
				// Each call returns a new, empty builder with no presence bits set.
				return RealTimeQuoteDataResponse.RealData.Builder
						.create();
			}

			public RealTimeQuoteDataResponse.RealData.Builder newBuilderForType() {
				return newBuilder();
			}

			public static RealTimeQuoteDataResponse.RealData.Builder newBuilder(
					RealTimeQuoteDataResponse.RealData prototype) {
				// Copies only the fields that are set in the prototype, together with its unknown
				// fields.
				return newBuilder().mergeFrom(prototype);
			}

			public RealTimeQuoteDataResponse.RealData.Builder toBuilder() {
				return newBuilder(this);
			}

			protected RealTimeQuoteDataResponse.RealData.Builder newBuilderForType(
					GeneratedMessage.BuilderParent parent) {
				RealTimeQuoteDataResponse.RealData.Builder builder = new RealTimeQuoteDataResponse.RealData.Builder(
						parent);
				return builder;
			}

			/**
			 * Mutable counterpart of RealData. It keeps its own copy of every field and the same
			 * presence-bit layout as the message, so buildPartial can copy the bits one for one.
			 */
			public static final class Builder extends
					GeneratedMessage.Builder<RealTimeQuoteDataResponse.RealData.Builder>
					implements
					RealTimeQuoteDataResponse.RealDataOrBuilder {
				/**
				 * Same bit layout as RealData.bitField0_: 0x1 StockCode through 0x4000 Value.
				 */
				private int bitField0_;
				/**
				 * String fields start as empty strings rather than null, so the getters work on a
				 * fresh builder.
				 */
				private Object stockCode_ = "";
				private Object chsName_ = "";
				private Object exchName_ = "";
				private long openPrice_;
				private long openTime_;
				private long highestPrice_;
				private long heighestTime_;
				private long lowestPrice_;
				private long lowestTime_;
				private long lastPrice_;
				private long lastTime_;
				private long pclosePrice_;
				private long pcloseTime_;
				private long volume_;
				private long value_;

				public static final Descriptors.Descriptor getDescriptor() {
					return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor;
				}

				protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
					return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_fieldAccessorTable
							.ensureFieldAccessorsInitialized(
									RealTimeQuoteDataResponse.RealData.class,
									RealTimeQuoteDataResponse.RealData.Builder.class);
				}

				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(GeneratedMessage.BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (RealTimeQuoteDataResponse.RealData.alwaysUseFieldBuilders)
						;
				}

				private static Builder create() {
					return new Builder();
				}

				public Builder clear() {
					// Resets every field and clears its presence bit; -2 is ~0x1, -3 is ~0x2 and
					// so on, each AND removing one bit, for example 0x7 & -3 = 0x5.
					super.clear();
					this.stockCode_ = "";
					this.bitField0_ &= -2;
					this.chsName_ = "";
					this.bitField0_ &= -3;
					this.exchName_ = "";
					this.bitField0_ &= -5;
					this.openPrice_ = 0L;
					this.bitField0_ &= -9;
					this.openTime_ = 0L;
					this.bitField0_ &= -17;
					this.highestPrice_ = 0L;
					this.bitField0_ &= -33;
					this.heighestTime_ = 0L;
					this.bitField0_ &= -65;
					this.lowestPrice_ = 0L;
					this.bitField0_ &= -129;
					this.lowestTime_ = 0L;
					this.bitField0_ &= -257;
					this.lastPrice_ = 0L;
					this.bitField0_ &= -513;
					this.lastTime_ = 0L;
					this.bitField0_ &= -1025;
					this.pclosePrice_ = 0L;
					this.bitField0_ &= -2049;
					this.pcloseTime_ = 0L;
					this.bitField0_ &= -4097;
					this.volume_ = 0L;
					this.bitField0_ &= -8193;
					this.value_ = 0L;
					this.bitField0_ &= -16385;
					return this;
				}

				public Builder clone() {
					// Builds a partial message from this builder and merges it into a new one, so
					// the clone has the same values and bits but no link to this builder.
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor;
				}

				public RealTimeQuoteDataResponse.RealData getDefaultInstanceForType() {
					return RealTimeQuoteDataResponse.RealData
							.getDefaultInstance();
				}

				public RealTimeQuoteDataResponse.RealData build() {
					// Throws UninitializedMessageException when StockCode was never set; use
					// buildPartial to skip that check.
					RealTimeQuoteDataResponse.RealData result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				public RealTimeQuoteDataResponse.RealData buildPartial() {
					// Values are copied unconditionally, but a presence bit is copied only when
					// set; with builder bits 0x9 the result gets 0x9, so hasStockCode and
					// hasOpenPrice are true and every other has method returns false.
					RealTimeQuoteDataResponse.RealData result = new RealTimeQuoteDataResponse.RealData(
							this);
					int from_bitField0_ = this.bitField0_;
					int to_bitField0_ = 0;
					if ((from_bitField0_ & 0x1) == 1) {
						to_bitField0_ |= 1;
					}
					// The String or ByteString reference is shared with the new message; both
					// types are immutable in Java, so no copy is needed.
					result.stockCode_ = this.stockCode_;
					if ((from_bitField0_ & 0x2) == 2) {
						to_bitField0_ |= 2;
					}
					result.chsName_ = this.chsName_;
					if ((from_bitField0_ & 0x4) == 4) {
						to_bitField0_ |= 4;
					}
					result.exchName_ = this.exchName_;
					if ((from_bitField0_ & 0x8) == 8) {
						to_bitField0_ |= 8;
					}
					result.openPrice_ = this.openPrice_;
					if ((from_bitField0_ & 0x10) == 16) {
						to_bitField0_ |= 16;
					}
					result.openTime_ = this.openTime_;
					if ((from_bitField0_ & 0x20) == 32) {
						to_bitField0_ |= 32;
					}
					result.highestPrice_ = this.highestPrice_;
					if ((from_bitField0_ & 0x40) == 64) {
						to_bitField0_ |= 64;
					}
					result.heighestTime_ = this.heighestTime_;
					if ((from_bitField0_ & 0x80) == 128) {
						to_bitField0_ |= 128;
					}
					result.lowestPrice_ = this.lowestPrice_;
					if ((from_bitField0_ & 0x100) == 256) {
						to_bitField0_ |= 256;
					}
					result.lowestTime_ = this.lowestTime_;
					if ((from_bitField0_ & 0x200) == 512) {
						to_bitField0_ |= 512;
					}
					result.lastPrice_ = this.lastPrice_;
					if ((from_bitField0_ & 0x400) == 1024) {
						to_bitField0_ |= 1024;
					}
					result.lastTime_ = this.lastTime_;
					if ((from_bitField0_ & 0x800) == 2048) {
						to_bitField0_ |= 2048;
					}
					result.pclosePrice_ = this.pclosePrice_;
					if ((from_bitField0_ & 0x1000) == 4096) {
						to_bitField0_ |= 4096;
					}
					result.pcloseTime_ = this.pcloseTime_;
					if ((from_bitField0_ & 0x2000) == 8192) {
						to_bitField0_ |= 8192;
					}
					result.volume_ = this.volume_;
					if ((from_bitField0_ & 0x4000) == 16384) {
						to_bitField0_ |= 16384;
					}
					result.value_ = this.value_;
					result.bitField0_ = to_bitField0_;
					// Tells the base builder that a message was built, so that later changes
					// notify a parent builder again.
					onBuilt();
					return result;
				}

				public Builder mergeFrom(Message other) {
					// A RealData goes to the typed merge below; any other message type falls back
					// to the base class's descriptor-driven merge.
					if ((other instanceof RealTimeQuoteDataResponse.RealData)) {
						return mergeFrom((RealTimeQuoteDataResponse.RealData) other);
					}
					super.mergeFrom(other);
					return this;
				}

				public Builder mergeFrom(
						RealTimeQuoteDataResponse.RealData other) {
					// Merging the default instance changes nothing. Otherwise each field set in
					// other overwrites this builder's value and unset fields are kept: merging a
					// record with only LastPrice = 5 into a builder that has StockCode keeps
					// StockCode and sets LastPrice to 5.
					if (other == RealTimeQuoteDataResponse.RealData
							.getDefaultInstance()) {
						return this;
					}
					if (other.hasStockCode()) {
						this.bitField0_ |= 1;
						// The raw String or ByteString is shared as is, so no UTF-8 conversion
						// takes place during the merge.
						this.stockCode_ = other.stockCode_;
						onChanged();
					}
					if (other.hasChsName()) {
						this.bitField0_ |= 2;
						this.chsName_ = other.chsName_;
						onChanged();
					}
					if (other.hasExchName()) {
						this.bitField0_ |= 4;
						this.exchName_ = other.exchName_;
						onChanged();
					}
					if (other.hasOpenPrice()) {
						// Numeric fields go through their setters, which set the same presence bit
						// and call onChanged.
						setOpenPrice(other.getOpenPrice());
					}
					if (other.hasOpenTime()) {
						setOpenTime(other.getOpenTime());
					}
					if (other.hasHighestPrice()) {
						setHighestPrice(other.getHighestPrice());
					}
					if (other.hasHeighestTime()) {
						setHeighestTime(other.getHeighestTime());
					}
					if (other.hasLowestPrice()) {
						setLowestPrice(other.getLowestPrice());
					}
					if (other.hasLowestTime()) {
						setLowestTime(other.getLowestTime());
					}
					if (other.hasLastPrice()) {
						setLastPrice(other.getLastPrice());
					}
					if (other.hasLastTime()) {
						setLastTime(other.getLastTime());
					}
					if (other.hasPclosePrice()) {
						setPclosePrice(other.getPclosePrice());
					}
					if (other.hasPcloseTime()) {
						setPcloseTime(other.getPcloseTime());
					}
					if (other.hasVolume()) {
						setVolume(other.getVolume());
					}
					if (other.hasValue()) {
						setValue(other.getValue());
					}
					// Unknown fields of other are merged too, so they survive a toBuilder round
					// trip.
					mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					// Not cached, since builder fields can change at any time; applies the same
					// StockCode rule as the message.
					return hasStockCode();
				}

				public Builder mergeFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// Parses one RealData from the stream and merges it in. On a parse error the
					// part read so far is taken from the exception and still merged in the finally
					// block before the exception propagates, so this builder may be left partly
					// updated.
					RealTimeQuoteDataResponse.RealData parsedMessage = null;
					try {
						parsedMessage = (RealTimeQuoteDataResponse.RealData) RealTimeQuoteDataResponse.RealData.PARSER
								.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (RealTimeQuoteDataResponse.RealData) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				/** required string StockCode = 1; */
				public boolean hasStockCode() {
					return (this.bitField0_ & 0x1) == 1;
				}

				/** required string StockCode = 1; */
				public String getStockCode() {
					// Stores the decoded String in every case, unlike the message getter, so later
					// calls to getStockCodeBytes encode that String again.
					Object ref = this.stockCode_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref)
								.toStringUtf8();
						this.stockCode_ = s;
						return s;
					}
					return (String) ref;
				}

				/** required string StockCode = 1; */
				public ByteString getStockCodeBytes() {
					// Converts a String to UTF-8 bytes once and keeps them for later calls.
					Object ref = this.stockCode_;
					if ((ref instanceof String)) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						this.stockCode_ = b;
						return b;
					}
					return (ByteString) ref;
				}

				/** required string StockCode = 1; */
				public Builder setStockCode(String value) {
					// Null is rejected before any state changes, so a failed call leaves the value
					// and its presence bit as they were.
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 1;
					this.stockCode_ = value;
					onChanged();
					return this;
				}

				/** required string StockCode = 1; */
				public Builder clearStockCode() {
					this.bitField0_ &= -2;
					// Restores the default empty string and clears bit 0x1 (-2 is ~0x1); build
					// then fails until StockCode is set again.
					this.stockCode_ = RealTimeQuoteDataResponse.RealData
							.getDefaultInstance().getStockCode();
					onChanged();
					return this;
				}

				/** required string StockCode = 1; */
				public Builder setStockCodeBytes(ByteString value) {
					// Stores the bytes as given, without a UTF-8 check; they are decoded only when
					// a String getter is called.
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 1;
					this.stockCode_ = value;
					onChanged();
					return this;
				}

				/** optional string ChsName = 2; */
				public boolean hasChsName() {
					return (this.bitField0_ & 0x2) == 2;
				}

				/** optional string ChsName = 2; */
				public String getChsName() {
					// Same decoding as getStockCode: the result replaces the stored bytes whatever
					// their content.
					Object ref = this.chsName_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref)
								.toStringUtf8();
						this.chsName_ = s;
						return s;
					}
					return (String) ref;
				}

				/** optional string ChsName = 2; */
				public ByteString getChsNameBytes() {
					Object ref = this.chsName_;
					if ((ref instanceof String)) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						this.chsName_ = b;
						return b;
					}
					return (ByteString) ref;
				}

				/** optional string ChsName = 2; */
				public Builder setChsName(String value) {
					// Same null rule as setStockCode; it sets bit 0x2.
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 2;
					this.chsName_ = value;
					onChanged();
					return this;
				}

				/** optional string ChsName = 2; */
				public Builder clearChsName() {
					// -3 is ~0x2, clearing only the ChsName bit; the value goes back to the
					// default empty string.
					this.bitField0_ &= -3;
					this.chsName_ = RealTimeQuoteDataResponse.RealData
							.getDefaultInstance().getChsName();
					onChanged();
					return this;
				}

				/** optional string ChsName = 2; */
				public Builder setChsNameBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 2;
					this.chsName_ = value;
					onChanged();
					return this;
				}

				/** optional string ExchName = 3; */
				public boolean hasExchName() {
					return (this.bitField0_ & 0x4) == 4;
				}

				/** optional string ExchName = 3; */
				public String getExchName() {
					Object ref = this.exchName_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref)
								.toStringUtf8();
						this.exchName_ = s;
						return s;
					}
					return (String) ref;
				}

				/** optional string ExchName = 3; */
				public ByteString getExchNameBytes() {
					Object ref = this.exchName_;
					if ((ref instanceof String)) {
						ByteString b = ByteString.copyFromUtf8((String) ref);
						this.exchName_ = b;
						return b;
					}
					return (ByteString) ref;
				}

				/** optional string ExchName = 3; */
				public Builder setExchName(String value) {
					// Same null rule as setStockCode; it sets bit 0x4.
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 4;
					this.exchName_ = value;
					onChanged();
					return this;
				}

				/** optional string ExchName = 3; */
				public Builder clearExchName() {
					// -5 is ~0x4, clearing only the ExchName bit.
					this.bitField0_ &= -5;
					this.exchName_ = RealTimeQuoteDataResponse.RealData
							.getDefaultInstance().getExchName();
					onChanged();
					return this;
				}

				/** optional string ExchName = 3; */
				public Builder setExchNameBytes(ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.bitField0_ |= 4;
					this.exchName_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 OpenPrice = 4; */
				public boolean hasOpenPrice() {
					return (this.bitField0_ & 0x8) == 8;
				}

				/** optional fixed64 OpenPrice = 4; */
				public long getOpenPrice() {
					return this.openPrice_;
				}

				/** optional fixed64 OpenPrice = 4; */
				public Builder setOpenPrice(long value) {
					// Any long is accepted, including 0 and negative values; setting 0 still sets
					// the presence bit, so the field is written out.
					this.bitField0_ |= 8;
					this.openPrice_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 OpenPrice = 4; */
				public Builder clearOpenPrice() {
					// -9 is ~0x8, clearing only the OpenPrice bit; the value returns to 0 and the
					// field is left out of writeTo.
					this.bitField0_ &= -9;
					this.openPrice_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 OpenTime = 5; */
				public boolean hasOpenTime() {
					return (this.bitField0_ & 0x10) == 16;
				}

				/** optional fixed64 OpenTime = 5; */
				public long getOpenTime() {
					return this.openTime_;
				}

				/** optional fixed64 OpenTime = 5; */
				public Builder setOpenTime(long value) {
					// Same pattern as setOpenPrice with presence bit 16.
					this.bitField0_ |= 16;
					this.openTime_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 OpenTime = 5; */
				public Builder clearOpenTime() {
					// -17 is ~0x10, clearing only the OpenTime bit.
					this.bitField0_ &= -17;
					this.openTime_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 HighestPrice = 6; */
				public boolean hasHighestPrice() {
					return (this.bitField0_ & 0x20) == 32;
				}

				/** optional fixed64 HighestPrice = 6; */
				public long getHighestPrice() {
					return this.highestPrice_;
				}

				/** optional fixed64 HighestPrice = 6; */
				public Builder setHighestPrice(long value) {
					this.bitField0_ |= 32;
					this.highestPrice_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 HighestPrice = 6; */
				public Builder clearHighestPrice() {
					// -33 is ~0x20, clearing only the HighestPrice bit.
					this.bitField0_ &= -33;
					this.highestPrice_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 HeighestTime = 7; */
				public boolean hasHeighestTime() {
					return (this.bitField0_ & 0x40) == 64;
				}

				/** optional fixed64 HeighestTime = 7; */
				public long getHeighestTime() {
					return this.heighestTime_;
				}

				/** optional fixed64 HeighestTime = 7; */
				public Builder setHeighestTime(long value) {
					this.bitField0_ |= 64;
					this.heighestTime_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 HeighestTime = 7; */
				public Builder clearHeighestTime() {
					// -65 is ~0x40, clearing only the HeighestTime bit.
					this.bitField0_ &= -65;
					this.heighestTime_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 LowestPrice = 8; */
				public boolean hasLowestPrice() {
					return (this.bitField0_ & 0x80) == 128;
				}

				/** optional fixed64 LowestPrice = 8; */
				public long getLowestPrice() {
					return this.lowestPrice_;
				}

				/** optional fixed64 LowestPrice = 8; */
				public Builder setLowestPrice(long value) {
					this.bitField0_ |= 128;
					this.lowestPrice_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 LowestPrice = 8; */
				public Builder clearLowestPrice() {
					// -129 is ~0x80, clearing only the LowestPrice bit.
					this.bitField0_ &= -129;
					this.lowestPrice_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 LowestTime = 9; */
				public boolean hasLowestTime() {
					return (this.bitField0_ & 0x100) == 256;
				}

				/** optional fixed64 LowestTime = 9; */
				public long getLowestTime() {
					return this.lowestTime_;
				}

				/** optional fixed64 LowestTime = 9; */
				public Builder setLowestTime(long value) {
					this.bitField0_ |= 256;
					this.lowestTime_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 LowestTime = 9; */
				public Builder clearLowestTime() {
					// -257 is ~0x100, clearing only the LowestTime bit.
					this.bitField0_ &= -257;
					this.lowestTime_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 LastPrice = 10; */
				public boolean hasLastPrice() {
					return (this.bitField0_ & 0x200) == 512;
				}

				/** optional fixed64 LastPrice = 10; */
				public long getLastPrice() {
					return this.lastPrice_;
				}

				/** optional fixed64 LastPrice = 10; */
				public Builder setLastPrice(long value) {
					this.bitField0_ |= 512;
					this.lastPrice_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 LastPrice = 10; */
				public Builder clearLastPrice() {
					// -513 is ~0x200, clearing only the LastPrice bit.
					this.bitField0_ &= -513;
					this.lastPrice_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 LastTime = 11; */
				public boolean hasLastTime() {
					return (this.bitField0_ & 0x400) == 1024;
				}

				/** optional fixed64 LastTime = 11; */
				public long getLastTime() {
					return this.lastTime_;
				}

				/** optional fixed64 LastTime = 11; */
				public Builder setLastTime(long value) {
					this.bitField0_ |= 1024;
					this.lastTime_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 LastTime = 11; */
				public Builder clearLastTime() {
					// -1025 is ~0x400, clearing only the LastTime bit.
					this.bitField0_ &= -1025;
					this.lastTime_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 PclosePrice = 12; */
				public boolean hasPclosePrice() {
					return (this.bitField0_ & 0x800) == 2048;
				}

				/** optional fixed64 PclosePrice = 12; */
				public long getPclosePrice() {
					return this.pclosePrice_;
				}

				/** optional fixed64 PclosePrice = 12; */
				public Builder setPclosePrice(long value) {
					this.bitField0_ |= 2048;
					this.pclosePrice_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 PclosePrice = 12; */
				public Builder clearPclosePrice() {
					// -2049 is ~0x800, clearing only the PclosePrice bit.
					this.bitField0_ &= -2049;
					this.pclosePrice_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 PcloseTime = 13; */
				public boolean hasPcloseTime() {
					return (this.bitField0_ & 0x1000) == 4096;
				}

				/** optional fixed64 PcloseTime = 13; */
				public long getPcloseTime() {
					return this.pcloseTime_;
				}

				/** optional fixed64 PcloseTime = 13; */
				public Builder setPcloseTime(long value) {
					this.bitField0_ |= 4096;
					this.pcloseTime_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 PcloseTime = 13; */
				public Builder clearPcloseTime() {
					// -4097 is ~0x1000, clearing only the PcloseTime bit.
					this.bitField0_ &= -4097;
					this.pcloseTime_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 Volume = 14; */
				public boolean hasVolume() {
					return (this.bitField0_ & 0x2000) == 8192;
				}

				/** optional fixed64 Volume = 14; */
				public long getVolume() {
					return this.volume_;
				}

				/** optional fixed64 Volume = 14; */
				public Builder setVolume(long value) {
					this.bitField0_ |= 8192;
					this.volume_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 Volume = 14; */
				public Builder clearVolume() {
					// -8193 is ~0x2000, clearing only the Volume bit.
					this.bitField0_ &= -8193;
					this.volume_ = 0L;
					onChanged();
					return this;
				}

				/** optional fixed64 Value = 15; */
				public boolean hasValue() {
					return (this.bitField0_ & 0x4000) == 16384;
				}

				/** optional fixed64 Value = 15; */
				public long getValue() {
					return this.value_;
				}

				/** optional fixed64 Value = 15; */
				public Builder setValue(long value) {
					// Sets 0x4000, the highest presence bit used by this message.
					this.bitField0_ |= 16384;
					this.value_ = value;
					onChanged();
					return this;
				}

				/** optional fixed64 Value = 15; */
				public Builder clearValue() {
					// -16385 is ~0x4000, clearing only the Value bit.
					this.bitField0_ &= -16385;
					this.value_ = 0L;
					onChanged();
					return this;
				}
			}
		}

		/**
		 * Builder for the response. The RealDatas list lives in one of two places: realDatas_
		 * while no element builders have been asked for, or realDatasBuilder_ after that; every
		 * accessor checks realDatasBuilder_ for null to pick the active store.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<RealTimeQuoteDataResponse.Builder>
				implements RealTimeQuoteDataResponseOrBuilder {
			/**
			 * Bit 0x1 means realDatas_ is a private ArrayList this builder may change; when it is
			 * clear, the list may be the shared empty list or another message's read-only list and
			 * is copied before any change.
			 */
			private int bitField0_;
			private List<RealTimeQuoteDataResponse.RealData> realDatas_;
			/**
			 * Null until getRealDatasFieldBuilder creates it; from then on realDatas_ is null and
			 * must not be read.
			 */
			private RepeatedFieldBuilder<RealTimeQuoteDataResponse.RealData, RealTimeQuoteDataResponse.RealData.Builder, RealTimeQuoteDataResponse.RealDataOrBuilder> realDatasBuilder_;

			public static final Descriptors.Descriptor getDescriptor() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								RealTimeQuoteDataResponse.class,
								RealTimeQuoteDataResponse.Builder.class);
			}

			private Builder() {
				// Starts with the shared empty list and bit 0x1 clear, so the first add copies it
				// into a new ArrayList.
				this.realDatas_ = Collections.emptyList();

				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				this.realDatas_ = Collections.emptyList();

				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// alwaysUseFieldBuilders is a base-class flag; when true the field builder is
				// created at once and the plain-list path is not taken.
				if (RealTimeQuoteDataResponse.alwaysUseFieldBuilders)
					getRealDatasFieldBuilder();
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				// In list mode the list is replaced and its ownership bit cleared; in
				// field-builder mode the existing field builder is emptied and kept.
				if (this.realDatasBuilder_ == null) {
					this.realDatas_ = Collections.emptyList();
					this.bitField0_ &= -2;
				} else {
					this.realDatasBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				// Builds a partial message and merges it into a new builder; the clone starts by
				// sharing the read-only list and copies it on its first change.
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor;
			}

			public RealTimeQuoteDataResponse getDefaultInstanceForType() {
				return RealTimeQuoteDataResponse.getDefaultInstance();
			}

			public RealTimeQuoteDataResponse build() {
				// Throws when any RealData in the list lacks StockCode; buildPartial skips that
				// check.
				RealTimeQuoteDataResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public RealTimeQuoteDataResponse buildPartial() {
				// In list mode the list is wrapped read-only and handed to the result, and the
				// ownership bit is cleared so the next change in this builder copies the list
				// instead of altering the built message. In field-builder mode the field builder
				// supplies the list of built elements.
				RealTimeQuoteDataResponse result = new RealTimeQuoteDataResponse(
						this);
				int from_bitField0_ = this.bitField0_;
				if (this.realDatasBuilder_ == null) {
					if ((this.bitField0_ & 0x1) == 1) {
						this.realDatas_ = Collections
								.unmodifiableList(this.realDatas_);
						this.bitField0_ &= -2;
					}
					result.realDatas_ = this.realDatas_;
				} else {
					result.realDatas_ = this.realDatasBuilder_.build();
				}
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				// A response goes to the typed merge; any other message type falls back to the
				// base class's descriptor-driven merge.
				if ((other instanceof RealTimeQuoteDataResponse)) {
					return mergeFrom((RealTimeQuoteDataResponse) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(
					RealTimeQuoteDataResponse other) {
				// Appends other's records after the existing ones; nothing is replaced. When this
				// builder's list is empty it adopts other's read-only list without copying:
				// merging 3 records into an empty builder shares that list, and merging 2 more
				// then copies into a new ArrayList of 5.
				if (other == RealTimeQuoteDataResponse.getDefaultInstance()) {
					return this;
				}
				if (this.realDatasBuilder_ == null) {
					if (!other.realDatas_.isEmpty()) {
						if (this.realDatas_.isEmpty()) {
							this.realDatas_ = other.realDatas_;
							this.bitField0_ &= -2;
						} else {
							ensureRealDatasIsMutable();
							this.realDatas_.addAll(other.realDatas_);
						}
						onChanged();
					}
				} else if (!other.realDatas_.isEmpty()) {
					// An empty field builder is discarded so the same list sharing can be used; a
					// new field builder is created only when alwaysUseFieldBuilders is set.
					if (this.realDatasBuilder_.isEmpty()) {
						this.realDatasBuilder_.dispose();
						this.realDatasBuilder_ = null;
						this.realDatas_ = other.realDatas_;
						this.bitField0_ &= -2;
						this.realDatasBuilder_ = (RealTimeQuoteDataResponse.alwaysUseFieldBuilders ? getRealDatasFieldBuilder()
								: null);
					} else {
						this.realDatasBuilder_.addAllMessages(other.realDatas_);
					}

				}

				// Unknown fields of other are merged as well.
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				// Checked on every call without caching, since the list can change; an empty list
				// passes.
				for (int i = 0; i < getRealDatasCount(); i++) {
					if (!getRealDatas(i).isInitialized()) {
						return false;
					}
				}

				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// Parses a whole response and merges it; after a parse error the records read so
				// far are still merged in the finally block before the exception propagates.
				RealTimeQuoteDataResponse parsedMessage = null;
				try {
					parsedMessage = (RealTimeQuoteDataResponse) RealTimeQuoteDataResponse.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (RealTimeQuoteDataResponse) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private void ensureRealDatasIsMutable() {
				// Copy-on-write step: when the list is not owned it is copied into a new ArrayList
				// and bit 0x1 is set; once owned, later calls do nothing. Every list-mode mutator
				// calls it before changing the list.
				if ((this.bitField0_ & 0x1) != 1) {
					this.realDatas_ = new ArrayList(
							this.realDatas_);
					this.bitField0_ |= 1;
				}
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public List<RealTimeQuoteDataResponse.RealData> getRealDatasList() {
				if (this.realDatasBuilder_ == null) {
					// Returns a read-only view, so callers cannot change the list past the
					// mutators and their onChanged calls.
					return Collections.unmodifiableList(this.realDatas_);
				}
				return this.realDatasBuilder_.getMessageList();
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public int getRealDatasCount() {
				if (this.realDatasBuilder_ == null) {
					return this.realDatas_.size();
				}
				return this.realDatasBuilder_.getCount();
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public RealTimeQuoteDataResponse.RealData getRealDatas(
					int index) {
				if (this.realDatasBuilder_ == null) {
					return (RealTimeQuoteDataResponse.RealData) this.realDatas_
							.get(index);
				}
				return (RealTimeQuoteDataResponse.RealData) this.realDatasBuilder_
						.getMessage(index);
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder setRealDatas(int index,
					RealTimeQuoteDataResponse.RealData value) {
				if (this.realDatasBuilder_ == null) {
					// Null is rejected here only in list mode; in field-builder mode the value
					// goes straight to setMessage.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRealDatasIsMutable();
					this.realDatas_.set(index, value);
					onChanged();
				} else {
					this.realDatasBuilder_.setMessage(index, value);
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder setRealDatas(
					int index,
					RealTimeQuoteDataResponse.RealData.Builder builderForValue) {
				if (this.realDatasBuilder_ == null) {
					ensureRealDatasIsMutable();
					// builderForValue.build() runs before storing, so an element without StockCode
					// throws here and the list contents stay unchanged.
					this.realDatas_.set(index, builderForValue.build());
					onChanged();
				} else {
					this.realDatasBuilder_.setMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder addRealDatas(
					RealTimeQuoteDataResponse.RealData value) {
				if (this.realDatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRealDatasIsMutable();
					// Appends after the last element; duplicates are kept.
					this.realDatas_.add(value);
					onChanged();
				} else {
					this.realDatasBuilder_.addMessage(value);
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder addRealDatas(int index,
					RealTimeQuoteDataResponse.RealData value) {
				if (this.realDatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureRealDatasIsMutable();
					// Inserts at index and shifts later elements right; index may equal the
					// current count to append.
					this.realDatas_.add(index, value);
					onChanged();
				} else {
					this.realDatasBuilder_.addMessage(index, value);
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder addRealDatas(
					RealTimeQuoteDataResponse.RealData.Builder builderForValue) {
				if (this.realDatasBuilder_ == null) {
					ensureRealDatasIsMutable();
					// The element is built at call time, so later edits to builderForValue do not
					// reach this list.
					this.realDatas_.add(builderForValue.build());
					onChanged();
				} else {
					this.realDatasBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder addRealDatas(
					int index,
					RealTimeQuoteDataResponse.RealData.Builder builderForValue) {
				if (this.realDatasBuilder_ == null) {
					ensureRealDatasIsMutable();
					this.realDatas_.add(index, builderForValue.build());
					onChanged();
				} else {
					this.realDatasBuilder_.addMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder addAllRealDatas(
					Iterable<? extends RealTimeQuoteDataResponse.RealData> values) {
				if (this.realDatasBuilder_ == null) {
					ensureRealDatasIsMutable();
					// addAll rejects null elements with NullPointerException.
					GeneratedMessage.Builder.addAll(values, this.realDatas_);
					onChanged();
				} else {
					this.realDatasBuilder_.addAllMessages(values);
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder clearRealDatas() {
				if (this.realDatasBuilder_ == null) {
					// Drops the list in favour of the shared empty list and gives up ownership, so
					// the next add starts a fresh ArrayList.
					this.realDatas_ = Collections.emptyList();
					this.bitField0_ &= -2;
					onChanged();
				} else {
					this.realDatasBuilder_.clear();
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public Builder removeRealDatas(int index) {
				if (this.realDatasBuilder_ == null) {
					ensureRealDatasIsMutable();
					// Removes the element at index and shifts later ones left; an index out of
					// range throws.
					this.realDatas_.remove(index);
					onChanged();
				} else {
					this.realDatasBuilder_.remove(index);
				}
				return this;
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public RealTimeQuoteDataResponse.RealData.Builder getRealDatasBuilder(
					int index) {
				// Always switches this builder to field-builder mode, since a live element builder
				// has to be tracked by RepeatedFieldBuilder; edits made through the returned
				// builder show up in the next build.
				return (RealTimeQuoteDataResponse.RealData.Builder) getRealDatasFieldBuilder()
						.getBuilder(index);
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public RealTimeQuoteDataResponse.RealDataOrBuilder getRealDatasOrBuilder(
					int index) {
				if (this.realDatasBuilder_ == null) {
					return (RealTimeQuoteDataResponse.RealDataOrBuilder) this.realDatas_
							.get(index);
				}
				return (RealTimeQuoteDataResponse.RealDataOrBuilder) this.realDatasBuilder_
						.getMessageOrBuilder(index);
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public List<? extends RealTimeQuoteDataResponse.RealDataOrBuilder> getRealDatasOrBuilderList() {
				if (this.realDatasBuilder_ != null) {
					return this.realDatasBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(this.realDatas_);
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public RealTimeQuoteDataResponse.RealData.Builder addRealDatasBuilder() {
				// Appends an element started from the default RealData, which has no StockCode; it
				// must be set before build succeeds.
				return (RealTimeQuoteDataResponse.RealData.Builder) getRealDatasFieldBuilder()
						.addBuilder(
								RealTimeQuoteDataResponse.RealData
										.getDefaultInstance());
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public RealTimeQuoteDataResponse.RealData.Builder addRealDatasBuilder(
					int index) {
				return (RealTimeQuoteDataResponse.RealData.Builder) getRealDatasFieldBuilder()
						.addBuilder(
								index,
								RealTimeQuoteDataResponse.RealData
										.getDefaultInstance());
			}

			/** repeated .com.bellalor.jiaoyijie.protobuf.RealTimeQuoteDataResponse.RealData RealDatas = 2; */
			public List<RealTimeQuoteDataResponse.RealData.Builder> getRealDatasBuilderList() {
				// Switches to field-builder mode and returns one builder per element, in list
				// order.
				return getRealDatasFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<RealTimeQuoteDataResponse.RealData, RealTimeQuoteDataResponse.RealData.Builder, RealTimeQuoteDataResponse.RealDataOrBuilder> getRealDatasFieldBuilder() {
				// Moves the current list into a new RepeatedFieldBuilder, passing bit 0x1 so it
				// knows whether the list is already private, then nulls realDatas_ so only one
				// store remains. This happens once; only the empty-builder merge in mergeFrom
				// returns to list mode.
				if (this.realDatasBuilder_ == null) {
					this.realDatasBuilder_ = new RepeatedFieldBuilder(
							this.realDatas_,
							(this.bitField0_ & 0x1) == 1, getParentForChildren(),
							isClean());

					this.realDatas_ = null;
				}
				return this.realDatasBuilder_;
			}
		}

		/**
		 * Read interface shared by RealData and its builder, so code can read fields from either
		 * without building a message first.
		 */
		public static abstract interface RealDataOrBuilder extends
				MessageOrBuilder {
			public abstract boolean hasStockCode();

			public abstract String getStockCode();

			public abstract ByteString getStockCodeBytes();

			public abstract boolean hasChsName();

			public abstract String getChsName();

			public abstract ByteString getChsNameBytes();

			public abstract boolean hasExchName();

			public abstract String getExchName();

			public abstract ByteString getExchNameBytes();

			public abstract boolean hasOpenPrice();

			public abstract long getOpenPrice();

			public abstract boolean hasOpenTime();

			public abstract long getOpenTime();

			public abstract boolean hasHighestPrice();

			public abstract long getHighestPrice();

			public abstract boolean hasHeighestTime();

			public abstract long getHeighestTime();

			public abstract boolean hasLowestPrice();

			public abstract long getLowestPrice();

			public abstract boolean hasLowestTime();

			public abstract long getLowestTime();

			public abstract boolean hasLastPrice();

			public abstract long getLastPrice();

			public abstract boolean hasLastTime();

			public abstract long getLastTime();

			public abstract boolean hasPclosePrice();

			public abstract long getPclosePrice();

			public abstract boolean hasPcloseTime();

			public abstract long getPcloseTime();

			public abstract boolean hasVolume();

			public abstract long getVolume();

			public abstract boolean hasValue();

			public abstract long getValue();
		}
	}

	/**
	 * Immutable request: a repeated StockCode string list, field 1, and an optional SessionID,
	 * field 2. Its bitField0_ uses only bit 0x1, for SessionID; the list has no presence bit, and
	 * an empty list means no codes were sent.
	 */
	public static final class RealTimeQuoteDataRequest extends
			GeneratedMessage implements RealTimeQuoteDataRequestOrBuilder {
		private static final long serialVersionUID = 0L;

		/**
		 * Used by the builder's buildPartial, which sets the fields and presence bit afterwards.
		 */
		private RealTimeQuoteDataRequest(
				GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private RealTimeQuoteDataRequest(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty request with no stock codes and no SessionID; the builder's typed merge
		 * compares against it by identity.
		 */
		private static final RealTimeQuoteDataRequest defaultInstance = new RealTimeQuoteDataRequest(
				true);

		static {
			// Without this the default instance's list would be null and getStockCodeCount on it
			// would throw.
			defaultInstance.initFields();
		}
		private final UnknownFieldSet unknownFields;

		public static RealTimeQuoteDataRequest getDefaultInstance() {
			return defaultInstance;
		}

		public RealTimeQuoteDataRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads one request until tag 0 or an end-group tag; unknown tags are kept, and on failure
		 * the partly read request is attached to the exception.
		 */
		private RealTimeQuoteDataRequest(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Bit 0x1 records that a fresh LazyStringArrayList was created during this parse, so
			// the finally block wraps it read-only.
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
					default:
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					// Tag 10 is (1 << 3) | 2, field 1 length-delimited; each occurrence appends
					// one string, stored as raw bytes and decoded on first get.
					case 10:
						if ((mutable_bitField0_ & 0x1) != 1) {
							this.stockCode_ = new LazyStringArrayList();

							mutable_bitField0_ |= 1;
						}
						this.stockCode_.add(input.readBytes());
						break;
					// Tag 17 is (2 << 3) | 1, field 2 as fixed64; a later occurrence overwrites an
					// earlier one.
					case 17:
						this.bitField0_ |= 1;
						this.sessionID_ = input.readFixed64();
					}

				}

			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Wrapping makes the stored list read-only, since getStockCodeList returns it
				// directly.
				if ((mutable_bitField0_ & 0x1) == 1) {
					this.stockCode_ = new UnmodifiableLazyStringList(
							this.stockCode_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							RealTimeQuoteDataRequest.class,
							RealTimeQuoteDataRequest.Builder.class);
		}

		public Parser<RealTimeQuoteDataRequest> getParserForType() {
			return PARSER;
		}

		public static Parser<RealTimeQuoteDataRequest> PARSER = new AbstractParser<RealTimeQuoteDataRequest>() {
			public RealTimeQuoteDataRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new RealTimeQuoteDataRequest(input, extensionRegistry);
			}
		};
		private int bitField0_;
		public static final int STOCKCODE_FIELD_NUMBER = 1;
		/**
		 * Either the shared empty list or a read-only wrapper around the parsed or built list.
		 */
		private LazyStringList stockCode_;

		/** repeated string StockCode = 1; */
		public List<String> getStockCodeList() {
			// Returns the stored list itself, without copying.
			return this.stockCode_;
		}

		/** repeated string StockCode = 1; */
		public int getStockCodeCount() {
			return this.stockCode_.size();
		}

		/** repeated string StockCode = 1; */
		public String getStockCode(int index) {
			// The lazy list decodes the stored bytes to a String when an element is read.
			return (String) this.stockCode_
					.get(index);
		}

		/** repeated string StockCode = 1; */
		public ByteString getStockCodeBytes(int index) {
			// Returns the element as UTF-8 bytes without making a String; writeTo and
			// getSerializedSize use this form.
			return this.stockCode_.getByteString(index);
		}

		public static final int SESSIONID_FIELD_NUMBER = 2;
		private long sessionID_;

		/** optional fixed64 SessionID = 2; */
		public boolean hasSessionID() {
			// Bit 0x1 here, while the builder keeps SessionID presence in bit 0x2; buildPartial
			// moves it across.
			return (this.bitField0_ & 0x1) == 1;
		}

		/** optional fixed64 SessionID = 2; */
		public long getSessionID() {
			return this.sessionID_;
		}

		private void initFields() {
			// LazyStringArrayList.EMPTY is a shared empty list; when no StockCode tag arrives the
			// parse constructor leaves it in place.
			this.stockCode_ = LazyStringArrayList.EMPTY;
			this.sessionID_ = 0L;
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * There are no required fields, so once computed the answer is always true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// Each stock code is written as its own field 1 entry in list order; an empty string
			// is still sent as a tag and a zero length.
			for (int i = 0; i < this.stockCode_.size(); i++) {
				output.writeBytes(1, this.stockCode_.getByteString(i));
			}
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeFixed64(2, this.sessionID_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			int dataSize = 0;
			// dataSize sums each string's length varint and bytes; the tags are added separately
			// at one byte per element because tag 10 fits in one byte. Codes of 3 and 4 bytes give
			// (1 + 3) + (1 + 4) = 9, plus 2 tag bytes, 11 in all.
			for (int i = 0; i < this.stockCode_.size(); i++) {
				dataSize += CodedOutputStream
						.computeBytesSizeNoTag(this.stockCode_.getByteString(i));
			}
			size += dataSize;
			size += 1 * getStockCodeList().size();
			if ((this.bitField0_ & 0x1) == 1) {
				// SessionID adds 9 bytes, one tag byte and 8 data bytes, when its presence bit is
				// set.
				size += CodedOutputStream
						.computeFixed64Size(2, this.sessionID_);
			}
			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace()
				throws ObjectStreamException {
			// Java serialization goes through the base class's replacement object, which stores
			// the message bytes.
			return super.writeReplace();
		}

		public static RealTimeQuoteDataRequest parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			// No field is required, so these succeed on any well-formed input; an empty byte array
			// gives a request with no codes and no SessionID.
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(data);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(data,
					extensionRegistry);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				byte[] data) throws InvalidProtocolBufferException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(data);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(data,
					extensionRegistry);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				InputStream input) throws IOException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(input);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(input,
					extensionRegistry);
		}

		public static RealTimeQuoteDataRequest parseDelimitedFrom(
				InputStream input) throws IOException {
			// Reads a varint length and then that many bytes; returns null when the stream is
			// already at its end.
			return (RealTimeQuoteDataRequest) PARSER.parseDelimitedFrom(input);
		}

		public static RealTimeQuoteDataRequest parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return (RealTimeQuoteDataRequest) PARSER.parseDelimitedFrom(input,
					extensionRegistry);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				CodedInputStream input) throws IOException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(input);
		}

		public static RealTimeQuoteDataRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return (RealTimeQuoteDataRequest) PARSER.parseFrom(input,
					extensionRegistry);
		}

		public static Builder newBuilder() {
			// Each call returns a new, empty builder.
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				RealTimeQuoteDataRequest prototype) {
			// Starts empty and merges the prototype, sharing its read-only stock code list until
			// the first change.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Builder for the request. Bit 0x1 means stockCode_ is a private list this builder may
		 * change, and bit 0x2 marks SessionID as set.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<RealTimeQuoteDataRequest.Builder>
				implements RealTimeQuoteDataRequestOrBuilder {
			private int bitField0_;
			/**
			 * Starts as the shared empty list; ensureStockCodeIsMutable copies it before the first
			 * change.
			 */
			private LazyStringList stockCode_ = LazyStringArrayList.EMPTY;
			private long sessionID_;

			public static final Descriptors.Descriptor getDescriptor() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								RealTimeQuoteDataRequest.class,
								RealTimeQuoteDataRequest.Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (RealTimeQuoteDataRequest.alwaysUseFieldBuilders)
					;
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				// -2 drops list ownership and -3 the SessionID bit, so 0x3 & -2 & -3 leaves 0.
				super.clear();
				this.stockCode_ = LazyStringArrayList.EMPTY;
				this.bitField0_ &= -2;
				this.sessionID_ = 0L;
				this.bitField0_ &= -3;
				return this;
			}

			public Builder clone() {
				// Builds a partial request and merges it into a new builder with the same codes
				// and SessionID.
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor;
			}

			public RealTimeQuoteDataRequest getDefaultInstanceForType() {
				return RealTimeQuoteDataRequest.getDefaultInstance();
			}

			public RealTimeQuoteDataRequest build() {
				// No field is required, so this never throws for missing fields.
				RealTimeQuoteDataRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public RealTimeQuoteDataRequest buildPartial() {
				// The list is wrapped read-only and shared with the result, and ownership is
				// dropped so the next change copies it. SessionID presence moves from builder bit
				// 0x2 to message bit 0x1: builder bits 0x3 give message bits 0x1, builder bits 0x1
				// give 0.
				RealTimeQuoteDataRequest result = new RealTimeQuoteDataRequest(
						this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((this.bitField0_ & 0x1) == 1) {
					this.stockCode_ = new UnmodifiableLazyStringList(
							this.stockCode_);
					this.bitField0_ &= -2;
				}
				result.stockCode_ = this.stockCode_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 1;
				}
				result.sessionID_ = this.sessionID_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if ((other instanceof RealTimeQuoteDataRequest)) {
					return mergeFrom((RealTimeQuoteDataRequest) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(
					RealTimeQuoteDataRequest other) {
				// Stock codes from other are appended after the existing ones, with duplicates
				// kept, and an empty builder adopts other's read-only list without copying.
				// SessionID is overwritten only when other has it set.
				if (other == RealTimeQuoteDataRequest.getDefaultInstance()) {
					return this;
				}
				if (!other.stockCode_.isEmpty()) {
					if (this.stockCode_.isEmpty()) {
						this.stockCode_ = other.stockCode_;
						this.bitField0_ &= -2;
					} else {
						ensureStockCodeIsMutable();
						this.stockCode_.addAll(other.stockCode_);
					}
					onChanged();
				}
				if (other.hasSessionID()) {
					setSessionID(other.getSessionID());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				// No required fields, so a builder is always ready to build.
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// Parses a request and merges it; after a parse error the part read so far is
				// still merged before the exception propagates.
				RealTimeQuoteDataRequest parsedMessage = null;
				try {
					parsedMessage = (RealTimeQuoteDataRequest) RealTimeQuoteDataRequest.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (RealTimeQuoteDataRequest) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private void ensureStockCodeIsMutable() {
				// Copies the list into a new LazyStringArrayList the first time it is changed
				// after creation, a build, a clear or an adopting merge, then marks it owned with
				// bit 0x1.
				if ((this.bitField0_ & 0x1) != 1) {
					this.stockCode_ = new LazyStringArrayList(
							this.stockCode_);

					this.bitField0_ |= 1;
				}
			}

			/** repeated string StockCode = 1; */
			public List<String> getStockCodeList() {
				// Returns a read-only view, so changes must go through the mutators below.
				return Collections.unmodifiableList(this.stockCode_);
			}

			/** repeated string StockCode = 1; */
			public int getStockCodeCount() {
				return this.stockCode_.size();
			}

			/** repeated string StockCode = 1; */
			public String getStockCode(int index) {
				return (String) this.stockCode_
						.get(index);
			}

			/** repeated string StockCode = 1; */
			public ByteString getStockCodeBytes(int index) {
				return this.stockCode_.getByteString(index);
			}

			/** repeated string StockCode = 1; */
			public Builder setStockCode(int index, String value) {
				// Null is rejected before the list is copied or changed.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStockCodeIsMutable();
				// Replaces the element at index; an index out of range throws.
				this.stockCode_.set(index, value);
				onChanged();
				return this;
			}

			/** repeated string StockCode = 1; */
			public Builder addStockCode(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStockCodeIsMutable();
				// Appends at the end; duplicate codes are kept.
				this.stockCode_.add(value);
				onChanged();
				return this;
			}

			/** repeated string StockCode = 1; */
			public Builder addAllStockCode(Iterable<String> values) {
				ensureStockCodeIsMutable();
				// addAll rejects null elements with NullPointerException.
				GeneratedMessage.Builder.addAll(values, this.stockCode_);
				onChanged();
				return this;
			}

			/** repeated string StockCode = 1; */
			public Builder clearStockCode() {
				// Goes back to the shared empty list and drops ownership, so the next add starts a
				// fresh list.
				this.stockCode_ = LazyStringArrayList.EMPTY;
				this.bitField0_ &= -2;
				onChanged();
				return this;
			}

			/** repeated string StockCode = 1; */
			public Builder addStockCodeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStockCodeIsMutable();
				// Stores raw bytes without a UTF-8 check; they are decoded only when read as a
				// String.
				this.stockCode_.add(value);
				onChanged();
				return this;
			}

			/** optional fixed64 SessionID = 2; */
			public boolean hasSessionID() {
				return (this.bitField0_ & 0x2) == 2;
			}

			/** optional fixed64 SessionID = 2; */
			public long getSessionID() {
				return this.sessionID_;
			}

			/** optional fixed64 SessionID = 2; */
			public Builder setSessionID(long value) {
				// Any long, including 0, marks SessionID present, so it is written as field 2.
				this.bitField0_ |= 2;
				this.sessionID_ = value;
				onChanged();
				return this;
			}

			/** optional fixed64 SessionID = 2; */
			public Builder clearSessionID() {
				// -3 is ~0x2, clearing only the SessionID bit; the value returns to 0 and is left
				// out of writeTo.
				this.bitField0_ &= -3;
				this.sessionID_ = 0L;
				onChanged();
				return this;
			}
		}
	}

	/**
	 * Read interface shared by the response and its builder.
	 */
	public static abstract interface RealTimeQuoteDataResponseOrBuilder extends
			MessageOrBuilder {
		public abstract List<RealTimeQuoteDataResponse.RealData> getRealDatasList();

		public abstract RealTimeQuoteDataResponse.RealData getRealDatas(
				int paramInt);

		public abstract int getRealDatasCount();

		public abstract List<? extends RealTimeQuoteDataResponse.RealDataOrBuilder> getRealDatasOrBuilderList();

		public abstract RealTimeQuoteDataResponse.RealDataOrBuilder getRealDatasOrBuilder(
				int paramInt);
	}

	/**
	 * Read interface shared by the request and its builder.
	 */
	public static abstract interface RealTimeQuoteDataRequestOrBuilder extends
			MessageOrBuilder {
		public abstract List<String> getStockCodeList();

		public abstract int getStockCodeCount();

		public abstract String getStockCode(int paramInt);

		public abstract ByteString getStockCodeBytes(int paramInt);

		public abstract boolean hasSessionID();

		public abstract long getSessionID();
	}

	/**
	 * Set once by the assigner in the static block below; null until that block has run.
	 */
	private static Descriptors.FileDescriptor descriptor;
	/**
	 * Each descriptor and accessor table below is written only by the assigner and read by the
	 * nested classes' getDescriptor and internalGetFieldAccessorTable.
	 */
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		// Returns the file descriptor built from descriptorData in the static block.
		return descriptor;
	}

	static {
		// Serialized schema for the three message types, split into two string pieces;
		// internalBuildGeneratedFileFrom joins and parses them, and it has to agree with the field
		// numbers and wire types used by the parse and write code above.
		String[] descriptorData = { "\n\027RealTimeQuoteData.proto\022\035com.jyj.jiaoyi"
				+ "jie.protobuf\"@\n\030RealTimeQuoteDataRequest"
				+ "\022\021\n\tStockCode\030\001 \003(\t\022\021\n\tSessionID\030\002 \001(\006\"\233"
				+ "\003\n\031RealTimeQuoteDataResponse\022T\n\tRealData"
				+ "s\030\002 \003(\0132A.com.jyj.jiaoyijie.protobuf.Rea"
				+ "lTimeQuoteDataResponse.RealData\032\247\002\n\010Rea"
				+ "lData\022\021\n\tStockCode\030\001 \002(\t\022\017\n\007ChsName\030\002 \001("
				+ "\t\022\020\n\010ExchName\030\003 \001(\t\022\021\n\tOpenPrice\030\004 \001(\006\022\020"
				+ "\n\010OpenTime\030\005 \001(\006\022\024\n\014HighestPrice\030\006 \001(\006\022\024"
				+ "\n\014HeighestTime\030\007 \001(\006\022\023\n\013LowestPric", "e\030\010 \001(\006\022\022\n\nLowestTime\030\t \001(\006\022\021\n\tLastPrice"
				+ "\030\n \001(\006\022\020\n\010LastTime\030\013 \001(\006\022\023\n\013PclosePrice\030"
				+ "\f \001(\006\022\022\n\nPcloseTime\030\r \001(\006\022\016\n\006Volume\030\016 \001("
				+ "\006\022\r\n\005Value\030\017 \001(\006B2\n\035com.jyj.jiaoyijie.pro"
				+ "tobufB\021RealTimeQuoteData" };
		// Called once the schema is parsed; it stores the file descriptor and picks each message
		// descriptor by position: message type 0 for the request, 1 for the response, and the
		// response's nested type 0 for RealData. Changing these indices would attach the wrong
		// descriptor to a class.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				RealTimeQuoteData.descriptor = root;
				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor = (Descriptors.Descriptor) RealTimeQuoteData
						.getDescriptor().getMessageTypes().get(0);

				// The names in each table must match the accessor suffixes of the class and its
				// builder, such as getStockCode and setSessionID, because
				// ensureFieldAccessorsInitialized looks those methods up by name.
				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataRequest_descriptor,
						new String[] { "StockCode", "SessionID" });
				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor = (Descriptors.Descriptor) RealTimeQuoteData
						.getDescriptor().getMessageTypes().get(1);

				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor,
						new String[] { "RealDatas" });
				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor = (Descriptors.Descriptor) RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_descriptor
						.getNestedTypes().get(0);

				RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						RealTimeQuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_RealTimeQuoteDataResponse_RealData_descriptor,
						new String[] { "StockCode", "ChsName", "ExchName",
								"OpenPrice", "OpenTime", "HighestPrice",
								"HeighestTime", "LowestPrice", "LowestTime",
								"LastPrice", "LastTime", "PclosePrice",
								"PcloseTime", "Volume", "Value" });

				// Returning null means no extension registry is needed, since no extensions are
				// declared.
				return null;
			}
		};
		// An empty dependency array is passed, since the schema imports no other files.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[0], assigner);
	}
}
