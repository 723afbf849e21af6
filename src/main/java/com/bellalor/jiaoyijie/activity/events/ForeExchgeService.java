/*
 * Builds framed request packets for a quote socket service and parses the matching protobuf
 * replies into lists. Each builder fills a protobuf request, serializes it, stamps one of four
 * reusable Header objects with a sequence number and the body length, then writes the header bytes
 * from getHeaderData followed by the body into an auto-expanding IoBuffer and flips it. The
 * headers are instance state overwritten on every call, so a header's fields always show the last
 * packet built with it. Each parser turns a MessageData body into a list and falls back to an
 * empty list.
 */
package com.bellalor.jiaoyijie.activity.events;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.jiaoyijie.bean.SocketBaseService;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.protobuf.StockExchangeDetail;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**繁华现货服务，行情服务
 */
public class ForeExchgeService extends SocketBaseService {
	
	private final static String TAG = ForeExchgeService.class.getSimpleName();
	private final static boolean Debug = false;
	
	/**
	 * One header per request kind, differing only in the last constructor argument (1001 to 1004);
	 * realTimeHeader is also borrowed by addMsgPushData.
	 */
	private Header realTimeHeader = new Header((byte)0, (byte)0, (byte)0x02, (byte)0, 0, 1001);
	private Header cycleDataHeader = new Header((byte)0, (byte)0, (byte)0x02, (byte)0, 0, 1002);
	private Header detailDataHeader = new Header((byte)0, (byte)0, (byte)0x02, (byte)0, 0, 1003);
	private Header min1DataHeader = new Header((byte)0, (byte)0, (byte)0x02, (byte)0, 0, 1004);
	
	
	public ForeExchgeService() {
		super();
	}

	
	/**默认属性
	 * @param header
	 */
	public ForeExchgeService(Header header) {
		super(header);
	}


	/**构造即时行情请求数据包
	 *@param code 股票代码
	 *@param sessionID
	 *@return
	 */
	public IoBuffer builderRealTimeQuoteData(String code, long sessionID){
		// 构造请求protobuf消息包
		RealTimeQuoteData.RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteData.RealTimeQuoteDataRequest.newBuilder();
		// Only one code goes into the request; a null code makes the generated protobuf setter
		// throw NullPointerException.
		builder.addStockCode(code);
		builder.setSessionID(sessionID);
		RealTimeQuoteData.RealTimeQuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		// The sequence number and length must be set before getHeaderData serializes the header,
		// or the packet would carry the values of the previous request built with this header.
		realTimeHeader.setSeqNo(getSeqNo());
		realTimeHeader.setMsgDataLen(b.length);
		
		// A zero initial capacity works because auto-expand grows the buffer on each put; the
		// header bytes must go in before the body.
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(realTimeHeader));
		buffer.put(b);
		// flip sets the limit to the bytes written and the position back to zero, so the buffer is
		// read from its start.
		buffer.flip();
		
