/*
 * Task that moves a progress bar widget toward a step position when call() runs. It posts the
 * update to the activity's UI thread, so call() returns null at once without waiting for the
 * redraw. Each constructor sets one of the two widget kinds, and the run() body updates only the
 * widgets that are non-null.
 */
package com.galdarix.hairy.task;

import android.app.Activity;

import com.framework.widget.ProgressAnim;
import com.framework.widget.ProgressAnimBold;

@SuppressWarnings("rawtypes")
public class ProgressTask extends HandleTask{
	String bid;
	float cur;
	Activity mthis;
	int progress;
	ProgressAnim padProgressBar;
	ProgressAnimBold progressAnimBold;
	float view_width;
	/**
	 * Pixel width reached at step 1; each later step adds the per-step width taken from
	 * view_width.
	 */
	float view_base_width;//基础全程宽度，最大则满
	float max;//最大进度
	public ProgressTask(Activity atys,int progress,ProgressAnim padProgressBar,int max) {
		super();
		
		mthis = atys;
		this.progress = progress;
		this.padProgressBar = padProgressBar;
		this.max = max;
	}
	
	public ProgressTask(Activity atys,int progress,ProgressAnimBold progressAnimBold) {
		super();
		
		mthis = atys;
		this.progress = progress;
		this.progressAnimBold = progressAnimBold;
	}
	
	public ProgressTask(Activity atys,int progress,ProgressAnim padProgressBar) {
		super();
		
		mthis = atys;
		this.progress = progress;
		this.padProgressBar = padProgressBar;
	}
	
	public void setBid(String bid){
		this.bid = bid;
	}
	
	@Override
	public String call() throws Exception {
		// 进度条只能在界面线程中刷新
		mthis.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The loop runs from one past the target down to the target, so it usually makes
				// two passes. For example, progress=3 and max=6 sets step 4 and then step 3.
				int real_progress = progress+1;
				// Width of one step: the space between the base width and the full width, split
				// into max parts.
				int splash = (int) ((view_width-view_base_width)/max);
				
				int mProgress = 0;
				do{
					//进度控制
					if(real_progress>max+1){
						real_progress--;
					}
					
					// Width is base + splash*(step-1), capped at view_width.
					mProgress = (view_base_width+splash*(real_progress-1))>view_width ? (int) view_width:(int) (view_base_width+splash*(real_progress-1));
					
					if(progressAnimBold!=null){
						// Below max the width is set directly; at or past max the bar is finished
						// instead.
						if(real_progress<max){
							progressAnimBold.setProgress(mProgress);
						}else{
							progressAnimBold.setMaxSize(progressAnimBold.getProgress());
						}
					}
					
					if(padProgressBar!=null){
						if(real_progress<max){
							padProgressBar.setMProgress(mProgress);
						}else{
							padProgressBar.setDuration(10);
							padProgressBar.setProgress(-mProgress);
						}
					}
					real_progress--;
				}while(real_progress>=progress);
			}
		});
		return null;
	}
}
