/*
 * Floating button overlay. The constructor builds the logo and a hidden four-item menu, adds
 * itself to the window at a third of the screen height and starts the 3 s timer. onTouchEvent
 * tells a tap, which toggles the menu, from a drag, where the view follows the finger and then
 * docks to the nearer side. Every touch cancels the pending message 100 and restores the full logo
 * at full opacity, and every release restarts the timer.
 */
package com.pellaro.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.global.AppGlobals;

/**
 * The floating button over the game, added to the activity's window on creation. Dragging moves it
 * and docks it to the nearer edge; a tap shows or hides its menu, whose items open the user centre
 * pages. 3 s after it is left alone its handler turns it to the edge icon (message 100).
 */
public class QYTXFloatView extends LinearLayout {
	final WindowManager windowManager;
	final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	final ImageView logo;
	final LinearLayout menu;
	private final FloatViewHandler handler = new FloatViewHandler(this);
	boolean canHide;
	/**
	 * True when the view last docked to the right edge; placeMenu then puts the menu on the left
	 * of the logo.
	 */
	boolean right;
	private float downX;
	private float downY;
	private int startX;
	private int startY;
	private boolean moved;

	public QYTXFloatView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		logo = new ImageView(context);
		logo.setImageResource(AppGlobals.getResourceId(context, "qy_float", "drawable"));
		addView(logo);
		menu = new LinearLayout(context);
		menu.setBackgroundColor(Color.WHITE);
		addItem("用户中心", 0);
		addItem("礼包", 1);
		addItem("客服", 2);
		addItem("推荐", 3);
		menu.setVisibility(View.GONE);
		addView(menu);
		// TYPE_APPLICATION ties the window to the activity's token, so the context passed in must
		// be an activity.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.RGBA_8888;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
		windowManager.addView(this, params);
		leftAlone();
	}

	private void addItem(String title, int page) {
		TextView item = new TextView(getContext());
		item.setText(title);
		item.setPadding(12, 12, 12, 12);
		item.setOnClickListener(v -> {
			// The array is built at click time, so the menu opens the URLs current then; page
			// picks one of them, 0 to 3, in the order the items were added.
			String[] urls = {AppGlobals.userUrl, AppGlobals.libaoUrl, AppGlobals.serviceUrl, AppGlobals.tuijianUrl};
			getContext().startActivity(new Intent(getContext(), QytxUserinfoActivity.class).putExtra("url", urls[page]));
		});
		menu.addView(item);
	}

	private void leftAlone() {
		canHide = true;
		// Removing first leaves only the latest timer pending, so the icon changes 3 s after the
		// last touch, not the first.
		handler.removeMessages(100);
		handler.sendEmptyMessageDelayed(100, 3000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				handler.removeMessages(100);
				downX = event.getRawX();
				downY = event.getRawY();
				startX = params.x;
				startY = params.y;
				moved = false;
				logo.setImageResource(AppGlobals.getResourceId(getContext(), "qy_float", "drawable"));
				params.alpha = 1f;
				windowManager.updateViewLayout(this, params);
				break;
			case MotionEvent.ACTION_MOVE:
				// A gesture stays a tap until the finger travels over 10 pixels in x plus y: 6
				// right and 5 down counts as a move.
				moved |= Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) > 10;
				params.x = startX + (int) (event.getRawX() - downX);
				params.y = startY + (int) (event.getRawY() - downY);
				windowManager.updateViewLayout(this, params);
				break;
			case MotionEvent.ACTION_UP:
				if (moved) {
					int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
					// Docks to the side that holds the view's centre: on a 1080-wide screen, a
					// 100-wide view at x=500 has its centre at 550 > 540, so it moves to x=980.
					right = params.x + getWidth() / 2 > screenWidth / 2;
					params.x = right ? screenWidth - getWidth() : 0;
					windowManager.updateViewLayout(this, params);
					placeMenu(right);
				} else {
					menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
				leftAlone();
				break;
		}
		return true;
	}

	/** Puts the menu on the side away from the edge the view docks to. */
	void placeMenu(boolean right) {
		removeView(menu);
		// Index 0 puts the menu before the logo, so when docked right it opens leftward onto the
		// screen.
		addView(menu, right ? 0 : 1);
	}
}
