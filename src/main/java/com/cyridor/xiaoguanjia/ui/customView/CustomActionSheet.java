/*
 * Shows a dialog pinned to the bottom of the screen with a cancel button and a column of option
 * buttons. Builder collects the cancel title, the option titles and a listener. Its show()
 * inflates the layout and adds one styled row per option, with a background chosen by position in
 * getOtherButtonBg. It then caps the scroll area after the first layout pass, wraps the view in a
 * CustomActionSheet and shows it. The outer class owns the Dialog, sizes it to the display width,
 * and guards show and dismiss against repeated calls; an option click reports its index to the
 * listener and then dismisses the sheet.
 */
package com.cyridor.xiaoguanjia.ui.customView;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;

public class CustomActionSheet {
	/**
	 * Stays null when the constructor gets a null context, and then show and dismiss do nothing.
	 */
	private Dialog mDialog;
    /**
     * cancelable controls the back key and cancelOnTouchOutside controls touches outside the
     * sheet. They are applied separately.
     */
    public CustomActionSheet(Context context, View contentView, boolean cancelable, boolean cancelOnTouchOutside) {
        if (context != null) {
            mDialog = new Dialog(context, R.style.ActionSheetDialog);
            mDialog.setContentView(contentView);
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Window window = mDialog.getWindow();
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = windowManager.getDefaultDisplay();
			Point point = new Point();
			// The width comes from the default display's size in pixels, so the sheet spans the
			// whole screen width; the dialog style supplies the rest of its look.
			display.getSize(point);
			params.width = point.x;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }
    
    public void show(){
    	// The isShowing check makes a second show call do nothing instead of showing again;
    	// dismiss below uses the same guard the other way round.
    	if(mDialog != null&&!mDialog.isShowing()){
    		mDialog.show();
    	}
    }
    
    public void dismiss(){
    	if(mDialog !=null&&mDialog.isShowing()){
    		mDialog.dismiss();
    	}
    }
	
	/**
	 * Only the option buttons report through this; the cancel button just dismisses.
	 */
	public static interface ActionSheetListener {
        public void onOtherButtonClick(int index);
    }
    
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }
	

    
    public static class Builder  {
        private ActionSheetListener mListener;

        private Context mContext;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelOnTouchOutside = true;
        /**
         * Assigned at the end of show(). The click handlers read it when clicked rather than when
         * built, so they dismiss the sheet that show() created.
         */
        private CustomActionSheet actionSheet = null;
        
        public Builder(Context context) {
            this.mContext = context;
        }



        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            this.mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int strId) {
            // Resolves the string through mContext, so a Builder made with a null context fails
            // here.
            return setCancelButtonTitle(mContext.getString(strId));
        }

        public Builder setOtherButtonTitle(String... titles) {
            this.mOtherButtonTitles = titles;
            return this;
        }

        public CustomActionSheet show() {
            View view = View.inflate(mContext, R.layout.custom_action_sheet, null);
            
            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_layout);
            final LinearLayout llOther = (LinearLayout) view.findViewById(R.id.llay_other);
            TextView tvCancel = (TextView) view.findViewById(R.id.txt_cancel);
            tvCancel.setText(mCancelButtonTitle);
            // Converts 20dp to pixels with rounding. At density 2.0 this is 40.5, which truncates
            // to 40px.
            tvCancel.setHeight((int) (20 * mContext.getResources().getDisplayMetrics().density + 0.5f));
            
            tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(actionSheet != null)
						actionSheet.dismiss();
				}
			});
            

            // A null or empty title array adds no rows and registers no layout listener, which
            // leaves only the cancel button.
            if (mOtherButtonTitles != null&&mOtherButtonTitles.length != 0) {
                for (int i = 0; i < mOtherButtonTitles.length; i++) {
                    TextView textView = new TextView(mContext);
                    textView.setText(mOtherButtonTitles[i]);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(0xFF1E82FF);
                    textView.setTextSize(16);
                    textView.setGravity(Gravity.CENTER);
                    
                    // Gives 10dp of top and bottom padding. At density 3.0 this is 30.5, which
                    // truncates to 30px.
                    final int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                    textView.setPadding(0, padding, 0, padding);
                    textView.setBackgroundResource(getOtherButtonBg(mOtherButtonTitles, i));
                    
                    // Copied to a final local so that each anonymous listener keeps its own row
                    // index.
                    final int pos = i;
                    textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mListener != null) {
			                    mListener.onOtherButtonClick(pos);
			                }
			                if(actionSheet != null)
			                	actionSheet.dismiss();
						}
					});
                    llOther.addView(textView);
                }
                
                // Limit the scroll area to at most 10 visible buttons once the layout is measured
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                		new ViewTreeObserver.OnGlobalLayoutListener() {
							// removeOnGlobalLayoutListener needs API 16, and this annotation
							// declares that for the method.
							@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    						@Override
    						public void onGlobalLayout() {
                                // Every row is assumed to be as tall as the first. For example,
                                // 14 buttons of 48px give 480px, and the rest scroll.
                                int maxRows = 10;
    							int childCount = llOther.getChildCount();
    							int height = 0;
    							if (childCount == 0) {
    								height = 0;
    							} else {
    								int childHeight = llOther.getChildAt(0).getHeight();
    								if (childCount <= maxRows) {
    									height = childHeight * childCount;
    								} else {
    									height = childHeight * maxRows;
    								}
    							}
    							scrollView.setLayoutParams(new LinearLayout.LayoutParams(
    									LinearLayout.LayoutParams.MATCH_PARENT, height));
                                // Removing the listener makes the sizing run once. Without it, the
                                // sizing would run again on every layout pass, including the one
                                // that its own setLayoutParams starts.
                                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    						}
    					});
            }

            // Both flags come from mCancelOnTouchOutside, which starts true and has no setter
            // here, so both the back key and outside touches cancel the sheet.
            actionSheet = new CustomActionSheet(mContext, view, mCancelOnTouchOutside, mCancelOnTouchOutside);
            actionSheet.show();
            return actionSheet;
        }
        
        /**
         * Picks a background by position. One title gets the single shape, and two get top then
         * bottom. With more, index 0 is top, the last is bottom and the rest are middle, so four
         * titles give top, middle, middle, bottom.
         */
        public int getOtherButtonBg(String[] titles, int i){
        	int resId = R.drawable.slt_as_ios7_other_bt_top;
            if (titles.length == 1) {
            	resId = R.drawable.slt_as_ios7_other_bt_single;
            }else{
            	if (titles.length == 2) {
                	switch (i) {
					case 0:
						return R.drawable.slt_as_ios7_other_bt_top;
					case 1:
						return R.drawable.slt_as_ios7_other_bt_bottom;
					default:
						break;
					}
                }
                if (titles.length > 2) {
                	if(i == 0){
                		resId = R.drawable.slt_as_ios7_other_bt_top;
                	}else{
                		resId = (titles.length -1) > i ? R.drawable.slt_as_ios7_other_bt_middle:R.drawable.slt_as_ios7_other_bt_bottom;
                	}
                	
                } else {
                	// Reached with an empty array, or with two titles and an index other than 0 or
                	// 1; it returns 0 instead of a drawable.
                	resId = 0;
                }
            }
			return resId;
            
        }
    }
}
