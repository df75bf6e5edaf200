/*
 * Shows a list of Item entries, each as an icon and a text taken from resource ids and drawn in
 * list_item_connect_social. The constructor passes no items, so the list is filled through
 * ArrayAdapter's add methods. getView reuses a recycled row when given one and inflates a new row
 * otherwise.
 */
package com.zennedex.categorytherapy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.categorytherapy.R;

public class ConnectSocialAdapter extends ArrayAdapter<ConnectSocialAdapter.Item> {

    private Context mContext;

    /**
     * Holds resource ids only; id is carried for callers and is not used when binding.
     */
    public static class Item {

        public int id;
        public int iconRes;
        public int textRes;

        public Item(int id, int iconRes, int textRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }
    }

    public ConnectSocialAdapter(Context context) {
        super(context, R.layout.list_item_connect_social);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.list_item_connect_social, null);
        }

        bindView(convertView, getItem(position));

        return convertView;
    }

    /**
     * Both fields are resource ids, so setText here resolves a string resource rather than showing
     * a number.
     */
    private void bindView(View itemView, Item item) {

        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        image.setImageResource(item.iconRes);

        TextView text =  (TextView) itemView.findViewById(R.id.text);
        text.setText(item.textRes);

    }
}
