/*
 * Keeps a list of account uids as a JSON array in the file "info", and a pair of timestamps in the
 * file "role", both in the "shiswan" folder on external storage. saveUid reads the stored list
 * through getSDCarUserInfo. Only for a uid not yet listed does it post a registration to the
 * tracking SDK and rewrite the whole file with the old entries plus the new one. saveAndGetRole
 * merges the stored times with the non-zero arguments, writes them back and returns them. File
 * access goes through two private helpers that create the parent folder and print stack traces
 * instead of throwing.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.galvafen.bq.GalvaFenBQSDK;
import com.galvafen.bq.entity.TrackingUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDUtil {

	/**
	 * 保存新用户uid并上报注册
	 */
	public static void saveUid(Activity activity, final String uid) {

		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath().concat("/shiswan");

		// The stored uids serve both the duplicate check and the rewrite below, because the file
		// is overwritten rather than appended to.
		ArrayList<String> logIds = getSDCarUserInfo(activity);

		JSONArray jsar;
		JSONObject jsobj;
		boolean issave = true;
		// A matching uid leaves issave false, so nothing is reported and the file is not written.
		for (String uidsd : logIds) {
			if (uid.equals(uidsd)) {
				issave = false;
				break;
			}
		}

		if (issave) {

			// The tracking call is queued to the UI thread, so it may run after this method has
			// returned and after the file is written.
			activity.runOnUiThread(new Runnable() {

				public void run() {

					TrackingUser user = new TrackingUser();
					user.setAccountId(uid);
					GalvaFenBQSDK.getInstance().setTrackingRegister(user);

				}
			});
			Log.v("blend", "setTrackingRegister=" + uid);
			// The array is rebuilt in stored order and the new uid goes last; stored a, b plus c
			// writes [{"uid":"a"},{"uid":"b"},{"uid":"c"}].
			jsar = new JSONArray();

			for (String uidsd : logIds) {
				jsobj = new JSONObject();
				jsonObjectPut(jsobj, "uid", uidsd);
				jsar.put(jsobj);
			}

			jsobj = new JSONObject();
			jsonObjectPut(jsobj, "uid", uid);

			jsar.put(jsobj);

			writeFileSdcardFile(new File(dir, "info"), jsar.toString());

		}

	}

	/**
	 * 读取已保存的用户uid列表
	 */
	public static ArrayList<String> getSDCarUserInfo(Activity activity) {
		ArrayList<String> logIds;

		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath().concat("/shiswan");
		File file = new File(dir, "info");
		if (!file.exists()) {
			// With no file the list is empty, so the first uid saved is always treated as new.
			logIds = new ArrayList<String>(0);
		} else {

			logIds = new ArrayList<String>();

			JSONArray jsar;
			String content = readFileSdcardFile(file);

			try {
				// Content that does not parse ends in the catch, which returns whatever uids were
				// added before the failure, possibly none.
				jsar = new JSONArray(content);

				if (jsar == null) {
					jsar = new JSONArray();
				}

				if (jsar.length() > 0) {
					for (int i = 0; i < jsar.length(); i++) {
						// An entry without a "uid" key adds an empty string, because optString
						// falls back to "".
						logIds.add(jsar.optJSONObject(i).optString("uid"));
					}

				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

		return logIds;
	}

	/** 向json中添加一项元素 */
	public static void jsonObjectPut(JSONObject jsobj, String key, Object value) {
		// A null value is stored as "", so the key is present either way.
		try {
			if (value != null) {
				jsobj.put(key, value);
			} else {
				jsobj.put(key, "");
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * sdCard，写
	 * 
	 * @param file
	 *            文件
	 * @param something
	 *            要存储的内容，无拆分
	 */
	private static void writeFileSdcardFile(File file, String something) {

		// The folder is created first because FileOutputStream cannot create a file in a folder
		// that is missing.
		File dir = file.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();

		}

		/*
		 * 保存
		 */
		FileOutputStream out = null;
		try {
			// This stream does not append, so opening it truncates the file and it ends up holding
			// only the new content.
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		// Encodes with the platform default charset, the same one InputStreamReader uses when
		// reading back.
		byte[] b = something.getBytes();
		try {
			out.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * sdCard，读
	 * 
	 * @param file
	 *            文件
	 * @return 文件内容，文件不存在或打不开时为空串
	 */
	private static String readFileSdcardFile(File file) {
		/*
		 * 判断文件在不在
		 */

		File dir = file.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();

		}

		if (!file.exists()) {

			return "";

		}

		/*
		 * 读取
		 */
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
		StringBuilder builder = new StringBuilder("");
		try {
			// Lines are joined without separators, so text is only read back intact if it has no
			// line breaks.
			for (String s = reader.readLine(); s != null; s = reader
					.readLine()) {
				builder.append(s);
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		try {
			fin.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return builder.toString();
	}

	/**
	 * 保存时间
	 * 
	 */
	public static long[] saveAndGetRole(Activity activity, long create,
			long update) {
		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath().concat("/shiswan");
		File file = new File(dir, "role");

		String value = readFileSdcardFile(file);
		JSONObject jsobj = null;

		long[] createAndUpdateTime;

		try {
			// The zero defaults apply only when the file is empty. Stored JSON replaces them
			// completely.
			jsobj = new JSONObject();
			jsobj.put("createTime", 0);
			jsobj.put("updateTime", 0);

			if (!TextUtils.isEmpty(value)) {
				jsobj = new JSONObject(value);
			}

			// A non-zero create sets both times, and a non-zero update then overrides updateTime.
			// With stored {100,150}: (0,200) gives {100,200}, (300,0) gives {300,300}, and
			// (300,400) gives {300,400}.
			if (create != 0) {
				jsobj.put("createTime", create);
				jsobj.put("updateTime", create);
			}

			if (update != 0) {
				jsobj.put("updateTime", update);
			}

			// getLong throws if the stored JSON lacks either key, which goes to the catch before
			// the write.
			createAndUpdateTime = new long[] { jsobj.getLong("createTime"),
					jsobj.getLong("updateTime") };

			writeFileSdcardFile(file, jsobj.toString());

			Log.v("blend", "createTime=" + createAndUpdateTime[0]
					+ "----updateTime=" + createAndUpdateTime[1]);

		} catch (JSONException e) {

			e.printStackTrace();
			// On any JSON error the caller gets {0,0} and the file is left as it was.
			createAndUpdateTime = new long[2];

		}

		return createAndUpdateTime;

	}

}
