/*
 * Checks proposed payments by minors against a limit per payment and a running total, kept per
 * agent code. The total is stored as Base64 "date#total" in a file under the "mixgreen" folder on
 * external storage. Callers get the singleton and call teenPayByYounger (limits 50 and 200) or
 * teenPayByOlder (limits 100 and 400). These point path at the agent's file, load teenPayDate and
 * totalPay, and show the matching notice when they refuse. saveInfo writes to that path and adds
 * to that loaded total, so it belongs right after a passing check on the same instance, with no
 * other check in between.
 */
package com.dordavex.rh.channel.newrh;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galvafen.sdk.common.encryption.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 青少年绿色充值辅助类
 *
 */
public class TeenagersGreenPayHelper {
	/**
	 * The notices state the limits enforced below: single payments of 50 and 100 yuan, and monthly
	 * totals of 200 and 400 yuan, for ages 8 to 16 and 16 to 18.
	 */
	public static final String SINGLE_PAY_50 = "根据《关于防止未成年人沉迷网络游戏的通知》，8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币。";
	public static final String SINGLE_PAY_100 = "根据《关于防止未成人沉迷网络游戏的通知》，16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币。";
	public static final String TOTAL_PAY_200 = "根据《关于防止未成年人沉迷网络游戏的通知》，8周岁以上未满16周岁的用户，每月充值金额累计不得超过200元人民币。";
	public static final String TOTAL_PAY_400 = "根据《关于防止未成年人沉迷网络游戏的通知》，16周岁以上未满18周岁的用户，每月充值金额累计不得超过400元人民币。";

	private final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mixgreen/";
	/**
	 * Until a check runs, path names only the folder. The checks replace it with the per-agent
	 * file.
	 */
	private String path = dirPath;
	private volatile static TeenagersGreenPayHelper mHelper = null;

	/**
	 * teenPayDate is the start of the window read from the file. totalPay is the amount already
	 * spent in that window.
	 */
	String teenPayDate;
	int totalPay;

	private TeenagersGreenPayHelper() {
	}

	private static SimpleDateFormat getDateFormat() {
		ThreadLocal<SimpleDateFormat> formatThreadLocal = new ThreadLocal<>();
		if (formatThreadLocal.get() == null) {
			formatThreadLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return formatThreadLocal.get();
	}

	/**
	 * Returns the decoded file split on "#", expected as [date, total]. Returns null when the file
	 * is missing or reading fails.
	 */
	private String[] getInfo() {
		String[] mData = null;

		File file = new File(path);
		if (file.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

				StringBuffer buffer = new StringBuffer();
				String temp;
				while ((temp = reader.readLine()) != null) {
					buffer.append(temp);
				}
				mData = Base64.decode(buffer.toString()).split("#");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return mData;
	}

	/**
	 * Double-checked locking on the volatile field gives every caller the same instance.
	 */
	public static TeenagersGreenPayHelper getInstance() {
		if (mHelper == null) {
			synchronized (TeenagersGreenPayHelper.class) {
				if (mHelper == null) {
					mHelper = new TeenagersGreenPayHelper();
				}
			}
		}
		return mHelper;
	}

	/**
	 * Compares only within one calendar year, so any change of year returns false. Otherwise it
	 * returns true when the gap is under 30 days of the year: day 100 to day 125 is 25, true; day
	 * 100 to day 130 is 30, false. An unparseable date also returns false.
	 */
	public static boolean less30days(String oldDate) {
		boolean result = true;
		try {
			Calendar currentCalendar = Calendar.getInstance();
			currentCalendar.setTime(new Date(System.currentTimeMillis()));
			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(getDateFormat().parse(oldDate));
			if (oldCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR) ||
					(currentCalendar.get(Calendar.DAY_OF_YEAR) - oldCalendar.get(Calendar.DAY_OF_YEAR)) >= 30) {
				result = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	private void writeFileSdcardFile(String fileName, String write_str) throws IOException {
		// This stream does not append, so each save replaces the previous record.
		FileOutputStream fout = new FileOutputStream(fileName);
		byte[] bytes = write_str.getBytes();

		fout.write(bytes);
		fout.close();
	}

	public void saveInfo(int money) {
		// Keeps the loaded window start if there is one, otherwise uses today. The total then
		// keeps growing until less30days rejects that start date.
		String date = !TextUtils.isEmpty(teenPayDate) ? teenPayDate :
				new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// 日期与累计金额以 "#" 分隔，与 getInfo 的解析一致
		String info = Base64.encode((date + "#" + (totalPay + money)).getBytes());

		try {
			writeFileSdcardFile(path, info);
			Log.v("kk", "save succeed ! path is " + path + "data is " + info);
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("kk", "save fail ! path is " + path + "data is " + info);
		}

	}

	public boolean teenPayByOlder(Context context, int money, String agent_code) {

		boolean isPass = false;

		// The per-payment limit is checked first. A payment over it is refused without reading the
		// file.
		if (money > 100) {
			toast(context, TeenagersGreenPayHelper.SINGLE_PAY_100);
		} else {
			String dataFileRead = "TeenagersPay_";

			// An empty agent code gives the file name "TeenagersPay_" with no suffix.
			if (!TextUtils.isEmpty(agent_code)) {
				dataFileRead = dataFileRead + agent_code;

				Log.d("kk", dataFileRead);
			}
			new File(dirPath).mkdirs();
			path = dirPath + dataFileRead;

			Log.d("kk", path);

			String[] dataRead = getInfo();
			// Only a two-part record whose date is inside the window brings back its total. A
			// missing, malformed or expired record starts from 0.
			if (dataRead != null && dataRead.length == 2) {
				if (TeenagersGreenPayHelper.less30days(dataRead[0])) {
					teenPayDate = dataRead[0];
					totalPay = Integer.valueOf(dataRead[1]);
				} else {
					totalPay = 0;
				}
			} else {
				totalPay = 0;
			}

			// A stored 350 plus 60 is 410 and is refused, while 350 plus 50 reaches exactly 400
			// and passes.
			if (totalPay + money > 400) {
				toast(context, TeenagersGreenPayHelper.TOTAL_PAY_400);
			} else {
				isPass = true;
			}
		}
		return isPass;
	}

	public boolean teenPayByYounger(Context context, int money, String agent_code) {

		boolean isPass = false;

		// Same flow as teenPayByOlder, with limits of 50 per payment and 200 in total.
		if (money > 50) {
			toast(context, TeenagersGreenPayHelper.SINGLE_PAY_50);
		} else {
			String dataFileRead = "TeenagersPay_";

			if (!TextUtils.isEmpty(agent_code)) {
				dataFileRead = dataFileRead + agent_code;

				Log.d("kk", dataFileRead);
			}
			new File(dirPath).mkdirs();
			path = dirPath + dataFileRead;

			Log.d("kk", path);

			String[] dataRead = getInfo();
			if (dataRead != null && dataRead.length == 2) {
				if (TeenagersGreenPayHelper.less30days(dataRead[0])) {
					teenPayDate = dataRead[0];
					totalPay = Integer.valueOf(dataRead[1]);
				} else {
					totalPay = 0;
				}
			} else {
				totalPay = 0;
			}

			// A stored 180 plus 20 reaches 200 and passes, while 180 plus 30 is refused.
			if (totalPay + money > 200) {
				toast(context, TeenagersGreenPayHelper.TOTAL_PAY_200);
			} else {
				isPass = true;
			}
		}
		return isPass;
	}

	public void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}
