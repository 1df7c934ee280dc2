/*
 * Builds the viewer in its constructor: a pager whose adapter creates one ImageView per page and
 * loads it with Glide, a page listener that keeps the counter text in step, and a save button that
 * fetches the current page's address again as a Bitmap and writes it out in save.
 */
package com.jallazo.aijia_1.util.pictureview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.pictureview.bean.ImageInfo;
import com.jallazo.aijia_1.util.pictureview.view.photoView.tools.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Full-screen pager over a picture list, opened at the given position, with a "2/5" counter. A tap
 * on a picture closes it. With canSave, a save button writes the current picture as a JPEG to the
 * external storage folder named by Config.getSavePath().
 */
public class PicShowDialog extends Dialog {

	public PicShowDialog(final Context context, final List<ImageInfo> list, int position, boolean canSave) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.pic_show_dialog);
		final MyViewPager pager = (MyViewPager) findViewById(R.id.pic_show_pager);
		final TextView index = (TextView) findViewById(R.id.pic_show_index);
		View save = findViewById(R.id.pic_show_save);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.bg_img_default).into(imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are 0-based, so position 1 in a list of 5 shows "2/5".
				index.setText((position + 1) + "/" + list.size());
			}
		});
		// Clamps the opening page: position 7 with 5 items gives 4 and "5/5", -3 gives 0, and an
		// empty list also gives 0.
		int start = Math.max(0, Math.min(position, list.size() - 1));
		pager.setCurrentItem(start);
		// Set directly for the opening page; an empty list shows no counter.
		index.setText(list.isEmpty() ? "" : (start + 1) + "/" + list.size());
		save.setVisibility(canSave ? View.VISIBLE : View.GONE);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty check keeps list.get from failing when there are no pages.
				if (!list.isEmpty()) {
					save(context, list.get(pager.getCurrentItem()).getUrl());
				}
			}
		});
	}

	private void save(final Context context, String url) {
		// asBitmap delivers a decoded Bitmap to the target, which Glide calls back on the main
		// thread.
		Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				File dir = new File(Environment.getExternalStorageDirectory(), Config.getSavePath());
				// Named by the current time in milliseconds, so each save makes a new file.
				File file = new File(dir, System.currentTimeMillis() + ".jpg");
				FileOutputStream out = null;
				try {
					// A folder that cannot be created becomes an IOException so it reaches the
					// same failure toast.
					if (!dir.exists() && !dir.mkdirs()) {
						throw new IOException(dir.getPath());
					}
					out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
					// Asks the media scanner to index the file so gallery apps can list it.
					MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
					LayoutUtil.toast(context.getString(R.string.views3_pic_saved, file.getPath()));
				} catch (IOException e) {
					LayoutUtil.toast(context.getString(R.string.views3_pic_save_failed));
				} finally {
					// The stream is closed even when writing fails; an error while closing is
					// ignored.
					if (out != null) {
						try {
							out.close();
						} catch (IOException ignored) {
						}
					}
				}
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				LayoutUtil.toast(context.getString(R.string.views3_pic_save_failed));
			}
		});
	}
}