		return buffer;
	}
	
	/**添加推送订阅
	 *@param codes
	 *@param sessionID
	 *@return
	 */
	public IoBuffer addMsgPushData(String[] codes, long sessionID){
		// 构造请求protobuf消息包
		PubSub.StockSubscribe.Builder builders = PubSub.StockSubscribe.newBuilder();
		// One SubStock builder is reused: protobuf's addSubStocks(Builder) adds a built copy, so
		// overwriting the code on the next pass leaves entries already added unchanged.
		PubSub.StockSubscribe.SubStock.Builder value = PubSub.StockSubscribe.SubStock.newBuilder();
		// With null or empty codes the request is still built, with action "ADD" and no stocks.
		if(codes != null && codes.length > 0){
			for(String c : codes){
				value.setCode(c);
				value.setType("RealTime");
				builders.addSubStocks(value);
			}
		}
		builders.setAction("ADD");
		PubSub.StockSubscribe requestStock = builders.build();
		byte[] data = requestStock.toByteArray();
		realTimeHeader.setSeqNo(getSeqNo());
		realTimeHeader.setMsgDataLen(data.length);
		// The shared real-time header takes message id 7013 only while its bytes are copied, then
		// is set back to 1001 so later real-time quote requests carry their own id again.
		realTimeHeader.setMsgId(7013);
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(realTimeHeader));
		buffer.put(data);
		realTimeHeader.setMsgId(1001);
		buffer.flip();
		
		return  buffer;	
	}
	
	/**根据股票代码动态生成即时行情请求数据
	 *@param codes 股票代码数组，可以进行串数据包请求
	 *@param sessionID 该次会话的id
	 *@return
	 */
	public IoBuffer builderRealTimeQuoteData(String[] codes, long sessionID){
		// 构造请求protobuf消息包
		RealTimeQuoteData.RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteData.RealTimeQuoteDataRequest.newBuilder();
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		// All codes go into one request, so {"A", "B"} yields a single packet with two stock codes
		// under one sequence number; null or empty codes give a request holding only the session
		// ID.
		if(codes != null && codes.length > 0){
			for(String c : codes){
				builder.addStockCode(c);
			}
		}
		builder.setSessionID(sessionID);
		RealTimeQuoteData.RealTimeQuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		realTimeHeader.setSeqNo(getSeqNo());
		realTimeHeader.setMsgDataLen(b.length);
		
		buffer.put(getHeaderData(realTimeHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	
	/**带指定seqid的数据包
	 *@param codes 股票代码
	 *@param sessionID
	 *@param seqid 当前指定请求数据包的SeqId，返回的数据对应该消息ID
	 *@return
	 */
	public IoBuffer builderRealTimeQuoteData(String[] codes, long sessionID, int seqid){
		// 构造请求protobuf消息包
		RealTimeQuoteData.RealTimeQuoteDataRequest.Builder builder = RealTimeQuoteData.RealTimeQuoteDataRequest.newBuilder();
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		if(codes != null && codes.length > 0){
			for(String c : codes){
				// Unlike the other array builder, this one skips every code that Utils.notEmpty
				// rejects.
				if(Utils.notEmpty(c)) builder.addStockCode(c);
			}
		}
		builder.setSessionID(sessionID);
		RealTimeQuoteData.RealTimeQuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		// The caller's seqid is used in place of getSeqNo, so the reply can be matched to this
		// request; getSeqNo is not called here.
		realTimeHeader.setSeqNo(seqid);
		realTimeHeader.setMsgDataLen(b.length);
		
		buffer.put(getHeaderData(realTimeHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	
	/**根据数据包解析其中的数据，以股票为单位组成列表
	 *@param msgData
	 *@return
	 */
	public  List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> parseRealTimeQuoteData(MessageData msgData) {
		RealTimeQuoteData.RealTimeQuoteDataResponse response = null;
		List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> list = new ArrayList<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();
		// For null input, or a body that fails to parse (the exception is only printed), the new
		// empty ArrayList is returned; otherwise the response's own list replaces it.
		if(msgData != null){
			try { 
				response = RealTimeQuoteData.RealTimeQuoteDataResponse.parseFrom(msgData.getData());
				list = response.getRealDatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
	
		return list;
	}


	public Header getRealTimeHeader() {
		return realTimeHeader;
	}


	/**
	 * Replacing this header changes what every real-time builder and addMsgPushData write, and
	 * addMsgPushData still resets its message id to 1001 afterwards.
	 */
	public void setRealTimeHeader(Header realTimeHeader) {
		this.realTimeHeader = realTimeHeader;
	}	
	
	/**构建1分钟分时数据包请求
	 *@param code
	 *@param lastTime
	 *@param count
	 *@param sessionID
	 */
	public IoBuffer builderMin1QuoteData(String code, long lastTime, int count, int sessionID) {
		Min1QuoteData.Min1QuoteDataRequest.Builder builder = Min1QuoteData.Min1QuoteDataRequest.newBuilder();
		builder.setStockCode(code);
		// lastTime and count go into the request as given; no range check is made, so zero or
		// negative values reach the packet unchanged.
		builder.setLastTime(lastTime);
		builder.setQuoteCount(count);
		builder.setSessionID(sessionID);
		Min1QuoteData.Min1QuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		// Only the 1-minute header is touched, so packets built with the other three headers keep
		// their own sequence numbers.
		min1DataHeader.setSeqNo(getSeqNo());
		min1DataHeader.setMsgDataLen(b.length);
		
		buffer.put(getHeaderData(min1DataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	public IoBuffer builderMin1QuoteData(String code, long lastTime, int count, int sessionID, int seqId) {
		Min1QuoteData.Min1QuoteDataRequest.Builder builder = Min1QuoteData.Min1QuoteDataRequest.newBuilder();
		builder.setStockCode(code);
		builder.setLastTime(lastTime);
		builder.setQuoteCount(count);
		builder.setSessionID(sessionID);
		Min1QuoteData.Min1QuoteDataRequest request = builder.build();
		byte[] b = request.toByteArray();
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		// Same packet as the method above, but the caller's seqId replaces getSeqNo so the reply
		// can be paired with this request.
		min1DataHeader.setSeqNo(seqId);
		min1DataHeader.setMsgDataLen(b.length);
		
		buffer.put(getHeaderData(min1DataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	/**解析分时数据消息体，存入列表返回
	 *@param msgData
	 *@return
	 */
	public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> parseMin1QuoteData(MessageData msgData) {
		Min1QuoteData.Min1QuoteDataResponse response = null;
		List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
		// Same fallback as parseRealTimeQuoteData: an empty list for null or unparsable data,
		// otherwise the response's 1-minute list.
		if(msgData != null){
			try { 
				response = Min1QuoteData.Min1QuoteDataResponse.parseFrom(msgData.getData());
				list = response.getMin1DatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
	
		return list;
	}
	
	/**构建周期K线数据包请求信息
	 *@param code
	 *@param cycle
	 *@param lastTime
	 *@param count
	 *@param sessionID
	 */
	public  IoBuffer builderCycleQuoteData(String code, String cycle, long lastTime, int count, long sessionID) {
		CycleQuoteData.CycleQuoteDataRequest.Builder requestBuilder = CycleQuoteData.CycleQuoteDataRequest.newBuilder();
		requestBuilder.setStockCode(code);
		// The cycle string is passed to setCycleType unchecked, so the accepted values are
		// whatever the server's protocol defines.
		requestBuilder.setCycleType(cycle);
		requestBuilder.setLastTime(lastTime);
		requestBuilder.setQuoteCount(count);
		requestBuilder.setSessionID(sessionID);		
		CycleQuoteData.CycleQuoteDataRequest request = requestBuilder.build();
		byte[] b = request.toByteArray();
		// The cycle header is stamped only after serializing, because the length field needs the
		// final byte count of the body.
		cycleDataHeader.setSeqNo(getSeqNo());
		cycleDataHeader.setMsgDataLen(b.length);
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(cycleDataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	public IoBuffer builderCycleQuoteData(String code, String cycle, long lastTime, int count, long sessionID, int seqId) {
		CycleQuoteData.CycleQuoteDataRequest.Builder requestBuilder = CycleQuoteData.CycleQuoteDataRequest.newBuilder();
		requestBuilder.setStockCode(code);
		requestBuilder.setCycleType(cycle);
		requestBuilder.setLastTime(lastTime);
		requestBuilder.setQuoteCount(count);
		requestBuilder.setSessionID(sessionID);		
		CycleQuoteData.CycleQuoteDataRequest request = requestBuilder.build();
		byte[] b = request.toByteArray();
		// The caller's seqId is used instead of getSeqNo, otherwise this matches the builder
		// above.
		cycleDataHeader.setSeqNo(seqId);
		cycleDataHeader.setMsgDataLen(b.length);
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(cycleDataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	/**解析K线数据包，解出其中的list数据
	 *@param msgData
	 *@return
	 */
	public List<CycleQuoteData.CycleQuoteDataResponse.CycleData> parseCycleQuoteData(MessageData msgData) {
		CycleQuoteData.CycleQuoteDataResponse response = null;
		List<CycleQuoteData.CycleQuoteDataResponse.CycleData> list = new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();
		// An empty list comes back for null or unparsable data; a parsed reply yields its cycle
		// list.
		if(msgData != null){
			try { 
				response = CycleQuoteData.CycleQuoteDataResponse.parseFrom(msgData.getData());
				list = response.getCycleDatasList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
	
		return list;
	}
	
	/**创建消息详情请求包
	 *@param code 产品代码
	 *@param count 消息数目count
	 *@param sessionID
	 */
	public IoBuffer builderStockExchangeDetail(String code, int count, long sessionID) {
		StockExchangeDetail.StockExchangeDetailRequest.Builder builder = StockExchangeDetail.StockExchangeDetailRequest.newBuilder();
		builder.setStockCode(code);
		// count sets how many detail entries are requested and goes in unchecked, zero included.
		builder.setDetailCount(count);
		builder.setSessionID(sessionID);
		StockExchangeDetail.StockExchangeDetailRequest request = builder.build();
		byte[] b = request.toByteArray();
		
		// The detail header gets a fresh sequence number from getSeqNo and this body's length
		// before its bytes are written.
		detailDataHeader.setSeqNo(getSeqNo());
		detailDataHeader.setMsgDataLen(b.length);
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(detailDataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	
	/**自定义seqId消息详情请求包
	 *@param code 产品代码
	 *@param count 消息数目count
	 *@param sessionID
	 *@param seqId
	 *@return
	 */
	public IoBuffer builderStockExchangeDetail(String code, int count, long sessionID, int seqId) {
		StockExchangeDetail.StockExchangeDetailRequest.Builder builder = StockExchangeDetail.StockExchangeDetailRequest.newBuilder();
		builder.setStockCode(code);
		builder.setDetailCount(count);
		builder.setSessionID(sessionID);
		StockExchangeDetail.StockExchangeDetailRequest request = builder.build();
		byte[] b = request.toByteArray();
		
		// The caller's seqId replaces getSeqNo so the reply can be matched to this request.
		detailDataHeader.setSeqNo(seqId);
		detailDataHeader.setMsgDataLen(b.length);
		
		IoBuffer buffer = IoBuffer.allocate(0);
		buffer.setAutoExpand(true);
		buffer.put(getHeaderData(detailDataHeader));
		buffer.put(b);
		buffer.flip();
		
		return buffer;
	}
	
	/**解析消息详情信息包
	 *@param msgData
	 *@return
	 */
	public List<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail> parseStockExchangeDetail(MessageData msgData) {
		StockExchangeDetail.StockExchangeDetailResponse response = null;
		List<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail> list = new ArrayList<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail>();
		// An empty list comes back for null or unparsable data; a parsed reply yields its exchange
		// detail list.
		if(msgData != null){
			try { 
				response = StockExchangeDetail.StockExchangeDetailResponse.parseFrom(msgData.getData());
				list = response.getExchangeDetailsList();
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
	
		return list;
	}


}
