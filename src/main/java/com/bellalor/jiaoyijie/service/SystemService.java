package com.bellalor.jiaoyijie.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;

/**
 * Static helpers that classify the device's network connection in several ways, check external
 * storage, and convert bitmaps, streams and byte arrays. They also cache objects on external
 * storage through Java serialization. writeObject, readObject and deleteObject build the same
 * folder-plus-"/"-plus-name path, so a cached object is addressed by that pair. The private
 * constructor keeps the class from being instantiated.
 */
public class SystemService {
	/**
	 * While true, the conversion helpers return early on a null argument instead of going on to
	 * dereference it.
	 */
	protected final static boolean Debug = true;
	private final static String TAG = SystemService.class.getSimpleName();

	/**
	 * Codes returned by isNetConnected; getNetTypeEX maps them onto its own scale.
	 */
	public static final byte UM_CONNECT_WIFI = 1; // 连接方式wifi
	public static final byte UM_CONNECT_WAP = 2; // 连接方式wap
		public static final byte UM_CONNECT_NET = 3; // 连接方式net
		public static final byte UM_CONNECT_NOT = 4; // 连接方式unknown
		public static final byte UM_CONNECT_FROM_PC=12;//数据线连接时网络方式
		private SystemService()
		{
			
		}
		

		 /**
		  * Returns the raw system service; callers cast it to the manager type they asked for.
		  */
		 public static Object getServiceManager(Context context,String serviceType)
		 {
			 return context.getSystemService(serviceType);
		 }
		 
		 /**
		  * Reads the Wi-Fi entry directly, so the result does not depend on which network is
		  * active.
		  */
		 public static boolean isWifiConnect(Context context)
		 {
			ConnectivityManager connService = (ConnectivityManager)
			            getServiceManager(context, Context.CONNECTIVITY_SERVICE);
		    NetworkInfo mWifi = connService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        return mWifi.isConnected();
		 }
		 
		 /**
		  * Maps isNetConnected to another scale: Wi-Fi (1) or another link type (12) give 3, not
		  * connected (4) gives 0, and mobile (2 or 3) depends on the phone type. For example, a
		  * mobile link with no proxy gives 3 from isNetConnected, and on a GSM phone this method
		  * returns 1. A CDMA or SIP phone, or any unlisted phone type, gives 2.
		  */
		 public static int getNetTypeEX(Context context)
		 {
			 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			 byte bConnectType = isNetConnected(context);
			 switch (bConnectType) {
			case 1:
			case 12:
				return 3;
			case 2:
			case 3:
				switch (tm.getPhoneType()) {
				case TelephonyManager.PHONE_TYPE_NONE:
					return 1;
				case TelephonyManager.PHONE_TYPE_GSM:
					return 1;
				case TelephonyManager.PHONE_TYPE_CDMA:
					return 2;
				case TelephonyManager.PHONE_TYPE_SIP:
					return 2;
				default:
					return 2;
				}
			case 4:
				return 0;
			}
			return 0;
		 }
		 
		    /**
		     * 获取网络类型
		     * @param context
		     * @return 0=WIFI; 1=2G; 2=3G; -1=未知
		     */
		    public static int getNetWorkType(Context context){  
		        int mNetWorkType = 0;  
		  
		        ConnectivityManager connManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  

		        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);      
              
