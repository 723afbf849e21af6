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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Min1QuoteData {
  private Min1QuoteData() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public interface Min1QuoteDataOfDayRequestOrBuilder
      extends MessageOrBuilder {

    // required string StockCode = 1;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    boolean hasStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    String getStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    ByteString
        getStockCodeBytes();

    // required fixed64 LastTime = 2;
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    boolean hasLastTime();
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    long getLastTime();

    // optional int32 SessionID = 3;
    /**
     * <code>optional int32 SessionID = 3;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    boolean hasSessionID();
    /**
     * <code>optional int32 SessionID = 3;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    int getSessionID();
  }
  /**
   * Protobuf type {@code Min1QuoteDataOfDayRequest}
   */
  public static final class Min1QuoteDataOfDayRequest extends
      GeneratedMessage
      implements Min1QuoteDataOfDayRequestOrBuilder {
    // Use Min1QuoteDataOfDayRequest.newBuilder() to construct.
    private Min1QuoteDataOfDayRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Min1QuoteDataOfDayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Min1QuoteDataOfDayRequest defaultInstance;
    public static Min1QuoteDataOfDayRequest getDefaultInstance() {
      return defaultInstance;
    }

    public Min1QuoteDataOfDayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Min1QuoteDataOfDayRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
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
            case 17: {
              bitField0_ |= 0x00000002;
              lastTime_ = input.readFixed64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              sessionID_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Min1QuoteDataOfDayRequest.class, Builder.class);
    }

    public static Parser<Min1QuoteDataOfDayRequest> PARSER =
        new AbstractParser<Min1QuoteDataOfDayRequest>() {
      public Min1QuoteDataOfDayRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Min1QuoteDataOfDayRequest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Min1QuoteDataOfDayRequest> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required string StockCode = 1;
    public static final int STOCKCODE_FIELD_NUMBER = 1;
    private Object stockCode_;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public boolean hasStockCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public String getStockCode() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stockCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public ByteString
        getStockCodeBytes() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stockCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // required fixed64 LastTime = 2;
    public static final int LASTTIME_FIELD_NUMBER = 2;
    private long lastTime_;
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    public boolean hasLastTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    public long getLastTime() {
      return lastTime_;
    }

    // optional int32 SessionID = 3;
    public static final int SESSIONID_FIELD_NUMBER = 3;
    private int sessionID_;
    /**
     * <code>optional int32 SessionID = 3;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    public boolean hasSessionID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 SessionID = 3;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    public int getSessionID() {
      return sessionID_;
    }

    private void initFields() {
      stockCode_ = "";
      lastTime_ = 0L;
      sessionID_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasStockCode()) {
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

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStockCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFixed64(2, lastTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sessionID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getStockCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeFixed64Size(2, lastTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, sessionID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Min1QuoteDataOfDayRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataOfDayRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Min1QuoteDataOfDayRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataOfDayRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Min1QuoteDataOfDayRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Min1QuoteDataOfDayRequest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements Min1QuoteDataOfDayRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Min1QuoteDataOfDayRequest.class, Builder.class);
      }

      // Construct using Min1QuoteDataOfDayRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        lastTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        sessionID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor;
      }

      public Min1QuoteDataOfDayRequest getDefaultInstanceForType() {
        return Min1QuoteDataOfDayRequest.getDefaultInstance();
      }

      public Min1QuoteDataOfDayRequest build() {
        Min1QuoteDataOfDayRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Min1QuoteDataOfDayRequest buildPartial() {
        Min1QuoteDataOfDayRequest result = new Min1QuoteDataOfDayRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.stockCode_ = stockCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.lastTime_ = lastTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sessionID_ = sessionID_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Min1QuoteDataOfDayRequest) {
          return mergeFrom((Min1QuoteDataOfDayRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Min1QuoteDataOfDayRequest other) {
        if (other == Min1QuoteDataOfDayRequest.getDefaultInstance()) return this;
        if (other.hasStockCode()) {
          bitField0_ |= 0x00000001;
          stockCode_ = other.stockCode_;
          onChanged();
        }
        if (other.hasLastTime()) {
          setLastTime(other.getLastTime());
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
        if (!hasLastTime()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Min1QuoteDataOfDayRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Min1QuoteDataOfDayRequest) e.getUnfinishedMessage();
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
      private Object stockCode_ = "";
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public boolean hasStockCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public ByteString
          getStockCodeBytes() {
        Object ref = stockCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stockCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public Builder clearStockCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stockCode_ = getDefaultInstance().getStockCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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

      // required fixed64 LastTime = 2;
      private long lastTime_ ;
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public boolean hasLastTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public long getLastTime() {
        return lastTime_;
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public Builder setLastTime(long value) {
        bitField0_ |= 0x00000002;
        lastTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public Builder clearLastTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lastTime_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 SessionID = 3;
      private int sessionID_ ;
      /**
       * <code>optional int32 SessionID = 3;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public boolean hasSessionID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 SessionID = 3;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public int getSessionID() {
        return sessionID_;
      }
      /**
       * <code>optional int32 SessionID = 3;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public Builder setSessionID(int value) {
        bitField0_ |= 0x00000004;
        sessionID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 SessionID = 3;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public Builder clearSessionID() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sessionID_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new Min1QuoteDataOfDayRequest(true);
      defaultInstance.initFields();
    }
  }

  public interface Min1QuoteDataOfMultiDayRequestOrBuilder
      extends MessageOrBuilder {

    // required string StockCode = 1;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    boolean hasStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    String getStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    ByteString
        getStockCodeBytes();

    // repeated fixed64 Date = 2;
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    List<Long> getDateList();
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    int getDateCount();
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    long getDate(int index);
  }
  /**
   * Protobuf type {@code Min1QuoteDataOfMultiDayRequest}
   */
  public static final class Min1QuoteDataOfMultiDayRequest extends
      GeneratedMessage
      implements Min1QuoteDataOfMultiDayRequestOrBuilder {
    // Use Min1QuoteDataOfMultiDayRequest.newBuilder() to construct.
    private Min1QuoteDataOfMultiDayRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Min1QuoteDataOfMultiDayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Min1QuoteDataOfMultiDayRequest defaultInstance;
    public static Min1QuoteDataOfMultiDayRequest getDefaultInstance() {
      return defaultInstance;
    }

    public Min1QuoteDataOfMultiDayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Min1QuoteDataOfMultiDayRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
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
            case 17: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                date_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000002;
              }
              date_.add(input.readFixed64());
              break;
            }
            case 18: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
                date_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000002;
              }
              while (input.getBytesUntilLimit() > 0) {
                date_.add(input.readFixed64());
              }
              input.popLimit(limit);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          date_ = Collections.unmodifiableList(date_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Min1QuoteDataOfMultiDayRequest.class, Builder.class);
    }

    public static Parser<Min1QuoteDataOfMultiDayRequest> PARSER =
        new AbstractParser<Min1QuoteDataOfMultiDayRequest>() {
      public Min1QuoteDataOfMultiDayRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Min1QuoteDataOfMultiDayRequest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Min1QuoteDataOfMultiDayRequest> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required string StockCode = 1;
    public static final int STOCKCODE_FIELD_NUMBER = 1;
    private Object stockCode_;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public boolean hasStockCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public String getStockCode() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stockCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public ByteString
        getStockCodeBytes() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stockCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated fixed64 Date = 2;
    public static final int DATE_FIELD_NUMBER = 2;
    private List<Long> date_;
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    public List<Long>
        getDateList() {
      return date_;
    }
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    public int getDateCount() {
      return date_.size();
    }
    /**
     * <code>repeated fixed64 Date = 2;</code>
     *
     * <pre>
     *日期
     * </pre>
     */
    public long getDate(int index) {
      return date_.get(index);
    }

    private void initFields() {
      stockCode_ = "";
      date_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasStockCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStockCodeBytes());
      }
      for (int i = 0; i < date_.size(); i++) {
        output.writeFixed64(2, date_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getStockCodeBytes());
      }
      {
        int dataSize = 0;
        dataSize = 8 * getDateList().size();
        size += dataSize;
        size += 1 * getDateList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataOfMultiDayRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Min1QuoteDataOfMultiDayRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataOfMultiDayRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Min1QuoteDataOfMultiDayRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Min1QuoteDataOfMultiDayRequest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements Min1QuoteDataOfMultiDayRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Min1QuoteDataOfMultiDayRequest.class, Builder.class);
      }

      // Construct using Min1QuoteDataOfMultiDayRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        date_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor;
      }

      public Min1QuoteDataOfMultiDayRequest getDefaultInstanceForType() {
        return Min1QuoteDataOfMultiDayRequest.getDefaultInstance();
      }

      public Min1QuoteDataOfMultiDayRequest build() {
        Min1QuoteDataOfMultiDayRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Min1QuoteDataOfMultiDayRequest buildPartial() {
        Min1QuoteDataOfMultiDayRequest result = new Min1QuoteDataOfMultiDayRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.stockCode_ = stockCode_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          date_ = Collections.unmodifiableList(date_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.date_ = date_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Min1QuoteDataOfMultiDayRequest) {
          return mergeFrom((Min1QuoteDataOfMultiDayRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Min1QuoteDataOfMultiDayRequest other) {
        if (other == Min1QuoteDataOfMultiDayRequest.getDefaultInstance()) return this;
        if (other.hasStockCode()) {
          bitField0_ |= 0x00000001;
          stockCode_ = other.stockCode_;
          onChanged();
        }
        if (!other.date_.isEmpty()) {
          if (date_.isEmpty()) {
            date_ = other.date_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureDateIsMutable();
            date_.addAll(other.date_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasStockCode()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Min1QuoteDataOfMultiDayRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Min1QuoteDataOfMultiDayRequest) e.getUnfinishedMessage();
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
      private Object stockCode_ = "";
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public boolean hasStockCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public ByteString
          getStockCodeBytes() {
        Object ref = stockCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stockCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public Builder clearStockCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stockCode_ = getDefaultInstance().getStockCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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

      // repeated fixed64 Date = 2;
      private List<Long> date_ = Collections.emptyList();
      private void ensureDateIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          date_ = new ArrayList<Long>(date_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public List<Long>
          getDateList() {
        return Collections.unmodifiableList(date_);
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public int getDateCount() {
        return date_.size();
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public long getDate(int index) {
        return date_.get(index);
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public Builder setDate(
          int index, long value) {
        ensureDateIsMutable();
        date_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public Builder addDate(long value) {
        ensureDateIsMutable();
        date_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public Builder addAllDate(
          Iterable<? extends Long> values) {
        ensureDateIsMutable();
        super.addAll(values, date_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated fixed64 Date = 2;</code>
       *
       * <pre>
       *日期
       * </pre>
       */
      public Builder clearDate() {
        date_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new Min1QuoteDataOfMultiDayRequest(true);
      defaultInstance.initFields();
    }
  }

  public interface Min1QuoteDataRequestOrBuilder
      extends MessageOrBuilder {

    // required string StockCode = 1;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    boolean hasStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    String getStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    ByteString
        getStockCodeBytes();

    // required fixed64 LastTime = 2;
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    boolean hasLastTime();
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    long getLastTime();

    // optional int32 QuoteCount = 3 [default = 1];
    /**
     * <code>optional int32 QuoteCount = 3 [default = 1];</code>
     *
     * <pre>
     *分钟数据request个数
     * </pre>
     */
    boolean hasQuoteCount();
    /**
     * <code>optional int32 QuoteCount = 3 [default = 1];</code>
     *
     * <pre>
     *分钟数据request个数
     * </pre>
     */
    int getQuoteCount();

    // optional int32 SessionID = 4;
    /**
     * <code>optional int32 SessionID = 4;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    boolean hasSessionID();
    /**
     * <code>optional int32 SessionID = 4;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    int getSessionID();
  }
  /**
   * Protobuf type {@code Min1QuoteDataRequest}
   */
  public static final class Min1QuoteDataRequest extends
      GeneratedMessage
      implements Min1QuoteDataRequestOrBuilder {
    // Use Min1QuoteDataRequest.newBuilder() to construct.
    private Min1QuoteDataRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Min1QuoteDataRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Min1QuoteDataRequest defaultInstance;
    public static Min1QuoteDataRequest getDefaultInstance() {
      return defaultInstance;
    }

    public Min1QuoteDataRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Min1QuoteDataRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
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
            case 17: {
              bitField0_ |= 0x00000002;
              lastTime_ = input.readFixed64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              quoteCount_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              sessionID_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Min1QuoteDataRequest.class, Builder.class);
    }

    public static Parser<Min1QuoteDataRequest> PARSER =
        new AbstractParser<Min1QuoteDataRequest>() {
      public Min1QuoteDataRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Min1QuoteDataRequest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Min1QuoteDataRequest> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required string StockCode = 1;
    public static final int STOCKCODE_FIELD_NUMBER = 1;
    private Object stockCode_;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public boolean hasStockCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public String getStockCode() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stockCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public ByteString
        getStockCodeBytes() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stockCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // required fixed64 LastTime = 2;
    public static final int LASTTIME_FIELD_NUMBER = 2;
    private long lastTime_;
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    public boolean hasLastTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required fixed64 LastTime = 2;</code>
     *
     * <pre>
     *最后分钟的时间
     * </pre>
     */
    public long getLastTime() {
      return lastTime_;
    }

    // optional int32 QuoteCount = 3 [default = 1];
    public static final int QUOTECOUNT_FIELD_NUMBER = 3;
    private int quoteCount_;
    /**
     * <code>optional int32 QuoteCount = 3 [default = 1];</code>
     *
     * <pre>
     *分钟数据request个数
     * </pre>
     */
    public boolean hasQuoteCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 QuoteCount = 3 [default = 1];</code>
     *
     * <pre>
     *分钟数据request个数
     * </pre>
     */
    public int getQuoteCount() {
      return quoteCount_;
    }

    // optional int32 SessionID = 4;
    public static final int SESSIONID_FIELD_NUMBER = 4;
    private int sessionID_;
    /**
     * <code>optional int32 SessionID = 4;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    public boolean hasSessionID() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 SessionID = 4;</code>
     *
     * <pre>
     *Session ID
     * </pre>
     */
    public int getSessionID() {
      return sessionID_;
    }

    private void initFields() {
      stockCode_ = "";
      lastTime_ = 0L;
      quoteCount_ = 1;
      sessionID_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasStockCode()) {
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

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStockCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFixed64(2, lastTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, quoteCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, sessionID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getStockCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeFixed64Size(2, lastTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, quoteCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, sessionID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Min1QuoteDataRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Min1QuoteDataRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Min1QuoteDataRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Min1QuoteDataRequest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements Min1QuoteDataRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Min1QuoteDataRequest.class, Builder.class);
      }

      // Construct using Min1QuoteDataRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        lastTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        quoteCount_ = 1;
        bitField0_ = (bitField0_ & ~0x00000004);
        sessionID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor;
      }

      public Min1QuoteDataRequest getDefaultInstanceForType() {
        return Min1QuoteDataRequest.getDefaultInstance();
      }

      public Min1QuoteDataRequest build() {
        Min1QuoteDataRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Min1QuoteDataRequest buildPartial() {
        Min1QuoteDataRequest result = new Min1QuoteDataRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.stockCode_ = stockCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.lastTime_ = lastTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.quoteCount_ = quoteCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sessionID_ = sessionID_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Min1QuoteDataRequest) {
          return mergeFrom((Min1QuoteDataRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Min1QuoteDataRequest other) {
        if (other == Min1QuoteDataRequest.getDefaultInstance()) return this;
        if (other.hasStockCode()) {
          bitField0_ |= 0x00000001;
          stockCode_ = other.stockCode_;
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
        if (!hasLastTime()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Min1QuoteDataRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Min1QuoteDataRequest) e.getUnfinishedMessage();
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
      private Object stockCode_ = "";
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public boolean hasStockCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public ByteString
          getStockCodeBytes() {
        Object ref = stockCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stockCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public Builder clearStockCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stockCode_ = getDefaultInstance().getStockCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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

      // required fixed64 LastTime = 2;
      private long lastTime_ ;
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public boolean hasLastTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public long getLastTime() {
        return lastTime_;
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public Builder setLastTime(long value) {
        bitField0_ |= 0x00000002;
        lastTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required fixed64 LastTime = 2;</code>
       *
       * <pre>
       *最后分钟的时间
       * </pre>
       */
      public Builder clearLastTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lastTime_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 QuoteCount = 3 [default = 1];
      private int quoteCount_ = 1;
      /**
       * <code>optional int32 QuoteCount = 3 [default = 1];</code>
       *
       * <pre>
       *分钟数据request个数
       * </pre>
       */
      public boolean hasQuoteCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 QuoteCount = 3 [default = 1];</code>
       *
       * <pre>
       *分钟数据request个数
       * </pre>
       */
      public int getQuoteCount() {
        return quoteCount_;
      }
      /**
       * <code>optional int32 QuoteCount = 3 [default = 1];</code>
       *
       * <pre>
       *分钟数据request个数
       * </pre>
       */
      public Builder setQuoteCount(int value) {
        bitField0_ |= 0x00000004;
        quoteCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 QuoteCount = 3 [default = 1];</code>
       *
       * <pre>
       *分钟数据request个数
       * </pre>
       */
      public Builder clearQuoteCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        quoteCount_ = 1;
        onChanged();
        return this;
      }

      // optional int32 SessionID = 4;
      private int sessionID_ ;
      /**
       * <code>optional int32 SessionID = 4;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public boolean hasSessionID() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 SessionID = 4;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public int getSessionID() {
        return sessionID_;
      }
      /**
       * <code>optional int32 SessionID = 4;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public Builder setSessionID(int value) {
        bitField0_ |= 0x00000008;
        sessionID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 SessionID = 4;</code>
       *
       * <pre>
       *Session ID
       * </pre>
       */
      public Builder clearSessionID() {
        bitField0_ = (bitField0_ & ~0x00000008);
        sessionID_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new Min1QuoteDataRequest(true);
      defaultInstance.initFields();
    }
  }

  public interface Min1QuoteDataResponseOrBuilder
      extends MessageOrBuilder {

    // required string StockCode = 1;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    boolean hasStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    String getStockCode();
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    ByteString
        getStockCodeBytes();

    // repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    List<Min1QuoteDataResponse.Min1Data> 
        getMin1DatasList();
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    Min1QuoteDataResponse.Min1Data getMin1Datas(int index);
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    int getMin1DatasCount();
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    List<? extends Min1QuoteDataResponse.Min1DataOrBuilder> 
        getMin1DatasOrBuilderList();
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    Min1QuoteDataResponse.Min1DataOrBuilder getMin1DatasOrBuilder(
        int index);

    // optional fixed64 OpenDateTime = 3;
    /**
     * <code>optional fixed64 OpenDateTime = 3;</code>
     *
     * <pre>
     *当前交易日开市时间
     * </pre>
     */
    boolean hasOpenDateTime();
    /**
     * <code>optional fixed64 OpenDateTime = 3;</code>
     *
     * <pre>
     *当前交易日开市时间
     * </pre>
     */
    long getOpenDateTime();

    // optional fixed64 CloseDateTime = 4;
    /**
     * <code>optional fixed64 CloseDateTime = 4;</code>
     *
     * <pre>
     *当前交易日闭市时间
     * </pre>
     */
    boolean hasCloseDateTime();
    /**
     * <code>optional fixed64 CloseDateTime = 4;</code>
     *
     * <pre>
     *当前交易日闭市时间
     * </pre>
     */
    long getCloseDateTime();

    // optional fixed64 CurrentTradeDate = 5;
    /**
     * <code>optional fixed64 CurrentTradeDate = 5;</code>
     *
     * <pre>
     *当前交易日期
     * </pre>
     */
    boolean hasCurrentTradeDate();
    /**
     * <code>optional fixed64 CurrentTradeDate = 5;</code>
     *
     * <pre>
     *当前交易日期
     * </pre>
     */
    long getCurrentTradeDate();
  }
  /**
   * Protobuf type {@code Min1QuoteDataResponse}
   */
  public static final class Min1QuoteDataResponse extends
      GeneratedMessage
      implements Min1QuoteDataResponseOrBuilder {
    // Use Min1QuoteDataResponse.newBuilder() to construct.
    private Min1QuoteDataResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Min1QuoteDataResponse(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Min1QuoteDataResponse defaultInstance;
    public static Min1QuoteDataResponse getDefaultInstance() {
      return defaultInstance;
    }

    public Min1QuoteDataResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Min1QuoteDataResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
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
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                min1Datas_ = new ArrayList<Min1QuoteDataResponse.Min1Data>();
                mutable_bitField0_ |= 0x00000002;
              }
              min1Datas_.add(input.readMessage(Min1QuoteDataResponse.Min1Data.PARSER, extensionRegistry));
              break;
            }
            case 25: {
              bitField0_ |= 0x00000002;
              openDateTime_ = input.readFixed64();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000004;
              closeDateTime_ = input.readFixed64();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000008;
              currentTradeDate_ = input.readFixed64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          min1Datas_ = Collections.unmodifiableList(min1Datas_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Min1QuoteDataResponse.class, Builder.class);
    }

    public static Parser<Min1QuoteDataResponse> PARSER =
        new AbstractParser<Min1QuoteDataResponse>() {
      public Min1QuoteDataResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Min1QuoteDataResponse(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Min1QuoteDataResponse> getParserForType() {
      return PARSER;
    }

    public interface Min1DataOrBuilder
        extends MessageOrBuilder {

      // optional fixed64 OpenPrice = 1;
      /**
       * <code>optional fixed64 OpenPrice = 1;</code>
       *
       * <pre>
       *开盘价
       * </pre>
       */
      boolean hasOpenPrice();
      /**
       * <code>optional fixed64 OpenPrice = 1;</code>
       *
       * <pre>
       *开盘价
       * </pre>
       */
      long getOpenPrice();

      // optional fixed64 OpenTime = 2;
      /**
       * <code>optional fixed64 OpenTime = 2;</code>
       *
       * <pre>
       *开盘时间
       * </pre>
       */
      boolean hasOpenTime();
      /**
       * <code>optional fixed64 OpenTime = 2;</code>
       *
       * <pre>
       *开盘时间
       * </pre>
       */
      long getOpenTime();

      // optional fixed64 HighestPrice = 3;
      /**
       * <code>optional fixed64 HighestPrice = 3;</code>
       *
       * <pre>
       *最高价
       * </pre>
       */
      boolean hasHighestPrice();
      /**
       * <code>optional fixed64 HighestPrice = 3;</code>
       *
       * <pre>
       *最高价
       * </pre>
       */
      long getHighestPrice();

      // optional fixed64 HeighestTime = 4;
      /**
       * <code>optional fixed64 HeighestTime = 4;</code>
       *
       * <pre>
       *最高价发生时间
       * </pre>
       */
      boolean hasHeighestTime();
      /**
       * <code>optional fixed64 HeighestTime = 4;</code>
       *
       * <pre>
       *最高价发生时间
       * </pre>
       */
      long getHeighestTime();

      // optional fixed64 LowestPrice = 5;
      /**
       * <code>optional fixed64 LowestPrice = 5;</code>
       *
       * <pre>
       *最低价
       * </pre>
       */
      boolean hasLowestPrice();
      /**
       * <code>optional fixed64 LowestPrice = 5;</code>
       *
       * <pre>
       *最低价
       * </pre>
       */
      long getLowestPrice();

      // optional fixed64 LowestTime = 6;
      /**
       * <code>optional fixed64 LowestTime = 6;</code>
       *
       * <pre>
       *最低价发生时间
       * </pre>
       */
      boolean hasLowestTime();
      /**
       * <code>optional fixed64 LowestTime = 6;</code>
       *
       * <pre>
       *最低价发生时间
       * </pre>
       */
      long getLowestTime();

      // optional fixed64 LastPrice = 7;
      /**
       * <code>optional fixed64 LastPrice = 7;</code>
       *
       * <pre>
       *收盘价
       * </pre>
       */
      boolean hasLastPrice();
      /**
       * <code>optional fixed64 LastPrice = 7;</code>
       *
       * <pre>
       *收盘价
       * </pre>
       */
      long getLastPrice();

      // optional fixed64 LastTime = 8;
      /**
       * <code>optional fixed64 LastTime = 8;</code>
       *
       * <pre>
       *收盘时间
       * </pre>
       */
      boolean hasLastTime();
      /**
       * <code>optional fixed64 LastTime = 8;</code>
       *
       * <pre>
       *收盘时间
       * </pre>
       */
      long getLastTime();

      // optional fixed64 PClosePrice = 9;
      /**
       * <code>optional fixed64 PClosePrice = 9;</code>
       *
       * <pre>
       *昨收盘价
       * </pre>
       */
      boolean hasPClosePrice();
      /**
       * <code>optional fixed64 PClosePrice = 9;</code>
       *
       * <pre>
       *昨收盘价
       * </pre>
       */
      long getPClosePrice();

      // optional fixed64 PCloseTime = 10;
      /**
       * <code>optional fixed64 PCloseTime = 10;</code>
       *
       * <pre>
       *昨收盘时间
       * </pre>
       */
      boolean hasPCloseTime();
      /**
       * <code>optional fixed64 PCloseTime = 10;</code>
       *
       * <pre>
       *昨收盘时间
       * </pre>
       */
      long getPCloseTime();

      // optional fixed64 CycleTime = 11;
      /**
       * <code>optional fixed64 CycleTime = 11;</code>
       *
       * <pre>
       *交易时间周期
       * </pre>
       */
      boolean hasCycleTime();
      /**
       * <code>optional fixed64 CycleTime = 11;</code>
       *
       * <pre>
       *交易时间周期
       * </pre>
       */
      long getCycleTime();

      // optional fixed64 Volume = 12;
      /**
       * <code>optional fixed64 Volume = 12;</code>
       *
       * <pre>
       *成交量
       * </pre>
       */
      boolean hasVolume();
      /**
       * <code>optional fixed64 Volume = 12;</code>
       *
       * <pre>
       *成交量
       * </pre>
       */
      long getVolume();

      // optional fixed64 TurnOver = 13;
      /**
       * <code>optional fixed64 TurnOver = 13;</code>
       *
       * <pre>
       *成交金额
       * </pre>
       */
      boolean hasTurnOver();
      /**
       * <code>optional fixed64 TurnOver = 13;</code>
       *
       * <pre>
       *成交金额
       * </pre>
       */
      long getTurnOver();
    }
    /**
     * Protobuf type {@code Min1QuoteDataResponse.Min1Data}
     */
    public static final class Min1Data extends
        GeneratedMessage
        implements Min1DataOrBuilder {
      // Use Min1Data.newBuilder() to construct.
      private Min1Data(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Min1Data(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      private static final Min1Data defaultInstance;
      public static Min1Data getDefaultInstance() {
        return defaultInstance;
      }

      public Min1Data getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Min1Data(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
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
                volume_ = input.readFixed64();
                break;
              }
              case 105: {
                bitField0_ |= 0x00001000;
                turnOver_ = input.readFixed64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Min1Data.class, Builder.class);
      }

      public static Parser<Min1Data> PARSER =
          new AbstractParser<Min1Data>() {
        public Min1Data parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Min1Data(input, extensionRegistry);
        }
      };

      @Override
      public Parser<Min1Data> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // optional fixed64 OpenPrice = 1;
      public static final int OPENPRICE_FIELD_NUMBER = 1;
      private long openPrice_;
      /**
       * <code>optional fixed64 OpenPrice = 1;</code>
       *
       * <pre>
       *开盘价
       * </pre>
       */
      public boolean hasOpenPrice() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional fixed64 OpenPrice = 1;</code>
       *
       * <pre>
       *开盘价
       * </pre>
       */
      public long getOpenPrice() {
        return openPrice_;
      }

      // optional fixed64 OpenTime = 2;
      public static final int OPENTIME_FIELD_NUMBER = 2;
      private long openTime_;
      /**
       * <code>optional fixed64 OpenTime = 2;</code>
       *
       * <pre>
       *开盘时间
       * </pre>
       */
      public boolean hasOpenTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional fixed64 OpenTime = 2;</code>
       *
       * <pre>
       *开盘时间
       * </pre>
       */
      public long getOpenTime() {
        return openTime_;
      }

      // optional fixed64 HighestPrice = 3;
      public static final int HIGHESTPRICE_FIELD_NUMBER = 3;
      private long highestPrice_;
      /**
       * <code>optional fixed64 HighestPrice = 3;</code>
       *
       * <pre>
       *最高价
       * </pre>
       */
      public boolean hasHighestPrice() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional fixed64 HighestPrice = 3;</code>
       *
       * <pre>
       *最高价
       * </pre>
       */
      public long getHighestPrice() {
        return highestPrice_;
      }

      // optional fixed64 HeighestTime = 4;
      public static final int HEIGHESTTIME_FIELD_NUMBER = 4;
      private long heighestTime_;
      /**
       * <code>optional fixed64 HeighestTime = 4;</code>
       *
       * <pre>
       *最高价发生时间
       * </pre>
       */
      public boolean hasHeighestTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional fixed64 HeighestTime = 4;</code>
       *
       * <pre>
       *最高价发生时间
       * </pre>
       */
      public long getHeighestTime() {
        return heighestTime_;
      }

      // optional fixed64 LowestPrice = 5;
      public static final int LOWESTPRICE_FIELD_NUMBER = 5;
      private long lowestPrice_;
      /**
       * <code>optional fixed64 LowestPrice = 5;</code>
       *
       * <pre>
       *最低价
       * </pre>
       */
      public boolean hasLowestPrice() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional fixed64 LowestPrice = 5;</code>
       *
       * <pre>
       *最低价
       * </pre>
       */
      public long getLowestPrice() {
        return lowestPrice_;
      }

      // optional fixed64 LowestTime = 6;
      public static final int LOWESTTIME_FIELD_NUMBER = 6;
      private long lowestTime_;
      /**
       * <code>optional fixed64 LowestTime = 6;</code>
       *
       * <pre>
       *最低价发生时间
       * </pre>
       */
      public boolean hasLowestTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional fixed64 LowestTime = 6;</code>
       *
       * <pre>
       *最低价发生时间
       * </pre>
       */
      public long getLowestTime() {
        return lowestTime_;
      }

      // optional fixed64 LastPrice = 7;
      public static final int LASTPRICE_FIELD_NUMBER = 7;
      private long lastPrice_;
      /**
       * <code>optional fixed64 LastPrice = 7;</code>
       *
       * <pre>
       *收盘价
       * </pre>
       */
      public boolean hasLastPrice() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional fixed64 LastPrice = 7;</code>
       *
       * <pre>
       *收盘价
       * </pre>
       */
      public long getLastPrice() {
        return lastPrice_;
      }

      // optional fixed64 LastTime = 8;
      public static final int LASTTIME_FIELD_NUMBER = 8;
      private long lastTime_;
      /**
       * <code>optional fixed64 LastTime = 8;</code>
       *
       * <pre>
       *收盘时间
       * </pre>
       */
      public boolean hasLastTime() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional fixed64 LastTime = 8;</code>
       *
       * <pre>
       *收盘时间
       * </pre>
       */
      public long getLastTime() {
        return lastTime_;
      }

      // optional fixed64 PClosePrice = 9;
      public static final int PCLOSEPRICE_FIELD_NUMBER = 9;
      private long pClosePrice_;
      /**
       * <code>optional fixed64 PClosePrice = 9;</code>
       *
       * <pre>
       *昨收盘价
       * </pre>
       */
      public boolean hasPClosePrice() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional fixed64 PClosePrice = 9;</code>
       *
       * <pre>
       *昨收盘价
       * </pre>
       */
      public long getPClosePrice() {
        return pClosePrice_;
      }

      // optional fixed64 PCloseTime = 10;
      public static final int PCLOSETIME_FIELD_NUMBER = 10;
      private long pCloseTime_;
      /**
       * <code>optional fixed64 PCloseTime = 10;</code>
       *
       * <pre>
       *昨收盘时间
       * </pre>
       */
      public boolean hasPCloseTime() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional fixed64 PCloseTime = 10;</code>
       *
       * <pre>
       *昨收盘时间
       * </pre>
       */
      public long getPCloseTime() {
        return pCloseTime_;
      }

      // optional fixed64 CycleTime = 11;
      public static final int CYCLETIME_FIELD_NUMBER = 11;
      private long cycleTime_;
      /**
       * <code>optional fixed64 CycleTime = 11;</code>
       *
       * <pre>
       *交易时间周期
       * </pre>
       */
      public boolean hasCycleTime() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional fixed64 CycleTime = 11;</code>
       *
       * <pre>
       *交易时间周期
       * </pre>
       */
      public long getCycleTime() {
        return cycleTime_;
      }

      // optional fixed64 Volume = 12;
      public static final int VOLUME_FIELD_NUMBER = 12;
      private long volume_;
      /**
       * <code>optional fixed64 Volume = 12;</code>
       *
       * <pre>
       *成交量
       * </pre>
       */
      public boolean hasVolume() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional fixed64 Volume = 12;</code>
       *
       * <pre>
       *成交量
       * </pre>
       */
      public long getVolume() {
        return volume_;
      }

      // optional fixed64 TurnOver = 13;
      public static final int TURNOVER_FIELD_NUMBER = 13;
      private long turnOver_;
      /**
       * <code>optional fixed64 TurnOver = 13;</code>
       *
       * <pre>
       *成交金额
       * </pre>
       */
      public boolean hasTurnOver() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional fixed64 TurnOver = 13;</code>
       *
       * <pre>
       *成交金额
       * </pre>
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
        volume_ = 0L;
        turnOver_ = 0L;
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
                          throws IOException {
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
          output.writeFixed64(12, volume_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          output.writeFixed64(13, turnOver_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeFixed64Size(1, openPrice_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeFixed64Size(2, openTime_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
            .computeFixed64Size(3, highestPrice_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
            .computeFixed64Size(4, heighestTime_);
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
          size += CodedOutputStream
            .computeFixed64Size(7, lastPrice_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          size += CodedOutputStream
            .computeFixed64Size(8, lastTime_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          size += CodedOutputStream
            .computeFixed64Size(9, pClosePrice_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          size += CodedOutputStream
            .computeFixed64Size(10, pCloseTime_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          size += CodedOutputStream
            .computeFixed64Size(11, cycleTime_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
          size += CodedOutputStream
            .computeFixed64Size(12, volume_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          size += CodedOutputStream
            .computeFixed64Size(13, turnOver_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace()
          throws ObjectStreamException {
        return super.writeReplace();
      }

      public static Min1Data parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Min1Data parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Min1Data parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Min1Data parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Min1Data parseFrom(InputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static Min1Data parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static Min1Data parseDelimitedFrom(InputStream input)
          throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Min1Data parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Min1Data parseFrom(
          CodedInputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static Min1Data parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Min1Data prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code Min1QuoteDataResponse.Min1Data}
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
         implements Min1DataOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Min1Data.class, Builder.class);
        }

        // Construct using Min1QuoteDataResponse.Min1Data.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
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
          volume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000800);
          turnOver_ = 0L;
          bitField0_ = (bitField0_ & ~0x00001000);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor;
        }

        public Min1Data getDefaultInstanceForType() {
          return Min1Data.getDefaultInstance();
        }

        public Min1Data build() {
          Min1Data result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public Min1Data buildPartial() {
          Min1Data result = new Min1Data(this);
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
          result.volume_ = volume_;
          if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
            to_bitField0_ |= 0x00001000;
          }
          result.turnOver_ = turnOver_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(Message other) {
          if (other instanceof Min1Data) {
            return mergeFrom((Min1Data)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(Min1Data other) {
          if (other == Min1Data.getDefaultInstance()) return this;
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

        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          Min1Data parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Min1Data) e.getUnfinishedMessage();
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
        private long openPrice_ ;
        /**
         * <code>optional fixed64 OpenPrice = 1;</code>
         *
         * <pre>
         *开盘价
         * </pre>
         */
        public boolean hasOpenPrice() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional fixed64 OpenPrice = 1;</code>
         *
         * <pre>
         *开盘价
         * </pre>
         */
        public long getOpenPrice() {
          return openPrice_;
        }
        /**
         * <code>optional fixed64 OpenPrice = 1;</code>
         *
         * <pre>
         *开盘价
         * </pre>
         */
        public Builder setOpenPrice(long value) {
          bitField0_ |= 0x00000001;
          openPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 OpenPrice = 1;</code>
         *
         * <pre>
         *开盘价
         * </pre>
         */
        public Builder clearOpenPrice() {
          bitField0_ = (bitField0_ & ~0x00000001);
          openPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 OpenTime = 2;
        private long openTime_ ;
        /**
         * <code>optional fixed64 OpenTime = 2;</code>
         *
         * <pre>
         *开盘时间
         * </pre>
         */
        public boolean hasOpenTime() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional fixed64 OpenTime = 2;</code>
         *
         * <pre>
         *开盘时间
         * </pre>
         */
        public long getOpenTime() {
          return openTime_;
        }
        /**
         * <code>optional fixed64 OpenTime = 2;</code>
         *
         * <pre>
         *开盘时间
         * </pre>
         */
        public Builder setOpenTime(long value) {
          bitField0_ |= 0x00000002;
          openTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 OpenTime = 2;</code>
         *
         * <pre>
         *开盘时间
         * </pre>
         */
        public Builder clearOpenTime() {
          bitField0_ = (bitField0_ & ~0x00000002);
          openTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 HighestPrice = 3;
        private long highestPrice_ ;
        /**
         * <code>optional fixed64 HighestPrice = 3;</code>
         *
         * <pre>
         *最高价
         * </pre>
         */
        public boolean hasHighestPrice() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional fixed64 HighestPrice = 3;</code>
         *
         * <pre>
         *最高价
         * </pre>
         */
        public long getHighestPrice() {
          return highestPrice_;
        }
        /**
         * <code>optional fixed64 HighestPrice = 3;</code>
         *
         * <pre>
         *最高价
         * </pre>
         */
        public Builder setHighestPrice(long value) {
          bitField0_ |= 0x00000004;
          highestPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 HighestPrice = 3;</code>
         *
         * <pre>
         *最高价
         * </pre>
         */
        public Builder clearHighestPrice() {
          bitField0_ = (bitField0_ & ~0x00000004);
          highestPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 HeighestTime = 4;
        private long heighestTime_ ;
        /**
         * <code>optional fixed64 HeighestTime = 4;</code>
         *
         * <pre>
         *最高价发生时间
         * </pre>
         */
        public boolean hasHeighestTime() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional fixed64 HeighestTime = 4;</code>
         *
         * <pre>
         *最高价发生时间
         * </pre>
         */
        public long getHeighestTime() {
          return heighestTime_;
        }
        /**
         * <code>optional fixed64 HeighestTime = 4;</code>
         *
         * <pre>
         *最高价发生时间
         * </pre>
         */
        public Builder setHeighestTime(long value) {
          bitField0_ |= 0x00000008;
          heighestTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 HeighestTime = 4;</code>
         *
         * <pre>
         *最高价发生时间
         * </pre>
         */
        public Builder clearHeighestTime() {
          bitField0_ = (bitField0_ & ~0x00000008);
          heighestTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 LowestPrice = 5;
        private long lowestPrice_ ;
        /**
         * <code>optional fixed64 LowestPrice = 5;</code>
         *
         * <pre>
         *最低价
         * </pre>
         */
        public boolean hasLowestPrice() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional fixed64 LowestPrice = 5;</code>
         *
         * <pre>
         *最低价
         * </pre>
         */
        public long getLowestPrice() {
          return lowestPrice_;
        }
        /**
         * <code>optional fixed64 LowestPrice = 5;</code>
         *
         * <pre>
         *最低价
         * </pre>
         */
        public Builder setLowestPrice(long value) {
          bitField0_ |= 0x00000010;
          lowestPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 LowestPrice = 5;</code>
         *
         * <pre>
         *最低价
         * </pre>
         */
        public Builder clearLowestPrice() {
          bitField0_ = (bitField0_ & ~0x00000010);
          lowestPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 LowestTime = 6;
        private long lowestTime_ ;
        /**
         * <code>optional fixed64 LowestTime = 6;</code>
         *
         * <pre>
         *最低价发生时间
         * </pre>
         */
        public boolean hasLowestTime() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional fixed64 LowestTime = 6;</code>
         *
         * <pre>
         *最低价发生时间
         * </pre>
         */
        public long getLowestTime() {
          return lowestTime_;
        }
        /**
         * <code>optional fixed64 LowestTime = 6;</code>
         *
         * <pre>
         *最低价发生时间
         * </pre>
         */
        public Builder setLowestTime(long value) {
          bitField0_ |= 0x00000020;
          lowestTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 LowestTime = 6;</code>
         *
         * <pre>
         *最低价发生时间
         * </pre>
         */
        public Builder clearLowestTime() {
          bitField0_ = (bitField0_ & ~0x00000020);
          lowestTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 LastPrice = 7;
        private long lastPrice_ ;
        /**
         * <code>optional fixed64 LastPrice = 7;</code>
         *
         * <pre>
         *收盘价
         * </pre>
         */
        public boolean hasLastPrice() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional fixed64 LastPrice = 7;</code>
         *
         * <pre>
         *收盘价
         * </pre>
         */
        public long getLastPrice() {
          return lastPrice_;
        }
        /**
         * <code>optional fixed64 LastPrice = 7;</code>
         *
         * <pre>
         *收盘价
         * </pre>
         */
        public Builder setLastPrice(long value) {
          bitField0_ |= 0x00000040;
          lastPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 LastPrice = 7;</code>
         *
         * <pre>
         *收盘价
         * </pre>
         */
        public Builder clearLastPrice() {
          bitField0_ = (bitField0_ & ~0x00000040);
          lastPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 LastTime = 8;
        private long lastTime_ ;
        /**
         * <code>optional fixed64 LastTime = 8;</code>
         *
         * <pre>
         *收盘时间
         * </pre>
         */
        public boolean hasLastTime() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional fixed64 LastTime = 8;</code>
         *
         * <pre>
         *收盘时间
         * </pre>
         */
        public long getLastTime() {
          return lastTime_;
        }
        /**
         * <code>optional fixed64 LastTime = 8;</code>
         *
         * <pre>
         *收盘时间
         * </pre>
         */
        public Builder setLastTime(long value) {
          bitField0_ |= 0x00000080;
          lastTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 LastTime = 8;</code>
         *
         * <pre>
         *收盘时间
         * </pre>
         */
        public Builder clearLastTime() {
          bitField0_ = (bitField0_ & ~0x00000080);
          lastTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 PClosePrice = 9;
        private long pClosePrice_ ;
        /**
         * <code>optional fixed64 PClosePrice = 9;</code>
         *
         * <pre>
         *昨收盘价
         * </pre>
         */
        public boolean hasPClosePrice() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>optional fixed64 PClosePrice = 9;</code>
         *
         * <pre>
         *昨收盘价
         * </pre>
         */
        public long getPClosePrice() {
          return pClosePrice_;
        }
        /**
         * <code>optional fixed64 PClosePrice = 9;</code>
         *
         * <pre>
         *昨收盘价
         * </pre>
         */
        public Builder setPClosePrice(long value) {
          bitField0_ |= 0x00000100;
          pClosePrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 PClosePrice = 9;</code>
         *
         * <pre>
         *昨收盘价
         * </pre>
         */
        public Builder clearPClosePrice() {
          bitField0_ = (bitField0_ & ~0x00000100);
          pClosePrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 PCloseTime = 10;
        private long pCloseTime_ ;
        /**
         * <code>optional fixed64 PCloseTime = 10;</code>
         *
         * <pre>
         *昨收盘时间
         * </pre>
         */
        public boolean hasPCloseTime() {
          return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>optional fixed64 PCloseTime = 10;</code>
         *
         * <pre>
         *昨收盘时间
         * </pre>
         */
        public long getPCloseTime() {
          return pCloseTime_;
        }
        /**
         * <code>optional fixed64 PCloseTime = 10;</code>
         *
         * <pre>
         *昨收盘时间
         * </pre>
         */
        public Builder setPCloseTime(long value) {
          bitField0_ |= 0x00000200;
          pCloseTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 PCloseTime = 10;</code>
         *
         * <pre>
         *昨收盘时间
         * </pre>
         */
        public Builder clearPCloseTime() {
          bitField0_ = (bitField0_ & ~0x00000200);
          pCloseTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 CycleTime = 11;
        private long cycleTime_ ;
        /**
         * <code>optional fixed64 CycleTime = 11;</code>
         *
         * <pre>
         *交易时间周期
         * </pre>
         */
        public boolean hasCycleTime() {
          return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <code>optional fixed64 CycleTime = 11;</code>
         *
         * <pre>
         *交易时间周期
         * </pre>
         */
        public long getCycleTime() {
          return cycleTime_;
        }
        /**
         * <code>optional fixed64 CycleTime = 11;</code>
         *
         * <pre>
         *交易时间周期
         * </pre>
         */
        public Builder setCycleTime(long value) {
          bitField0_ |= 0x00000400;
          cycleTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 CycleTime = 11;</code>
         *
         * <pre>
         *交易时间周期
         * </pre>
         */
        public Builder clearCycleTime() {
          bitField0_ = (bitField0_ & ~0x00000400);
          cycleTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 Volume = 12;
        private long volume_ ;
        /**
         * <code>optional fixed64 Volume = 12;</code>
         *
         * <pre>
         *成交量
         * </pre>
         */
        public boolean hasVolume() {
          return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <code>optional fixed64 Volume = 12;</code>
         *
         * <pre>
         *成交量
         * </pre>
         */
        public long getVolume() {
          return volume_;
        }
        /**
         * <code>optional fixed64 Volume = 12;</code>
         *
         * <pre>
         *成交量
         * </pre>
         */
        public Builder setVolume(long value) {
          bitField0_ |= 0x00000800;
          volume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 Volume = 12;</code>
         *
         * <pre>
         *成交量
         * </pre>
         */
        public Builder clearVolume() {
          bitField0_ = (bitField0_ & ~0x00000800);
          volume_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 TurnOver = 13;
        private long turnOver_ ;
        /**
         * <code>optional fixed64 TurnOver = 13;</code>
         *
         * <pre>
         *成交金额
         * </pre>
         */
        public boolean hasTurnOver() {
          return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * <code>optional fixed64 TurnOver = 13;</code>
         *
         * <pre>
         *成交金额
         * </pre>
         */
        public long getTurnOver() {
          return turnOver_;
        }
        /**
         * <code>optional fixed64 TurnOver = 13;</code>
         *
         * <pre>
         *成交金额
         * </pre>
         */
        public Builder setTurnOver(long value) {
          bitField0_ |= 0x00001000;
          turnOver_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 TurnOver = 13;</code>
         *
         * <pre>
         *成交金额
         * </pre>
         */
        public Builder clearTurnOver() {
          bitField0_ = (bitField0_ & ~0x00001000);
          turnOver_ = 0L;
          onChanged();
          return this;
        }
      }

      static {
        defaultInstance = new Min1Data(true);
        defaultInstance.initFields();
      }
    }

    private int bitField0_;
    // required string StockCode = 1;
    public static final int STOCKCODE_FIELD_NUMBER = 1;
    private Object stockCode_;
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public boolean hasStockCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public String getStockCode() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stockCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string StockCode = 1;</code>
     *
     * <pre>
     *股票代码
     * </pre>
     */
    public ByteString
        getStockCodeBytes() {
      Object ref = stockCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stockCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;
    public static final int MIN1DATAS_FIELD_NUMBER = 2;
    private List<Min1QuoteDataResponse.Min1Data> min1Datas_;
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    public List<Min1QuoteDataResponse.Min1Data> getMin1DatasList() {
      return min1Datas_;
    }
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    public List<? extends Min1QuoteDataResponse.Min1DataOrBuilder> 
        getMin1DatasOrBuilderList() {
      return min1Datas_;
    }
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    public int getMin1DatasCount() {
      return min1Datas_.size();
    }
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    public Min1QuoteDataResponse.Min1Data getMin1Datas(int index) {
      return min1Datas_.get(index);
    }
    /**
     * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
     *
     * <pre>
     *若干分钟线数据
     * </pre>
     */
    public Min1QuoteDataResponse.Min1DataOrBuilder getMin1DatasOrBuilder(
        int index) {
      return min1Datas_.get(index);
    }

    // optional fixed64 OpenDateTime = 3;
    public static final int OPENDATETIME_FIELD_NUMBER = 3;
    private long openDateTime_;
    /**
     * <code>optional fixed64 OpenDateTime = 3;</code>
     *
     * <pre>
     *当前交易日开市时间
     * </pre>
     */
    public boolean hasOpenDateTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional fixed64 OpenDateTime = 3;</code>
     *
     * <pre>
     *当前交易日开市时间
     * </pre>
     */
    public long getOpenDateTime() {
      return openDateTime_;
    }

    // optional fixed64 CloseDateTime = 4;
    public static final int CLOSEDATETIME_FIELD_NUMBER = 4;
    private long closeDateTime_;
    /**
     * <code>optional fixed64 CloseDateTime = 4;</code>
     *
     * <pre>
     *当前交易日闭市时间
     * </pre>
     */
    public boolean hasCloseDateTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional fixed64 CloseDateTime = 4;</code>
     *
     * <pre>
     *当前交易日闭市时间
     * </pre>
     */
    public long getCloseDateTime() {
      return closeDateTime_;
    }

    // optional fixed64 CurrentTradeDate = 5;
    public static final int CURRENTTRADEDATE_FIELD_NUMBER = 5;
    private long currentTradeDate_;
    /**
     * <code>optional fixed64 CurrentTradeDate = 5;</code>
     *
     * <pre>
     *当前交易日期
     * </pre>
     */
    public boolean hasCurrentTradeDate() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional fixed64 CurrentTradeDate = 5;</code>
     *
     * <pre>
     *当前交易日期
     * </pre>
     */
    public long getCurrentTradeDate() {
      return currentTradeDate_;
    }

    private void initFields() {
      stockCode_ = "";
      min1Datas_ = Collections.emptyList();
      openDateTime_ = 0L;
      closeDateTime_ = 0L;
      currentTradeDate_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasStockCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStockCodeBytes());
      }
      for (int i = 0; i < min1Datas_.size(); i++) {
        output.writeMessage(2, min1Datas_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFixed64(3, openDateTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFixed64(4, closeDateTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeFixed64(5, currentTradeDate_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getStockCodeBytes());
      }
      for (int i = 0; i < min1Datas_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, min1Datas_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeFixed64Size(3, openDateTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeFixed64Size(4, closeDateTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeFixed64Size(5, currentTradeDate_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Min1QuoteDataResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Min1QuoteDataResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Min1QuoteDataResponse parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Min1QuoteDataResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Min1QuoteDataResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Min1QuoteDataResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Min1QuoteDataResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Min1QuoteDataResponse}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements Min1QuoteDataResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Min1QuoteDataResponse.class, Builder.class);
      }

      // Construct using Min1QuoteDataResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getMin1DatasFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        stockCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (min1DatasBuilder_ == null) {
          min1Datas_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          min1DatasBuilder_.clear();
        }
        openDateTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        closeDateTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        currentTradeDate_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Min1QuoteData.internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor;
      }

      public Min1QuoteDataResponse getDefaultInstanceForType() {
        return Min1QuoteDataResponse.getDefaultInstance();
      }

      public Min1QuoteDataResponse build() {
        Min1QuoteDataResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Min1QuoteDataResponse buildPartial() {
        Min1QuoteDataResponse result = new Min1QuoteDataResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.stockCode_ = stockCode_;
        if (min1DatasBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            min1Datas_ = Collections.unmodifiableList(min1Datas_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.min1Datas_ = min1Datas_;
        } else {
          result.min1Datas_ = min1DatasBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.openDateTime_ = openDateTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.closeDateTime_ = closeDateTime_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.currentTradeDate_ = currentTradeDate_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Min1QuoteDataResponse) {
          return mergeFrom((Min1QuoteDataResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Min1QuoteDataResponse other) {
        if (other == Min1QuoteDataResponse.getDefaultInstance()) return this;
        if (other.hasStockCode()) {
          bitField0_ |= 0x00000001;
          stockCode_ = other.stockCode_;
          onChanged();
        }
        if (min1DatasBuilder_ == null) {
          if (!other.min1Datas_.isEmpty()) {
            if (min1Datas_.isEmpty()) {
              min1Datas_ = other.min1Datas_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureMin1DatasIsMutable();
              min1Datas_.addAll(other.min1Datas_);
            }
            onChanged();
          }
        } else {
          if (!other.min1Datas_.isEmpty()) {
            if (min1DatasBuilder_.isEmpty()) {
              min1DatasBuilder_.dispose();
              min1DatasBuilder_ = null;
              min1Datas_ = other.min1Datas_;
              bitField0_ = (bitField0_ & ~0x00000002);
              min1DatasBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getMin1DatasFieldBuilder() : null;
            } else {
              min1DatasBuilder_.addAllMessages(other.min1Datas_);
            }
          }
        }
        if (other.hasOpenDateTime()) {
          setOpenDateTime(other.getOpenDateTime());
        }
        if (other.hasCloseDateTime()) {
          setCloseDateTime(other.getCloseDateTime());
        }
        if (other.hasCurrentTradeDate()) {
          setCurrentTradeDate(other.getCurrentTradeDate());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasStockCode()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Min1QuoteDataResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Min1QuoteDataResponse) e.getUnfinishedMessage();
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
      private Object stockCode_ = "";
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public boolean hasStockCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public ByteString
          getStockCodeBytes() {
        Object ref = stockCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stockCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
       */
      public Builder clearStockCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stockCode_ = getDefaultInstance().getStockCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string StockCode = 1;</code>
       *
       * <pre>
       *股票代码
       * </pre>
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

      // repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;
      private List<Min1QuoteDataResponse.Min1Data> min1Datas_ =
        Collections.emptyList();
      private void ensureMin1DatasIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          min1Datas_ = new ArrayList<Min1QuoteDataResponse.Min1Data>(min1Datas_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilder<
          Min1QuoteDataResponse.Min1Data, Min1QuoteDataResponse.Min1Data.Builder, Min1QuoteDataResponse.Min1DataOrBuilder> min1DatasBuilder_;

      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public List<Min1QuoteDataResponse.Min1Data> getMin1DatasList() {
        if (min1DatasBuilder_ == null) {
          return Collections.unmodifiableList(min1Datas_);
        } else {
          return min1DatasBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public int getMin1DatasCount() {
        if (min1DatasBuilder_ == null) {
          return min1Datas_.size();
        } else {
          return min1DatasBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Min1QuoteDataResponse.Min1Data getMin1Datas(int index) {
        if (min1DatasBuilder_ == null) {
          return min1Datas_.get(index);
        } else {
          return min1DatasBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder setMin1Datas(
          int index, Min1QuoteDataResponse.Min1Data value) {
        if (min1DatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMin1DatasIsMutable();
          min1Datas_.set(index, value);
          onChanged();
        } else {
          min1DatasBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder setMin1Datas(
          int index, Min1QuoteDataResponse.Min1Data.Builder builderForValue) {
        if (min1DatasBuilder_ == null) {
          ensureMin1DatasIsMutable();
          min1Datas_.set(index, builderForValue.build());
          onChanged();
        } else {
          min1DatasBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder addMin1Datas(Min1QuoteDataResponse.Min1Data value) {
        if (min1DatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMin1DatasIsMutable();
          min1Datas_.add(value);
          onChanged();
        } else {
          min1DatasBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder addMin1Datas(
          int index, Min1QuoteDataResponse.Min1Data value) {
        if (min1DatasBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMin1DatasIsMutable();
          min1Datas_.add(index, value);
          onChanged();
        } else {
          min1DatasBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder addMin1Datas(
          Min1QuoteDataResponse.Min1Data.Builder builderForValue) {
        if (min1DatasBuilder_ == null) {
          ensureMin1DatasIsMutable();
          min1Datas_.add(builderForValue.build());
          onChanged();
        } else {
          min1DatasBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder addMin1Datas(
          int index, Min1QuoteDataResponse.Min1Data.Builder builderForValue) {
        if (min1DatasBuilder_ == null) {
          ensureMin1DatasIsMutable();
          min1Datas_.add(index, builderForValue.build());
          onChanged();
        } else {
          min1DatasBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder addAllMin1Datas(
          Iterable<? extends Min1QuoteDataResponse.Min1Data> values) {
        if (min1DatasBuilder_ == null) {
          ensureMin1DatasIsMutable();
          super.addAll(values, min1Datas_);
          onChanged();
        } else {
          min1DatasBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder clearMin1Datas() {
        if (min1DatasBuilder_ == null) {
          min1Datas_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          min1DatasBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Builder removeMin1Datas(int index) {
        if (min1DatasBuilder_ == null) {
          ensureMin1DatasIsMutable();
          min1Datas_.remove(index);
          onChanged();
        } else {
          min1DatasBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Min1QuoteDataResponse.Min1Data.Builder getMin1DatasBuilder(
          int index) {
        return getMin1DatasFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Min1QuoteDataResponse.Min1DataOrBuilder getMin1DatasOrBuilder(
          int index) {
        if (min1DatasBuilder_ == null) {
          return min1Datas_.get(index);  } else {
          return min1DatasBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public List<? extends Min1QuoteDataResponse.Min1DataOrBuilder> 
           getMin1DatasOrBuilderList() {
        if (min1DatasBuilder_ != null) {
          return min1DatasBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(min1Datas_);
        }
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Min1QuoteDataResponse.Min1Data.Builder addMin1DatasBuilder() {
        return getMin1DatasFieldBuilder().addBuilder(
            Min1QuoteDataResponse.Min1Data.getDefaultInstance());
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public Min1QuoteDataResponse.Min1Data.Builder addMin1DatasBuilder(
          int index) {
        return getMin1DatasFieldBuilder().addBuilder(
            index, Min1QuoteDataResponse.Min1Data.getDefaultInstance());
      }
      /**
       * <code>repeated .com.bellalor.jiaoyijie.protobuf.Min1QuoteDataResponse.Min1Data Min1Datas = 2;</code>
       *
       * <pre>
       *若干分钟线数据
       * </pre>
       */
      public List<Min1QuoteDataResponse.Min1Data.Builder> 
           getMin1DatasBuilderList() {
        return getMin1DatasFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          Min1QuoteDataResponse.Min1Data, Min1QuoteDataResponse.Min1Data.Builder, Min1QuoteDataResponse.Min1DataOrBuilder> 
          getMin1DatasFieldBuilder() {
        if (min1DatasBuilder_ == null) {
          min1DatasBuilder_ = new RepeatedFieldBuilder<
              Min1QuoteDataResponse.Min1Data, Min1QuoteDataResponse.Min1Data.Builder, Min1QuoteDataResponse.Min1DataOrBuilder>(
                  min1Datas_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          min1Datas_ = null;
        }
        return min1DatasBuilder_;
      }

      // optional fixed64 OpenDateTime = 3;
      private long openDateTime_ ;
      /**
       * <code>optional fixed64 OpenDateTime = 3;</code>
       *
       * <pre>
       *当前交易日开市时间
       * </pre>
       */
      public boolean hasOpenDateTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional fixed64 OpenDateTime = 3;</code>
       *
       * <pre>
       *当前交易日开市时间
       * </pre>
       */
      public long getOpenDateTime() {
        return openDateTime_;
      }
      /**
       * <code>optional fixed64 OpenDateTime = 3;</code>
       *
       * <pre>
       *当前交易日开市时间
       * </pre>
       */
      public Builder setOpenDateTime(long value) {
        bitField0_ |= 0x00000004;
        openDateTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed64 OpenDateTime = 3;</code>
       *
       * <pre>
       *当前交易日开市时间
       * </pre>
       */
      public Builder clearOpenDateTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        openDateTime_ = 0L;
        onChanged();
        return this;
      }

      // optional fixed64 CloseDateTime = 4;
      private long closeDateTime_ ;
      /**
       * <code>optional fixed64 CloseDateTime = 4;</code>
       *
       * <pre>
       *当前交易日闭市时间
       * </pre>
       */
      public boolean hasCloseDateTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional fixed64 CloseDateTime = 4;</code>
       *
       * <pre>
       *当前交易日闭市时间
       * </pre>
       */
      public long getCloseDateTime() {
        return closeDateTime_;
      }
      /**
       * <code>optional fixed64 CloseDateTime = 4;</code>
       *
       * <pre>
       *当前交易日闭市时间
       * </pre>
       */
      public Builder setCloseDateTime(long value) {
        bitField0_ |= 0x00000008;
        closeDateTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed64 CloseDateTime = 4;</code>
       *
       * <pre>
       *当前交易日闭市时间
       * </pre>
       */
      public Builder clearCloseDateTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        closeDateTime_ = 0L;
        onChanged();
        return this;
      }

      // optional fixed64 CurrentTradeDate = 5;
      private long currentTradeDate_ ;
      /**
       * <code>optional fixed64 CurrentTradeDate = 5;</code>
       *
       * <pre>
       *当前交易日期
       * </pre>
       */
      public boolean hasCurrentTradeDate() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional fixed64 CurrentTradeDate = 5;</code>
       *
       * <pre>
       *当前交易日期
       * </pre>
       */
      public long getCurrentTradeDate() {
        return currentTradeDate_;
      }
      /**
       * <code>optional fixed64 CurrentTradeDate = 5;</code>
       *
       * <pre>
       *当前交易日期
       * </pre>
       */
      public Builder setCurrentTradeDate(long value) {
        bitField0_ |= 0x00000010;
        currentTradeDate_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed64 CurrentTradeDate = 5;</code>
       *
       * <pre>
       *当前交易日期
       * </pre>
       */
      public Builder clearCurrentTradeDate() {
        bitField0_ = (bitField0_ & ~0x00000010);
        currentTradeDate_ = 0L;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new Min1QuoteDataResponse(true);
      defaultInstance.initFields();
    }
  }

  private static final Descriptors.Descriptor
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u0013Min1QuoteData.proto\u0012\u001dcom.wisegeek.finance.protobuf\"S\n\u0019Min1QuoteDataOfDayRequest\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012\u0010\n\bLastTime\u0018\u0002 \u0002(\u0006\u0012\u0011\n\tSessionID\u0018\u0003 \u0001(\u0005\"A\n\u001eMin1QuoteDataOfMultiDayRequest\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012\f\n\u0004Date\u0018\u0002 \u0003(\u0006\"e\n\u0014Min1QuoteDataRequest\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012\u0010\n\bLastTime\u0018\u0002 \u0002(\u0006\u0012\u0015\n\nQuoteCount\u0018\u0003 \u0001(\u0005:\u00011\u0012\u0011\n\tSessionID\u0018\u0004 \u0001(\u0005\"\u00cd\u0003\n\u0015Min1QuoteDataResponse\u0012\u0011\n\tStockCode\u0018\u0001 \u0002(\t\u0012P\n\tMin1Datas\u0018\u0002 \u0003(\u000b2=.com.jyj.jiaoyijie.proto",
      "buf.Min1QuoteDataResponse.Min1Data\u0012\u0014\n\fOpenDateTime\u0018\u0003 \u0001(\u0006\u0012\u0015\n\rCloseDateTime\u0018\u0004 \u0001(\u0006\u0012\u0018\n\u0010CurrentTradeDate\u0018\u0005 \u0001(\u0006\u001a\u0087\u0002\n\bMin1Data\u0012\u0011\n\tOpenPrice\u0018\u0001 \u0001(\u0006\u0012\u0010\n\bOpenTime\u0018\u0002 \u0001(\u0006\u0012\u0014\n\fHighestPrice\u0018\u0003 \u0001(\u0006\u0012\u0014\n\fHeighestTime\u0018\u0004 \u0001(\u0006\u0012\u0013\n\u000bLowestPrice\u0018\u0005 \u0001(\u0006\u0012\u0012\n\nLowestTime\u0018\u0006 \u0001(\u0006\u0012\u0011\n\tLastPrice\u0018\u0007 \u0001(\u0006\u0012\u0010\n\bLastTime\u0018\b \u0001(\u0006\u0012\u0013\n\u000bPClosePrice\u0018\t \u0001(\u0006\u0012\u0012\n\nPCloseTime\u0018\n \u0001(\u0006\u0012\u0011\n\tCycleTime\u0018\u000b \u0001(\u0006\u0012\u000e\n\u0006Volume\u0018\f \u0001(\u0006\u0012\u0010\n\bTurnOver\u0018\r \u0001(\u0006B.\n\u001dcom.jyj.jiaoyijie.prot",
      "obufB\rMin1QuoteData"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfDayRequest_descriptor,
        new String[] { "StockCode", "LastTime", "SessionID", });
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataOfMultiDayRequest_descriptor,
        new String[] { "StockCode", "Date", });
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataRequest_descriptor,
        new String[] { "StockCode", "LastTime", "QuoteCount", "SessionID", });
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor,
        new String[] { "StockCode", "Min1Datas", "OpenDateTime", "CloseDateTime", "CurrentTradeDate", });
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor =
      internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_descriptor.getNestedTypes().get(0);
    internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_bellalor_jiaoyijie_protobuf_Min1QuoteDataResponse_Min1Data_descriptor,
        new String[] { "OpenPrice", "OpenTime", "HighestPrice", "HeighestTime", "LowestPrice", "LowestTime", "LastPrice", "LastTime", "PClosePrice", "PCloseTime", "CycleTime", "Volume", "TurnOver", });
  }
}
