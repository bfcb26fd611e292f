package com.drarivel.driver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a tap flips the state, redraws and tells the listener. Checked shows a grey track with
 * the white knob on the left, unchecked a green track with the knob on the right.
 */
public class SlipButton extends View {
	private boolean checked;
	private OnChangedListener listener;
	private Paint paint = new Paint();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setCheck(boolean isChecked) {
		checked = isChecked;
		invalidate();
	}

	public void SetOnChangedListener(OnChangedListener l) {
		listener = l;
	}

	@Override
	public boolean performClick() {
		setCheck(!checked);
		if (listener != null) {
			listener.OnChanged(checked);
		}
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(checked ? Color.GRAY : Color.rgb(0x2E, 0x7D, 0x32));
		paint.setColor(Color.WHITE);
		float knob = getHeight();
		float left = checked ? 0 : getWidth() - knob;
		canvas.drawRect(left, 0, left + knob, knob, paint);
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
