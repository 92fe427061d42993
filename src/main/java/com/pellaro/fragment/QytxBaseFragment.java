/*
 * Base of the login and register screens. onAttach makes the AccountHelper, and inflate must run
 * before find and text because it stores the root view they search. The main-looper handler lets
 * reply callbacks on request threads reach the UI: subclasses post 20 with text for a Toast, or 4
 * or 5 to remove the screen.
 */
package com.pellaro.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.pellaro.global.AppGlobals;
import com.pellaro.utils.AccountHelper;

/**
 * What the login and register screens share. Their handler shows message 20's text in a Toast and
 * closes the screen on 4 (registered) and 5 (logged in).
 */
public class QytxBaseFragment extends Fragment {
	AccountHelper accountHelper;
	private View root;
	/**
	 * Bound to the main looper, so messages sent from a request thread are handled on the UI
	 * thread, where Toasts and fragment transactions may run.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 20) {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 4 || msg.what == 5) {
				getFragmentManager().beginTransaction().remove(QytxBaseFragment.this).commit();
			}
		}
	};

	static Handler getHandler(QytxBaseFragment fragment) {
		return fragment.handler;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		accountHelper = new AccountHelper(context);
	}

	View inflate(LayoutInflater inflater, ViewGroup container, String layout) {
		root = inflater.inflate(AppGlobals.getResourceId(getActivity(), layout, "layout"), container, false);
		return root;
	}

	View find(String id) {
		return root.findViewById(AppGlobals.getResourceId(getActivity(), id, "id"));
	}

	String text(String id) {
		return ((EditText) find(id)).getText().toString();
	}

	void sendHandlerMessage(int what, Object obj, Handler handler) {
		handler.obtainMessage(what, obj).sendToTarget();
	}

	void notifyLoginResult(String status, String msg, String userName, String uid,
			String time, String gametoken, String extra) {
		// Needs AppGlobals.loginListener set beforehand, as MainActivity does in onCreate; a null
		// listener throws here.
		AppGlobals.loginListener.onLoginResult(status, msg, userName, uid, time, gametoken, extra);
	}
}
