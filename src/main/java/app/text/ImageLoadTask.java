package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Loads a challenge screen's image from its URL in the background into an image view, keeping
 * each loaded image in the screen's cache by URL.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView view;
    private final Map<String, Bitmap> cache;

    public ImageLoadTask(ImageView view, Map<String, Bitmap> cache) {
        this.view = view;
        this.cache = cache;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String url = urls[0];
        Bitmap cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                cache.put(url, bitmap);
            }
            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
