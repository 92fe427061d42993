/*
 * Collapses the floating view when message 100 arrives: it swaps the icon to an edge-docked image,
 * dims the window and hides the menu.
 */
package com.pellaro.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pellaro.global.AppGlobals;

class FloatViewHandler extends Handler {
	final QYTXFloatView floatView;

	FloatViewHandler(QYTXFloatView floatView) {
		this.floatView = floatView;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				// canHide is cleared first, so repeated 100 messages do nothing until the view
				// sets it true again.
				if (floatView.canHide) {
					floatView.canHide = false;
					if (floatView.right) {
						// Either style flag equal to "1" selects the drawables with the extra "r"
						// suffix for the side given by right.
						if (AppGlobals.styleFlagA.equals("1") || AppGlobals.styleFlagB.equals("1")) {
							floatView.logo.setImageResource(AppGlobals.getResourceId(floatView.getContext(), "qy_floatrightr", "drawable"));
						} else {
							floatView.logo.setImageResource(AppGlobals.getResourceId(floatView.getContext(), "qy_floatright", "drawable"));
						}
					} else {
						if (AppGlobals.styleFlagA.equals("1") || AppGlobals.styleFlagB.equals("1")) {
							floatView.logo.setImageResource(AppGlobals.getResourceId(floatView.getContext(), "qy_floatleftr", "drawable"));
						} else {
							floatView.logo.setImageResource(AppGlobals.getResourceId(floatView.getContext(), "qy_floatleft", "drawable"));
						}
					}

					//做减淡处理
					floatView.params.alpha = 0.7f;
					// The new alpha only takes effect once updateViewLayout pushes params to the
					// window manager.
					floatView.windowManager.updateViewLayout(floatView, floatView.params);

					floatView.placeMenu(floatView.right);

					floatView.menu.setVisibility(View.GONE);

				}

				break;
		}
		super.handleMessage(msg);
	}
}
