/*
 * Draws a 200 by 200 pixel hue ring around a filled disc and turns touches into a color choice.
 * Touching the ring fills the disc with the gradient color at that angle. A press that starts on
 * the disc is reported to the listener only if it is also lifted inside the disc. The dragging and
 * centered fields carry that state from touch events to onDraw.
 */
package com.calrelia.no.block.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorWheelView extends View {
	/**
	 * Red sits at both ends so the gradient closes on itself where a full turn meets its start.
	 */
	private final int colors[];

	private Paint colorPaint;
	private Paint strokePaint;

	private OnColorSelectedListener listener;

	/**
	 * dragging is true while a press that began on the disc is held, and centered records whether
	 * the finger is now inside the disc.
	 */
	private boolean dragging;
	private boolean centered;

	ColorWheelView(Context context, OnColorSelectedListener listener,
			int initialColor) {
		super(context);

		this.listener = listener;

		colors = new int[] { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
				Color.GREEN, Color.YELLOW, Color.RED };
		Shader strokeShader = new SweepGradient(0, 0, colors, null);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setShader(strokeShader);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(32);

		colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		colorPaint.setColor(initialColor);
		colorPaint.setStrokeWidth(5);
	}

	/**
	 * Linear blend of one channel, rounded; blending 255 to 0 at 0.5 gives 255 + round(-127.5) =
	 * 128.
	 */
	private int interpolateChannel(int first, int last, float percentage) {
		return first + Math.round(percentage * (last - first));
	}

	/**
	 * With 7 colors there are 6 sections. Example: 0.5 gives scaled 3.0, section 3, fraction 0, so
	 * the result is Color.CYAN. The clamps keep section + 1 in range.
	 */
	private int interpolateColor(int[] colorArray, float percentage) {
		if (percentage <= 0) {
			return colorArray[0];
		} else if (percentage >= 1) {
			return colorArray[colorArray.length - 1];
		}

		// position along the gradient, split into section index and fraction
		float scaled = (colorArray.length - 1) * percentage;
		int section = (int) scaled;
		float colorPercentage = scaled - section;

		int colorA = colorArray[section];
		int colorB = colorArray[section + 1];

		int alpha = interpolateChannel(Color.alpha(colorA), Color.alpha(colorB),
				colorPercentage);
		int red = interpolateChannel(Color.red(colorA), Color.red(colorB),
				colorPercentage);
		int green = interpolateChannel(Color.green(colorA),
				Color.green(colorB), colorPercentage);
		int blue = interpolateChannel(Color.blue(colorA), Color.blue(colorB),
				colorPercentage);

		return Color.argb(alpha, red, green, blue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half of the 32 px stroke is inset so the ring's outer edge stays at 100, the view's
		// edge, and its inner edge falls at 68.
		float radius = 100 - strokePaint.getStrokeWidth() * 0.5f;

		canvas.translate(100, 100);
		canvas.drawOval(new RectF(-radius, -radius, radius, radius),
				strokePaint);
		canvas.drawCircle(0, 0, 32, colorPaint);

		if (dragging) {
			// The halo changes the style and alpha of the shared paint, so both are put back
			// afterwards; setColor also restores the full alpha.
			int colorPaintColor = colorPaint.getColor();
			colorPaint.setStyle(Paint.Style.STROKE);
			if (centered) {
				colorPaint.setAlpha(255);
			} else {
				colorPaint.setAlpha(128);
			}
			canvas.drawCircle(0, 0, 32 + colorPaint.getStrokeWidth(), colorPaint);
			colorPaint.setStyle(Paint.Style.FILL);
			colorPaint.setColor(colorPaintColor);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(200, 200);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() - 100;
		float y = event.getY() - 100;
		boolean inCenter = Math.sqrt(x * x + y * y) <= 32;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = inCenter;

			if (inCenter) {
				centered = true;
				invalidate();
			}
			// falls through so a touch on the ring picks a color at once
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				if (centered != inCenter) {
					centered = inCenter;
					invalidate();
				}
			} else {
				// With y growing downwards the angle runs clockwise like the sweep gradient. A
				// touch straight below the center gives pi/2 and unit 0.25, halfway from magenta
				// to blue, which is color (255, 128, 0, 255).
				float angle = (float) Math.atan2(y, x);
				// angle as a fraction of a full turn
				float unit = angle / 6.283185F;

				if (unit < 0) {
					unit += 1;
				}
				colorPaint.setColor(interpolateColor(colors, unit));

				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (inCenter) {
					listener.onColorSelected(colorPaint.getColor());
				}

				dragging = false;
				invalidate();
				break;
			}
		}
		return true;
	}
}
