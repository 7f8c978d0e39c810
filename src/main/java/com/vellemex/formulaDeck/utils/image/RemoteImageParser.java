/*
 * Supplies images for HTML shown in a TextView: each image source gets an empty RemoteDrawable at
 * once, and a background task fills it in later. The task takes the text after the last "=" in the
 * source as a file name and asks CommonUtils for a drawable under IMAGE_DIRECTORY_PATH. If that
 * finds nothing, it downloads the source over HTTP and saves the result there. Back on the UI
 * thread, the image is shrunk to fit the view's width, placed in the placeholder, and the view is
 * redrawn and made taller.
 */
package com.vellemex.formulaDeck.utils.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.vellemex.formulaDeck.utils.CommonUtils;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RemoteImageParser implements Html.ImageGetter {
    private static final Logger LOGGER = LoggerFactory
        .getLogger(RemoteImageParser.class);
    
    private static final String IMAGE_FILENAME_DELIMITING_STRING = "=";
    
    private static final String IMAGE_DIRECTORY_PATH = "file:///android_asset";
    
    /**
     * Each shrink pass adds this much to the fraction cut from the current size, so the cut grows
     * from pass to pass.
     */
    private static final float IMAGE_SCALE_STEP = 0.002f;
    
    private TextView mTextView;
    
    public RemoteImageParser(TextView textView) {
        mTextView = textView;
    }
    
    @Override
    public Drawable getDrawable(String source) {
        RemoteDrawable drawable = new RemoteDrawable();
        ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(drawable);
        
        // The placeholder goes back to the caller before the task ends; its bounds and content are
        // only set in onPostExecute.
        asyncTask.execute(source);
        
        return drawable;
    }
    
    private class ImageGetterAsyncTask extends
            AsyncTask<String, Void, Drawable> {
        RemoteDrawable remoteDrawable;
        
        public ImageGetterAsyncTask(RemoteDrawable remoteDrawable) {
            this.remoteDrawable = remoteDrawable;
        }
        
        @Override
        protected Drawable doInBackground(String... params) {
            String source = params[0];
            // With no "=" in the source, lastIndexOf gives -1, so the whole source becomes the
            // file name; "img?id=a.png" gives "a.png".
            String fileName =
                source.substring(source
                    .lastIndexOf(IMAGE_FILENAME_DELIMITING_STRING) + 1);
            
            Drawable drawable =
                CommonUtils.getDrawable(IMAGE_DIRECTORY_PATH, fileName);
            if (drawable == null) {
                drawable = fetchDrawable(source, fileName);
            }
            return drawable;
        }
        
        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                final int textViewWidth = mTextView.getWidth();
                
                int imageWidth = result.getIntrinsicWidth();
                int imageHeight = result.getIntrinsicHeight();
                
                float scaleStep = 0.0f;
                
                // Shrink the image by a growing fraction until it fits the text view width
                while (textViewWidth < imageWidth) {
                    // The cuts compound: a 1000 px wide image in a 990 px view goes to 998, then
                    // (int)(998 - 3.992) = 994, then (int)(994 - 5.964) = 988, and the loop stops.
                    scaleStep += IMAGE_SCALE_STEP;
                    int scaledX = (int)(imageWidth - imageWidth * scaleStep);
                    
                    int scaledY = (int)(imageHeight - imageHeight * scaleStep);
                    
                    imageWidth = scaledX;
                    imageHeight = scaledY;
                }
                
                // Both the loaded image and the placeholder get the same scaled bounds, so the
                // space set aside matches what is drawn.
                result.setBounds(0, 0, imageWidth, imageHeight);
                remoteDrawable.setBounds(0, 0, imageWidth,
                    imageHeight);
                remoteDrawable.setDrawable(result);
                mTextView.invalidate();
                // The view grows by the scaled image height to make room for the image in the
                // layout.
                mTextView.setHeight(mTextView.getHeight() + imageHeight);
            }
        }
        
        public Drawable fetchDrawable(String urlString, String fileName) {
            Drawable drawable = null;
            try {
                InputStream is = fetch(urlString);
                drawable = Drawable.createFromStream(is, null);
                
                CommonUtils.saveDrawableAsBitmap(drawable,
                    IMAGE_DIRECTORY_PATH, fileName);
                // These intrinsic bounds are only temporary, since onPostExecute replaces them
                // with scaled ones.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
                
            } catch (Exception e) {
                LOGGER.error("Page Scroller - Illegal argument");
                // A failure in download, decode or save returns null, and onPostExecute then
                // leaves the placeholder empty.
                drawable = null;
            }
            return drawable;
        }
        
        private InputStream fetch(String urlString)
            throws MalformedURLException, IOException {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            // The body is read whole, which closes its stream; then the client lets go of its connection
            InputStream inputStream = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
            httpClient.getConnectionManager().shutdown();
            
            return inputStream;
        }
        
    }
    
}
