/*
 * Binds the rows of the results dialog. The base ArrayAdapter puts each label into the text view
 * given at construction. getView then adds the icon at the same index from the pictures list, and
 * for the email-recordings row only, a second line showing the recordings' size. A constructor
 * flag can remove the first row's background.
 */
package com.zennedex.categorytherapy.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.categorytherapy.R;
import com.zennedex.categorytherapy.util.DeprecatedWrapper;

import java.util.ArrayList;
import java.util.List;

public class PlayResultsAdapter extends ArrayAdapter {

    /**
     * Icon resource ids by row position; it needs at least one entry per row, or get throws
     * IndexOutOfBoundsException.
     */
    ArrayList<Integer> mPics;

    private boolean isFirstLineAvailable=true;

    private float size;

    public PlayResultsAdapter(Context context, int resource, int textViewResourceId, List<String> objects,
                              ArrayList<Integer> pics, float recordingSize) {
        super(context, resource, textViewResourceId, objects);
        mPics = pics;
        this.size = recordingSize;
    }

    public PlayResultsAdapter(Context context, int resource, int textViewResourceId, List<String> objects,
                              ArrayList<Integer> pics, boolean isFirstLineAvailable,
                              float recordingSize) {
        this(context, resource, textViewResourceId, objects, pics, recordingSize);
        this.isFirstLineAvailable=isFirstLineAvailable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Only position 0 loses its background, and only when the flag was passed as false; the
        // shorter constructor leaves the flag true.
        if (position == 0 && !isFirstLineAvailable) {
            view.setBackgroundDrawable(null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_dialog);
        imageView.setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position),getContext()));

        TextView textSecondary = (TextView) view.findViewById(R.id.textSecondary);

        // The row is found by comparing its label with the localized email-recordings string
        // rather than by position.
        if (getItem(position).toString().equals(getContext().getString(R.string
                .result_dialog_email_recordings))) {
            textSecondary.setVisibility(View.VISIBLE);
            // The size is printed with two decimals in the default locale, so 3.456 becomes 3.46
            // with an English locale.
            textSecondary.setText(getContext().getString(R.string.total_recordings,
                    String.format("%.2f", size)));
        } else {
            textSecondary.setVisibility(View.GONE);
        }
        return view;
    }

}
