/*
 * Encodes a bitmap as Base64 on a background thread, showing the optional progress dialog before
 * the work starts and dismissing it once the string is ready.
 */
package com.brirolin.appconfig.bitmapfun;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import com.brirolin.appconfig.Utils;

public class BitmapToBase64Async extends AsyncTask<Bitmap, Integer, String> {

	private ProgressDialog progressDialog;

	public BitmapToBase64Async(ProgressDialog progressDialog) {
		super();
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (this.progressDialog != null) {
			this.progressDialog.setMessage("Comprimiendo imagen...");
			this.progressDialog.show();
		}
	}

	@Override
	protected String doInBackground(Bitmap... bitmap) {
		// Only the first argument is encoded; executing with no bitmap makes bitmap[0] throw.
		String resultado = "";
		resultado = Base64.encodeToString(
				Utils.bitmapToByteArray(bitmap[0]),
				Base64.DEFAULT);
		return resultado;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Only the dialog is handled here; the encoded string is left to get() or a subclass
		// override.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

}
