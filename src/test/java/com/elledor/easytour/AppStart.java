package com.elledor.easytour;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.elledor.easytour.activitys.EasyTourNetMainAty;

/**
 * Starts the app (mvn test -Dtest=AppStart): the stub server, the launcher activity and its welcome
 * animation; prints the screen it reaches and saves it as target/screen.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		LinearLayout dots = (LinearLayout) Ui.tab(main, 0).findViewById(R.id.linear_dot);
		Ui.waitFor(() -> dots.getChildCount() > 0);
		View screen = main.getWindow().getDecorView();
		System.out.println("Screen: " + main.getClass().getSimpleName() + "\n" + Ui.texts(screen));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
