package com.bellalor.jiaoyijie.protobuf;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class CycleQuoteData {
	private CycleQuoteData() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public interface CycleQuoteDataRequestOrBuilder extends MessageOrBuilder {

		// required string StockCode = 1;
		boolean hasStockCode();

		String getStockCode();

		ByteString getStockCodeBytes();

		// required string CycleType = 2;
		boolean hasCycleType();

		String getCycleType();

		ByteString getCycleTypeBytes();

		// required fixed64 LastTime = 3;
		boolean hasLastTime();

		long getLastTime();

		// optional int32 QuoteCount = 4 [default = 1];
		boolean hasQuoteCount();

		int getQuoteCount();

		// optional fixed64 SessionID = 5;
		boolean hasSessionID();

		long getSessionID();
	}

	public static final class CycleQuoteDataRequest extends
			GeneratedMessage implements CycleQuoteDataRequestOrBuilder {
		// Use CycleQuoteDataRequest.newBuilder() to construct.
		private CycleQuoteDataRequest(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private CycleQuoteDataRequest(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final CycleQuoteDataRequest defaultInstance = new CycleQuoteDataRequest(
				true);

		public static CycleQuoteDataRequest getDefaultInstance() {
			return defaultInstance;
		}

		public CycleQuoteDataRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private CycleQuoteDataRequest(CodedInputStream input,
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
						bitField0_ |= 0x00000002;
						cycleType_ = input.readBytes();
						break;
					}
					case 25: {
						bitField0_ |= 0x00000004;
						lastTime_ = input.readFixed64();
						break;
					}
					case 32: {
						bitField0_ |= 0x00000008;
						quoteCount_ = input.readInt32();
						break;
					}
					case 41: {
						bitField0_ |= 0x00000010;
						sessionID_ = input.readFixed64();
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							CycleQuoteDataRequest.class, Builder.class);
		}

		public static Parser<CycleQuoteDataRequest> PARSER = new com.google.protobuf.AbstractParser<CycleQuoteDataRequest>() {
			public CycleQuoteDataRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new CycleQuoteDataRequest(input, extensionRegistry);
			}
		};

		@java.lang.Override
		public Parser<CycleQuoteDataRequest> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int STOCKCODE_FIELD_NUMBER = 1;
		private java.lang.Object stockCode_;

		// required string StockCode = 1;
		public boolean hasStockCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String getStockCode() {
			java.lang.Object ref = stockCode_;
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
			java.lang.Object ref = stockCode_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				stockCode_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CYCLETYPE_FIELD_NUMBER = 2;
		private java.lang.Object cycleType_;

		// required string CycleType = 2;
		public boolean hasCycleType() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getCycleType() {
			java.lang.Object ref = cycleType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					cycleType_ = s;
				}
				return s;
			}
		}

		public ByteString getCycleTypeBytes() {
			java.lang.Object ref = cycleType_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				cycleType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int LASTTIME_FIELD_NUMBER = 3;
		private long lastTime_;

		// required fixed64 LastTime = 3;
		public boolean hasLastTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public long getLastTime() {
			return lastTime_;
		}

		public static final int QUOTECOUNT_FIELD_NUMBER = 4;
		private int quoteCount_;

		// optional int32 QuoteCount = 4 [default = 1];
		public boolean hasQuoteCount() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public int getQuoteCount() {
			return quoteCount_;
		}

		public static final int SESSIONID_FIELD_NUMBER = 5;
		private long sessionID_;

		// optional fixed64 SessionID = 5;
		public boolean hasSessionID() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public long getSessionID() {
			return sessionID_;
		}

		private void initFields() {
			stockCode_ = "";
			cycleType_ = "";
			lastTime_ = 0L;
			quoteCount_ = 1;
			sessionID_ = 0L;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasStockCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasCycleType()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLastTime()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getStockCodeBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getCycleTypeBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeFixed64(3, lastTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, quoteCount_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeFixed64(5, sessionID_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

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
				size += CodedOutputStream.computeBytesSize(2,
						getCycleTypeBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeFixed64Size(3, lastTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(4, quoteCount_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeFixed64Size(5, sessionID_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected java.lang.Object writeReplace()
				throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static CycleQuoteDataRequest parseFrom(ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CycleQuoteDataRequest parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CycleQuoteDataRequest parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CycleQuoteDataRequest parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CycleQuoteDataRequest parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static CycleQuoteDataRequest parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static CycleQuoteDataRequest parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static CycleQuoteDataRequest parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static CycleQuoteDataRequest parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static CycleQuoteDataRequest parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(CycleQuoteDataRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				CycleQuoteDataRequestOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								CycleQuoteDataRequest.class, Builder.class);
			}

			// Construct using com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataRequest.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				stockCode_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				cycleType_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				lastTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				quoteCount_ = 1;
				bitField0_ = (bitField0_ & ~0x00000008);
				sessionID_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor;
			}

			public CycleQuoteDataRequest getDefaultInstanceForType() {
				return CycleQuoteDataRequest.getDefaultInstance();
			}

			public CycleQuoteDataRequest build() {
				CycleQuoteDataRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public CycleQuoteDataRequest buildPartial() {
				CycleQuoteDataRequest result = new CycleQuoteDataRequest(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.stockCode_ = stockCode_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.cycleType_ = cycleType_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.lastTime_ = lastTime_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.quoteCount_ = quoteCount_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.sessionID_ = sessionID_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof CycleQuoteDataRequest) {
					return mergeFrom((CycleQuoteDataRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(CycleQuoteDataRequest other) {
				if (other == CycleQuoteDataRequest.getDefaultInstance())
					return this;
				if (other.hasStockCode()) {
					bitField0_ |= 0x00000001;
					stockCode_ = other.stockCode_;
					onChanged();
				}
				if (other.hasCycleType()) {
					bitField0_ |= 0x00000002;
					cycleType_ = other.cycleType_;
					onChanged();
				}
				if (other.hasLastTime()) {
					setLastTime(other.getLastTime());
				}
				if (other.hasQuoteCount()) {
					setQuoteCount(other.getQuoteCount());
				}
				if (other.hasSessionID()) {
					setSessionID(other.getSessionID());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasStockCode()) {

					return false;
				}
				if (!hasCycleType()) {

					return false;
				}
				if (!hasLastTime()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				CycleQuoteDataRequest parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CycleQuoteDataRequest) e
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

			// required string StockCode = 1;
			private java.lang.Object stockCode_ = "";

			public boolean hasStockCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getStockCode() {
				java.lang.Object ref = stockCode_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					stockCode_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStockCodeBytes() {
				java.lang.Object ref = stockCode_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					stockCode_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setStockCode(String value) {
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

			public Builder setStockCodeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			// required string CycleType = 2;
			private java.lang.Object cycleType_ = "";

			public boolean hasCycleType() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getCycleType() {
				java.lang.Object ref = cycleType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					cycleType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getCycleTypeBytes() {
				java.lang.Object ref = cycleType_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					cycleType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setCycleType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				cycleType_ = value;
				onChanged();
				return this;
			}

			public Builder clearCycleType() {
				bitField0_ = (bitField0_ & ~0x00000002);
				cycleType_ = getDefaultInstance().getCycleType();
				onChanged();
				return this;
			}

			public Builder setCycleTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				cycleType_ = value;
				onChanged();
				return this;
			}

			// required fixed64 LastTime = 3;
			private long lastTime_;

			public boolean hasLastTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getLastTime() {
				return lastTime_;
			}

			public Builder setLastTime(long value) {
				bitField0_ |= 0x00000004;
				lastTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearLastTime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				lastTime_ = 0L;
				onChanged();
				return this;
			}

			// optional int32 QuoteCount = 4 [default = 1];
			private int quoteCount_ = 1;

			public boolean hasQuoteCount() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getQuoteCount() {
				return quoteCount_;
			}

			public Builder setQuoteCount(int value) {
				bitField0_ |= 0x00000008;
				quoteCount_ = value;
				onChanged();
				return this;
			}

			public Builder clearQuoteCount() {
				bitField0_ = (bitField0_ & ~0x00000008);
				quoteCount_ = 1;
				onChanged();
				return this;
			}

			// optional fixed64 SessionID = 5;
			private long sessionID_;

			public boolean hasSessionID() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public long getSessionID() {
				return sessionID_;
			}

			public Builder setSessionID(long value) {
				bitField0_ |= 0x00000010;
				sessionID_ = value;
				onChanged();
				return this;
			}

			public Builder clearSessionID() {
				bitField0_ = (bitField0_ & ~0x00000010);
				sessionID_ = 0L;
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance.initFields();
		}
	}

	public interface CycleQuoteDataResponseOrBuilder extends MessageOrBuilder {

		// required string StockCode = 1;
		boolean hasStockCode();

		String getStockCode();

		ByteString getStockCodeBytes();

		// required string CycleType = 2;
		boolean hasCycleType();

		String getCycleType();

		ByteString getCycleTypeBytes();

		// repeated .com.bellalor.jiaoyijie.CycleQuoteDataResponse.CycleData CycleDatas = 3;
		List<CycleQuoteDataResponse.CycleData> getCycleDatasList();

		CycleQuoteDataResponse.CycleData getCycleDatas(int index);

		int getCycleDatasCount();

		List<? extends CycleQuoteDataResponse.CycleDataOrBuilder> getCycleDatasOrBuilderList();

		CycleQuoteDataResponse.CycleDataOrBuilder getCycleDatasOrBuilder(
				int index);
	}

	public static final class CycleQuoteDataResponse extends
			GeneratedMessage implements CycleQuoteDataResponseOrBuilder {
		// Use CycleQuoteDataResponse.newBuilder() to construct.
		private CycleQuoteDataResponse(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private CycleQuoteDataResponse(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final CycleQuoteDataResponse defaultInstance = new CycleQuoteDataResponse(
				true);

		public static CycleQuoteDataResponse getDefaultInstance() {
			return defaultInstance;
		}

		public CycleQuoteDataResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private CycleQuoteDataResponse(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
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
						bitField0_ |= 0x00000002;
						cycleType_ = input.readBytes();
						break;
					}
					case 26: {
						if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
							cycleDatas_ = new java.util.ArrayList<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData>();
							mutable_bitField0_ |= 0x00000004;
						}
						cycleDatas_
								.add(input
										.readMessage(
												com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.PARSER,
												extensionRegistry));
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
					cycleDatas_ = java.util.Collections
							.unmodifiableList(cycleDatas_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							CycleQuoteDataResponse.class, Builder.class);
		}

		public static Parser<CycleQuoteDataResponse> PARSER = new com.google.protobuf.AbstractParser<CycleQuoteDataResponse>() {
			public CycleQuoteDataResponse parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new CycleQuoteDataResponse(input, extensionRegistry);
			}
		};

		@java.lang.Override
		public Parser<CycleQuoteDataResponse> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int STOCKCODE_FIELD_NUMBER = 1;
		private java.lang.Object stockCode_;

		// required string StockCode = 1;
		public boolean hasStockCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String getStockCode() {
			java.lang.Object ref = stockCode_;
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
			java.lang.Object ref = stockCode_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				stockCode_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CYCLETYPE_FIELD_NUMBER = 2;
		private java.lang.Object cycleType_;

		// required string CycleType = 2;
		public boolean hasCycleType() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getCycleType() {
			java.lang.Object ref = cycleType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					cycleType_ = s;
				}
				return s;
			}
		}

		public ByteString getCycleTypeBytes() {
			java.lang.Object ref = cycleType_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				cycleType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CYCLEDATAS_FIELD_NUMBER = 3;
		private java.util.List<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData> cycleDatas_;

		// repeated .com.bellalor.jiaoyijie.CycleQuoteDataResponse.CycleData CycleDatas = 3;
		public java.util.List<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData> getCycleDatasList() {
			return cycleDatas_;
		}

		public java.util.List<? extends com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder> getCycleDatasOrBuilderList() {
			return cycleDatas_;
		}

		public int getCycleDatasCount() {
			return cycleDatas_.size();
		}

		public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData getCycleDatas(
				int index) {
			return cycleDatas_.get(index);
		}

		public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder getCycleDatasOrBuilder(
				int index) {
			return cycleDatas_.get(index);
		}

		private void initFields() {
			stockCode_ = "";
			cycleType_ = "";
			cycleDatas_ = java.util.Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasStockCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasCycleType()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getStockCodeBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getCycleTypeBytes());
			}
			for (int i = 0; i < cycleDatas_.size(); i++) {
				output.writeMessage(3, cycleDatas_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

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
				size += CodedOutputStream.computeBytesSize(2,
						getCycleTypeBytes());
			}
			for (int i = 0; i < cycleDatas_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(3,
						cycleDatas_.get(i));
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected java.lang.Object writeReplace()
				throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static CycleQuoteDataResponse parseFrom(ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CycleQuoteDataResponse parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CycleQuoteDataResponse parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CycleQuoteDataResponse parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CycleQuoteDataResponse parseFrom(InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static CycleQuoteDataResponse parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static CycleQuoteDataResponse parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static CycleQuoteDataResponse parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static CycleQuoteDataResponse parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static CycleQuoteDataResponse parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(CycleQuoteDataResponse prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				CycleQuoteDataResponseOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								CycleQuoteDataResponse.class, Builder.class);
			}

			// Construct using com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
					getCycleDatasFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				stockCode_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				cycleType_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				if (cycleDatasBuilder_ == null) {
					cycleDatas_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
				} else {
					cycleDatasBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor;
			}

			public CycleQuoteDataResponse getDefaultInstanceForType() {
				return CycleQuoteDataResponse.getDefaultInstance();
			}

			public CycleQuoteDataResponse build() {
				CycleQuoteDataResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public CycleQuoteDataResponse buildPartial() {
				CycleQuoteDataResponse result = new CycleQuoteDataResponse(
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
				result.cycleType_ = cycleType_;
				if (cycleDatasBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004)) {
						cycleDatas_ = java.util.Collections
								.unmodifiableList(cycleDatas_);
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					result.cycleDatas_ = cycleDatas_;
				} else {
					result.cycleDatas_ = cycleDatasBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof CycleQuoteDataResponse) {
					return mergeFrom((CycleQuoteDataResponse) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(CycleQuoteDataResponse other) {
				if (other == CycleQuoteDataResponse.getDefaultInstance())
					return this;
				if (other.hasStockCode()) {
					bitField0_ |= 0x00000001;
					stockCode_ = other.stockCode_;
					onChanged();
				}
				if (other.hasCycleType()) {
					bitField0_ |= 0x00000002;
					cycleType_ = other.cycleType_;
					onChanged();
				}
				if (cycleDatasBuilder_ == null) {
					if (!other.cycleDatas_.isEmpty()) {
						if (cycleDatas_.isEmpty()) {
							cycleDatas_ = other.cycleDatas_;
							bitField0_ = (bitField0_ & ~0x00000004);
						} else {
							ensureCycleDatasIsMutable();
							cycleDatas_.addAll(other.cycleDatas_);
						}
						onChanged();
					}
				} else {
					if (!other.cycleDatas_.isEmpty()) {
						if (cycleDatasBuilder_.isEmpty()) {
							cycleDatasBuilder_.dispose();
							cycleDatasBuilder_ = null;
							cycleDatas_ = other.cycleDatas_;
							bitField0_ = (bitField0_ & ~0x00000004);
							cycleDatasBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getCycleDatasFieldBuilder()
									: null;
						} else {
							cycleDatasBuilder_.addAllMessages(other.cycleDatas_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasStockCode()) {

					return false;
				}
				if (!hasCycleType()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				CycleQuoteDataResponse parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CycleQuoteDataResponse) e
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

			// required string StockCode = 1;
			private java.lang.Object stockCode_ = "";

			public boolean hasStockCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getStockCode() {
				java.lang.Object ref = stockCode_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					stockCode_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStockCodeBytes() {
				java.lang.Object ref = stockCode_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					stockCode_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setStockCode(String value) {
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

			public Builder setStockCodeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				stockCode_ = value;
				onChanged();
				return this;
			}

			// required string CycleType = 2;
			private java.lang.Object cycleType_ = "";

			public boolean hasCycleType() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getCycleType() {
				java.lang.Object ref = cycleType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					cycleType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getCycleTypeBytes() {
				java.lang.Object ref = cycleType_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					cycleType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setCycleType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				cycleType_ = value;
				onChanged();
				return this;
			}

			public Builder clearCycleType() {
				bitField0_ = (bitField0_ & ~0x00000002);
				cycleType_ = getDefaultInstance().getCycleType();
				onChanged();
				return this;
			}

			public Builder setCycleTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				cycleType_ = value;
				onChanged();
				return this;
			}

			// repeated .com.bellalor.jiaoyijie.CycleQuoteDataResponse.CycleData CycleDatas = 3;
			private java.util.List<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData> cycleDatas_ = java.util.Collections
					.emptyList();

			private void ensureCycleDatasIsMutable() {
				if (!((bitField0_ & 0x00000004) == 0x00000004)) {
					cycleDatas_ = new java.util.ArrayList<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData>(
							cycleDatas_);
					bitField0_ |= 0x00000004;
				}
			}

			private com.google.protobuf.RepeatedFieldBuilder<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder> cycleDatasBuilder_;

			public java.util.List<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData> getCycleDatasList() {
				if (cycleDatasBuilder_ == null) {
					return java.util.Collections.unmodifiableList(cycleDatas_);
				} else {
					return cycleDatasBuilder_.getMessageList();
				}
			}

			public int getCycleDatasCount() {
				if (cycleDatasBuilder_ == null) {
					return cycleDatas_.size();
				} else {
					return cycleDatasBuilder_.getCount();
				}
			}

			public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData getCycleDatas(
					int index) {
				if (cycleDatasBuilder_ == null) {
					return cycleDatas_.get(index);
				} else {
					return cycleDatasBuilder_.getMessage(index);
				}
			}

			public Builder setCycleDatas(
					int index,
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData value) {
				if (cycleDatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCycleDatasIsMutable();
					cycleDatas_.set(index, value);
					onChanged();
				} else {
					cycleDatasBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setCycleDatas(
					int index,
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder builderForValue) {
				if (cycleDatasBuilder_ == null) {
					ensureCycleDatasIsMutable();
					cycleDatas_.set(index, builderForValue.build());
					onChanged();
				} else {
					cycleDatasBuilder_.setMessage(index, builderForValue
							.build());
				}
				return this;
			}

			public Builder addCycleDatas(
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData value) {
				if (cycleDatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCycleDatasIsMutable();
					cycleDatas_.add(value);
					onChanged();
				} else {
					cycleDatasBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addCycleDatas(
					int index,
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData value) {
				if (cycleDatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureCycleDatasIsMutable();
					cycleDatas_.add(index, value);
					onChanged();
				} else {
					cycleDatasBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addCycleDatas(
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder builderForValue) {
				if (cycleDatasBuilder_ == null) {
					ensureCycleDatasIsMutable();
					cycleDatas_.add(builderForValue.build());
					onChanged();
				} else {
					cycleDatasBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addCycleDatas(
					int index,
					com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder builderForValue) {
				if (cycleDatasBuilder_ == null) {
					ensureCycleDatasIsMutable();
					cycleDatas_.add(index, builderForValue.build());
					onChanged();
				} else {
					cycleDatasBuilder_.addMessage(index, builderForValue
							.build());
				}
				return this;
			}

			public Builder addAllCycleDatas(
					Iterable<? extends com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData> values) {
				if (cycleDatasBuilder_ == null) {
					ensureCycleDatasIsMutable();
					com.google.protobuf.GeneratedMessage.Builder.addAll(values,
							cycleDatas_);
					onChanged();
				} else {
					cycleDatasBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearCycleDatas() {
				if (cycleDatasBuilder_ == null) {
					cycleDatas_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
					onChanged();
				} else {
					cycleDatasBuilder_.clear();
				}
				return this;
			}

			public Builder removeCycleDatas(int index) {
				if (cycleDatasBuilder_ == null) {
					ensureCycleDatasIsMutable();
					cycleDatas_.remove(index);
					onChanged();
				} else {
					cycleDatasBuilder_.remove(index);
				}
				return this;
			}

			public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder getCycleDatasBuilder(
					int index) {
				return getCycleDatasFieldBuilder().getBuilder(index);
			}

			public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder getCycleDatasOrBuilder(
					int index) {
				if (cycleDatasBuilder_ == null) {
					return cycleDatas_.get(index);
				} else {
					return cycleDatasBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder> getCycleDatasOrBuilderList() {
				if (cycleDatasBuilder_ != null) {
					return cycleDatasBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(cycleDatas_);
				}
			}

			public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder addCycleDatasBuilder() {
				return getCycleDatasFieldBuilder().addBuilder(
						com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData
								.getDefaultInstance());
			}

			public com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder addCycleDatasBuilder(
					int index) {
				return getCycleDatasFieldBuilder().addBuilder(
						index,
						com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData
								.getDefaultInstance());
			}

			public java.util.List<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder> getCycleDatasBuilderList() {
				return getCycleDatasFieldBuilder().getBuilderList();
			}

			private com.google.protobuf.RepeatedFieldBuilder<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder> getCycleDatasFieldBuilder() {
				if (cycleDatasBuilder_ == null) {
					cycleDatasBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder, com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleDataOrBuilder>(
							cycleDatas_,
							((bitField0_ & 0x00000004) == 0x00000004),
							getParentForChildren(), isClean());
					cycleDatas_ = null;
				}
				return cycleDatasBuilder_;
			}
		}

		static {
			defaultInstance.initFields();
		}

		public interface CycleDataOrBuilder extends
				com.google.protobuf.MessageOrBuilder {

			// optional fixed64 OpenPrice = 1;
			/**
			 * <code>optional fixed64 OpenPrice = 1;</code>
			 */
			boolean hasOpenPrice();

			/**
			 * <code>optional fixed64 OpenPrice = 1;</code>
			 */
			long getOpenPrice();

			// optional fixed64 OpenTime = 2;
			/**
			 * <code>optional fixed64 OpenTime = 2;</code>
			 */
			boolean hasOpenTime();

			/**
			 * <code>optional fixed64 OpenTime = 2;</code>
			 */
			long getOpenTime();

			// optional fixed64 HighestPrice = 3;
			/**
			 * <code>optional fixed64 HighestPrice = 3;</code>
			 */
			boolean hasHighestPrice();

			/**
			 * <code>optional fixed64 HighestPrice = 3;</code>
			 */
			long getHighestPrice();

			// optional fixed64 HeighestTime = 4;
			/**
			 * <code>optional fixed64 HeighestTime = 4;</code>
			 */
			boolean hasHeighestTime();

			/**
			 * <code>optional fixed64 HeighestTime = 4;</code>
			 */
			long getHeighestTime();

			// optional fixed64 LowestPrice = 5;
			/**
			 * <code>optional fixed64 LowestPrice = 5;</code>
			 */
			boolean hasLowestPrice();

			/**
			 * <code>optional fixed64 LowestPrice = 5;</code>
			 */
			long getLowestPrice();

			// optional fixed64 LowestTime = 6;
			/**
			 * <code>optional fixed64 LowestTime = 6;</code>
			 */
			boolean hasLowestTime();

			/**
			 * <code>optional fixed64 LowestTime = 6;</code>
			 */
			long getLowestTime();

			// optional fixed64 LastPrice = 7;
			/**
			 * <code>optional fixed64 LastPrice = 7;</code>
			 */
			boolean hasLastPrice();

			/**
			 * <code>optional fixed64 LastPrice = 7;</code>
			 */
			long getLastPrice();

			// optional fixed64 LastTime = 8;
			/**
			 * <code>optional fixed64 LastTime = 8;</code>
			 */
			boolean hasLastTime();

			/**
			 * <code>optional fixed64 LastTime = 8;</code>
			 */
			long getLastTime();

			// optional fixed64 PClosePrice = 9;
			/**
			 * <code>optional fixed64 PClosePrice = 9;</code>
			 */
			boolean hasPClosePrice();

			/**
			 * <code>optional fixed64 PClosePrice = 9;</code>
			 */
			long getPClosePrice();

			// optional fixed64 PCloseTime = 10;
			/**
			 * <code>optional fixed64 PCloseTime = 10;</code>
			 */
			boolean hasPCloseTime();

			/**
			 * <code>optional fixed64 PCloseTime = 10;</code>
			 */
			long getPCloseTime();

			// optional fixed64 CycleTime = 11;
			/**
			 * <code>optional fixed64 CycleTime = 11;</code>
			 */
			boolean hasCycleTime();

			/**
			 * <code>optional fixed64 CycleTime = 11;</code>
			 */
			long getCycleTime();

			// optional fixed64 OpenInterest = 12;
			/**
			 * <code>optional fixed64 OpenInterest = 12;</code>
			 */
			boolean hasOpenInterest();

			/**
			 * <code>optional fixed64 OpenInterest = 12;</code>
			 */
			long getOpenInterest();

			// optional fixed64 Volume = 13;
			/**
			 * <code>optional fixed64 Volume = 13;</code>
			 */
			boolean hasVolume();

			/**
			 * <code>optional fixed64 Volume = 13;</code>
			 */
			long getVolume();

			// optional fixed64 TurnOver = 14;
			/**
			 * <code>optional fixed64 TurnOver = 14;</code>
			 */
			boolean hasTurnOver();

			/**
			 * <code>optional fixed64 TurnOver = 14;</code>
			 */
			long getTurnOver();
		}

		/**
		 * Protobuf type {@code com.bellalor.jiaoyijie.CycleQuoteDataResponse.CycleData}
		 */
		public static final class CycleData extends GeneratedMessage implements
				CycleDataOrBuilder {
			// Use CycleData.newBuilder() to construct.
			private CycleData(
					com.google.protobuf.GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			private CycleData(boolean noInit) {
				this.unknownFields = UnknownFieldSet.getDefaultInstance();
			}

			private static final CycleData defaultInstance = new CycleData(
					true);

			public static CycleData getDefaultInstance() {
				return defaultInstance;
			}

			public CycleData getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private CycleData(CodedInputStream input,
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
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 9: {
							bitField0_ |= 0x00000001;
							openPrice_ = input.readFixed64();
							break;
						}
						case 17: {
							bitField0_ |= 0x00000002;
							openTime_ = input.readFixed64();
							break;
						}
						case 25: {
							bitField0_ |= 0x00000004;
							highestPrice_ = input.readFixed64();
							break;
						}
						case 33: {
							bitField0_ |= 0x00000008;
							heighestTime_ = input.readFixed64();
							break;
						}
						case 41: {
							bitField0_ |= 0x00000010;
							lowestPrice_ = input.readFixed64();
							break;
						}
						case 49: {
							bitField0_ |= 0x00000020;
							lowestTime_ = input.readFixed64();
							break;
						}
						case 57: {
							bitField0_ |= 0x00000040;
							lastPrice_ = input.readFixed64();
							break;
						}
						case 65: {
							bitField0_ |= 0x00000080;
							lastTime_ = input.readFixed64();
							break;
						}
						case 73: {
							bitField0_ |= 0x00000100;
							pClosePrice_ = input.readFixed64();
							break;
						}
						case 81: {
							bitField0_ |= 0x00000200;
							pCloseTime_ = input.readFixed64();
							break;
						}
						case 89: {
							bitField0_ |= 0x00000400;
							cycleTime_ = input.readFixed64();
							break;
						}
						case 97: {
							bitField0_ |= 0x00000800;
							openInterest_ = input.readFixed64();
							break;
						}
						case 105: {
							bitField0_ |= 0x00001000;
							volume_ = input.readFixed64();
							break;
						}
						case 113: {
							bitField0_ |= 0x00002000;
							turnOver_ = input.readFixed64();
							break;
						}
						}
					}
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (java.io.IOException e) {
					throw new com.google.protobuf.InvalidProtocolBufferException(
							e.getMessage()).setUnfinishedMessage(this);
				} finally {
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_fieldAccessorTable
						.ensureFieldAccessorsInitialized(CycleData.class,
								Builder.class);
			}

			public static Parser<CycleData> PARSER = new com.google.protobuf.AbstractParser<CycleData>() {
				public CycleData parsePartialFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new CycleData(input, extensionRegistry);
				}
			};

			@java.lang.Override
			public Parser<CycleData> getParserForType() {
				return PARSER;
			}

			private int bitField0_;
			// optional fixed64 OpenPrice = 1;
			public static final int OPENPRICE_FIELD_NUMBER = 1;
			private long openPrice_;

			/**
			 * <code>optional fixed64 OpenPrice = 1;</code>
			 */
			public boolean hasOpenPrice() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional fixed64 OpenPrice = 1;</code>
			 */
			public long getOpenPrice() {
				return openPrice_;
			}

			// optional fixed64 OpenTime = 2;
			public static final int OPENTIME_FIELD_NUMBER = 2;
			private long openTime_;

			/**
			 * <code>optional fixed64 OpenTime = 2;</code>
			 */
			public boolean hasOpenTime() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional fixed64 OpenTime = 2;</code>
			 */
			public long getOpenTime() {
				return openTime_;
			}

			// optional fixed64 HighestPrice = 3;
			public static final int HIGHESTPRICE_FIELD_NUMBER = 3;
			private long highestPrice_;

			/**
			 * <code>optional fixed64 HighestPrice = 3;</code>
			 */
			public boolean hasHighestPrice() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional fixed64 HighestPrice = 3;</code>
			 */
			public long getHighestPrice() {
				return highestPrice_;
			}

			// optional fixed64 HeighestTime = 4;
			public static final int HEIGHESTTIME_FIELD_NUMBER = 4;
			private long heighestTime_;

			/**
			 * <code>optional fixed64 HeighestTime = 4;</code>
			 */
			public boolean hasHeighestTime() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional fixed64 HeighestTime = 4;</code>
			 */
			public long getHeighestTime() {
				return heighestTime_;
			}

			// optional fixed64 LowestPrice = 5;
			public static final int LOWESTPRICE_FIELD_NUMBER = 5;
			private long lowestPrice_;

			/**
			 * <code>optional fixed64 LowestPrice = 5;</code>
			 */
			public boolean hasLowestPrice() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>optional fixed64 LowestPrice = 5;</code>
			 */
			public long getLowestPrice() {
				return lowestPrice_;
			}

			// optional fixed64 LowestTime = 6;
			public static final int LOWESTTIME_FIELD_NUMBER = 6;
			private long lowestTime_;

			/**
			 * <code>optional fixed64 LowestTime = 6;</code>
			 */
			public boolean hasLowestTime() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional fixed64 LowestTime = 6;</code>
			 */
			public long getLowestTime() {
				return lowestTime_;
			}

			// optional fixed64 LastPrice = 7;
			public static final int LASTPRICE_FIELD_NUMBER = 7;
			private long lastPrice_;

			/**
			 * <code>optional fixed64 LastPrice = 7;</code>
			 */
			public boolean hasLastPrice() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional fixed64 LastPrice = 7;</code>
			 */
			public long getLastPrice() {
				return lastPrice_;
			}

			// optional fixed64 LastTime = 8;
			public static final int LASTTIME_FIELD_NUMBER = 8;
			private long lastTime_;

			/**
			 * <code>optional fixed64 LastTime = 8;</code>
			 */
			public boolean hasLastTime() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			/**
			 * <code>optional fixed64 LastTime = 8;</code>
			 */
			public long getLastTime() {
				return lastTime_;
			}

			// optional fixed64 PClosePrice = 9;
			public static final int PCLOSEPRICE_FIELD_NUMBER = 9;
			private long pClosePrice_;

			/**
			 * <code>optional fixed64 PClosePrice = 9;</code>
			 */
			public boolean hasPClosePrice() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			/**
			 * <code>optional fixed64 PClosePrice = 9;</code>
			 */
			public long getPClosePrice() {
				return pClosePrice_;
			}

			// optional fixed64 PCloseTime = 10;
			public static final int PCLOSETIME_FIELD_NUMBER = 10;
			private long pCloseTime_;

			/**
			 * <code>optional fixed64 PCloseTime = 10;</code>
			 */
			public boolean hasPCloseTime() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			/**
			 * <code>optional fixed64 PCloseTime = 10;</code>
			 */
			public long getPCloseTime() {
				return pCloseTime_;
			}

			// optional fixed64 CycleTime = 11;
			public static final int CYCLETIME_FIELD_NUMBER = 11;
			private long cycleTime_;

			/**
			 * <code>optional fixed64 CycleTime = 11;</code>
			 */
			public boolean hasCycleTime() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			/**
			 * <code>optional fixed64 CycleTime = 11;</code>
			 */
			public long getCycleTime() {
				return cycleTime_;
			}

			// optional fixed64 OpenInterest = 12;
			public static final int OPENINTEREST_FIELD_NUMBER = 12;
			private long openInterest_;

			/**
			 * <code>optional fixed64 OpenInterest = 12;</code>
			 */
			public boolean hasOpenInterest() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			/**
			 * <code>optional fixed64 OpenInterest = 12;</code>
			 */
			public long getOpenInterest() {
				return openInterest_;
			}

			// optional fixed64 Volume = 13;
			public static final int VOLUME_FIELD_NUMBER = 13;
			private long volume_;

			/**
			 * <code>optional fixed64 Volume = 13;</code>
			 */
			public boolean hasVolume() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			/**
			 * <code>optional fixed64 Volume = 13;</code>
			 */
			public long getVolume() {
				return volume_;
			}

			// optional fixed64 TurnOver = 14;
			public static final int TURNOVER_FIELD_NUMBER = 14;
			private long turnOver_;

			/**
			 * <code>optional fixed64 TurnOver = 14;</code>
			 */
			public boolean hasTurnOver() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			/**
			 * <code>optional fixed64 TurnOver = 14;</code>
			 */
			public long getTurnOver() {
				return turnOver_;
			}

			private void initFields() {
				openPrice_ = 0L;
				openTime_ = 0L;
				highestPrice_ = 0L;
				heighestTime_ = 0L;
				lowestPrice_ = 0L;
				lowestTime_ = 0L;
				lastPrice_ = 0L;
				lastTime_ = 0L;
				pClosePrice_ = 0L;
				pCloseTime_ = 0L;
				cycleTime_ = 0L;
				openInterest_ = 0L;
				volume_ = 0L;
				turnOver_ = 0L;
			}

			private byte memoizedIsInitialized = -1;

			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				memoizedIsInitialized = 1;
				return true;
			}

			public void writeTo(CodedOutputStream output) throws IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeFixed64(1, openPrice_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeFixed64(2, openTime_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeFixed64(3, highestPrice_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					output.writeFixed64(4, heighestTime_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					output.writeFixed64(5, lowestPrice_);
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					output.writeFixed64(6, lowestTime_);
				}
				if (((bitField0_ & 0x00000040) == 0x00000040)) {
					output.writeFixed64(7, lastPrice_);
				}
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					output.writeFixed64(8, lastTime_);
				}
				if (((bitField0_ & 0x00000100) == 0x00000100)) {
					output.writeFixed64(9, pClosePrice_);
				}
				if (((bitField0_ & 0x00000200) == 0x00000200)) {
					output.writeFixed64(10, pCloseTime_);
				}
				if (((bitField0_ & 0x00000400) == 0x00000400)) {
					output.writeFixed64(11, cycleTime_);
				}
				if (((bitField0_ & 0x00000800) == 0x00000800)) {
					output.writeFixed64(12, openInterest_);
				}
				if (((bitField0_ & 0x00001000) == 0x00001000)) {
					output.writeFixed64(13, volume_);
				}
				if (((bitField0_ & 0x00002000) == 0x00002000)) {
					output.writeFixed64(14, turnOver_);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeFixed64Size(1, openPrice_);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeFixed64Size(2, openTime_);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream.computeFixed64Size(3,
							highestPrice_);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					size += CodedOutputStream.computeFixed64Size(4,
							heighestTime_);
				}
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					size += CodedOutputStream
							.computeFixed64Size(5, lowestPrice_);
				}
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					size += CodedOutputStream
							.computeFixed64Size(6, lowestTime_);
				}
				if (((bitField0_ & 0x00000040) == 0x00000040)) {
					size += CodedOutputStream.computeFixed64Size(7, lastPrice_);
				}
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					size += CodedOutputStream.computeFixed64Size(8, lastTime_);
				}
				if (((bitField0_ & 0x00000100) == 0x00000100)) {
					size += CodedOutputStream.computeFixed64Size(9,
							pClosePrice_);
				}
				if (((bitField0_ & 0x00000200) == 0x00000200)) {
					size += CodedOutputStream.computeFixed64Size(10,
							pCloseTime_);
				}
				if (((bitField0_ & 0x00000400) == 0x00000400)) {
					size += CodedOutputStream.computeFixed64Size(11,
							cycleTime_);
				}
				if (((bitField0_ & 0x00000800) == 0x00000800)) {
					size += CodedOutputStream.computeFixed64Size(12,
							openInterest_);
				}
				if (((bitField0_ & 0x00001000) == 0x00001000)) {
					size += CodedOutputStream.computeFixed64Size(13, volume_);
				}
				if (((bitField0_ & 0x00002000) == 0x00002000)) {
					size += CodedOutputStream.computeFixed64Size(14, turnOver_);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			private static final long serialVersionUID = 0L;

			@java.lang.Override
			protected java.lang.Object writeReplace()
					throws java.io.ObjectStreamException {
				return super.writeReplace();
			}

			public static CycleData parseFrom(ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static CycleData parseFrom(ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static CycleData parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static CycleData parseFrom(byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static CycleData parseFrom(InputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static CycleData parseFrom(InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static CycleData parseDelimitedFrom(InputStream input)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static CycleData parseDelimitedFrom(InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static CycleData parseFrom(CodedInputStream input)
					throws java.io.IOException {
				return PARSER.parseFrom(input);
			}

			public static CycleData parseFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(CycleData prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			@java.lang.Override
			protected Builder newBuilderForType(
					com.google.protobuf.GeneratedMessage.BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Protobuf type {@code com.bellalor.jiaoyijie.CycleQuoteDataResponse.CycleData}
			 */
			public static final class Builder extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements CycleDataOrBuilder {
				public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
					return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_fieldAccessorTable
							.ensureFieldAccessorsInitialized(CycleData.class,
									Builder.class);
				}

				// Construct using com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					}
				}

				private static Builder create() {
					return new Builder();
				}

				public Builder clear() {
					super.clear();
					openPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000001);
					openTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000002);
					highestPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000004);
					heighestTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000008);
					lowestPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000010);
					lowestTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000020);
					lastPrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000040);
					lastTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000080);
					pClosePrice_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000100);
					pCloseTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000200);
					cycleTime_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000400);
					openInterest_ = 0L;
					bitField0_ = (bitField0_ & ~0x00000800);
					volume_ = 0L;
					bitField0_ = (bitField0_ & ~0x00001000);
					turnOver_ = 0L;
					bitField0_ = (bitField0_ & ~0x00002000);
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
					return CycleQuoteData.internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor;
				}

				public CycleData getDefaultInstanceForType() {
					return CycleData.getDefaultInstance();
				}

				public CycleData build() {
					CycleData result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				public CycleData buildPartial() {
					CycleData result = new CycleData(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.openPrice_ = openPrice_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.openTime_ = openTime_;
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
						to_bitField0_ |= 0x00000004;
					}
					result.highestPrice_ = highestPrice_;
					if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
						to_bitField0_ |= 0x00000008;
					}
					result.heighestTime_ = heighestTime_;
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000010;
					}
					result.lowestPrice_ = lowestPrice_;
					if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
						to_bitField0_ |= 0x00000020;
					}
					result.lowestTime_ = lowestTime_;
					if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
						to_bitField0_ |= 0x00000040;
					}
					result.lastPrice_ = lastPrice_;
					if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
						to_bitField0_ |= 0x00000080;
					}
					result.lastTime_ = lastTime_;
					if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
						to_bitField0_ |= 0x00000100;
					}
					result.pClosePrice_ = pClosePrice_;
					if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
						to_bitField0_ |= 0x00000200;
					}
					result.pCloseTime_ = pCloseTime_;
					if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
						to_bitField0_ |= 0x00000400;
					}
					result.cycleTime_ = cycleTime_;
					if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
						to_bitField0_ |= 0x00000800;
					}
					result.openInterest_ = openInterest_;
					if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
						to_bitField0_ |= 0x00001000;
					}
					result.volume_ = volume_;
					if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
						to_bitField0_ |= 0x00002000;
					}
					result.turnOver_ = turnOver_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(Message other) {
					if (other instanceof CycleData) {
						return mergeFrom((CycleData) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(CycleData other) {
					if (other == CycleData.getDefaultInstance())
						return this;
					if (other.hasOpenPrice()) {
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
					if (other.hasPClosePrice()) {
						setPClosePrice(other.getPClosePrice());
					}
					if (other.hasPCloseTime()) {
						setPCloseTime(other.getPCloseTime());
					}
					if (other.hasCycleTime()) {
						setCycleTime(other.getCycleTime());
					}
					if (other.hasOpenInterest()) {
						setOpenInterest(other.getOpenInterest());
					}
					if (other.hasVolume()) {
						setVolume(other.getVolume());
					}
					if (other.hasTurnOver()) {
						setTurnOver(other.getTurnOver());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					return true;
				}

				public Builder mergeFrom(CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					CycleData parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (CycleData) e.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				private int bitField0_;

				// optional fixed64 OpenPrice = 1;
				private long openPrice_;

				/**
				 * <code>optional fixed64 OpenPrice = 1;</code>
				 */
				public boolean hasOpenPrice() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * <code>optional fixed64 OpenPrice = 1;</code>
				 */
				public long getOpenPrice() {
					return openPrice_;
				}

				/**
				 * <code>optional fixed64 OpenPrice = 1;</code>
				 */
				public Builder setOpenPrice(long value) {
					bitField0_ |= 0x00000001;
					openPrice_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 OpenPrice = 1;</code>
				 */
				public Builder clearOpenPrice() {
					bitField0_ = (bitField0_ & ~0x00000001);
					openPrice_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 OpenTime = 2;
				private long openTime_;

				/**
				 * <code>optional fixed64 OpenTime = 2;</code>
				 */
				public boolean hasOpenTime() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				/**
				 * <code>optional fixed64 OpenTime = 2;</code>
				 */
				public long getOpenTime() {
					return openTime_;
				}

				/**
				 * <code>optional fixed64 OpenTime = 2;</code>
				 */
				public Builder setOpenTime(long value) {
					bitField0_ |= 0x00000002;
					openTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 OpenTime = 2;</code>
				 */
				public Builder clearOpenTime() {
					bitField0_ = (bitField0_ & ~0x00000002);
					openTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 HighestPrice = 3;
				private long highestPrice_;

				/**
				 * <code>optional fixed64 HighestPrice = 3;</code>
				 */
				public boolean hasHighestPrice() {
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}

				/**
				 * <code>optional fixed64 HighestPrice = 3;</code>
				 */
				public long getHighestPrice() {
					return highestPrice_;
				}

				/**
				 * <code>optional fixed64 HighestPrice = 3;</code>
				 */
				public Builder setHighestPrice(long value) {
					bitField0_ |= 0x00000004;
					highestPrice_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 HighestPrice = 3;</code>
				 */
				public Builder clearHighestPrice() {
					bitField0_ = (bitField0_ & ~0x00000004);
					highestPrice_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 HeighestTime = 4;
				private long heighestTime_;

				/**
				 * <code>optional fixed64 HeighestTime = 4;</code>
				 */
				public boolean hasHeighestTime() {
					return ((bitField0_ & 0x00000008) == 0x00000008);
				}

				/**
				 * <code>optional fixed64 HeighestTime = 4;</code>
				 */
				public long getHeighestTime() {
					return heighestTime_;
				}

				/**
				 * <code>optional fixed64 HeighestTime = 4;</code>
				 */
				public Builder setHeighestTime(long value) {
					bitField0_ |= 0x00000008;
					heighestTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 HeighestTime = 4;</code>
				 */
				public Builder clearHeighestTime() {
					bitField0_ = (bitField0_ & ~0x00000008);
					heighestTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 LowestPrice = 5;
				private long lowestPrice_;

				/**
				 * <code>optional fixed64 LowestPrice = 5;</code>
				 */
				public boolean hasLowestPrice() {
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}

				/**
				 * <code>optional fixed64 LowestPrice = 5;</code>
				 */
				public long getLowestPrice() {
					return lowestPrice_;
				}

				/**
				 * <code>optional fixed64 LowestPrice = 5;</code>
				 */
				public Builder setLowestPrice(long value) {
					bitField0_ |= 0x00000010;
					lowestPrice_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 LowestPrice = 5;</code>
				 */
				public Builder clearLowestPrice() {
					bitField0_ = (bitField0_ & ~0x00000010);
					lowestPrice_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 LowestTime = 6;
				private long lowestTime_;

				/**
				 * <code>optional fixed64 LowestTime = 6;</code>
				 */
				public boolean hasLowestTime() {
					return ((bitField0_ & 0x00000020) == 0x00000020);
				}

				/**
				 * <code>optional fixed64 LowestTime = 6;</code>
				 */
				public long getLowestTime() {
					return lowestTime_;
				}

				/**
				 * <code>optional fixed64 LowestTime = 6;</code>
				 */
				public Builder setLowestTime(long value) {
					bitField0_ |= 0x00000020;
					lowestTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 LowestTime = 6;</code>
				 */
				public Builder clearLowestTime() {
					bitField0_ = (bitField0_ & ~0x00000020);
					lowestTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 LastPrice = 7;
				private long lastPrice_;

				/**
				 * <code>optional fixed64 LastPrice = 7;</code>
				 */
				public boolean hasLastPrice() {
					return ((bitField0_ & 0x00000040) == 0x00000040);
				}

				/**
				 * <code>optional fixed64 LastPrice = 7;</code>
				 */
				public long getLastPrice() {
					return lastPrice_;
				}

				/**
				 * <code>optional fixed64 LastPrice = 7;</code>
				 */
				public Builder setLastPrice(long value) {
					bitField0_ |= 0x00000040;
					lastPrice_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 LastPrice = 7;</code>
				 */
				public Builder clearLastPrice() {
					bitField0_ = (bitField0_ & ~0x00000040);
					lastPrice_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 LastTime = 8;
				private long lastTime_;

				/**
				 * <code>optional fixed64 LastTime = 8;</code>
				 */
				public boolean hasLastTime() {
					return ((bitField0_ & 0x00000080) == 0x00000080);
				}

				/**
				 * <code>optional fixed64 LastTime = 8;</code>
				 */
				public long getLastTime() {
					return lastTime_;
				}

				/**
				 * <code>optional fixed64 LastTime = 8;</code>
				 */
				public Builder setLastTime(long value) {
					bitField0_ |= 0x00000080;
					lastTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 LastTime = 8;</code>
				 */
				public Builder clearLastTime() {
					bitField0_ = (bitField0_ & ~0x00000080);
					lastTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 PClosePrice = 9;
				private long pClosePrice_;

				/**
				 * <code>optional fixed64 PClosePrice = 9;</code>
				 */
				public boolean hasPClosePrice() {
					return ((bitField0_ & 0x00000100) == 0x00000100);
				}

				/**
				 * <code>optional fixed64 PClosePrice = 9;</code>
				 */
				public long getPClosePrice() {
					return pClosePrice_;
				}

				/**
				 * <code>optional fixed64 PClosePrice = 9;</code>
				 */
				public Builder setPClosePrice(long value) {
					bitField0_ |= 0x00000100;
					pClosePrice_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 PClosePrice = 9;</code>
				 */
				public Builder clearPClosePrice() {
					bitField0_ = (bitField0_ & ~0x00000100);
					pClosePrice_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 PCloseTime = 10;
				private long pCloseTime_;

				/**
				 * <code>optional fixed64 PCloseTime = 10;</code>
				 */
				public boolean hasPCloseTime() {
					return ((bitField0_ & 0x00000200) == 0x00000200);
				}

				/**
				 * <code>optional fixed64 PCloseTime = 10;</code>
				 */
				public long getPCloseTime() {
					return pCloseTime_;
				}

				/**
				 * <code>optional fixed64 PCloseTime = 10;</code>
				 */
				public Builder setPCloseTime(long value) {
					bitField0_ |= 0x00000200;
					pCloseTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 PCloseTime = 10;</code>
				 */
				public Builder clearPCloseTime() {
					bitField0_ = (bitField0_ & ~0x00000200);
					pCloseTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 CycleTime = 11;
				private long cycleTime_;

				/**
				 * <code>optional fixed64 CycleTime = 11;</code>
				 */
				public boolean hasCycleTime() {
					return ((bitField0_ & 0x00000400) == 0x00000400);
				}

				/**
				 * <code>optional fixed64 CycleTime = 11;</code>
				 */
				public long getCycleTime() {
					return cycleTime_;
				}

				/**
				 * <code>optional fixed64 CycleTime = 11;</code>
				 */
				public Builder setCycleTime(long value) {
					bitField0_ |= 0x00000400;
					cycleTime_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 CycleTime = 11;</code>
				 */
				public Builder clearCycleTime() {
					bitField0_ = (bitField0_ & ~0x00000400);
					cycleTime_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 OpenInterest = 12;
				private long openInterest_;

				/**
				 * <code>optional fixed64 OpenInterest = 12;</code>
				 */
				public boolean hasOpenInterest() {
					return ((bitField0_ & 0x00000800) == 0x00000800);
				}

				/**
				 * <code>optional fixed64 OpenInterest = 12;</code>
				 */
				public long getOpenInterest() {
					return openInterest_;
				}

				/**
				 * <code>optional fixed64 OpenInterest = 12;</code>
				 */
				public Builder setOpenInterest(long value) {
					bitField0_ |= 0x00000800;
					openInterest_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 OpenInterest = 12;</code>
				 */
				public Builder clearOpenInterest() {
					bitField0_ = (bitField0_ & ~0x00000800);
					openInterest_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 Volume = 13;
				private long volume_;

				/**
				 * <code>optional fixed64 Volume = 13;</code>
				 */
				public boolean hasVolume() {
					return ((bitField0_ & 0x00001000) == 0x00001000);
				}

				/**
				 * <code>optional fixed64 Volume = 13;</code>
				 */
				public long getVolume() {
					return volume_;
				}

				/**
				 * <code>optional fixed64 Volume = 13;</code>
				 */
				public Builder setVolume(long value) {
					bitField0_ |= 0x00001000;
					volume_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 Volume = 13;</code>
				 */
				public Builder clearVolume() {
					bitField0_ = (bitField0_ & ~0x00001000);
					volume_ = 0L;
					onChanged();
					return this;
				}

				// optional fixed64 TurnOver = 14;
				private long turnOver_;

				/**
				 * <code>optional fixed64 TurnOver = 14;</code>
				 */
				public boolean hasTurnOver() {
					return ((bitField0_ & 0x00002000) == 0x00002000);
				}

				/**
				 * <code>optional fixed64 TurnOver = 14;</code>
				 */
				public long getTurnOver() {
					return turnOver_;
				}

				/**
				 * <code>optional fixed64 TurnOver = 14;</code>
				 */
				public Builder setTurnOver(long value) {
					bitField0_ |= 0x00002000;
					turnOver_ = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional fixed64 TurnOver = 14;</code>
				 */
				public Builder clearTurnOver() {
					bitField0_ = (bitField0_ & ~0x00002000);
					turnOver_ = 0L;
					onChanged();
					return this;
				}
			}

			static {
				defaultInstance.initFields();
			}
		}
	}

	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;

	// Builds the file descriptor from the serialized .proto definition
	static {
		String[] descriptorData = {
				"\n\u0014CycleQuoteData.proto\u0012\u0014com.jyj.jiaoyijie\"y\n\u0015CycleQuoteDataRequest\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012\u0011\n\tCycleType\u0018\u0002 \u0002(\t\u0012\u0010\n\bLastTime\u0018\u0003 \u0002(\u0006\u0012\u0015\n\nQuoteCount\u0018\u0004 \u0001(\u0005:\u00011\u0012\u0011\n\tSessionID\u0018\u0005 \u0001(\u0006\"\u00ab\u0003\n\u0016CycleQuoteDataResponse\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012\u0011\n\tCycleType\u0018\u0002 \u0002(\t\u0012J\n\nCycleDatas\u0018\u0003 \u0003(\u000b26.com.jyj.jiaoyijie.CycleQuoteDataResponse.CycleData\u001a\u009e\u0002\n\tCycleData\u0012\u0011\n\tOpenPrice\u0018\u0001 \u0001(\u0006\u0012\u0010\n\bOpenTime\u0018\u0002 \u0001(\u0006\u0012\u0014\n\fHighestPrice\u0018\u0003 \u0001(\u0006\u0012\u0014\n\fHeighestTime\u0018\u0004 ",
				"\u0001(\u0006\u0012\u0013\n\u000bLowestPrice\u0018\u0005 \u0001(\u0006\u0012\u0012\n\nLowestTime\u0018\u0006 \u0001(\u0006\u0012\u0011\n\tLastPrice\u0018\u0007 \u0001(\u0006\u0012\u0010\n\bLastTime\u0018\b \u0001(\u0006\u0012\u0013\n\u000bPClosePrice\u0018\t \u0001(\u0006\u0012\u0012\n\nPCloseTime\u0018\n \u0001(\u0006\u0012\u0011\n\tCycleTime\u0018\u000b \u0001(\u0006\u0012\u0014\n\fOpenInterest\u0018\f \u0001(\u0006\u0012\u000e\n\u0006Volume\u0018\r \u0001(\u0006\u0012\u0010\n\bTurnOver\u0018\u000e \u0001(\u0006B/\n\u001dcom.jyj.jiaoyijie.protobufB\u000eCycleQuoteData" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_CycleQuoteDataRequest_descriptor,
						new String[] { "StockCode", "CycleType", "LastTime",
								"QuoteCount", "SessionID" });
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor,
						new String[] { "StockCode", "CycleType", "CycleDatas" });
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor = internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_descriptor
						.getNestedTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_CycleQuoteDataResponse_CycleData_descriptor,
						new String[] { "OpenPrice", "OpenTime", "HighestPrice",
								"HeighestTime", "LowestPrice", "LowestTime",
								"LastPrice", "LastTime", "PClosePrice",
								"PCloseTime", "CycleTime", "OpenInterest",
								"Volume", "TurnOver" });
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
	}
}
