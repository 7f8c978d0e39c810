/*
 * Supplies images to Html.fromHtml by name. getDrawable first checks a process-wide LRU cache; on
 * a miss it loads the named asset, scales it, sets its bounds and caches it. If nothing loads, it
 * returns the blank resource, which is not cached. An exception returns whatever was obtained so
 * far, which may be null.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.text.Html;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.utils.AndroidCommonUtil;
import com.vellemex.formulaDeck.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public class CustomImageGetter implements Html.ImageGetter {

	Context mContext;
	/**
	 * Maximum heap in kilobytes; the cache gets an eighth of it, but never more than 100.
	 */
	private static int maxAvailableSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
	private static int cacheSize = Math.min(100, maxAvailableSize / 8);
	AssetManager assetManager = BaseApplication.getAppContext().getAssets();

	/**
	 * Static, so every instance shares one cache. sizeOf weighs each entry as its pixel area
	 * divided by 1024, using integer division: a 320x320 drawable weighs 100 and alone fills a
	 * cache of 100, while a 200x100 one weighs 19.
	 */
	private static LruCache<String, Drawable> mLruCache = new LruCache<String, Drawable>(cacheSize) {
		protected int sizeOf(String key, Drawable drawable) {
			int h=drawable.getIntrinsicHeight();
			int w=drawable.getIntrinsicWidth();
			return h * w / 1024;
		}
	};

	public CustomImageGetter (Context context) {
		mContext = context;
	}

	public void addDrawableToMemoryCache(String key, Drawable drawable) {
		// Keeps the first drawable stored under a key; later puts for the same key are ignored.
		if (getDrawableFromMemCache(key) == null) {
			mLruCache.put(key, drawable);
		}
	}

	public Drawable getDrawableFromMemCache(String key) {
		return mLruCache.get(key);
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		try {
			drawable = getDrawableFromMemCache(source);

			if(drawable == null){
				drawable = getDrawableFromImage(source);
				if(drawable != null) {
					addDrawableToMemoryCache(source, drawable);
				}else
				{
					// Fallback for a name that could not be loaded; it is not cached, so the next
					// request tries loading again.
					drawable =mContext.getResources().getDrawable(R.raw.blank);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return drawable;
	}

	private Drawable getDrawableFromImage(String strName) {
		Drawable d = null;
		try {
			if(strName.contains(".svg")) strName = strName.replace(".svg", ".png");
			if(strName.contains(".svg")) {
				
				d = AndroidCommonUtil.getDrawable(CommonConstants.IMAGE_DIRECTORY_PATH, strName);
				
				if(d == null ) {
					d = CommonUtils.getDrawableFromSVG(strName);
					AndroidCommonUtil.saveDrawableAsBitmap(d, CommonConstants.IMAGE_DIRECTORY_PATH, strName);
					d = AndroidCommonUtil.getDrawable(CommonConstants.IMAGE_DIRECTORY_PATH, strName);
				}
				
			}
			else {
				d = getBitmapDrawableFromAsset(strName);
			}
			if (d != null) {
				// Html draws a drawable within its bounds, so they are set to its intrinsic size.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	private Drawable getBitmapDrawableFromAsset(String strName) {
		Bitmap bitmap = getBitmapFromAsset(strName);
		BitmapDrawable bitmapDrawable = null;
		if(bitmap != null) {
			/* Create scale-matrix */
			Matrix matrix = new Matrix();
			
			/* Depending on image type, select appropriate scale */
			float scale = (strName.contains(".png")) ? CommonConstants.IMAGE_PNG_SCALE : CommonConstants.IMAGE_GIF_SCALE;
			// Names containing .png use the PNG scale; any other name uses the GIF scale.
			matrix.postScale(scale, scale);
			
			/* Apply scale */
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			/* Get BitmapDrawable */
			bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
		}
		
		return bitmapDrawable;
	}
	
	
	private Bitmap getBitmapFromAsset(String strName) {
		Bitmap bitmap = null;
		try {
			InputStream inputstream =  assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(inputstream);
			inputstream.close();
		} 
		catch (IOException e) {
			// A missing asset yields null, as does data that decodeStream cannot decode.
			bitmap = null;
		}
		
		return bitmap;
	}

	
}
