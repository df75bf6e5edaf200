/*
 * Remembers which advert ids were shown, in one private SharedPreferences file per prefix, with
 * each seen id stored as a key.
 */
package com.zennedex.categorytherapy.util.advert;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertStore {
    private static final String TAG = "AdvertStore";
    private SharedPreferences mPreferences;
    private Context mContext;

    public AdvertStore(Context context, String storePrefix) {
        mContext = context;
        this.mPreferences = context.getSharedPreferences(storePrefix, Context.MODE_PRIVATE);
    }

    public boolean isAdvertSeen(String id) {
        // Only the presence of the key counts, not its stored value.
        return mPreferences.contains(id);
    }

    public void setAdvertSeen(String id) {
        // commit writes synchronously before returning.
        mPreferences.edit().putBoolean(id, true).commit();
    }
}
