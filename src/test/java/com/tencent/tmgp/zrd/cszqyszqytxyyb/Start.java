/*
 * Lays out MainActivity once its init reply has set Sessid, draws the decor view into a bitmap of
 * its own size and writes that as PNG. NATIVE graphics mode is what gives the canvas real pixels.
 */
package com.tencent.tmgp.zrd.cszqyszqytxyyb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pellaro.config.AppConfig;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, not a test: `mvn -q test -Dtest=Start` runs MainActivity under Robolectric
 * against the stand-in GameServer, waits for the init reply and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Launch.mainActivity();
		View screen = activity.getWindow().getDecorView();
		// A decor view with zero width or height would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// A relative path, resolved against the working directory, which must already have a
		// target folder.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("session " + AppConfig.Sessid + ", screen saved to target/start.png");
		Launch.server.stop();
	}
}
