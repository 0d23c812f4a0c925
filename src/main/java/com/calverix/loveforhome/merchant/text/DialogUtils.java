/*
 * Collects small app-wide helpers: a spinning loading dialog, the app's private preferences file,
 * a Java-serialization cache keyed by file name in internal storage, and an image folder on
 * external storage. saveObject and readObject work through the same folder and key, so an object
 * saved under a key comes back from readObject with that key until it is overwritten. None of the
 * helpers keep state between calls.
 */
package com.calverix.loveforhome.merchant.text;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 加载框、本地存储 (preferences, object cache, image folder)
 */
public class DialogUtils {

	/**
	 * These names are fixed on disk; changing one leaves data already written under the old name
	 * unread.
	 */
	private static final String PREFS_NAME = "merchant";
	private static final String CACHE_DIR = "objects";
	private static final String IMAGE_DIR = "images";

	/**
	 * A dialog with the spinning loading image; callers show and hide it around a request.
	 */
	public static Dialog createLoadingDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		// Only the inner dialog_view becomes the dialog's content, sized to fill it; the animation
		// starts on the image before the dialog is ever shown.
		View layout = view.findViewById(R.id.dialog_view);
		ImageView image = (ImageView) view.findViewById(R.id.loading_dialog_c);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
		image.startAnimation(animation);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}

	/**
	 * The one preferences file of the app (token, shopState).
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Writes object under key with Java serialization; a failure is only printed.
	 */
	public static void saveObject(Context context, Serializable object, String key) {
		File dir = new File(context.getFilesDir(), CACHE_DIR);
		dir.mkdirs();
		ObjectOutputStream out = null;
		try {
			// The key is used directly as the file name, so saving twice under one key replaces
			// the earlier object.
			out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads back what saveObject wrote under key, or null when there is none.
	 */
	public static Object readObject(Context context, String key) {
		File file = new File(new File(context.getFilesDir(), CACHE_DIR), key);
		// A missing file and any read or deserialization failure both give null, so callers cannot
		// tell them apart and must cast a non-null result themselves.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The folder for the photos the app takes or picks (created when missing). The screens call it from
	 * field initializers, before the activity has its context, so it uses no Context method.
	 */
	public static File getImageDir(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
		// The mkdirs result is not checked; the folder is returned either way.
		dir.mkdirs();
		return dir;
	}
}
