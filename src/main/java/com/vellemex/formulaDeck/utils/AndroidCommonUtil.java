/*
 * Static Android helpers: network checks, non-empty input checks that show an error toast, pixel
 * and density conversion, a first-run copy of the bundled database from assets, cancelling running
 * AsyncTasks, and saving or loading drawables as files. The path constants are built during class
 * initialization from BaseApplication's context, so that context must exist before any method here
 * is first called. The database copy runs copyAssetDatabase, then copyDataBase, then copyFile,
 * which streams the asset in 1024-byte chunks.
 */
package com.vellemex.formulaDeck.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.vellemex.formulaDeck.BaseApplication;
import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.R;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidCommonUtil {

	/**
	 * Built as dataDir plus "/databases/" plus the db_name string, which also names the asset that
	 * copyDataBase reads.
	 */
	private static final String APP_DIRECTORY_BASEPATH = BaseApplication.getAppContext().getApplicationInfo().dataDir;
	private static final String DATABASE_NAME = BaseApplication.getAppContext().getString(R.string.db_name);
	private static final String APP_DB_DIRECTORY = APP_DIRECTORY_BASEPATH + "/databases/";
	private static final String APP_DB_FILEPATH = APP_DB_DIRECTORY + DATABASE_NAME;

	private static final int PNG_EXPORT_QUALITY = 100;
	private static final int CHAR_BUF_SIZE = 1024;

	private static final Logger LOGGER = LoggerFactory.getLogger(AndroidCommonUtil.class);
	Bitmap bitmap;

	/**
	 * Looks up a string resource by id through the application context, so the passed id must name
	 * a string resource.
	 */
	public static String getApplicationConfig(final int id){

		return BaseApplication.getAppContext().getResources().getString(id);
	}

	public static boolean isNetworkConnected(final Context context){
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Wifi network
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Mobile network
		NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// True if either Wi-Fi or mobile reports isConnected.
		return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
	}

	/**
	 * Only rejects null or empty input. On failure the toast is shown on the passed context, while
	 * its text comes from the application context. isValidEmail and isValidUser follow the same
	 * pattern.
	 */
	public static boolean isValidPassword(final String password,final Context applicationContext) {

		boolean isValid = true;

		if(CommonUtils.isNullorEmptyString(password)){
			CommonMethods.displayToast(applicationContext,
					BaseApplication.getAppContext().getString(R.string.err_invalid_password), Toast.LENGTH_SHORT);
			isValid = false;
		}		

		return isValid;
	}


	public static boolean isValidEmail(final String email,final Context applicationContext) {

		boolean isValid = true;

		if(CommonUtils.isNullorEmptyString(email)){
			CommonMethods.displayToast(applicationContext,
					BaseApplication.getAppContext().getString(R.string.err_invalid_email_id), Toast.LENGTH_SHORT);
			isValid = false;
		}

		return isValid;
	}

	public static boolean isValidUser(final String uname,final Context applicationContext) {

		boolean isValid = true;

		if(CommonUtils.isNullorEmptyString(uname)){
			CommonMethods.displayToast(applicationContext,
					BaseApplication.getAppContext().getString(R.string.err_invalid_user_name), Toast.LENGTH_SHORT);
			isValid = false;
		}

		return isValid;
	}

	public static void showToast(final Context context, final String msg, final int length) {
		CommonMethods.displayToast(context,msg, length);
	}

	/**
	 * Divides by display density and truncates. At density 1.5: 15 gives 10, and 4 gives 2 (2.67
	 * truncated).
	 */
	public static int []  getDIPfromPX(final int...pixelsValue){
		final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
		final int[] dpValue = new int[pixelsValue.length];

		for (int i=0; i < pixelsValue.length; i++){
			dpValue[i] = (int)(pixelsValue[i] / scale);

		}

		return dpValue;
	}

	/**
	 * Adds 0.5 before truncating, which rounds to nearest: at density 1.5, 10 dp gives 15, and 3
	 * dp gives 5 (4.5 + 0.5).
	 */
	public static int [] getPXfromDIP(final float... dpValue){

		final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;				
		final int[] pixelValue = new int[dpValue.length];

		for(int i=0; i< dpValue.length; i++ ){
			pixelValue[i]   =(int) (dpValue[i] * scale + 0.5f);
		}

		return pixelValue;
	}


	/**
	 * Copies the bundled asset database only when no file exists at the target path, so an
	 * existing device database is never replaced. On an IOException the partial file is removed,
	 * so the next start copies again, and the failure is rethrown.
	 */
	public static void copyAssetDatabase() {
		try {

			File deviceDb = new File(APP_DB_FILEPATH);

			if (!deviceDb.exists())	{	
				// Copy the database
				copyDataBase(); 
			}
		} catch (IOException e) {
			new File(APP_DB_FILEPATH).delete();
			throw new IllegalStateException(e);
		}
	} 
	/**
	 * mkdir creates only the databases folder itself, not missing parents above it.
	 */
	private static void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = BaseApplication.getAppContext().getAssets().open(DATABASE_NAME); 

		//check if the database directory already exists else create it. 
		final File dir = new File(APP_DB_DIRECTORY);
		if (!dir.exists()) {
			dir.mkdir();
		}

		// Open the empty db as the output stream
		try (myInput; OutputStream myOutput = new FileOutputStream(APP_DB_FILEPATH)) {
			// copyFile closes both streams once the copy finishes; the try closes them when it fails.
			copyFile(myInput, myOutput);
		}
	}


	/**
	 * Copies until read returns -1 at end of stream; a 2500-byte asset is written as 1024, 1024
	 * and 452 bytes.
	 */
	private static void copyFile(final InputStream inputStream,final OutputStream outputStream) throws IOException {

		byte[] buffer = new byte[CHAR_BUF_SIZE];
		int length;

		while ((length = inputStream.read(buffer)) > 0)	{
			outputStream.write(buffer, 0, length);
		}

		//Close the streams
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * A null or empty array does nothing. Null entries are skipped, and only tasks in RUNNING
	 * state are cancelled, with interruption allowed, so PENDING and FINISHED tasks are left
	 * untouched.
	 */
	public static void nullifyAsyncTasks(final AsyncTask<?, ?, ?> ...asyncTasks){
		if (asyncTasks != null && asyncTasks.length > 0) {
			for (final AsyncTask<?, ?, ?> asyncTask : asyncTasks) {
				if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
					asyncTask.cancel(true);
				}
			}
		}
	}

	/**
	 * Writes filePath plus separator plus fileName as PNG, creating the directory tree first with
	 * mkdirs. File errors are logged at debug level and not rethrown, so the caller gets no signal
	 * of failure.
	 */
	public static void saveDrawableAsBitmap(final Drawable drawable,String filePath, String fileName){
		final Bitmap bitmap = drawableToBitmap(drawable);
		OutputStream outputStream;
		try{
			final File dirFile = new File(filePath);

			// Check if directory exists; If not create one
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}
			final String path = CommonUtils.concatenateString(filePath,File.separator, fileName);
			
			// The stream is opened outside the inner try, so the finally only closes a stream that
			// exists; it is closed even when compress throws.
			outputStream  = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, PNG_EXPORT_QUALITY, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			
		}catch (final FileNotFoundException fileNotFoundException) {
			LOGGER.debug(fileNotFoundException.getLocalizedMessage());
		}catch (final IOException ioException) {
			LOGGER.debug(ioException.getLocalizedMessage());
		}
	}

	/**
	 * A BitmapDrawable yields the bitmap it already holds. Any other non-null drawable is drawn
	 * into a new ARGB_8888 bitmap of its intrinsic size, and null gives null.
	 */
	public static Bitmap drawableToBitmap(final Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap= bitmapDrawable.getBitmap();
		} else 	if (drawable != null) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			// Setting bounds to the full canvas makes draw fill the whole bitmap.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		return bitmap;
	}	

	public static Drawable getDrawable(final String filePath,final String fileName){
		Drawable drawable = null;

		try {
			final String path = CommonUtils.concatenateString(filePath,File.separator, fileName);
			// createFromPath returns null when the file cannot be decoded into a drawable, and the
			// method then returns null.
			drawable = Drawable.createFromPath(path);
			if(drawable != null){
				// Bounds are set to the intrinsic size so the drawable draws at its natural size.
				// Any exception yields null.
				drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}			
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return drawable;		
	}
}
