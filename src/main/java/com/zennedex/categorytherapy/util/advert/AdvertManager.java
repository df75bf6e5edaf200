/*
 * Fetches an advert description for an id from a remote text file, downloads its image and keeps
 * it ready for an AdvertDialog. The constructor starts a chain of Volley callbacks.
 * checkAdvertFromServer gets the text and parseAdvertResponse turns it into an AdvertResponse.
 * onAdvertResponse requests the phone or tablet image, and onHandleAdvertBitmap keeps the bitmap,
 * writes it to one PNG file and notifies the listener for an unseen id. Every request carries the
 * TAG tag, so cancel() drops whichever step is still queued. showCurrentAdvert needs
 * mAdvertResponse, which is set only once an image arrives, so isAdvertAvailable should be checked
 * first.
 */
package com.zennedex.categorytherapy.util.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.ui.dialog.AdvertDialog;
import com.zennedex.categorytherapy.util.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdvertManager {
    private static final String TAG = "AdvertManager";

    private static final String ADVERT_URL_FORMAT = "https://static.vendor.example/adverts/%s.%s.advert.txt";
    /**
     * Computed when the class is initialised, through CategoryApplication.getInstance(), so that
     * instance must already exist; every advert image overwrites this one path.
     */
    private static final String ADVERT_IMAGE_FILE = CategoryApplication.getInstance().getFilesDir().getAbsolutePath() + "/advertImage.png";

    private String mAdvertUrl;
    private Context mContext;
    private AdvertStore mAdvertStore;
    private OnAdvertListener mListener;
    /**
     * Null until the first image download succeeds; isAdvertAvailable reads only this field.
     */
    private Bitmap mAdvertBitmap;
    private RequestQueue mRequestQueue;
    private AdvertResponse mAdvertResponse;

    /**
     * The id names the SharedPreferences store for seen flags and is also the base of the advert
     * URL; the network fetch starts immediately.
     */
    public AdvertManager(Context context, String id, OnAdvertListener listener) {
        mContext = context;
        mListener = listener;
        mRequestQueue = Volley.newRequestQueue(context);
        mAdvertStore = new AdvertStore(context, id);
        checkAdvertFromServer(id);
    }

    /**
     * Both the text request and the image request use the same tag, so this cancels whichever is
     * pending.
     */
    public void cancel() {
        mRequestQueue.cancelAll(TAG);
    }

    public boolean isAdvertAvailable() {
        return mAdvertBitmap != null;
    }

    /**
     * Hands the dialog the saved file as a file URI plus the advert link, then marks the id as
     * seen, so a later manager with the same store won't call onNewAdvertReady for it.
     */
    public void showCurrentAdvert(FragmentActivity activity) {
        AdvertDialog advertDialog = new AdvertDialog();
        Bundle args = new Bundle();
        args.putString("image", Uri.fromFile(new File(ADVERT_IMAGE_FILE)).toString());
        args.putString("ad_link", mAdvertResponse.link);
        advertDialog.setArguments(args);
        advertDialog.show(activity.getSupportFragmentManager(), null);
        mAdvertStore.setAdvertSeen(mAdvertResponse.id);
    }

    /**
     * Failures are only logged: there is no retry and the listener is never told, so
     * isAdvertAvailable stays false.
     */
    private void checkAdvertFromServer(String id) {
        String url = generateAdvertUrl(id);
        Log.i(TAG, "GET advert from " + url);
        StringRequest request =
                new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseAdvertResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error response for getting advert " + error);
                    }
                });
        request.setTag(TAG);
        mRequestQueue.add(request);
    }

    private String generateAdvertUrl(String id) {
        // Flavors containing "Lite" get their own file: id "cat" becomes "catLite", formatted as
        // "catLite.android.advert.txt".
        id = GlobalConfig.APP_FLAVOR.contains("Lite") ? id + "Lite" : id;
        return String.format(ADVERT_URL_FORMAT, id, "android");
    }

    private void parseAdvertResponse(String response) {
        if (TextUtils.isEmpty(response))
            return;

        Log.d(TAG, "Advert response: " + response);
        try {
            AdvertResponse advertResponse = new AdvertResponse(response);
            onAdvertResponse(advertResponse);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to parse advert response", e);
        }
    }

    private void onAdvertResponse(final AdvertResponse advertResponse) {
        mAdvertUrl = mContext.getResources().getBoolean(R.bool.tablet_screen) ?
                advertResponse.imageTablet : advertResponse.image;
        Log.d(TAG, "Request advert image: " + mAdvertUrl);
        // Max width and height of 0 ask Volley not to scale the image down; advertResponse is
        // passed along so the bitmap callback can pair the two.
        ImageRequest request = new ImageRequest(mAdvertUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                onHandleAdvertBitmap(advertResponse, response);
            }
        }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Unable to lad advert image: " + error);
            }
        });
        request.setTag(TAG);
        mRequestQueue.add(request);
    }

    private void onHandleAdvertBitmap(AdvertResponse advertResponse, Bitmap bitmap) {
        // Seen state is read before anything is stored; the bitmap is kept and saved even for a
        // seen advert so it can still be shown, but only an unseen id fires the listener.
        boolean newAdvert = !mAdvertStore.isAdvertSeen(advertResponse.id);
        mAdvertResponse = advertResponse;
        mAdvertBitmap = bitmap;
        saveBitmapToFile(mAdvertBitmap);
        if (newAdvert) {
            mListener.onNewAdvertReady();
        }
    }

    /**
     * Deletes any previous file, then writes a PNG; errors are only printed, which can leave no
     * file at the path the dialog receives.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        File file = new File(ADVERT_IMAGE_FILE);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(ADVERT_IMAGE_FILE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnAdvertListener {
        void onNewAdvertReady();
    }
}
