/*
 * Static helpers used across the app: regex-based input checks, number and date formatting,
 * masking of phone and card numbers, cached image loading, and parsing of the instrument code
 * table. Image loading reads FileUtil's cache files, and PicUtil or AsynImageLoader fetch anything
 * missing in the background. parseCodeListXml is the one method that touches shared state: it
 * stores its result in DataUtil.codeList, which DataUtil's price formatting reads. Date helpers
 * build a new SimpleDateFormat on every call and use the device clock and default time zone.
 */
package com.bellalor.jiaoyijie.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;
import com.bellalor.jiaoyijie.util.sync.FileUtil;
import com.bellalor.jiaoyijie.util.sync.PicUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：校验、格式化、图片加载、码表解析
 */
public class Utils {

	/**
	 * 交易金额计算的精度
	 */
	public static MathContext defalutMathContext = new MathContext(16, RoundingMode.HALF_UP);

	public static boolean notEmpty(String str) {
		// Only null and "" count as empty; text made only of spaces passes.
		return str != null && !"".equals(str);
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobile(String mobile) {
		// matches needs the whole string to fit. The second digit must be 3 to 9, so a number
		// starting "12" is rejected.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * 纯数字（验证码）
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	/**
	 * 整数或小数，可带正负号
	 */
	public static boolean isNumber(String str) {
		// Accepts "-3", "+2.5" and "10", but rejects ".5", "5." and exponent forms.
		return str != null && str.matches("[-+]?\\d+(\\.\\d+)?");
	}

	/**
	 * 交易密码：须为数字+字母(6-16位)
	 */
	public static boolean isTransactionPwd(String pwd) {
		// The two lookaheads demand at least one digit and one letter somewhere. The body then
		// allows only ASCII letters and digits, 6 to 16 of them, so "abc123" passes and "abcdef"
		// fails.
		return pwd != null && pwd.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}");
	}

	/**
	 * 资金密码：须为6位数字
	 */
	public static boolean isCapitalPwd(String pwd) {
		return pwd != null && pwd.matches("\\d{6}");
	}

	/**
	 * 身份证号：15位数字，或17位数字加一位数字/X
	 */
	public static boolean isIDcardNumber(String idCard) {
		// Only the length and the characters are checked; the birth date and the check digit are
		// not. A lowercase x is accepted too.
		return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/**
	 * 出入金金额限制，范围来自Utils.getString：[最小值, 最大值]，含两端
	 */
	public static boolean LimitOfGold(float amount, String[] limit) {
		try {
			// A limit array that is short or holds null or non-numeric text makes the catch return
			// false, so the amount is refused.
			return amount >= Float.parseFloat(limit[0]) && amount <= Float.parseFloat(limit[1]);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 出入金时间限制，范围来自Utils.getString：[开始HH:mm, 结束HH:mm]，含两端；结束早于开始时跨零点
	 */
	public static boolean LimitOfTime(String[] limit) {
		try {
			Calendar now = Calendar.getInstance();
			int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
			int start = minutesOfDay(limit[0]);
			int end = minutesOfDay(limit[1]);
			if (start <= end) {
				return current >= start && current <= end;
			}
			// An overnight window such as 22:00 to 02:00 gives start 1320 and end 120. Then 23:30
			// (1410) and 01:00 (60) pass, and 12:00 (720) fails.
			return current >= start || current <= end;
		} catch (Exception e) {
			return false;
		}
	}

	private static int minutesOfDay(String hhmm) {
		String[] parts = hhmm.trim().split(":");
		// Expects "H:mm" or "HH:mm" and ignores any further fields, so "09:30:15" gives 570. Text
		// without a colon throws ArrayIndexOutOfBoundsException.
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/**
	 * 把银行返回的范围（如 "100-50000"、"09:00-16:00"，分隔符 - ~ 或逗号）拆成两端
	 */
	public static String[] getString(String range) {
		if (range == null) {
			return new String[0];
		}
		// Splits at every separator, including the full-width comma, so "100-50000" gives {"100",
		// "50000"}. A leading minus sign or a third field gives more than two parts, and
		// LimitOfGold and LimitOfTime read only the first two.
		String[] parts = range.split("[-~,，]");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	public static DecimalFormat getDefalutDecimalFormat() {
		return new DecimalFormat("0.00");
	}

	/** At most two decimals, without trailing zeros: whole lots and steps read back as integers ("1", not "1.00"). */
	public static String fromatNumber(double number) {
		return new DecimalFormat("0.##").format(number);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String getNowTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}

	/**
	 * date is "yyyy-MM-dd"
	 */
	public static boolean isToday(String date) {
		// This is a plain string comparison, so the argument must match today's zero-padded text
		// exactly.
		return getNowDate().equals(date);
	}

	public static boolean isYesterday(String date) {
		return getSpecifiedDayBefore(getNowDate()).equals(date);
	}

	/**
	 * "yyyy-MM-dd" 的前一天
	 */
	public static String getSpecifiedDayBefore(String date) {
		return addDays(date, -1);
	}

	/**
	 * "yyyy-MM-dd" 的后一天
	 */
	public static String getSpecifiedDayAfter(String date) {
		return addDays(date, 1);
	}

	private static String addDays(String date, int days) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		try {
			// An unparsable date is only logged. The calendar then keeps the current time, so the
			// result is relative to today.
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Adding to DAY_OF_MONTH rolls over months and years, so the day after a month's last day
		// is the first of the next month.
		c.add(Calendar.DAY_OF_MONTH, days);
		return format.format(c.getTime());
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 显示为 "MM月dd日 HH:mm"；无法解析时原样返回
	 */
	public static String getChinaData(String time) {
		try {
			// Parses only up to the minutes. DateFormat.parse(String) does not require the whole
			// text to be used, so a trailing ":ss" is ignored and both forms work.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
			return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 只取 "HH:mm"
	 */
	public static String subTimeStringOnlyHAndM(String time) {
		// Takes the text after the first space and keeps its first five characters, so "x
		// 09:30:15" gives "09:30". Text without a space is cut directly.
		String t = time.indexOf(' ') >= 0 ? time.substring(time.indexOf(' ') + 1) : time;
		return t.length() > 5 ? t.substring(0, 5) : t;
	}

	/**
	 * 两个 "HH:mm" 相差的秒数（first - second）
	 */
	public static long calcuSeconds(String first, String second) {
		// Ignores seconds and crossing midnight. For example, "10:30" and "09:45" give 45 minutes,
		// or 2700 seconds, and swapping the arguments gives -2700.
		return (minutesOfDay(first) - minutesOfDay(second)) * 60L;
	}

	/**
	 * 两个时间相差的秒数（first - second）。时间为行情时间 yyyyMMddHHmmss 或 "yyyy-MM-dd HH:mm:ss"
	 */
	public static long calcuSeconds1(String first, String second) {
		Date a = DataUtil.parseTime(first);
		Date b = DataUtil.parseTime(second);
		if (a == null || b == null) {
			return 0;
		}
		// A 0 result can also mean that one of the times failed to parse. Dividing by 1000
		// truncates toward zero.
		return (a.getTime() - b.getTime()) / 1000;
	}

	/**
	 * 开盘到收盘的分钟数（end - start），时间格式同 calcuSeconds1
	 */
	public static long dateDifference(String start, String end) {
		// The arguments are passed in swapped order, so the result is end minus start, truncated
		// to whole minutes: 90 seconds gives 1.
		return calcuSeconds1(end, start) / 60;
	}

	/**
	 * 网络时间（服务器响应头Date），取不到时用本机时间
	 */
	public static Date getInternetDate() {
		URLConnection uc = null;
		try {
			// Only the response's Date header is used; the body is never read.
			uc = new URL("http://api.app-host.example/").openConnection();
			uc.setConnectTimeout(10 * 1000);
			uc.setReadTimeout(10 * 1000);
			uc.connect();
			// getDate gives 0 when the header is absent, and the method then falls through to the
			// local clock.
			long date = uc.getDate();
			if (date > 0) {
				return new Date(date);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// disconnect exists only on HttpURLConnection, hence the type check.
			if (uc instanceof HttpURLConnection) {
				((HttpURLConnection) uc).disconnect();
			}
		}
		return new Date();
	}

	/**
	 * 手机号中间四位显示为*
	 */
	public static String showPhoneNumber(String phone) {
		if (phone != null && phone.length() == 11) {
			// Keeps the first three and the last four of the eleven characters. Other lengths, and
			// null, are returned unchanged.
			return phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return phone;
	}

	/**
	 * 银行卡尾号（后四位）
	 */
	public static String bankLastNum(String account) {
		if (account != null && account.length() > 4) {
			// Strings of four characters or fewer are returned whole.
			return account.substring(account.length() - 4);
		}
		return account;
	}

	/**
	 * "ff0000" 或 "#ff0000" 转成颜色值；无法解析时为灰色
	 */
	public static int formatColorString(String color) {
		try {
			// Adds the '#' that Color.parseColor requires. A null input or bad hex throws inside
			// the try and gives gray.
			return Color.parseColor(color.startsWith("#") ? color : "#" + color);
		} catch (RuntimeException e) {
			return Color.GRAY;
		}
	}

	/**
	 * 把 %uXXXX 形式的转义写成 \\uXXXX，供 decodeUnicode 解码
	 */
	public static String signToSlash(String str) {
		// Every '%' is replaced, not only those before 'u', so "50%" becomes "50\".
		return str == null ? null : str.replace("%", "\\");
	}

	/**
	 * 解码文本中的 \\uXXXX，其余字符不变
	 */
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// quoteReplacement keeps a decoded '$' or '\' from being read as a group reference by
			// appendReplacement.
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 一条日志加上[]，成为只含一项的JSON数组
	 */
	public static String addMiddleBracket(String str) {
		return "[" + str + "]";
	}

	/**
	 * 合并两个由 addMiddleBracket 生成的JSON数组
	 */
	public static String addTransactionLogData(String first, String second) {
		// Drops the last ']' of first and the first '[' of second. For example, "[a]" and "[b]"
		// give "[a" + "," + "b]", which is "[a,b]".
		return first.substring(0, first.lastIndexOf(']')) + "," + second.substring(second.indexOf('[') + 1);
	}

	/**
	 * 自选代码用逗号拼接
	 */
	public static String codeArrayToString(String[] codes) {
		StringBuilder sb = new StringBuilder();
		// An empty array gives "", and a null entry appears as "null".
		for (int i = 0; i < codes.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(codes[i]);
		}
		return sb.toString();
	}

	/**
	 * 文件或文件夹大小，自动选择单位 B/KB/MB/GB
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		long size = getSize(new File(filePath));
		DecimalFormat df = new DecimalFormat("0.00");
		// The thresholds are powers of 1024, so 1536 bytes shows as "1.50KB". Sizes under 1024
		// bytes are shown without decimals.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	private static long getSize(File file) {
		// listFiles gives null for plain files and for missing paths, so those use length(), which
		// is 0 for a missing path. A directory sums its children recursively.
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getSize(f);
		}
		return size;
	}

	/**
	 * 图片文件转成Base64文本，imgFormat 为 "png" 时按PNG压缩，否则JPEG
	 */
	public static String imgToBase64(String imgPath, String imgFormat) {
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 affects only JPEG; PNG ignores it. The pixels are re-encoded, so the bytes
		// can differ from the original file.
		bitmap.compress("png".equalsIgnoreCase(imgFormat) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG, 100, out);
		// NO_WRAP keeps the text on one line, with no newline characters.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 已缓存的url图片，没有缓存时为null
	 */
	public static Bitmap getBitmapByUri(String url) {
		File file = FileUtil.getCacheFile(url);
		if (file != null && file.exists()) {
			// Decodes the whole file at full size. The result is also null when the cached file is
			// not a readable image.
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		return null;
	}

	/**
	 * 按采样率读入图片，再缩放到 width×height
	 */
	public static Bitmap zoomImageByOptions(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample size while halving once more still keeps both sides at or above the
		// target. For example, a 4000×3000 image for 500×400 stops at 4 (1000×750), because 8
		// would give a height of 375.
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		// The final scale ignores the aspect ratio and stretches the image to exactly
		// width×height. If the path cannot be decoded, the result is null.
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 正文图片的显示区域：屏宽减去两边10dp，高按 scale（高/宽）
	 */
	public static Rect getDefaultImageBounds(Context context, float scale) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels - dip2px(context, 10) * 2;
		return new Rect(0, 0, width, (int) (width * scale));
	}

	/**
	 * 预先下载url图片到缓存
	 */
	public static void downLoadImg(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The returned bitmap is discarded; only the cache file matters. Each call starts
				// a new thread.
				PicUtil.getBitmapAndWrite(url);
			}
		}).start();
	}

	/**
	 * 先显示默认图（defaultRes 为0时不设），有缓存时直接显示，否则异步下载后显示
	 */
	public static void downLoadImg(AsynImageLoader loader, final ImageView imageView, String url, int defaultRes) {
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		// A null or empty url stops here, after the placeholder has been set.
		if (!notEmpty(url)) {
			return;
		}
		Bitmap bitmap = getBitmapByUri(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// AsynImageLoader invokes the callback on the main thread and skips it when loading fails,
		// so on failure the placeholder stays.
		loader.showPngAsync(url, new AsynImageLoader.ImageCallback() {
			@Override
			public void loadImage(String url, Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}
		});
	}

	/**
	 * 同上，图片缩放到 width×height 显示
	 */
	public static void downLoadImg(AsynImageLoader loader, final ImageView imageView, String url, int defaultRes,
			Context context, final int width, final int height) {
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		}
		if (!notEmpty(url)) {
			return;
		}
		File file = FileUtil.getCacheFile(url);
		if (file != null && file.exists()) {
			// A cached file that fails to decode falls through to the network load below.
			Bitmap bitmap = zoomImageByOptions(file.getAbsolutePath(), width, height);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				return;
			}
		}
		loader.showPngAsync(url, new AsynImageLoader.ImageCallback() {
			@Override
			public void loadImage(String url, Bitmap bitmap) {
				// Stretches the image to the requested size whatever its aspect ratio.
				imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
			}
		});
	}

	/**
	 * 引导页大图按RGB_565读入，节省内存
	 */
	public static void setGuidImageDrawable(ImageView imageView, int resId, Context context) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 takes two bytes per pixel instead of four and has no alpha channel.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// decodeResource gives null for drawables that are not bitmaps, such as XML drawables,
			// so those are set by resource id.
			imageView.setImageResource(resId);
		}
	}

	/**
	 * 加载中对话框，theme 为0时用默认主题
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int theme) {
		ProgressDialog dialog = new ProgressDialog(context, theme);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * 解析品种码表 CodeList_Mobile_Android.xml：每个品种是一个 Item 元素，属性 code、chtName、
	 * name_zh、shotName、type、marketName、mul（价格除数）、dec（小数位）、freeorder（默认自选顺序）、
	 * references（首页参考顺序）；没有的属性为null。解析结果也供 DataUtil 按代码查精度。
	 */
	public static List<ForeExchgeModel> parseCodeListXml(InputStream is) throws XmlPullParserException, IOException {
		List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>();
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser take the charset from the stream or from the XML
		// declaration.
		parser.setInput(is, null);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Only Item start tags are read, wherever they are nested. getAttributeValue gives
			// null for any missing attribute.
			if (event == XmlPullParser.START_TAG && "Item".equals(parser.getName())) {
				ForeExchgeModel model = new ForeExchgeModel();
				model.setCode(parser.getAttributeValue(null, "code"));
				model.setChtName(parser.getAttributeValue(null, "chtName"));
				model.setName_zh(parser.getAttributeValue(null, "name_zh"));
				model.setShotName(parser.getAttributeValue(null, "shotName"));
				model.setType(parser.getAttributeValue(null, "type"));
				model.setMarketName(parser.getAttributeValue(null, "marketName"));
				model.setMul(parser.getAttributeValue(null, "mul"));
				model.setDec(parser.getAttributeValue(null, "dec"));
				model.setFreeorder(parser.getAttributeValue(null, "freeorder"));
				model.setReferences(parser.getAttributeValue(null, "references"));
				list.add(model);
			}
		}
		// Replaces the shared table that DataUtil reads, so later price formatting uses this list.
		// If parsing throws, the old table stays in place.
		DataUtil.codeList = list;
		return list;
	}
}
