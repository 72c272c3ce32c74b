/*
 * Small working replacement for the colour-picker library's dialog, which no registry serves. It
 * shows a field of colours, hue across and saturation down, over a swatch of the colour picked so
 * far; a touch on the field picks the colour under the finger. OK hands the picked colour to the
 * listener, Cancel tells it that nothing was picked. The alpha flag is taken and not used.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class a {

	final AlertDialog dialog;
	int color;

	public a(Context context, int color, boolean supportsAlpha, final i listener) {
		this.color = color;
		final View swatch = new View(context);
		swatch.setBackgroundColor(color);
		View field = new ColorField(context, swatch);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.a(a.this, a.this.color);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(a.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(a.this);
					}
				}).create();
	}

	/** Shows the dialog. */
	public void d() {
		dialog.show();
	}

	/** Hue from 0 to 360 left to right, saturation from 0 at the top to 1 at the bottom. */
	private class ColorField extends View {

		private final View swatch;
		private final Paint paint = new Paint();
		private final Paint fade = new Paint();

		ColorField(Context context, View swatch) {
			super(context);
			this.swatch = swatch;
		}

		int colorAt(float x, float y) {
			float hue = Math.max(0, Math.min(359.9f, 360f * x / getWidth()));
			float saturation = Math.max(0, Math.min(1, y / getHeight()));
			return Color.HSVToColor(new float[] { hue, saturation, 1f });
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int[] hues = new int[7];
			for (int h = 0; h < hues.length; h++) {
				hues[h] = Color.HSVToColor(new float[] { h * 60 % 360, 1f, 1f });
			}
			paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			fade.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, getWidth(), getHeight(), fade);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			color = colorAt(event.getX(), event.getY());
			swatch.setBackgroundColor(color);
			return true;
		}
	}
}
