/*
 * Draws a two-state switch as a rounded track with a white knob, and flips it on each tap. The
 * view listens to its own clicks: onClick goes through setCheck, which stores the state and asks
 * for a redraw, and then tells the listener. Calling setCheck from code redraws without notifying.
 */
package com.talvifen.android.frameworks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it and tells its listener; setCheck only sets it.
 */
public class SlipButton extends View implements View.OnClickListener {
	private boolean mChecked;
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setCheck(boolean check) {
		mChecked = check;
		invalidate();
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		setCheck(!mChecked);
		if (mListener != null) {
			mListener.OnChanged(mChecked);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		mPaint.setColor(mChecked ? 0xFF43A047 : 0xFFBDBDBD);
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, mPaint);
		mPaint.setColor(0xFFFFFFFF);
		// The knob sits h/2 in from the left or right end with radius h/2-3: for a 100×40 view,
		// checked puts its centre at x=80 with radius 17.
		canvas.drawCircle(mChecked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, mPaint);
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
