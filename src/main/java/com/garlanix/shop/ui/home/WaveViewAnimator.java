/*
 * Drives a WaveView with three property animators played together: a wave shift that loops from 0
 * to 1 every 3.5 seconds, and a water level and an amplitude held at 0.2. The constructor builds
 * the set once. startAnimation turns the wave on and starts the set, and stopAnimation ends it.
 */
package com.garlanix.shop.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.garlanix.shop.logic.customview.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveViewAnimator {
	private WaveView waveView;
	
	private AnimatorSet animatorSet;
	
	public WaveViewAnimator(WaveView waveView){
		this.waveView = waveView;
		
		initAnimators();
	}
	
	private void initAnimators(){
		List<Animator> animatorList = new ArrayList<>();
		
		// ObjectAnimator sets waveShiftRatio through the view's matching setter by name on each
		// frame. With the default restart mode the value climbs linearly from 0 to 1 over each
		// 3500 ms and then starts over.
		ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio" , 0f , 1f);
		waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
		waveShiftAnim.setDuration(3500);
		waveShiftAnim.setInterpolator(new LinearInterpolator());
		animatorList.add(waveShiftAnim);
		
		// Both ends are 0.2, so across each 20000 ms cycle and its reversal the water level stays
		// at 0.2.
		ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio" , 0.2f , 0.2f);
		waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE);
		waterLevelAnim.setRepeatMode(ValueAnimator.REVERSE);
		waterLevelAnim.setDuration(20000);
		waterLevelAnim.setInterpolator(new LinearInterpolator());
		animatorList.add(waterLevelAnim);

		// Likewise the amplitude stays at 0.2 through every 5000 ms cycle.
		ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio" , 0.2f , 0.2f);
		amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
		amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
		amplitudeAnim.setDuration(5000);
		amplitudeAnim.setInterpolator(new LinearInterpolator());
		animatorList.add(amplitudeAnim);
		
		animatorSet = new AnimatorSet();
		// playTogether starts all three at once, so each one repeats on its own period.
		animatorSet.playTogether(animatorList);
	}
	
	public void startAnimation(){
		waveView.setShowWave(true);
		if(animatorSet != null){//可以启动动画
			animatorSet.start();
		}
	}
	
	public void stopAnimation(){
		if(animatorSet != null){
			// end() stops the set and moves each animator to an end value rather than leaving it
			// where it was; showWave is left unchanged.
			animatorSet.end();
		}
	}
}
