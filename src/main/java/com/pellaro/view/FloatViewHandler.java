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
		// Only code 100 is acted on; every message still reaches the base Handler.
		switch (msg.what) {
			case 100:
				// The flag is cleared before the rest runs, so a repeated 100 does nothing until
				// it is set again.
				if (QYTXFloatView.access$0(floatView)) {
					QYTXFloatView.access$1(floatView, false);
					if (QYTXFloatView.access$2(floatView)) {
						// Either style flag equal to "1" picks the drawable variant ending in "r".
						if (AppGlobals.styleFlagA.equals("1") || AppGlobals.styleFlagB.equals("1")) {
							QYTXFloatView.access$3(floatView).setImageResource(AppGlobals.getResourceId(QYTXFloatView.access$4(floatView), "qy_floatrightr", "drawable"));
						} else {
							QYTXFloatView.access$3(floatView).setImageResource(AppGlobals.getResourceId(QYTXFloatView.access$4(floatView), "qy_floatright", "drawable"));
						}
					} else {
						if (AppGlobals.styleFlagA.equals("1") || AppGlobals.styleFlagB.equals("1")) {
							QYTXFloatView.access$3(floatView).setImageResource(AppGlobals.getResourceId(QYTXFloatView.access$4(floatView), "qy_floatleftr", "drawable"));
						} else {
							QYTXFloatView.access$3(floatView).setImageResource(AppGlobals.getResourceId(QYTXFloatView.access$4(floatView), "qy_floatleft", "drawable"));
						}
					}

					//做减淡处理
					QYTXFloatView.access$5(floatView).alpha = 0.7f;
					// The 0.7 alpha set above takes effect only once the params pass through
					// updateViewLayout.
					QYTXFloatView.access$6(floatView).updateViewLayout(floatView, QYTXFloatView.access$5(floatView));

					QYTXFloatView.access$7(floatView, QYTXFloatView.access$2(floatView));

					QYTXFloatView.access$8(floatView).setVisibility(View.GONE);

				}

				break;
		}
		super.handleMessage(msg);
	}
}
