/*
 * Supplies drawables for img tags when HTML text is converted to spans. It maps image file names
 * to bundled drawables and sizes each one to a square taken from a dimension resource.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.zennedex.categorytherapy.R;

public class ImageGetter implements Html.ImageGetter {

	
	Context context;
	public ImageGetter(Context context){
		this.context = context;
	}
	
	@Override
	public Drawable getDrawable(String source) {
	       Drawable drawable = DeprecatedWrapper.getDrawable(getImageId(source), context);
	       
	       // Without bounds a drawable from resources has zero size and would not show in the
	       // text.
	       drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.image_text_size), 
	    		   context.getResources().getDimensionPixelOffset(R.dimen.image_text_size));
	       return drawable;
	   }
	
	 /**
	  * Unknown names, including case differences, fall back to the teal first-tab image rather
	  * than failing.
	  */
	 private int getImageId(String source) {
		 Log.d("ImageGetter", "getImageId: "+ source);
		 if(source.equals("cattab1teal.png")){
			 return R.drawable.cattab1teal;
		 }else if(source.equals("cattab2teal.png")){
			 return R.drawable.cattab2teal;
		 } else if(source.equals("cattab2grey.png")){
			 return R.drawable.cattab2grey;
		 } else if(source.equals("cattab1grey.png")){
			 return R.drawable.cattab1grey;
		 }
		 else {
			 return R.drawable.cattab1teal;
		 }
	    }

}
