/*
 * Lets the user recolour and fade a sticker image, then hands the result back through a broadcast.
 * The sticker path arrives as the intent extra "sticker_path" and is loaded through ImageLoader.
 * On the first load the untinted bitmap is written to .TEMP/img.png on external storage, and a
 * copy tinted with the default colour is shown. Swatch taps or the colour picker rebuild
 * color_bitmap from the original, and the seek bar builds a faded transBitmap. flagsave records
 * which of the two was produced last; OK overwrites the same file with it, broadcasts
 * Constant.ACTION_DASH with the file path, and finishes.
 */
package com.pelvavex.photosuit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StikerEdit extends LocalBaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{
	
	/**
	 * The plain c1..c10 views are the tappable swatches; the matching views ending in _r are their
	 * selection markers, of which is_seletedvisibility leaves at most one visible.
	 */
	ImageView img_stiker,img_default,c1,c2,c3,c4,c5,c6,c7,c8,c9,c10,img_color_pk;
	SeekBar seekbar_color;
	/**
	 * flag and flagsave hold "0" or "1" as strings: flag marks that the original has been saved
	 * once, and flagsave picks transBitmap ("1") or color_bitmap ("0") when saving.
	 */
	String stiker_path,color,cs1,cs2,cs3,cs4,cs5,cs6,cs7,cs8,cs9,cs10,flag,flagsave;
	Button btn_ok;
	LinearLayout ll_color_row_1,ll_color_row_2;
	/**
	 * pictureFile is first assigned by the save in onLoadingComplete; until then it is null and
	 * the OK handler cannot proceed.
	 */
	File sdCardDirectory,pictureFile;
	/**
	 * sticker_bitmap is the untouched loaded image and is the base for every recolour, so repeated
	 * picks never tint an already tinted bitmap.
	 */
	Bitmap sticker_bitmap,color_bitmap,transBitmap;
	ImageLoader imageLoader;
	ImageView img_default_r,c1_r,c2_r,c3_r,c4_r,c5_r,c6_r,c7_r,c8_r,c9_r,c10_r,img_color_pk_r;
	/**
	 * The colour the picker dialog opens with, starting as opaque white and replaced by each
	 * colour confirmed in the dialog.
	 */
	private int currentBackgroundColor = 0xffffffff;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stiker_edit);
		if(Utils.isInternetConnected(getActivity()))
		{
			startLoadAdd(R.id.adLayout);
			CheckProcessAd();
		}
		
		flag = "0";
		flagsave = "0";
		sdCardDirectory = Environment.getExternalStorageDirectory();
		
		// Fully transparent black: through SRC_ATOP it leaves every pixel as it was, so the
		// "default" choice shows the sticker in its own colours.
		color = "#00000000";
		
		cs1 = "#2C4A49";
		cs2 = "#4B2A2E";
		cs3 = "#4B2A41";
		cs4 = "#402B4A";
		cs5 = "#2B2B4B";
		cs6 = "#000000";
		cs7 = "#2B3B4A";
		cs8 = "#2C444A";
		cs9 = "#2B4A42";
		cs10 = "#493C2A";
		
		btn_ok = (Button) findViewById(R.id.btn_ok);
		img_stiker = (ImageView) findViewById(R.id.img_stiker);
		img_default = (ImageView) findViewById(R.id.img_default);
		seekbar_color = (SeekBar) findViewById(R.id.seekbar_color);
		seekbar_color.setOnSeekBarChangeListener(this);
		
		c1 = (ImageView) findViewById(R.id.c1);
		c2 = (ImageView) findViewById(R.id.c2);
		c3 = (ImageView) findViewById(R.id.c3);
		c4 = (ImageView) findViewById(R.id.c4);
		c5 = (ImageView) findViewById(R.id.c5);
		c6 = (ImageView) findViewById(R.id.c6);
		c7 = (ImageView) findViewById(R.id.c7);
		c8 = (ImageView) findViewById(R.id.c8);
		c9 = (ImageView) findViewById(R.id.c9);
		c10 = (ImageView) findViewById(R.id.c10);
		img_color_pk = (ImageView) findViewById(R.id.img_color_pk);
		
		img_default_r = (ImageView) findViewById(R.id.img_default_r);
		
		c1_r = (ImageView) findViewById(R.id.c1_r);
		c2_r = (ImageView) findViewById(R.id.c2_r);
		c3_r = (ImageView) findViewById(R.id.c3_r);
		c4_r = (ImageView) findViewById(R.id.c4_r);
		c5_r = (ImageView) findViewById(R.id.c5_r);
		c6_r = (ImageView) findViewById(R.id.c6_r);
		c7_r = (ImageView) findViewById(R.id.c7_r);
		c8_r = (ImageView) findViewById(R.id.c8_r);
		c9_r = (ImageView) findViewById(R.id.c9_r);
		c10_r = (ImageView) findViewById(R.id.c10_r);
		img_color_pk_r = (ImageView) findViewById(R.id.img_color_pk_r);
		
		is_seletedvisibility();
		img_default_r.setVisibility(View.VISIBLE);
		try
		{
			// This int local shadows the String field color, which keeps its transparent default.
			// A malformed stored theme value makes parseColor throw, and the catch then leaves the
			// picker icon untinted.
			int color = Color.parseColor(""+Utils.getPref(getActivity(), "APP_COLOR_THEME", "#3DA8F9"));
			img_color_pk.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
		}
		catch(Exception e)
		{
			Debug.PrintException(e);
		}
		
		
		
		ll_color_row_1 = (LinearLayout) findViewById(R.id.ll_color_row_1);
		ll_color_row_2 = (LinearLayout) findViewById(R.id.ll_color_row_2);
		
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#3DA8F9"));
		gd.setCornerRadius(5);

		GradientDrawable gd1 = new GradientDrawable();
		// Each swatch is a rounded rectangle filled with its fixed csN colour, and the same csN
		// string is parsed again on tap to tint the sticker.
		gd1.setColor(Color.parseColor(cs1));
		gd1.setCornerRadius(5);

		c1.setImageDrawable(gd1);
		
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(Color.parseColor(cs2));
		gd2.setCornerRadius(5);

		c2.setImageDrawable(gd2);
		
		GradientDrawable gd3 = new GradientDrawable();
		gd3.setColor(Color.parseColor(cs3));
		gd3.setCornerRadius(5);

		c3.setImageDrawable(gd3);
		
		GradientDrawable gd4 = new GradientDrawable();
		gd4.setColor(Color.parseColor(cs4));
		gd4.setCornerRadius(5);

		c4.setImageDrawable(gd4);
		
		GradientDrawable gd5 = new GradientDrawable();
		gd5.setColor(Color.parseColor(cs5));
		gd5.setCornerRadius(5);

		c5.setImageDrawable(gd5);
		
		GradientDrawable gd6 = new GradientDrawable();
		gd6.setColor(Color.parseColor(cs6));
		gd6.setCornerRadius(5);

		c6.setImageDrawable(gd6);
		
		GradientDrawable gd7 = new GradientDrawable();
		gd7.setColor(Color.parseColor(cs7));
		gd7.setCornerRadius(5);

		c7.setImageDrawable(gd7);
		
		GradientDrawable gd8 = new GradientDrawable();
		gd8.setColor(Color.parseColor(cs8));
		gd8.setCornerRadius(5);

		c8.setImageDrawable(gd8);
		
		GradientDrawable gd9 = new GradientDrawable();
		gd9.setColor(Color.parseColor(cs9));
		gd9.setCornerRadius(5);

		c9.setImageDrawable(gd9);
		
		GradientDrawable gd10 = new GradientDrawable();
		gd10.setColor(Color.parseColor(cs10));
		gd10.setCornerRadius(5);

		c10.setImageDrawable(gd10);
		
		
		img_default.setOnClickListener(this);
		
		c1.setOnClickListener(this);
		c2.setOnClickListener(this);
		c3.setOnClickListener(this);
		c4.setOnClickListener(this);
		c5.setOnClickListener(this);
		c6.setOnClickListener(this);
		c7.setOnClickListener(this);
		c8.setOnClickListener(this);
		c9.setOnClickListener(this);
		c10.setOnClickListener(this);
		img_color_pk.setOnClickListener(this);
		
		
		btn_ok.setOnClickListener(this);
		
		
		imageLoader = ImageLoader.getInstance();
		// The loader fills sticker_bitmap asynchronously, so clicks and seek bar moves can arrive
		// before it is set; the guards in onClick and onProgressChanged cover that window.
		stiker_path = getIntent().getStringExtra("sticker_path");
		
	
		imageLoader.loadImage(stiker_path, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				sticker_bitmap = loadedImage;
				
				// Painting with the transparent default colour gives a pixel-for-pixel copy, so
				// the first preview matches the original.
				color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(color));
				img_stiker.setImageBitmap(color_bitmap);
				// Only the first completion writes the original file, which creates pictureFile so
				// that OK has a path even if the user changes nothing.
				if(flag.equals("0"))
				{
					flag = "1";
					storeImage(sticker_bitmap);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		// The swatch rows are hidden unless the preference is set, but their click listeners stay
		// attached either way.
		if(Utils.getPref(getActivity(), "sticker_edit_color_show",  false))
		{
			ll_color_row_1.setVisibility(View.VISIBLE);
			ll_color_row_2.setVisibility(View.VISIBLE);
		}
		else
		{
			ll_color_row_1.setVisibility(View.GONE);
			ll_color_row_2.setVisibility(View.GONE);
		}
		

	}
	private void storeImage(Bitmap image) {
        // Every call resolves to the same .TEMP/img.png, so each save overwrites the previous one,
        // and the path later broadcast always names that one file.
        pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
        	Log.d(TAG,
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality argument 100 has no effect; PNG also keeps the alpha
            // channel, which the fade depends on.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
        	Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }  
	}
	private File getOutputMediaFile(){
	    // Returns null only when the .TEMP folder is missing and cannot be created; storeImage
	    // then logs the failure and writes nothing.
	    File mediaStorageDir = new File(Environment.getExternalStorageDirectory()+"/.TEMP");
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	            return null;
	        }
	    }
	    String mImageName="img.png";
		return new File(mediaStorageDir.getPath() + File.separator + mImageName);
	}
	public static  Bitmap changeBitmapColor (Bitmap src, int overlayColor) {

        Paint paint = new Paint();

        Bitmap bm1 = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas (bm1);
        paint.setColorFilter(new PorterDuffColorFilter(overlayColor,PorterDuff.Mode.OVERLAY));
        c.drawBitmap (src,0, 0, paint);
        
        Bitmap bm2 = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c1 = new Canvas (bm2);
        // SRC_ATOP takes the overlay as source and each pixel as destination: the result keeps the
        // pixel's alpha and, for an opaque overlay, takes the overlay's colour. For example, with
        // #2C4A49 an opaque pixel turns solid #2C4A49, a half-transparent one turns #2C4A49 at
        // half alpha, and transparent areas stay clear, giving a one-colour silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP));
        c1.drawBitmap (src, 0, 0, paint);

        return bm2;
    }
	
	public Bitmap makeTransparent(Bitmap src, int value) {
	    int width =  src.getWidth();
	    int height = src.getHeight();
	    Bitmap transBitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(transBitmap);
	    canvas.drawARGB(0, 0, 0, 0);
	    Paint paint = new Paint();
	    // Paint alpha (0 to 255) scales each source pixel's alpha when drawn: at 255 the copy is
	    // unchanged, at 128 a fully opaque pixel comes out at about half opacity, and at 0 the
	    // result is fully transparent.
	    paint.setAlpha(value);
	    canvas.drawBitmap(src, 0, 0, paint);
	    return transBitmap;
	}

	@Override
	public void onClick(View v) {

		try
		{
			// The shared counter is reset and then incremented, and processAd runs, on every
			// click, including those dropped by the guard below.
			Utils.setPref(getActivity(), "Common_Counter", 0);
	   		Utils.incrementCommonCounter(getActivity());
		}
		catch(Exception e)
		{
			Debug.PrintException(e);
		}
		processAd();
		
		// Until the sticker has loaded (or when its load failed) there is nothing to recolour, so
		// only OK is handled.
		if(sticker_bitmap == null && v.getId() != R.id.btn_ok)
		{
			return;
		}
		
		switch(v.getId())
		{
		case R.id.btn_ok:
			try
			{
				// If the first save never ran, pictureFile is null and this line throws; the catch
				// below swallows it, so nothing is saved, nothing is broadcast and the screen
				// stays open.
				Debug.e(TAG, ""+pictureFile.getAbsolutePath());
				// "0" means the last action was a colour choice, so the fully opaque tint is
				// saved; "1" means the seek bar moved after it, so the faded copy is saved.
				if(flagsave.equals("0"))
				{
					storeImage(color_bitmap);
				}
				else
				{
					storeImage(transBitmap);
				}
			   
				Intent intent = new Intent();
				intent.setAction(Constant.ACTION_DASH);
				
				Bundle bundle = new Bundle();
				
				// The broadcast carries a path rather than the bitmap, so the listener reads the
				// file just overwritten by storeImage.
				bundle.putString("sticker_path",pictureFile.getAbsolutePath());
				intent.putExtras(bundle);
				sendBroadcast(intent);
				finish();
			}
			catch(Exception e)
			{
				Debug.PrintException(e);
			}
			break;
		case R.id.img_default:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(color));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			img_default_r.setVisibility(View.VISIBLE);
			// As with a picked colour, saving switches back to color_bitmap. SeekBar reports a
			// change only when the value differs, so if the bar is away from full, this fires
			// onProgressChanged and rebuilds transBitmap from the new colour at full opacity.
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		// Each swatch case repeats the default case with its own csN colour and marker,
		// recolouring from the original sticker_bitmap.
		case R.id.c1:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs1));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c1_r.setVisibility(View.VISIBLE);
			flagsave = "0";
			seekbar_color.setProgress(255);
			
			break;
		case R.id.c2:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs2));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c2_r.setVisibility(View.VISIBLE);
			flagsave = "0";
			seekbar_color.setProgress(255);
			
			break;
		case R.id.c3:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs3));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c3_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c4:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs4));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c4_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c5:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs5));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c5_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c6:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs6));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c6_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c7:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs7));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c7_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c8:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs8));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c8_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c9:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs9));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c9_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.c10:

			color_bitmap = changeBitmapColor(sticker_bitmap, Color.parseColor(cs10));
			img_stiker.setImageBitmap(color_bitmap);
			is_seletedvisibility();
			c10_r.setVisibility(View.VISIBLE);
			
			flagsave = "0";
			seekbar_color.setProgress(255);
			break;
		case R.id.img_color_pk:
			

			// The dialog offers only the colour wheel: the colour edit field and the alpha and
			// lightness sliders are switched off.
			ColorPickerDialogBuilder
	        .with(this)
	        .setTitle("Choose color")
	        .initialColor(currentBackgroundColor)
	        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
	        .density(12)
	        .setOnColorChangedListener(new OnColorChangedListener() {
	            @Override
	            public void onColorChanged(int selectedColor) {
	                // Handle on color change
	                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
	            }
	        })
	        .setOnColorSelectedListener(new OnColorSelectedListener() {
	            @Override
	            public void onColorSelected(int selectedColor) {
	            }
	        })
	        .setPositiveButton("ok", new ColorPickerClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
	                // The chosen colour is remembered even when the block below does not run, so
	                // the next dialog opens on it.
	                changeBackgroundColor(selectedColor);
	                if (allColors != null) {
	                    StringBuilder sb = null;
	                    for (Integer color : allColors) {
	                        if (color != null) {
	                            if (sb == null) {
	                                sb = new StringBuilder("Color List:");
	                            }
	                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
	                        }
	                    }
	                
	                    // The sticker is recoloured only when the library passes a non-null
	                    // allColors array; the marker, flagsave and seek bar reset follow the same
	                    // pattern as the swatches.
	                    color_bitmap = changeBitmapColor(sticker_bitmap, selectedColor);
					    img_stiker.setImageBitmap(color_bitmap);
					    is_seletedvisibility();
					    img_color_pk_r.setVisibility(View.VISIBLE);
					    flagsave = "0";
					    seekbar_color.setProgress(255);
	                }
	            }
	        })
	        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {

	            }
	        })
	        .showColorEdit(false)
	        .showColorPreview(true)
	        .showAlphaSlider(false)
	        .showLightnessSlider(false)
	        .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
	        .build()
	        .show();
			
			break;
		default:
			break;
		}
		
	}

	private void changeBackgroundColor(int selectedColor) {
		// Only updates the initial colour for the next picker dialog; the sticker itself is
		// recoloured in the positive button handler.
		this.currentBackgroundColor = selectedColor;
		

	    }
	

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Before the sticker has loaded there is nothing to fade, and OK keeps saving color_bitmap.
		if(color_bitmap == null)
		{
			return;
		}
		// fromUser is ignored, so the setProgress(255) calls in onClick also land here. That is
		// why a colour pick that moves the bar leaves flagsave at "1" with a full-opacity
		// transBitmap matching the new colour.
		flagsave = "1";
		// The fade is always applied to color_bitmap, never to an earlier transBitmap, so dragging
		// back up restores opacity instead of compounding the fade.
		transBitmap = makeTransparent(color_bitmap, progress);
		img_stiker.setImageBitmap(makeTransparent(color_bitmap, progress));
		
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	
	}
	/**
	 * Hides all twelve selection markers (default, ten swatches and picker); each caller then
	 * shows exactly the one it selected.
	 */
	public void is_seletedvisibility()
	{
		img_default_r.setVisibility(View.GONE);
		
		c1_r.setVisibility(View.GONE);
		c2_r.setVisibility(View.GONE);
		c3_r.setVisibility(View.GONE);
		c4_r.setVisibility(View.GONE);
		c5_r.setVisibility(View.GONE);
		c6_r.setVisibility(View.GONE);
		c7_r.setVisibility(View.GONE);
		c8_r.setVisibility(View.GONE);
		c9_r.setVisibility(View.GONE);
		c10_r.setVisibility(View.GONE);
		img_color_pk_r.setVisibility(View.GONE);
	}
}
