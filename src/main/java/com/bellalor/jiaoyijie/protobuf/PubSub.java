/*
 * Defines three protocol buffer message types for subscription traffic: a news subscription, a
 * stock subscription, and a per-security entry nested inside the stock subscription. Each type is
 * an immutable message with a mutable Builder. Data enters in one of two ways: PARSER reads tagged
 * fields from a CodedInputStream into a new message, or a Builder records values with presence
 * bits and build() copies them into a message. writeTo sends a message back out after
 * getSerializedSize has memoized its length. All three types read their descriptors and reflective
 * field accessor tables from static fields of the outer class, which the static initializer at its
 * end fills from a serialized file descriptor.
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

public final class PubSub {
	/**
	 * Holds only nested types and shared static descriptor state, so the constructor is private
	 * and nothing here calls it.
	 */
	private PubSub() {
	}

	/**
	 * Leaves the registry unchanged, because the body is empty.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view of a news subscription, implemented by both the immutable message and its
	 * Builder, so code that only reads fields can take either one.
	 */
	public interface NewsSubscribeOrBuilder extends
			MessageOrBuilder {

		/**
		 * Reports whether Action was set explicitly, which getAction alone cannot show because an
		 * unset field returns its default.
		 */
		boolean hasAction();

		String getAction();

		ByteString getActionBytes();

		List<String> getChannelList();

		int getChannelCount();

		String getChannel(int index);

		ByteString getChannelBytes(int index);

		/**
		 * Separates an explicit status code from the default of 1 that getStatusCode returns when
		 * the field is absent.
		 */
		boolean hasStatusCode();

		int getStatusCode();

		boolean hasErrorMsg();

		String getErrorMsg();

		ByteString getErrorMsgBytes();

		boolean hasLang();

		String getLang();

		ByteString getLangBytes();

		boolean hasAppId();

		int getAppId();
	}

	/**
	 * Immutable news subscription message. Its presence bits differ from its Builder's: here 0x1
	 * is Action, 0x2 StatusCode, 0x4 ErrorMsg, 0x8 Lang and 0x10 AppId, and the repeated Channel
	 * field has no bit. Builder.buildPartial translates between the two layouts.
	 */
	public static final class NewsSubscribe extends
			GeneratedMessage implements
			NewsSubscribeOrBuilder {
		/**
		 * Shared empty instance whose fields are set by initFields in the static block below, and
		 * which serves as the identity shortcut in Builder.mergeFrom.
		 */
		private static final NewsSubscribe defaultInstance;
		/**
		 * Fields read from the wire with tags this class does not handle; writeTo re-emits them so
		 * they survive a parse and write round trip.
		 */
		private final UnknownFieldSet unknownFields;
		/**
		 * One presence bit per singular field, using the message layout described on the class.
		 */
		private int bitField0_;
		public static final int ACTION_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. Each accessor converts on demand and may cache
		 * the converted form in place.
		 */
		private Object action_;
		public static final int CHANNEL_FIELD_NUMBER = 2;
		/**
		 * Either the shared LazyStringArrayList.EMPTY or a list that no builder can still modify.
		 * Each element is stored as bytes or as a String and is converted lazily.
		 */
		private LazyStringList channel_;
		public static final int STATUSCODE_FIELD_NUMBER = 3;
		private int statusCode_;
		public static final int ERRORMSG_FIELD_NUMBER = 4;
		private Object errorMsg_;
		public static final int LANG_FIELD_NUMBER = 5;
		private Object lang_;
		public static final int APPID_FIELD_NUMBER = 6;
		private int appId_;

		/**
		 * Entry point for all the static parseFrom variants. parsePartialFrom only runs the stream
		 * constructor, while the AbstractParser parseFrom methods also reject a result whose
		 * required fields are missing.
		 */
		public static Parser<NewsSubscribe> PARSER = new AbstractParser<NewsSubscribe>() {
			public NewsSubscribe parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new NewsSubscribe(input, extensionRegistry);
			}
		};

		// Use NewsSubscribe.newBuilder() to construct.
		private NewsSubscribe(
				GeneratedMessage.Builder<?> builder) {
			// Takes only the unknown fields from the builder; buildPartial then assigns the field
			// values and presence bits directly on the new instance.
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance. It leaves the field values unset until the static
		 * block calls initFields.
		 */
		private NewsSubscribe(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static NewsSubscribe getDefaultInstance() {
			return defaultInstance;
		}

		public NewsSubscribe getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Reads tags until the stream ends or an end-group tag appears, storing each known field
		 * and its presence bit. If reading fails, the partial message is attached to the exception
		 * so a Builder can still merge what was read.
		 */
		private NewsSubscribe(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Sets defaults first so absent fields read as "", an empty list, 0, or 1 for
			// StatusCode.
			initFields();
			// Tracks whether channel_ has been replaced by a fresh list owned by this parse; this
			// is separate from the presence bits.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input, which the case 0 branch turns into
					// the end of the loop.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// Keeps any unrecognised tag in unknownFields. parseUnknownField returns false
					// for an end-group tag, which ends this message's loop.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// A tag is the field number times 8 plus the wire type, so 10 is field 1 with
					// wire type 2 (length-delimited), here Action.
					case 10: {
						bitField0_ |= 0x00000001;
						// Stores the raw bytes; UTF-8 decoding is deferred until getAction is
						// first called.
						action_ = input.readBytes();
						break;
					}
					// Tag 18 is field 2, Channel, which may repeat. On the first occurrence the
					// shared EMPTY list is replaced by a fresh one so the shared list is never
					// modified. For example, two tag 18 entries "a" then "b" produce the list
					// ["a", "b"].
					case 18: {
						if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
							channel_ = new LazyStringArrayList();
							mutable_bitField0_ |= 0x00000002;
						}
						channel_.add(input.readBytes());
						break;
					}
					// Tag 24 is field 3 with wire type 0 (varint), here StatusCode.
					case 24: {
						bitField0_ |= 0x00000002;
						statusCode_ = input.readInt32();
						break;
					}
					// Tag 34 is field 4 (ErrorMsg), length-delimited.
					case 34: {
						bitField0_ |= 0x00000004;
						errorMsg_ = input.readBytes();
						break;
					}
					// Tag 42 is field 5 (Lang), length-delimited.
					case 42: {
						bitField0_ |= 0x00000008;
						lang_ = input.readBytes();
						break;
					}
					// Tag 48 is field 6 with varint encoding, here AppId.
					case 48: {
						bitField0_ |= 0x00000010;
						appId_ = input.readInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so callers can recover the fields read before
				// the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Wraps any other I/O error in the protocol buffer exception type so callers deal
				// with a single exception type.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on both success and failure. It freezes the channel list only when this
				// parse created it, because otherwise channel_ is still the shared EMPTY list.
				if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
					channel_ = new UnmodifiableLazyStringList(channel_);
				}
				// Assigns the final unknownFields field, which must happen on every path including
				// failures.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the message descriptor held in the outer class, which the outer static
		 * initializer fills.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return PubSub.internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor;
		}

		/**
		 * Binds the reflective accessor table to this class and its Builder on first use, so
		 * descriptor-driven getters and setters can find the typed methods.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return PubSub.internal_static_com_bellalor_jiaoyijie_NewsSubscribe_fieldAccessorTable
					.ensureFieldAccessorsInitialized(PubSub.NewsSubscribe.class,
							PubSub.NewsSubscribe.Builder.class);
		}

		public Parser<NewsSubscribe> getParserForType() {
			return PARSER;
		}

		/**
		 * Caches isInitialized: -1 means not yet computed, 0 false and 1 true. Caching works
		 * because the message never changes after construction.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Checks bit 0x1 of the message layout.
		 */
		public boolean hasAction() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Decodes a ByteString as UTF-8 and caches the String only if the bytes are valid UTF-8.
		 * Invalid bytes therefore stay as received, and getActionBytes keeps returning them
		 * unchanged.
		 */
		public String getAction() {
			Object ref = action_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					action_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a String to UTF-8 and caches the bytes in place, so writeTo and
		 * getSerializedSize reuse one ByteString. The content getAction returns stays the same
		 * either way.
		 */
		public ByteString getActionBytes() {
			Object ref = action_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				action_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Returns the field itself rather than a copy; by the rule on channel_ it cannot be
		 * changed through any builder.
		 */
		public List<String> getChannelList() {
			return channel_;
		}

		public int getChannelCount() {
			return channel_.size();
		}

		/**
		 * Decodes the element lazily; an index outside 0 to count minus 1 fails in the list's get.
		 */
		public String getChannel(int index) {
			return channel_.get(index);
		}

		public ByteString getChannelBytes(int index) {
			return channel_.getByteString(index);
		}

		/**
		 * Uses bit 0x2 here, whereas the Builder keeps StatusCode at bit 0x4.
		 */
		public boolean hasStatusCode() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * Returns 1 when the field is absent, because initFields sets 1 as the default.
		 */
		public int getStatusCode() {
			return statusCode_;
		}

		public boolean hasErrorMsg() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * Decodes and caches the same way as getAction, so a message with invalid UTF-8 keeps its
		 * original bytes.
		 */
		public String getErrorMsg() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					errorMsg_ = s;
				}
				return s;
			}
		}

		public ByteString getErrorMsgBytes() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				errorMsg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Checks bit 0x8 of the message layout.
		 */
		public boolean hasLang() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String getLang() {
			Object ref = lang_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					lang_ = s;
				}
				return s;
			}
		}

		public ByteString getLangBytes() {
			Object ref = lang_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				lang_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Checks bit 0x10 of the message layout.
		 */
		public boolean hasAppId() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * Returns 0 when the field is absent.
		 */
		public int getAppId() {
			return appId_;
		}

		/**
		 * Sets the defaults that the stream constructor and the default instance start from; they
		 * match the values Builder.clear restores.
		 */
		private void initFields() {
			action_ = "";
			channel_ = LazyStringArrayList.EMPTY;
			statusCode_ = 1;
			errorMsg_ = "";
			lang_ = "";
			appId_ = 0;
		}

		/**
		 * Action is the only required field, so a message with channels but no Action is still
		 * uninitialized.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasAction()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes fields in field-number order and then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// Computes and memoizes the size before any bytes are written.
			getSerializedSize();
			// Writes a singular field only when its presence bit is set, so a default StatusCode
			// of 1 that was never set is not sent.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getActionBytes());
			}
			// Needs no presence check because an empty list writes nothing.
			for (int i = 0; i < channel_.size(); i++) {
				output.writeBytes(2, channel_.getByteString(i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(5, getLangBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(6, appId_);
			}
			getUnknownFields().writeTo(output);
		}

		/**
		 * Caches the byte length; -1 means not yet computed. It stays valid because the encoded
		 * content of the message never changes.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Adds up the encoded size of each present field, each channel element and the unknown
		 * fields, then caches the total.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1,
						getActionBytes());
			}
			{
				// Sums only the length prefix and bytes of each element; the tags are added
				// separately below.
				int dataSize = 0;
				for (int i = 0; i < channel_.size(); i++) {
					dataSize += CodedOutputStream
							.computeBytesSizeNoTag(channel_.getByteString(i));
				}
				size += dataSize;
				// Adds one tag byte per element, since tag 18 fits in a single varint byte. For
				// example, channels "a" and "bc" give dataSize (1+1)+(1+2)=5 plus 2 tag bytes,
				// which makes 7.
				size += 1 * getChannelList().size();
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(4,
						getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeBytesSize(5, getLangBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(6, appId_);
			}
			// Includes the unknown fields so the total matches what writeTo emits.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Hands Java serialization the replacement object from the superclass instead of this
		 * object's own fields.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Parses a complete message from bytes. Input without Action is rejected even if it is
		 * otherwise well-formed.
		 */
		public static PubSub.NewsSubscribe parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static PubSub.NewsSubscribe parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PubSub.NewsSubscribe parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static PubSub.NewsSubscribe parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PubSub.NewsSubscribe parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PubSub.NewsSubscribe parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix and then exactly that many bytes. This allows several
		 * messages to be read one after another from one stream, and it returns null when the
		 * stream is already at its end.
		 */
		public static PubSub.NewsSubscribe parseDelimitedFrom(
				InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static PubSub.NewsSubscribe parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static PubSub.NewsSubscribe parseFrom(
				CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PubSub.NewsSubscribe parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts an empty builder whose fields hold the same defaults as the default instance.
		 */
		public static PubSub.NewsSubscribe.Builder newBuilder() {
			return PubSub.NewsSubscribe.Builder.create();
		}

		public PubSub.NewsSubscribe.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the fields set in the prototype, plus its channels and unknown fields, into
		 * a fresh builder.
		 */
		public static PubSub.NewsSubscribe.Builder newBuilder(
				PubSub.NewsSubscribe prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Gives an editable copy; the message itself stays unchanged.
		 */
		public PubSub.NewsSubscribe.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Creates a builder attached to a parent builder, so changes to it are reported upward
		 * through onChanged.
		 */
		@Override
		protected PubSub.NewsSubscribe.Builder newBuilderForType(
				BuilderParent parent) {
			PubSub.NewsSubscribe.Builder builder = new PubSub.NewsSubscribe.Builder(
					parent);
			return builder;
		}

		/**
		 * Mutable builder for NewsSubscribe. Its bits are 0x1 Action, 0x2 "channel_ is a private
		 * mutable list", 0x4 StatusCode, 0x8 ErrorMsg, 0x10 Lang and 0x20 AppId. buildPartial
		 * moves each bit to its place in the message layout.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<PubSub.NewsSubscribe.Builder>
				implements
				PubSub.NewsSubscribeOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_NewsSubscribe_fieldAccessorTable
						.ensureFieldAccessorsInitialized(PubSub.NewsSubscribe.class,
								PubSub.NewsSubscribe.Builder.class);
			}

			// Construct using NewsSubscribe.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (PubSub.NewsSubscribe.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field to its default and clears every bit. This includes the channel
			 * ownership bit, so the shared EMPTY list is copied before the next addition instead
			 * of being changed in place.
			 */
			public PubSub.NewsSubscribe.Builder clear() {
				super.clear();
				action_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				channel_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000002);
				statusCode_ = 1;
				bitField0_ = (bitField0_ & ~0x00000004);
				errorMsg_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				lang_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				appId_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			/**
			 * Goes through buildPartial, so a cloned builder also freezes this builder's channel
			 * list. Both builders then copy it before their next change.
			 */
			public PubSub.NewsSubscribe.Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor;
			}

			public PubSub.NewsSubscribe getDefaultInstanceForType() {
				return PubSub.NewsSubscribe
						.getDefaultInstance();
			}

			/**
			 * Throws the uninitialized-message exception when Action was never set; buildPartial
			 * alone skips that check.
			 */
			public PubSub.NewsSubscribe build() {
				PubSub.NewsSubscribe result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value into a new message and translates the presence bits. For example,
			 * builder bits 0x25 (Action, StatusCode, AppId) become message bits 0x1 | 0x2 | 0x10 =
			 * 0x13.
			 */
			public PubSub.NewsSubscribe buildPartial() {
				PubSub.NewsSubscribe result = new PubSub.NewsSubscribe(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// Copies the value even when unset, so the message holds the default rather than
				// null.
				result.action_ = action_;
				// Hands a privately owned list to the message wrapped as unmodifiable and clears
				// the ownership bit. Later builder edits then copy the list instead of changing
				// the built message.
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					channel_ = new UnmodifiableLazyStringList(
							channel_);
					bitField0_ = (bitField0_ & ~0x00000002);
				}
				result.channel_ = channel_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000002;
				}
				result.statusCode_ = statusCode_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.errorMsg_ = errorMsg_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.lang_ = lang_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.appId_ = appId_;
				// Replaces all of the result's bits at once, because the stream constructor is
				// never run for it and its bits start at 0.
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Sends other message types to the reflective merge in the superclass, which goes
			 * field by field through descriptors.
			 */
			public PubSub.NewsSubscribe.Builder mergeFrom(
					Message other) {
				if (other instanceof PubSub.NewsSubscribe) {
					return mergeFrom((PubSub.NewsSubscribe) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites each singular field that is set in the other message, appends its
			 * channels, and merges its unknown fields.
			 */
			public PubSub.NewsSubscribe.Builder mergeFrom(
					PubSub.NewsSubscribe other) {
				// Skips merging the shared default instance, which has nothing set.
				if (other == PubSub.NewsSubscribe.getDefaultInstance())
					return this;
				if (other.hasAction()) {
					bitField0_ |= 0x00000001;
					// Copies the stored representation (String or bytes) without converting it.
					action_ = other.action_;
					onChanged();
				}
				// Shares the other message's unmodifiable list when this builder has no channels,
				// and clears the ownership bit so it is copied before any change. Otherwise it
				// appends: ["x"] merged with ["y", "z"] gives ["x", "y", "z"].
				if (!other.channel_.isEmpty()) {
					if (channel_.isEmpty()) {
						channel_ = other.channel_;
						bitField0_ = (bitField0_ & ~0x00000002);
					} else {
						ensureChannelIsMutable();
						channel_.addAll(other.channel_);
					}
					onChanged();
				}
				if (other.hasStatusCode()) {
					// Goes through the setter so the builder's own bit 0x4 is set, since the other
					// message keeps this field at 0x2.
					setStatusCode(other.getStatusCode());
				}
				if (other.hasErrorMsg()) {
					bitField0_ |= 0x00000008;
					errorMsg_ = other.errorMsg_;
					onChanged();
				}
				if (other.hasLang()) {
					bitField0_ |= 0x00000010;
					lang_ = other.lang_;
					onChanged();
				}
				if (other.hasAppId()) {
					setAppId(other.getAppId());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not memoized, because the builder can still change; only Action is required.
			 */
			public final boolean isInitialized() {
				if (!hasAction()) {

					return false;
				}
				return true;
			}

			/**
			 * Parses a complete message and merges it in. If parsing fails, the fields read before
			 * the failure are merged and then the exception is rethrown.
			 */
			public PubSub.NewsSubscribe.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				PubSub.NewsSubscribe parsedMessage = null;
				try {
					parsedMessage = PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Recovers the partly built message that the stream constructor attached to
					// the exception.
					parsedMessage = (PubSub.NewsSubscribe) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					// Runs on both success and failure; on failure it merges only the fields read
					// before the error.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Presence and ownership bits in the builder layout described on the class.
			 */
			private int bitField0_;

			private Object action_ = "";

			public boolean hasAction() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Unlike the message accessor, this caches the decoded String even when the bytes are
			 * not valid UTF-8, so a later getActionBytes re-encodes the decoded text.
			 */
			public String getAction() {
				Object ref = action_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					action_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getActionBytes() {
				Object ref = action_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					action_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Rejects null with a NullPointerException; a non-null value also sets the presence
			 * bit.
			 */
			public PubSub.NewsSubscribe.Builder setAction(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			/**
			 * Clears the bit and restores the default instance's value, which is "".
			 */
			public PubSub.NewsSubscribe.Builder clearAction() {
				bitField0_ = (bitField0_ & ~0x00000001);
				action_ = getDefaultInstance().getAction();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes as given; they are decoded only when getAction is called.
			 */
			public PubSub.NewsSubscribe.Builder setActionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			/**
			 * Starts as the shared empty list and becomes a private copy only through
			 * ensureChannelIsMutable.
			 */
			private LazyStringList channel_ = LazyStringArrayList.EMPTY;

			/**
			 * Copies on write: the list is replaced by a private LazyStringArrayList the first
			 * time it is changed after being shared, cleared, or handed to a built message.
			 */
			private void ensureChannelIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					channel_ = new LazyStringArrayList(channel_);
					bitField0_ |= 0x00000002;
				}
			}

			/**
			 * Returns a read-only view that still reflects later changes to the builder's list.
			 */
			public List<String> getChannelList() {
				return Collections.unmodifiableList(channel_);
			}

			public int getChannelCount() {
				return channel_.size();
			}

			public String getChannel(int index) {
				return channel_.get(index);
			}

			public ByteString getChannelBytes(int index) {
				return channel_.getByteString(index);
			}

			/**
			 * Replaces an existing element; an index outside the current list fails in the list's
			 * set.
			 */
			public PubSub.NewsSubscribe.Builder setChannel(
					int index, String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.set(index, value);
				onChanged();
				return this;
			}

			public PubSub.NewsSubscribe.Builder addChannel(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.add(value);
				onChanged();
				return this;
			}

			/**
			 * Makes the list private first, then appends every value through the superclass addAll
			 * helper.
			 */
			public PubSub.NewsSubscribe.Builder addAllChannel(
					Iterable<String> values) {
				ensureChannelIsMutable();
				addAll(values, channel_);
				onChanged();
				return this;
			}

			/**
			 * Goes back to the shared empty list and drops ownership, so the next addition makes a
			 * new copy.
			 */
			public PubSub.NewsSubscribe.Builder clearChannel() {
				channel_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000002);
				onChanged();
				return this;
			}

			/**
			 * Appends raw bytes that are decoded only when read as a String.
			 */
			public PubSub.NewsSubscribe.Builder addChannelBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.add(value);
				onChanged();
				return this;
			}

			/**
			 * Starts at 1, matching the default StatusCode of the message.
			 */
			private int statusCode_ = 1;

			/**
			 * Checks bit 0x4, the builder's position for StatusCode.
			 */
			public boolean hasStatusCode() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getStatusCode() {
				return statusCode_;
			}

			/**
			 * Sets the builder's bit 0x4; buildPartial moves it to message bit 0x2.
			 */
			public PubSub.NewsSubscribe.Builder setStatusCode(
					int value) {
				bitField0_ |= 0x00000004;
				statusCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the value 1, not 0, to match the message default.
			 */
			public PubSub.NewsSubscribe.Builder clearStatusCode() {
				bitField0_ = (bitField0_ & ~0x00000004);
				statusCode_ = 1;
				onChanged();
				return this;
			}

			/**
			 * Holds a String or ByteString, converted on demand like action_.
			 */
			private Object errorMsg_ = "";

			public boolean hasErrorMsg() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getErrorMsg() {
				Object ref = errorMsg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					errorMsg_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getErrorMsgBytes() {
				Object ref = errorMsg_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					errorMsg_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public PubSub.NewsSubscribe.Builder setErrorMsg(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the default instance's value, which is "".
			 */
			public PubSub.NewsSubscribe.Builder clearErrorMsg() {
				bitField0_ = (bitField0_ & ~0x00000008);
				errorMsg_ = getDefaultInstance().getErrorMsg();
				onChanged();
				return this;
			}

			public PubSub.NewsSubscribe.Builder setErrorMsgBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			/**
			 * Lang value as String or ByteString; its presence bit is 0x10 in the builder.
			 */
			private Object lang_ = "";

			public boolean hasLang() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getLang() {
				Object ref = lang_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					lang_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getLangBytes() {
				Object ref = lang_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					lang_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public PubSub.NewsSubscribe.Builder setLang(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				lang_ = value;
				onChanged();
				return this;
			}

			public PubSub.NewsSubscribe.Builder clearLang() {
				bitField0_ = (bitField0_ & ~0x00000010);
				lang_ = getDefaultInstance().getLang();
				onChanged();
				return this;
			}

			public PubSub.NewsSubscribe.Builder setLangBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				lang_ = value;
				onChanged();
				return this;
			}

			/**
			 * AppId value, defaulting to 0, with presence bit 0x20 in the builder.
			 */
			private int appId_;

			public boolean hasAppId() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public int getAppId() {
				return appId_;
			}

			/**
			 * Sets bit 0x20, which buildPartial moves to message bit 0x10.
			 */
			public PubSub.NewsSubscribe.Builder setAppId(
					int value) {
				bitField0_ |= 0x00000020;
				appId_ = value;
				onChanged();
				return this;
			}

			public PubSub.NewsSubscribe.Builder clearAppId() {
				bitField0_ = (bitField0_ & ~0x00000020);
				appId_ = 0;
				onChanged();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:com.bellalor.jiaoyijie.NewsSubscribe)
		}

		static {
			// Builds the default instance without parsing, then fills in the defaults it must
			// return.
			defaultInstance = new NewsSubscribe(true);
			defaultInstance.initFields();
		}

		// @@protoc_insertion_point(class_scope:com.bellalor.jiaoyijie.NewsSubscribe)
	}

	/**
	 * Read-only view of a stock subscription, shared by the message and its Builder. The entry
	 * accessors return either built SubStock messages or live builder views.
	 */
	public interface StockSubscribeOrBuilder extends
			MessageOrBuilder {

		boolean hasAction();

		String getAction();

		ByteString getActionBytes();

		List<StockSubscribe.SubStock> getSubStocksList();

		StockSubscribe.SubStock getSubStocks(int index);

		int getSubStocksCount();

		/**
		 * Returns entries as the read-only view type, so a Builder in field-builder mode can
		 * return its nested builders without building them.
		 */
		List<? extends StockSubscribe.SubStockOrBuilder> getSubStocksOrBuilderList();

		StockSubscribe.SubStockOrBuilder getSubStocksOrBuilder(
				int index);

		boolean hasStatusCode();

		int getStatusCode();

		boolean hasErrorMsg();

		String getErrorMsg();

		ByteString getErrorMsgBytes();

		boolean hasPushType();

		int getPushType();
	}

	/**
	 * Immutable stock subscription message. Its presence bits are 0x1 Action, 0x2 StatusCode, 0x4
	 * ErrorMsg and 0x8 PushType, and the repeated SubStocks field has no bit. Its Builder uses a
	 * different layout, translated by buildPartial.
	 */
	public static final class StockSubscribe extends
			GeneratedMessage implements
			StockSubscribeOrBuilder {
		private static final StockSubscribe defaultInstance;
		private final UnknownFieldSet unknownFields;
		private int bitField0_;
		public static final int ACTION_FIELD_NUMBER = 1;
		private Object action_;
		public static final int SUBSTOCKS_FIELD_NUMBER = 2;
		/**
		 * Either the shared empty list or an unmodifiable list of nested entries that no builder
		 * can still change.
		 */
		private List<StockSubscribe.SubStock> subStocks_;
		public static final int STATUSCODE_FIELD_NUMBER = 3;
		private int statusCode_;
		public static final int ERRORMSG_FIELD_NUMBER = 4;
		private Object errorMsg_;
		public static final int PUSHTYPE_FIELD_NUMBER = 5;
		private int pushType_;

		/**
		 * Used by the static parse methods and by Builder.mergeFrom; parsePartialFrom does not
		 * check required fields.
		 */
		public static Parser<StockSubscribe> PARSER = new AbstractParser<StockSubscribe>() {
			public StockSubscribe parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new StockSubscribe(input,
						extensionRegistry);
			}
		};

		// Use StockSubscribe.newBuilder() to construct.
		private StockSubscribe(
				GeneratedMessage.Builder<?> builder) {
			// Takes only unknown fields from the builder; buildPartial assigns the values
			// afterwards.
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		/**
		 * Reserved for the default instance, whose defaults are filled in the static block.
		 */
		private StockSubscribe(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static StockSubscribe getDefaultInstance() {
			return defaultInstance;
		}

		public StockSubscribe getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Reads fields until the end of input or an end-group tag, keeps unrecognised tags, and on
		 * failure attaches the partial message to the exception.
		 */
		private StockSubscribe(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Records whether subStocks_ has become a fresh list owned by this parse.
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
						// Keeps unhandled tags for re-emission; a false return means an end-group
						// tag was read, which ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						bitField0_ |= 0x00000001;
						action_ = input.readBytes();
						break;
					}
					// Tag 18 is field 2, a length-delimited nested message. The first occurrence
					// swaps the shared empty list for a fresh ArrayList.
					case 18: {
						if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
							subStocks_ = new ArrayList<StockSubscribe.SubStock>();
							mutable_bitField0_ |= 0x00000002;
						}
						// readMessage reads the length prefix and parses exactly that many bytes
						// with the nested type's parser, so nested fields cannot run into the
						// outer ones.
						subStocks_.add(input.readMessage(
								StockSubscribe.SubStock.PARSER,
								extensionRegistry));
						break;
					}
					case 24: {
						bitField0_ |= 0x00000002;
						statusCode_ = input.readInt32();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000004;
						errorMsg_ = input.readBytes();
						break;
					}
					// Tag 40 is field 5 with varint encoding, here PushType.
					case 40: {
						bitField0_ |= 0x00000008;
						pushType_ = input.readInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partial message for recovery by Builder.mergeFrom.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Freezes the entry list only when this parse created it; the empty default stays
				// as it is.
				if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
					subStocks_ = Collections
							.unmodifiableList(subStocks_);
				}
				// Sets the final unknownFields on every path, including failures.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_fieldAccessorTable
					.ensureFieldAccessorsInitialized(PubSub.StockSubscribe.class,
							PubSub.StockSubscribe.Builder.class);
		}

		public Parser<StockSubscribe> getParserForType() {
			return PARSER;
		}

		/**
		 * Read-only view of one nested entry with two string fields, shared by the entry message
		 * and its Builder.
		 */
		public interface SubStockOrBuilder extends
				MessageOrBuilder {

			boolean hasCode();

			String getCode();

			ByteString getCodeBytes();

			boolean hasType();

			String getType();

			ByteString getTypeBytes();
		}

		/**
		 * Immutable nested entry of a stock subscription. Both Code and Type are required, and
		 * message and builder use the same presence bits, 0x1 Code and 0x2 Type.
		 */
		public static final class SubStock extends
				GeneratedMessage implements
				SubStockOrBuilder {
			private static final SubStock defaultInstance;
			private final UnknownFieldSet unknownFields;
			private int bitField0_;
			public static final int CODE_FIELD_NUMBER = 1;
			private Object code_;
			public static final int TYPE_FIELD_NUMBER = 2;
			private Object type_;

			/**
			 * Used both by the static parse methods and by the outer stream constructor through
			 * readMessage.
			 */
			public static Parser<SubStock> PARSER = new AbstractParser<SubStock>() {
				public SubStock parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new SubStock(input,
							extensionRegistry);
				}
			};

			// Use SubStock.newBuilder() to construct.
			private SubStock(GeneratedMessage.Builder<?> builder) {
				// Takes only unknown fields here; buildPartial copies code and type.
				super(builder);
				unknownFields = builder.getUnknownFields();
			}

			/**
			 * Used only by the static block that creates the default entry.
			 */
			private SubStock(boolean noInit) {
				unknownFields = UnknownFieldSet
						.getDefaultInstance();
			}

			public static SubStock getDefaultInstance() {
				return defaultInstance;
			}

			public SubStock getDefaultInstanceForType() {
				return defaultInstance;
			}

			public final UnknownFieldSet getUnknownFields() {
				return unknownFields;
			}

			/**
			 * Reads both string fields as raw bytes. With no repeated fields there is no ownership
			 * bit to track.
			 */
			private SubStock(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// Returns 0 at the end of the input, which for a nested entry is the end
						// of its length-limited region.
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input,
									unknownFields, extensionRegistry,
									tag)) {
								done = true;
							}
							break;
						}
						// Tag 10 is field 1, Code.
						case 10: {
							bitField0_ |= 0x00000001;
							code_ = input.readBytes();
							break;
						}
						// Tag 18 is field 2, Type; the number is the same as the outer Channel and
						// SubStocks tags, but inside this message it names a different field.
						case 18: {
							bitField0_ |= 0x00000002;
							type_ = input.readBytes();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// Passes along the partly parsed entry so a Builder can recover it.
					throw e.setUnfinishedMessage(this);
				} catch (java.io.IOException e) {
					throw new InvalidProtocolBufferException(
							e.getMessage()).setUnfinishedMessage(this);
				} finally {
					// Sets the final unknownFields whatever way the loop ended.
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor;
			}

			/**
			 * Binds the reflective accessors for the nested type and its Builder on first use.
			 */
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								PubSub.StockSubscribe.SubStock.class,
								PubSub.StockSubscribe.SubStock.Builder.class);
			}

			public Parser<SubStock> getParserForType() {
				return PARSER;
			}

			/**
			 * Caches the required-field check: -1 unknown, 0 false, 1 true.
			 */
			private byte memoizedIsInitialized = -1;

			public boolean hasCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Caches the decoded String only when the bytes are valid UTF-8; otherwise the
			 * original bytes are kept for writing.
			 */
			public String getCode() {
				Object ref = code_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						code_ = s;
					}
					return s;
				}
			}

			/**
			 * Caches the UTF-8 encoding in place for reuse by writeTo and getSerializedSize.
			 */
			public ByteString getCodeBytes() {
				Object ref = code_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					code_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public boolean hasType() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * Decodes and caches the same way as getCode.
			 */
			public String getType() {
				Object ref = type_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						type_ = s;
					}
					return s;
				}
			}

			public ByteString getTypeBytes() {
				Object ref = type_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					type_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Sets the defaults of the default instance and the starting values before parsing.
			 */
			private void initFields() {
				code_ = "";
				type_ = "";
			}

			/**
			 * Fails when either Code or Type is missing, so a built entry always carries both. The
			 * outer message checks every entry this way.
			 */
			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1)
					return isInitialized == 1;

				if (!hasCode()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasType()) {
					memoizedIsInitialized = 0;
					return false;
				}
				memoizedIsInitialized = 1;
				return true;
			}

			/**
			 * Memoizes the size first, then writes the set fields and the unknown fields in field
			 * order.
			 */
			public void writeTo(CodedOutputStream output)
					throws IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeBytes(1, getCodeBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeBytes(2, getTypeBytes());
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			/**
			 * Sums the sizes of the set fields and the unknown fields. For example, Code "AB" and
			 * Type "X" give (1 tag + 1 length + 2) + (1 + 1 + 1) = 7 bytes.
			 */
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeBytesSize(1,
							getCodeBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeBytesSize(2,
							getTypeBytes());
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			private static final long serialVersionUID = 0L;

			/**
			 * Uses the superclass replacement object for Java serialization.
			 */
			@Override
			protected Object writeReplace()
					throws ObjectStreamException {
				return super.writeReplace();
			}

			/**
			 * Parses a whole entry from bytes and rejects it if Code or Type is missing.
			 */
			public static PubSub.StockSubscribe.SubStock parseFrom(
					ByteString data)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					byte[] data)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					InputStream input) throws IOException {
				return PARSER.parseFrom(input);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			/**
			 * Reads a varint length prefix first; returns null if the stream is already at its
			 * end.
			 */
			public static PubSub.StockSubscribe.SubStock parseDelimitedFrom(
					InputStream input) throws IOException {
				return PARSER.parseDelimitedFrom(input);
			}

			public static PubSub.StockSubscribe.SubStock parseDelimitedFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input,
						extensionRegistry);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					CodedInputStream input) throws IOException {
				return PARSER.parseFrom(input);
			}

			public static PubSub.StockSubscribe.SubStock parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static PubSub.StockSubscribe.SubStock.Builder newBuilder() {
				return Builder.create();
			}

			public PubSub.StockSubscribe.SubStock.Builder newBuilderForType() {
				return newBuilder();
			}

			/**
			 * Copies only the set fields of the prototype into a fresh builder.
			 */
			public static PubSub.StockSubscribe.SubStock.Builder newBuilder(
					PubSub.StockSubscribe.SubStock prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public PubSub.StockSubscribe.SubStock.Builder toBuilder() {
				return newBuilder(this);
			}

			/**
			 * Creates a builder linked to a parent, which is how the outer Builder's field builder
			 * manages entry builders.
			 */
			@Override
			protected PubSub.StockSubscribe.SubStock.Builder newBuilderForType(
					BuilderParent parent) {
				PubSub.StockSubscribe.SubStock.Builder builder = new PubSub.StockSubscribe.SubStock.Builder(
						parent);
				return builder;
			}

			/**
			 * Mutable builder for one entry. Its presence bits match the message layout, so
			 * buildPartial copies them unchanged.
			 */
			public static final class Builder
					extends
					GeneratedMessage.Builder<PubSub.StockSubscribe.SubStock.Builder>
					implements
					PubSub.StockSubscribe.SubStockOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor;
				}

				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_fieldAccessorTable
							.ensureFieldAccessorsInitialized(
									PubSub.StockSubscribe.SubStock.class,
									PubSub.StockSubscribe.SubStock.Builder.class);
				}

				// Construct using StockSubscribe.SubStock.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (PubSub.StockSubscribe.SubStock.alwaysUseFieldBuilders) {
					}
				}

				private static Builder create() {
					return new Builder();
				}

				/**
				 * Resets both fields to "" and clears both presence bits.
				 */
				public PubSub.StockSubscribe.SubStock.Builder clear() {
					super.clear();
					code_ = "";
					bitField0_ = (bitField0_ & ~0x00000001);
					type_ = "";
					bitField0_ = (bitField0_ & ~0x00000002);
					return this;
				}

				/**
				 * Clones through buildPartial, so an incomplete builder can still be copied.
				 */
				public PubSub.StockSubscribe.SubStock.Builder clone() {
					return create().mergeFrom(
							buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor;
				}

				public PubSub.StockSubscribe.SubStock getDefaultInstanceForType() {
					return PubSub.StockSubscribe.SubStock
							.getDefaultInstance();
				}

				/**
				 * Throws when Code or Type is missing, so entries added to the outer builder
				 * through a Builder must already carry both.
				 */
				public PubSub.StockSubscribe.SubStock build() {
					PubSub.StockSubscribe.SubStock result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Copies values and presence bits one to one, since the builder and the message
				 * share the layout.
				 */
				public PubSub.StockSubscribe.SubStock buildPartial() {
					PubSub.StockSubscribe.SubStock result = new PubSub.StockSubscribe.SubStock(
							this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.code_ = code_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.type_ = type_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				/**
				 * Sends other message types to the descriptor-based merge in the superclass.
				 */
				public PubSub.StockSubscribe.SubStock.Builder mergeFrom(
						Message other) {
					if (other instanceof PubSub.StockSubscribe.SubStock) {
						return mergeFrom((PubSub.StockSubscribe.SubStock) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				/**
				 * Overwrites Code or Type only when the other entry has it set, then merges
				 * unknown fields.
				 */
				public PubSub.StockSubscribe.SubStock.Builder mergeFrom(
						PubSub.StockSubscribe.SubStock other) {
					// Skips the shared default entry, which has nothing set.
					if (other == PubSub.StockSubscribe.SubStock
							.getDefaultInstance())
						return this;
					if (other.hasCode()) {
						bitField0_ |= 0x00000001;
						code_ = other.code_;
						onChanged();
					}
					if (other.hasType()) {
						bitField0_ |= 0x00000002;
						type_ = other.type_;
						onChanged();
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				/**
				 * Not memoized, because the builder can still change.
				 */
				public final boolean isInitialized() {
					if (!hasCode()) {

						return false;
					}
					if (!hasType()) {

						return false;
					}
					return true;
				}

				/**
				 * Merges whatever was parsed, even when parsing failed, and then rethrows the
				 * failure.
				 */
				public PubSub.StockSubscribe.SubStock.Builder mergeFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					PubSub.StockSubscribe.SubStock parsedMessage = null;
					try {
						parsedMessage = PARSER
								.parsePartialFrom(input,
										extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (PubSub.StockSubscribe.SubStock) e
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

				private Object code_ = "";

				public boolean hasCode() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * Caches the decoded String whatever the validity of the bytes, unlike the message
				 * accessor.
				 */
				public String getCode() {
					Object ref = code_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref).toStringUtf8();
						code_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getCodeBytes() {
					Object ref = code_;
					if (ref instanceof String) {
						ByteString b = ByteString
								.copyFromUtf8((String) ref);
						code_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				/**
				 * Rejects null; any other value sets bit 0x1.
				 */
				public PubSub.StockSubscribe.SubStock.Builder setCode(
						String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000001;
					code_ = value;
					onChanged();
					return this;
				}

				/**
				 * Drops the bit and restores the default "".
				 */
				public PubSub.StockSubscribe.SubStock.Builder clearCode() {
					bitField0_ = (bitField0_ & ~0x00000001);
					code_ = getDefaultInstance().getCode();
					onChanged();
					return this;
				}

				public PubSub.StockSubscribe.SubStock.Builder setCodeBytes(
						ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000001;
					code_ = value;
					onChanged();
					return this;
				}

				private Object type_ = "";

				public boolean hasType() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				public String getType() {
					Object ref = type_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref).toStringUtf8();
						type_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}

				public ByteString getTypeBytes() {
					Object ref = type_;
					if (ref instanceof String) {
						ByteString b = ByteString
								.copyFromUtf8((String) ref);
						type_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}

				/**
				 * Rejects null; any other value sets bit 0x2.
				 */
				public PubSub.StockSubscribe.SubStock.Builder setType(
						String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000002;
					type_ = value;
					onChanged();
					return this;
				}

				public PubSub.StockSubscribe.SubStock.Builder clearType() {
					bitField0_ = (bitField0_ & ~0x00000002);
					type_ = getDefaultInstance().getType();
					onChanged();
					return this;
				}

				public PubSub.StockSubscribe.SubStock.Builder setTypeBytes(
						ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000002;
					type_ = value;
					onChanged();
					return this;
				}

				// @@protoc_insertion_point(builder_scope:com.bellalor.jiaoyijie.StockSubscribe.SubStock)
			}

			static {
				// Creates the default entry without parsing and fills in its defaults.
				defaultInstance = new SubStock(true);
				defaultInstance.initFields();
			}

			// @@protoc_insertion_point(class_scope:com.bellalor.jiaoyijie.StockSubscribe.SubStock)
		}

		/**
		 * Caches isInitialized for the outer message, which also depends on every entry being
		 * initialized.
		 */
		private byte memoizedIsInitialized = -1;

		public boolean hasAction() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Caches the decoded String only for valid UTF-8 bytes, like the other message accessors.
		 */
		public String getAction() {
			Object ref = action_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					action_ = s;
				}
				return s;
			}
		}

		public ByteString getActionBytes() {
			Object ref = action_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				action_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Returns the stored list itself; it is either the empty list or unmodifiable.
		 */
		public List<StockSubscribe.SubStock> getSubStocksList() {
			return subStocks_;
		}

		/**
		 * Returns the same list as the view type, because each SubStock also implements
		 * SubStockOrBuilder.
		 */
		public List<? extends StockSubscribe.SubStockOrBuilder> getSubStocksOrBuilderList() {
			return subStocks_;
		}

		public int getSubStocksCount() {
			return subStocks_.size();
		}

		public StockSubscribe.SubStock getSubStocks(int index) {
			return subStocks_.get(index);
		}

		public StockSubscribe.SubStockOrBuilder getSubStocksOrBuilder(
				int index) {
			return subStocks_.get(index);
		}

		public boolean hasStatusCode() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getStatusCode() {
			return statusCode_;
		}

		public boolean hasErrorMsg() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * Keeps the original bytes when they are not valid UTF-8.
		 */
		public String getErrorMsg() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					errorMsg_ = s;
				}
				return s;
			}
		}

		public ByteString getErrorMsgBytes() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				errorMsg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public boolean hasPushType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public int getPushType() {
			return pushType_;
		}

		/**
		 * StatusCode again defaults to 1 and PushType to 0.
		 */
		private void initFields() {
			action_ = "";
			subStocks_ = Collections
					.emptyList();
			statusCode_ = 1;
			errorMsg_ = "";
			pushType_ = 0;
		}

		/**
		 * Requires Action and also checks each entry, so one entry missing Code or Type fails the
		 * whole message.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasAction()) {
				memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < getSubStocksCount(); i++) {
				if (!getSubStocks(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes each entry as a length-prefixed nested message under field 2; the length comes
		 * from the entry's memoized size.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fills the size cache first; each entry's size is cached during the same pass.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getActionBytes());
			}
			for (int i = 0; i < subStocks_.size(); i++) {
				output.writeMessage(2, subStocks_.get(i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(5, pushType_);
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
						getActionBytes());
			}
			// Adds the tag, the length varint and the body for each entry. For example, a 7-byte
			// entry costs 1 + 1 + 7 = 9 bytes.
			for (int i = 0; i < subStocks_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(2,
						subStocks_.get(i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(3,
						statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(4,
						getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(5,
						pushType_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Uses the superclass replacement object for Java serialization.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Parses bytes and rejects the result when Action or any entry's required field is
		 * missing.
		 */
		public static PubSub.StockSubscribe parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static PubSub.StockSubscribe parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PubSub.StockSubscribe parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static PubSub.StockSubscribe parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PubSub.StockSubscribe parseFrom(
				InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PubSub.StockSubscribe parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first and returns null at the end of the stream.
		 */
		public static PubSub.StockSubscribe parseDelimitedFrom(
				InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static PubSub.StockSubscribe parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input,
					extensionRegistry);
		}

		public static PubSub.StockSubscribe parseFrom(
				CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PubSub.StockSubscribe parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static PubSub.StockSubscribe.Builder newBuilder() {
			return Builder.create();
		}

		public PubSub.StockSubscribe.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the set fields and the entries of the prototype into a fresh builder.
		 */
		public static PubSub.StockSubscribe.Builder newBuilder(
				PubSub.StockSubscribe prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public PubSub.StockSubscribe.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Makes a builder whose changes are reported to the given parent.
		 */
		@Override
		protected PubSub.StockSubscribe.Builder newBuilderForType(
				BuilderParent parent) {
			PubSub.StockSubscribe.Builder builder = new PubSub.StockSubscribe.Builder(
					parent);
			return builder;
		}

		/**
		 * Builder for StockSubscribe. Its bits are 0x1 Action, 0x2 "subStocks_ is a private
		 * mutable list", 0x4 StatusCode, 0x8 ErrorMsg and 0x10 PushType. Entries are kept either
		 * in the plain list subStocks_ or, once subStocksBuilder_ exists, only in that field
		 * builder; every entry method checks which of the two is in use.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<PubSub.StockSubscribe.Builder>
				implements
				PubSub.StockSubscribeOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								PubSub.StockSubscribe.class,
								PubSub.StockSubscribe.Builder.class);
			}

			// Construct using StockSubscribe.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * Moves into field-builder mode at construction when alwaysUseFieldBuilders is set.
			 */
			private void maybeForceBuilderInitialization() {
				if (PubSub.StockSubscribe.alwaysUseFieldBuilders) {
					getSubStocksFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all fields. In list mode it goes back to the shared empty list and drops
			 * ownership; in field-builder mode it empties the field builder.
			 */
			public PubSub.StockSubscribe.Builder clear() {
				super.clear();
				action_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				if (subStocksBuilder_ == null) {
					subStocks_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
				} else {
					subStocksBuilder_.clear();
				}
				statusCode_ = 1;
				bitField0_ = (bitField0_ & ~0x00000004);
				errorMsg_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				pushType_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			/**
			 * Clones through buildPartial, which also freezes this builder's own list.
			 */
			public PubSub.StockSubscribe.Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return PubSub.internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor;
			}

			public PubSub.StockSubscribe getDefaultInstanceForType() {
				return PubSub.StockSubscribe.getDefaultInstance();
			}

			/**
			 * Throws when Action or any entry's required field is missing.
			 */
			public PubSub.StockSubscribe build() {
				PubSub.StockSubscribe result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies values into a new message and translates the bits. For example, builder bits
			 * 0x15 (Action, StatusCode, PushType) become message bits 0x1 | 0x2 | 0x8 = 0xB.
			 */
			public PubSub.StockSubscribe buildPartial() {
				PubSub.StockSubscribe result = new PubSub.StockSubscribe(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.action_ = action_;
				if (subStocksBuilder_ == null) {
					// Freezes an owned list before sharing it and drops ownership, so later
					// builder edits copy it instead of changing the built message.
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						subStocks_ = Collections
								.unmodifiableList(subStocks_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.subStocks_ = subStocks_;
				} else {
					// In field-builder mode, the field builder produces the message's list from
					// its current entries.
					result.subStocks_ = subStocksBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000002;
				}
				result.statusCode_ = statusCode_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.errorMsg_ = errorMsg_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.pushType_ = pushType_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Sends other message types to the descriptor-based merge in the superclass.
			 */
			public PubSub.StockSubscribe.Builder mergeFrom(
					Message other) {
				if (other instanceof PubSub.StockSubscribe) {
					return mergeFrom((PubSub.StockSubscribe) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites the singular fields that the other message has set, appends its entries,
			 * and merges its unknown fields.
			 */
			public PubSub.StockSubscribe.Builder mergeFrom(
					PubSub.StockSubscribe other) {
				if (other == PubSub.StockSubscribe
						.getDefaultInstance())
					return this;
				if (other.hasAction()) {
					bitField0_ |= 0x00000001;
					action_ = other.action_;
					onChanged();
				}
				if (subStocksBuilder_ == null) {
					// In list mode it shares the other message's list when this one is empty;
					// otherwise it copies on write and appends.
					if (!other.subStocks_.isEmpty()) {
						if (subStocks_.isEmpty()) {
							subStocks_ = other.subStocks_;
							bitField0_ = (bitField0_ & ~0x00000002);
						} else {
							ensureSubStocksIsMutable();
							subStocks_.addAll(other.subStocks_);
						}
						onChanged();
					}
				} else {
					if (!other.subStocks_.isEmpty()) {
						if (subStocksBuilder_.isEmpty()) {
							// An empty field builder is dropped so the other message's list can be
							// shared without copying. A new field builder is made only when
							// alwaysUseFieldBuilders is set.
							subStocksBuilder_.dispose();
							subStocksBuilder_ = null;
							subStocks_ = other.subStocks_;
							bitField0_ = (bitField0_ & ~0x00000002);
							subStocksBuilder_ = PubSub.StockSubscribe.alwaysUseFieldBuilders ? getSubStocksFieldBuilder()
									: null;
						} else {
							subStocksBuilder_
									.addAllMessages(other.subStocks_);
						}
					}
				}
				if (other.hasStatusCode()) {
					// Goes through the setter so bit 0x4 is set in the builder layout.
					setStatusCode(other.getStatusCode());
				}
				if (other.hasErrorMsg()) {
					bitField0_ |= 0x00000008;
					errorMsg_ = other.errorMsg_;
					onChanged();
				}
				if (other.hasPushType()) {
					// Goes through the setter so bit 0x10 is set in the builder layout.
					setPushType(other.getPushType());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Checks Action and every current entry, whichever storage mode is in use; not
			 * memoized.
			 */
			public final boolean isInitialized() {
				if (!hasAction()) {

					return false;
				}
				for (int i = 0; i < getSubStocksCount(); i++) {
					if (!getSubStocks(i).isInitialized()) {

						return false;
					}
				}
				return true;
			}

			/**
			 * Merges a parsed message, or the partial one when parsing failed, and then rethrows
			 * any failure.
			 */
			public PubSub.StockSubscribe.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				PubSub.StockSubscribe parsedMessage = null;
				try {
					parsedMessage = PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (PubSub.StockSubscribe) e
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

			private Object action_ = "";

			public boolean hasAction() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Caches the decoded String whatever the validity of the bytes.
			 */
			public String getAction() {
				Object ref = action_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					action_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getActionBytes() {
				Object ref = action_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					action_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Rejects null; any other value sets bit 0x1.
			 */
			public PubSub.StockSubscribe.Builder setAction(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			/**
			 * Drops the bit and restores the default "".
			 */
			public PubSub.StockSubscribe.Builder clearAction() {
				bitField0_ = (bitField0_ & ~0x00000001);
				action_ = getDefaultInstance().getAction();
				onChanged();
				return this;
			}

			public PubSub.StockSubscribe.Builder setActionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			/**
			 * The list used in list mode; it is set to null once the field builder takes over.
			 */
			private List<StockSubscribe.SubStock> subStocks_ = Collections
					.emptyList();

			/**
			 * Copies on write: a shared or frozen list is replaced by a private ArrayList the
			 * first time an entry is changed.
			 */
			private void ensureSubStocksIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					subStocks_ = new ArrayList<StockSubscribe.SubStock>(
							subStocks_);
					bitField0_ |= 0x00000002;
				}
			}

			/**
			 * Null until a method needs entry builders. After that it stays in place and holds
			 * every entry.
			 */
			private RepeatedFieldBuilder<PubSub.StockSubscribe.SubStock, PubSub.StockSubscribe.SubStock.Builder, PubSub.StockSubscribe.SubStockOrBuilder> subStocksBuilder_;

			/**
			 * Returns a read-only view in list mode, or the field builder's list of entries.
			 */
			public List<StockSubscribe.SubStock> getSubStocksList() {
				if (subStocksBuilder_ == null) {
					return Collections
							.unmodifiableList(subStocks_);
				} else {
					return subStocksBuilder_.getMessageList();
				}
			}

			public int getSubStocksCount() {
				if (subStocksBuilder_ == null) {
					return subStocks_.size();
				} else {
					return subStocksBuilder_.getCount();
				}
			}

			public StockSubscribe.SubStock getSubStocks(
					int index) {
				if (subStocksBuilder_ == null) {
					return subStocks_.get(index);
				} else {
					return subStocksBuilder_.getMessage(index);
				}
			}

			/**
			 * Replaces an entry. The null check is explicit only in list mode; in field-builder
			 * mode setMessage receives the value directly.
			 */
			public PubSub.StockSubscribe.Builder setSubStocks(
					int index,
					StockSubscribe.SubStock value) {
				if (subStocksBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubStocksIsMutable();
					subStocks_.set(index, value);
					onChanged();
				} else {
					subStocksBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * Builds the given builder first, which throws if that entry lacks Code or Type.
			 */
			public PubSub.StockSubscribe.Builder setSubStocks(
					int index,
					StockSubscribe.SubStock.Builder builderForValue) {
				if (subStocksBuilder_ == null) {
					ensureSubStocksIsMutable();
					subStocks_.set(index,
							builderForValue.build());
					onChanged();
				} else {
					subStocksBuilder_.setMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends one built entry to whichever storage is in use.
			 */
			public PubSub.StockSubscribe.Builder addSubStocks(
					StockSubscribe.SubStock value) {
				if (subStocksBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubStocksIsMutable();
					subStocks_.add(value);
					onChanged();
				} else {
					subStocksBuilder_.addMessage(value);
				}
				return this;
			}

			/**
			 * Inserts at a position; an index beyond the current count fails in the list or field
			 * builder.
			 */
			public PubSub.StockSubscribe.Builder addSubStocks(
					int index,
					StockSubscribe.SubStock value) {
				if (subStocksBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubStocksIsMutable();
					subStocks_.add(index, value);
					onChanged();
				} else {
					subStocksBuilder_.addMessage(index, value);
				}
				return this;
			}

			public PubSub.StockSubscribe.Builder addSubStocks(
					StockSubscribe.SubStock.Builder builderForValue) {
				if (subStocksBuilder_ == null) {
					ensureSubStocksIsMutable();
					subStocks_.add(builderForValue.build());
					onChanged();
				} else {
					subStocksBuilder_.addMessage(builderForValue
							.build());
				}
				return this;
			}

			public PubSub.StockSubscribe.Builder addSubStocks(
					int index,
					StockSubscribe.SubStock.Builder builderForValue) {
				if (subStocksBuilder_ == null) {
					ensureSubStocksIsMutable();
					subStocks_.add(index,
							builderForValue.build());
					onChanged();
				} else {
					subStocksBuilder_.addMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/**
			 * Makes the list private first in list mode, then appends through the superclass
			 * addAll helper.
			 */
			public PubSub.StockSubscribe.Builder addAllSubStocks(
					Iterable<? extends StockSubscribe.SubStock> values) {
				if (subStocksBuilder_ == null) {
					ensureSubStocksIsMutable();
					addAll(values, subStocks_);
					onChanged();
				} else {
					subStocksBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Returns list mode to the shared empty list without ownership; field-builder mode
			 * empties the field builder.
			 */
			public PubSub.StockSubscribe.Builder clearSubStocks() {
				if (subStocksBuilder_ == null) {
					subStocks_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					subStocksBuilder_.clear();
				}
				return this;
			}

			/**
			 * Removes by position; this needs a private list first in list mode.
			 */
			public PubSub.StockSubscribe.Builder removeSubStocks(
					int index) {
				if (subStocksBuilder_ == null) {
					ensureSubStocksIsMutable();
					subStocks_.remove(index);
					onChanged();
				} else {
					subStocksBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Switches the builder into field-builder mode for good and returns a live builder for
			 * the entry at the index.
			 */
			public StockSubscribe.SubStock.Builder getSubStocksBuilder(
					int index) {
				return getSubStocksFieldBuilder().getBuilder(
						index);
			}

			/**
			 * Returns the built entry in list mode, or a builder-backed view in field-builder
			 * mode.
			 */
			public StockSubscribe.SubStockOrBuilder getSubStocksOrBuilder(
					int index) {
				if (subStocksBuilder_ == null) {
					return subStocks_.get(index);
				} else {
					return subStocksBuilder_
							.getMessageOrBuilder(index);
				}
			}

			public List<? extends StockSubscribe.SubStockOrBuilder> getSubStocksOrBuilderList() {
				if (subStocksBuilder_ != null) {
					return subStocksBuilder_
							.getMessageOrBuilderList();
				} else {
					return Collections
							.unmodifiableList(subStocks_);
				}
			}

			/**
			 * Appends a default entry and returns its builder. That entry lacks the required Code
			 * and Type, so build() fails until both are set.
			 */
			public StockSubscribe.SubStock.Builder addSubStocksBuilder() {
				return getSubStocksFieldBuilder().addBuilder(
						PubSub.StockSubscribe.SubStock.getDefaultInstance());
			}

			public StockSubscribe.SubStock.Builder addSubStocksBuilder(
					int index) {
				return getSubStocksFieldBuilder().addBuilder(
						index,
						PubSub.StockSubscribe.SubStock.getDefaultInstance());
			}

			/**
			 * Also switches to field-builder mode and returns live builders for all entries.
			 */
			public List<StockSubscribe.SubStock.Builder> getSubStocksBuilderList() {
				return getSubStocksFieldBuilder()
						.getBuilderList();
			}

			/**
			 * Creates the field builder on first call from the current list. It passes whether the
			 * list is privately owned, so the field builder knows if it may change it in place,
			 * along with the parent link and the clean state. It then sets subStocks_ to null so
			 * later access goes only through the field builder.
			 */
			private RepeatedFieldBuilder<PubSub.StockSubscribe.SubStock, PubSub.StockSubscribe.SubStock.Builder, PubSub.StockSubscribe.SubStockOrBuilder> getSubStocksFieldBuilder() {
				if (subStocksBuilder_ == null) {
					subStocksBuilder_ = new RepeatedFieldBuilder<PubSub.StockSubscribe.SubStock, PubSub.StockSubscribe.SubStock.Builder, PubSub.StockSubscribe.SubStockOrBuilder>(
							subStocks_,
							((bitField0_ & 0x00000002) == 0x00000002),
							getParentForChildren(), isClean());
					subStocks_ = null;
				}
				return subStocksBuilder_;
			}

			/**
			 * Starts at 1 to match the default StatusCode of the message.
			 */
			private int statusCode_ = 1;

			public boolean hasStatusCode() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getStatusCode() {
				return statusCode_;
			}

			/**
			 * Sets bit 0x4, which buildPartial moves to message bit 0x2.
			 */
			public PubSub.StockSubscribe.Builder setStatusCode(
					int value) {
				bitField0_ |= 0x00000004;
				statusCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores 1 rather than 0.
			 */
			public PubSub.StockSubscribe.Builder clearStatusCode() {
				bitField0_ = (bitField0_ & ~0x00000004);
				statusCode_ = 1;
				onChanged();
				return this;
			}

			private Object errorMsg_ = "";

			public boolean hasErrorMsg() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getErrorMsg() {
				Object ref = errorMsg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					errorMsg_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getErrorMsgBytes() {
				Object ref = errorMsg_;
				if (ref instanceof String) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					errorMsg_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Rejects null; any other value sets bit 0x8.
			 */
			public PubSub.StockSubscribe.Builder setErrorMsg(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the default "" and drops bit 0x8.
			 */
			public PubSub.StockSubscribe.Builder clearErrorMsg() {
				bitField0_ = (bitField0_ & ~0x00000008);
				errorMsg_ = getDefaultInstance().getErrorMsg();
				onChanged();
				return this;
			}

			public PubSub.StockSubscribe.Builder setErrorMsgBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			/**
			 * PushType value, defaulting to 0, with presence bit 0x10 in the builder.
			 */
			private int pushType_;

			public boolean hasPushType() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getPushType() {
				return pushType_;
			}

			/**
			 * Sets bit 0x10, which buildPartial moves to message bit 0x8.
			 */
			public PubSub.StockSubscribe.Builder setPushType(
					int value) {
				bitField0_ |= 0x00000010;
				pushType_ = value;
				onChanged();
				return this;
			}

			public PubSub.StockSubscribe.Builder clearPushType() {
				bitField0_ = (bitField0_ & ~0x00000010);
				pushType_ = 0;
				onChanged();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:com.bellalor.jiaoyijie.StockSubscribe)
		}

		static {
			// Creates the default stock subscription without parsing and fills in its defaults.
			defaultInstance = new StockSubscribe(true);
			defaultInstance.initFields();
		}

		// @@protoc_insertion_point(class_scope:com.bellalor.jiaoyijie.StockSubscribe)
	}

	/**
	 * Message descriptors and reflective accessor tables for the three types. They are all set by
	 * the assigner in the static block below, and the getDescriptor and
	 * internalGetFieldAccessorTable methods of each type read them from here.
	 */
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_NewsSubscribe_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_StockSubscribe_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_fieldAccessorTable;

	/**
	 * Returns the file descriptor that the static initializer built.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Set by the assigner once the serialized descriptor has been parsed and linked.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor split into string pieces; internalBuildGeneratedFileFrom
		// joins and parses them. Its bytes must stay exactly as they are for the descriptors to
		// load.
		String[] descriptorData = {
				"\n\014PubSub.proto\022\024com.jyj.jiaoyijie\"v\n\rNews"
						+ "Subscribe\022\016\n\006Action\030\001 \002(\t\022\017\n\007Channel\030\002 "
						+ "\003(\t\022\025\n\nStatusCode\030\003 \001(\005:\0011\022\020\n\010ErrorMsg"
						+ "\030\004 \001(\t\022\014\n\004Lang\030\005 \001(\t\022\r\n\005AppId\030\006 \001(\005\"\305\001\n"
						+ "\016StockSubscribe\022\016\n\006Action\030\001 \002(\t\022@\n\tSubSt"
						+ "ocks\030\002 \003(\0132-.com.bellalor.jiaoyijie.StockSubsc"
						+ "ribe.SubStock\022\025\n\nStatusCode\030\003 \001(\005:\0011\022\020\n"
						+ "\010ErrorMsg\030\004 \001(\t\022\020\n\010PushType\030\005 \001(\005\032&\n\010Sub"
						+ "Stock\022\014\n\004Code\030\001 \002(\t\022\014\n\004Type\030\002 \002(\tB\'\n\035com"
						+ ".jyj.jiaoyijie.protobufB\006PubSub" };
		// Called once the file descriptor is built. It picks the message descriptors by position
		// (top-level types 0 and 1, and the first nested type of the second) and creates an
		// accessor table for each from the listed field names. Those names must line up with the
		// descriptor's fields in order for reflective access to find the matching typed methods.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_NewsSubscribe_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_NewsSubscribe_descriptor,
						new String[] { "Action", "Channel", "StatusCode",
								"ErrorMsg", "Lang", "AppId", });
				internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_com_bellalor_jiaoyijie_StockSubscribe_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor,
						new String[] { "Action", "SubStocks", "StatusCode",
								"ErrorMsg", "PushType", });
				internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor = internal_static_com_bellalor_jiaoyijie_StockSubscribe_descriptor
						.getNestedTypes().get(0);
				internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_bellalor_jiaoyijie_StockSubscribe_SubStock_descriptor,
						new String[] { "Code", "Type", });
				// Returns null because no extension registry is needed to finish loading.
				return null;
			}
		};
		// Runs during class initialization of PubSub, so the nested types' descriptors are set as
		// soon as any static member of the outer class is first used.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {},
				assigner);
	}
}
