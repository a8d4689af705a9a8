/*
 * Loads a bitmap from the app's assets. On an IOException it prints the stack trace and returns
 * null, so callers get null for a missing file.
 */
package com.game.nmdMM312;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Tools {
	public static Bitmap getImageFromAssetsFile(String fileName, Context context) {
		Bitmap image = null;
		try {
			InputStream is = context.getAssets().open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
}
