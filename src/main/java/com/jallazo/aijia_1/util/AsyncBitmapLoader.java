/*
 * Loads bitmaps by URL in three tiers: a memory cache of soft references keyed by the full URL,
 * then a file in IMAGE_CASH_PATH, then a download on a new thread. A hit in either cache is
 * returned at once. On a download, loadBitmap returns null and later delivers the bitmap to
 * ImageCallBack through a Handler created on the calling thread, so it must be called from a
 * Looper thread. Downloaded images are cached in memory and written to disk as JPEG. clear and
 * clearSdcardCache empty the two caches.
 */
package com.jallazo.aijia_1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jallazo.aijia_1.http.MyHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AsyncBitmapLoader {

	/**
	 * Shared by the caller's thread and download threads, so every access locks on the map itself.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = null;

	public AsyncBitmapLoader() {
		imageCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	/**
	 * Resets cacheDir, empties the memory cache under its lock and asks for garbage collection;
	 * exceptions from releaseBitmapCache are swallowed.
	 */
	public void clear() {
		AsyncBitmapLoader.cacheDir = null;
		if (imageCache != null) {
			try {
				releaseBitmapCache();
			} catch (Exception e) {
			}
			synchronized (imageCache) {
				imageCache.clear();
			}
			System.gc();
		}
	}

	public void releaseBitmapCache() {
		if (imageCache != null) {
			synchronized (imageCache) {
				Set<Map.Entry<String, SoftReference<Bitmap>>> set = imageCache
						.entrySet();
				for (Map.Entry<String, SoftReference<Bitmap>> entry : set) {
					SoftReference<Bitmap> rb = entry.getValue();
					Bitmap value = rb.get();
				}
			}
		}
	}

	/**
	 * Returns null for an empty URL. If a soft reference exists but its bitmap was collected, the
	 * disk lookup is skipped and the image is downloaded again.
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack) {
		if (StringUtil.isStringEmpty(imageURL)) {
			return null;
		}

		SoftReference<Bitmap> reference;
		synchronized (imageCache) {
			reference = imageCache.get(imageURL);
		}
		if (reference != null) {
			LogUtil.log("=bitmap=内存缓存中");
			Bitmap bitmap = reference.get();
			if (bitmap != null) {
				return bitmap;
			}
		} else {
			LogUtil.log("=bitmap=本地缓存查找");
			int i;
			String imgurl = "";
			// The file name is the last path segment, prefixed with "thumb" when the URL contains
			// "thumb". For example, "img/thumb/p.jpg" gives "thumbp.jpg", and "img/p.png" gives
			// "p.png".
			if (imageURL.contains("thumb")) {
				imgurl = "thumb"
						+ imageURL.substring(imageURL.lastIndexOf("/") + 1);
			} else {
				imgurl = imageURL.substring(imageURL.lastIndexOf("/") + 1);
			}
			File dir = new File(IMAGE_CASH_PATH);
			File[] fileArray = dir.listFiles();
			if (fileArray != null) {
				for (i = 0; i < fileArray.length; i++) {
					if (imgurl.equals(fileArray[i].getName())) {
						break;
					}
				}
				if (i < fileArray.length) {
					Bitmap bitmap = BitmapFactory.decodeFile(IMAGE_CASH_PATH
							+ imgurl);
					return bitmap;
				}
			}

		}

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallBack.imageLoad(imageView, (Bitmap) message.obj);
			}
		};
		new Thread() {
			@Override
			public void run() {
				LogUtil.log("=bitmap=开启线程下载图片");
				Bitmap bitmap = null;
				InputStream bitmapIs = null;
				try {
					bitmapIs = MyHttpUtil.getStreamFromURL(imageURL);
					bitmap = BitmapFactory.decodeStream(bitmapIs);
				} catch (OutOfMemoryError e) {
				} finally {
					if (bitmapIs != null) {
						try {
							bitmapIs.close();
						} catch (Exception e) {
						}
					}
				}
				// The callback fires only when decoding produced a bitmap; a failed decode or an
				// OutOfMemoryError ends the thread silently.
				if (bitmap != null) {
					synchronized (imageCache) {
						imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
					}
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						cacheDir = new File(
								Environment.getExternalStorageDirectory(),
								"aijia/img_cache");
					}
					if (cacheDir != null && !cacheDir.exists()) {
						cacheDir.mkdirs();
					}
					String imgurl = "";
					if (imageURL.contains("thumb")) {
						imgurl = "thumb"
								+ imageURL.substring(imageURL.lastIndexOf("/") + 1);
					} else {
						imgurl = imageURL.substring(imageURL
								.lastIndexOf("/") + 1);
					}
					File headFile = new File(IMAGE_CASH_PATH + imgurl);
					if (!headFile.exists()) {
						try {
							headFile.createNewFile();
						} catch (Exception e) {
						}
					}
					FileOutputStream fos;
					try {
						fos = new FileOutputStream(headFile);
						// Saved as JPEG at quality 90 whatever the source format, under the same
						// name the disk lookup above searches for.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
						fos.close();
					} catch (Exception e) {
					}
				}
			};
		}.start();
		return null;

	}

	/**
	 * Set when external storage is mounted; clear() nulls it, and clearSdcardCache then falls back
	 * to IMAGE_CASH_PATH.
	 */
	public static File cacheDir;
	public final static String IMAGE_CASH_PATH = Environment.getExternalStorageDirectory() +"/aijia/img_cache/";

	// 检查图片缓存
	public void checkImageCache() {
		// Deletes every cached file whenever external storage is mounted and the cache directory
		// exists.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"aijia/img_cache");
		}
		if (cacheDir != null && cacheDir.isDirectory()) {
			clearSdcardCache();
		}
	}

	/**
	 * Deletes only files directly in the directory; failures are swallowed.
	 */
	public static void clearSdcardCache() {
		try {
			// 删除本地缓存的图片文件
			if(cacheDir == null){
				cacheDir = new File(IMAGE_CASH_PATH);
			}
			File[] fs = cacheDir.listFiles();
			if(fs != null) {
				for (File f : fs) {
					f.delete();
				}
			}
		} catch (Exception e) {
		}
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}

}
