package com.brirolin.appconfig.bitmapfun.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageHelper {

	public static Bitmap decodeSampledBitmapFromFile(String filePath) {

		// Primero decodificamos la imagen con el inJustDecodeBounds=true para
		// retornar las dimensiones
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculamos el inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