		        if(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED){  
		            mNetWorkType = 0;  //wifi  
		        }else if(mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED){  
		        	  
		            int netType = mobile.getSubtype();   
		                 
		            switch (netType) {  
		            // Case labels without a break fall through to the shared assignment below
		            // them.
		            case TelephonyManager.NETWORK_TYPE_CDMA: //电信的2g 
		            case TelephonyManager.NETWORK_TYPE_GPRS: //联通的2g 
		            case TelephonyManager.NETWORK_TYPE_EDGE: //移动和联通的2g 
		            	
		            case 7:  //NETWORK_TYPE_1xRTT ~ 7
		            case 11: //NETWORK_TYPE_IDEN ~ 11
		                mNetWorkType = 1;  //2g  
		                break;  
		                  
		            case TelephonyManager.NETWORK_TYPE_EVDO_0://联通电信的3g
		            case TelephonyManager.NETWORK_TYPE_EVDO_A://电信的3g 
		         
		            case TelephonyManager.NETWORK_TYPE_UMTS://移动的3g 
		            case TelephonyManager.NETWORK_TYPE_HSDPA://联通的3g
		            case TelephonyManager.NETWORK_TYPE_EVDO_B://电信的3g 
		            case TelephonyManager.NETWORK_TYPE_HSUPA://联通的3G有可能是这个类型~~
		            case TelephonyManager.NETWORK_TYPE_HSPA: //3.5g
		                mNetWorkType = 2;  //3g  
		                break;  
		            default:  
		                mNetWorkType = -1;  //unknown net  
		                break;  
		            }             
		        }else{  
		            mNetWorkType = -1;  //unknown  
		        }         
		        return mNetWorkType;  
		    }  
			    
		    /**
		     * 返回是否不是2G网
		     */
			public static boolean isNot2GNet(Context context) {
				if (getNetWorkType(context) != 0) {
					if (getNetWorkType(context) == 1) {
						return false;
					} else if (getNetWorkType(context) != 2) {
						return true;
					}
				}
				return true;
			}
		 
		 
		 /**
		     * 查看网络是否已经打开
		     * 
		     * @param context
		     * @return 4=未连接, 1=WIFI, 2=WAP, 3=NET, 12=其他连接方式
		     */
			public static byte isNetConnected(Context context) {
				byte bRet = SystemService.UM_CONNECT_NOT;

				ConnectivityManager connec = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = connec.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					int netType = info.getType();
					if (netType == ConnectivityManager.TYPE_WIFI) {
						bRet = SystemService.UM_CONNECT_WIFI;
					} else if (netType == ConnectivityManager.TYPE_MOBILE) {
						String proxyHost = Proxy.getDefaultHost();
						if (proxyHost == null || !(proxyHost.equals("10.0.0.200")
								|| proxyHost.equals("10.0.0.172"))) { // net
							bRet = SystemService.UM_CONNECT_NET;
						} else { // wap
							bRet = SystemService.UM_CONNECT_WAP;
						}
					} else {
						bRet = SystemService.UM_CONNECT_FROM_PC;
					}
				}

				return bRet;
			}
		 
		/**
		 * WIFI或移动网络返回true, 否则返回false
		 */
		public static boolean isNot2G(Context context) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();

			if (activeNetInfo != null) {
				int type = activeNetInfo.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					return true;
				} else if (type == ConnectivityManager.TYPE_MOBILE) {
					int subType = activeNetInfo.getSubtype();
					return true;
				} else {
					return false;
				}
			}

			return false;
		}

		/**
		 * 查看网络是否已经打开
		 * 
		 * @param context
		 * @return true=已打开, false=未打开
		 */
		public static boolean isNetworkAvailable(Context context) {
			// 获得网络状态管理器
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Scans every network the manager reports, not just the active one, and returns true
			// at the first entry in the CONNECTED state.
			if (connectivity != null) {
				// 建立网络数组
				NetworkInfo[] info = connectivity.getAllNetworkInfo();

				if (info != null) {
					// 判断当前网络状态是否为连接状态
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
			return false;
		}
		 
		
		/**
		 * Asks for the active network twice; available means the network could be used, which is
		 * not the same as connected.
		 */
		public static boolean isOpenNetwork(Context context) {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			return connManager.getActiveNetworkInfo() != null ? connManager
					.getActiveNetworkInfo().isAvailable() : false;
		}
		 
		    /**
		     * 获取网络类型
		     * @param context
		     * @return 0=WIFI; 1=2G; 2=3G; -1=未知
		     */
		    public static int getNetWorkType(Context context,String serviceType){  
		        int mNetWorkType = 0;  
		  
		        ConnectivityManager connManager=(ConnectivityManager)
		        		getServiceManager(context, serviceType);  
		        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  

		        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);      
              
		        if(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED){  
		            mNetWorkType = 0;  //wifi  
		        }else if(mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED){  
		        	  
		            int netType = mobile.getSubtype();   
		                 
		            switch (netType) {  
		            case TelephonyManager.NETWORK_TYPE_CDMA: //电信的2g 
		            case TelephonyManager.NETWORK_TYPE_GPRS: //联通的2g 
		            case TelephonyManager.NETWORK_TYPE_EDGE: //移动和联通的2g 
		            	
		            case 7:  //NETWORK_TYPE_1xRTT ~ 7
		            case 11: //NETWORK_TYPE_IDEN ~ 11
		                mNetWorkType = 1;  //2g  
		                break;  
		                  
		            case TelephonyManager.NETWORK_TYPE_EVDO_0://联通电信的3g
		            case TelephonyManager.NETWORK_TYPE_EVDO_A://电信的3g 
		         
		            case TelephonyManager.NETWORK_TYPE_UMTS://移动的3g 
		            case TelephonyManager.NETWORK_TYPE_HSDPA://联通的3g
		            case TelephonyManager.NETWORK_TYPE_EVDO_B://电信的3g 
		            case TelephonyManager.NETWORK_TYPE_HSUPA://联通的3G有可能是这个类型~~
		            case TelephonyManager.NETWORK_TYPE_HSPA: //3.5g
		                mNetWorkType = 2;  //3g  
		                break;  
		            default:  
		                mNetWorkType = -1;  //unknown net  
		                break;  
		            }             
		        }else{  
		            mNetWorkType = -1;  //unknown  
		        }         
		        return mNetWorkType;  
		    }  
		    
		 
		/**
		 * 判断当前移动网络是否为3G及以上的快速网络
		 * 
		 * @return
		 */
		public static boolean isFastMobileNetwork(Context context) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Reads the mobile radio type from TelephonyManager, so the answer describes the
			// cellular link even while Wi-Fi is active.
			switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return false; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return false; // ~ 14-64 kbps 2G电信
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return false; // ~ 50-100 kbps 2G移动联通
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true; // ~ 400-1000 kbps 3G联通电信
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true; // ~ 600-1400 kbps 3G电信
         case TelephonyManager.NETWORK_TYPE_HSDPA:
            return true; // ~ 2-14 Mbps 3.5G移动
			case 9://NETWORK_TYPE_HSUPA
                return true; // ~ 1-23 Mbps 3.75G联通
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return true; // ~ 700-1700 kbps 3.5G
			case TelephonyManager.NETWORK_TYPE_LTE:
				return true; // ~ 10+ Mbps 3GPP long term evolution 3.9G
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return true; // ~ 1-2 Mbps HSPA+ 3.75G
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return true; // ~ 400-7000 kbps 3G移动联通
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true; // ~ HSPA+ 3.9G
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return false; // ~ 100 kbps 2G移动联通
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return false; // ~25 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return true; // ~ 5 Mbps
			// Unknown and any type not listed above count as slow.
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			default:
				return false;
			}
		}
		/**
		 * 判断是否存在SD卡
		 */
		public static boolean checkedSDCard() {
			// 支持读写
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}
		/**
		 * 获取SDCard路径
		 */
		public static String getSDCardRootPath() {
			return Environment.getExternalStorageDirectory().getPath();
		}
		/**
		 * 保存图片
		 */
		public static void saveImageToFile(Bitmap bitmap, File file) {
			if (Debug) {
				if (bitmap == null || file == null) {
					return;
				}
			}
			RandomAccessFile rf = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte buf[] = baos.toByteArray();
			try {
				rf = new RandomAccessFile(file, "rw");
				rf.write(buf);
				// Truncates the file to the new size so that an older, longer file at the same
				// path leaves no trailing bytes.
				rf.setLength(buf.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closing is done in its own try, so the file handle is still released after a failed
			// write.
			try {
				baos.close();
				if (rf != null) {
					rf.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Bitmap转换成byte[]
		 */
		public static byte[] bitmapToByteArray(Bitmap bitmap) {
			if (Debug) {
				if (bitmap == null) {
					return null;
				}
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte buf[] = baos.toByteArray();
			return buf;
		}
		/**
		 * 把输入流转换成byte[]
		 */
		public static byte[] streamToByteArray(InputStream is) {
			if (Debug) {
				if (is == null) {
					return null;
				}
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int ch;
			try {
				while ((ch = is.read()) != -1) {
					baos.write(ch);
				}
			baos.close();
			is.close();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					is.close();
				} catch (IOException ignored) {
				}
				return null;
			}
			return baos.toByteArray();
		}
		
		/**
		 * byte[]转成Bitmap
		 */
		public static Bitmap byteArrayTobitmap(byte[] data) {
			if (Debug) {
				if (data == null) {
					return null;
				}
			}
			// Decodes through Drawable.createFromStream; a null result, meaning the bytes could
			// not be decoded, yields null here.
			BitmapDrawable bmpDraw = (BitmapDrawable) Drawable
					.createFromStream(new ByteArrayInputStream(data), "image");
			if (bmpDraw == null) {
				return null;
			}
			Bitmap bmp = bmpDraw.getBitmap();
			return bmp;
		}
		/**
		 * InputStream 转成Bitmap
		 */
		public static Bitmap streamTobitmap(InputStream is) {
			if (Debug) {
				if (is == null) {
					return null;
				}
			}
			BitmapDrawable bmpDraw = (BitmapDrawable) Drawable
					.createFromStream(is, "image");
			Bitmap bmp = bmpDraw.getBitmap();
			return bmp;
		}
		/**
		 * 判断文件是否存在
		 */
		public static boolean isExistsFile(String folderPath) {
			File file = new File(folderPath);
			return file.exists();
		}
		/**
		 * 建立文件夹
		 */
		public static void mkFile(String folderPath) {
			if (!isExistsFile(folderPath)) {
				File file = new File(folderPath);
				file.mkdir();
				file.mkdirs();
			}
		}
		/**
		 * 把对象写入SDCard缓存
		 */
		public static void writeObject(Object obj, String folderPath,
				String fileName) {
			if (checkedSDCard()) {
				if (!isExistsFile(folderPath)) {
					mkFile(folderPath);
				}
				String fPath = folderPath + "/" + fileName;
				// 删除文件
				File filePath = new File(fPath);
				// Any earlier copy is deleted first, so a failed write leaves no file at all
				// rather than stale data.
				if (filePath.exists()) {
					filePath.delete();
				}
				FileOutputStream fos = null;
				ObjectOutputStream oos = null;
				try {
					fos = new FileOutputStream(fPath);
					oos = new ObjectOutputStream(fos);
					oos.writeObject(obj);
					oos.flush();
				} catch (IOException e) {
					e.printStackTrace();
					// Removing the half-written file means a later readObject finds nothing
					// instead of a truncated stream.
					if (filePath.exists()) {
						filePath.delete();
					}
				} finally {
					try {
						if (oos != null) {
							oos.close();
						}
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		/**
		 * 从SDCard缓存读取对象. SDCard is shared with other apps, so only the classes that the app
		 * caches are read back: its own, their lists and the protobuf quote messages' stored form.
		 */
		public static Object readObject(String fPath) {
			if (!checkedSDCard()) {
				return null;
			}
			Object obj = null;
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = new FileInputStream(fPath);
				ois = new ObjectInputStream(fis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						// The check runs for every class descriptor in the stream, field types
						// included. A cached object holding, for example, a HashMap or an Integer
						// field therefore fails to load, and the method returns null.
						if (!name.startsWith("com.bellalor.jiaoyijie.") && !name.equals("java.util.ArrayList")
								&& !name.equals("com.google.protobuf.GeneratedMessageLite$SerializedForm") && !name.equals("[B")) {
							throw new InvalidClassException(name, "not a cached class");
						}
						return super.resolveClass(desc);
					}
				};
				obj = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ois != null) {
						ois.close();
					}
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return obj;
		}
		/**
		 * 删除指定对象.
		 */
		public static void deleteObject(String folderPath, String fileName) {
			// 删除文件
			File filePath = new File(folderPath + "/" + fileName);
			if (filePath.exists()) {
				filePath.delete();
			}
		}
		

	}
