package com.caldador.common.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

/** Helper functions for running {@link android.view.animation.Animation} objects on views with start and end callbacks. */
public class ViewAnimator {

	/** Interface for a callback to be invoked when an animation starts or ends. */
	public interface Callback {

		/** Called when the animation event occurs. */
		public void onAnimationEnd();
	}

	/** Runs a {@link TranslateAnimation} on a view, invoking the optional callbacks when it starts and ends. */
	public static void translateView(View view, final float xFrom, final float xTo,
										   final float yFrom, final float yTo,
										   final long duration, final Callback initialCallback, final Callback completionCallback) {

		// Each call builds its own animation and listener, so the callbacks belong to this run
		// only and are not shared between views or calls.
		Animation animation = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		animation.setDuration(duration);
		// The listener must be set before startAnimation, or the start event can fire with no
		// listener attached and the initial callback is lost.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (initialCallback != null) {
					initialCallback.onAnimationEnd();
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Both callbacks are optional; a null one is skipped rather than run.
				if (completionCallback != null) {
					completionCallback.onAnimationEnd();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		// Starting a new animation on the view replaces any one already running on it.
		view.startAnimation(animation);
	}

	/** Loads an 'Animation' object using its resource ID and runs it on a target view, invoking the optional callbacks when it
	 * starts and ends. A negative duration keeps the duration defined by the resource. Nothing happens if the animation cannot be
	 * loaded. */
	public static void startAnimationResource(final Context context, final int animationToLoadId, final View targetView,
													final long duration, final Callback initialCallback, final Callback completionCallback) {

		// The duration check comes after loading so a negative value leaves the duration from the
		// resource untouched.
		Animation animation = AnimationUtils.loadAnimation(context, animationToLoadId);
		if (animation != null) {
			// Zero counts as a valid duration here and is applied, so only negative values keep
			// the resource's own duration.
			if (duration >= 0) {
				animation.setDuration(duration);
			}
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (initialCallback != null) {
						initialCallback.onAnimationEnd();
					}
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (completionCallback != null) {
						completionCallback.onAnimationEnd();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			// The animation runs on the target view, which may differ from the view the context
			// belongs to.
			targetView.startAnimation(animation);
		}
	}
}
