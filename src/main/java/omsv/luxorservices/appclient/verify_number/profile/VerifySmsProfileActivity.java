/*
 * Finishes the profile phone change once the SMS code is accepted, sending the area code and phone
 * from the stored pending pin back to PerfilActivity. Its static keys name the extras shared with
 * SendSmsProfileActivity, so both screens must use the same strings.
 */
package omsv.luxorservices.appclient.verify_number.profile;

import android.content.Intent;

import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.sesion.PerfilActivity;
import omsv.luxorservices.appclient.verify_number.VerifySmsFireabaseActivity;

public class VerifySmsProfileActivity extends VerifySmsFireabaseActivity {

	/**
	 * Extra keys that both profile screens use when handing results to PerfilActivity. Changing a
	 * value breaks that handoff.
	 */
	public static String KeyAreaCode = "KeyAreaCode";
	public static String KeyPhoneNumber = "KeyPhoneNumber";
	public static String KeyBitmap = "KeyBitmap";

	@Override
	public void onSuccessVerifySms(VerifyPinResponse verifyPinResponse) {
		Intent intent = new Intent(this, PerfilActivity.class);
		// The values come from pinSended, the pending request, not from the send screen's input
		// fields.
		intent.putExtra(KeyAreaCode, pinSended.getAreaCode());
		intent.putExtra(KeyPhoneNumber, pinSended.getPhone());
		if(getIntent().hasExtra(KeyBitmap)) {
			intent.putExtra(KeyBitmap, getIntent().getStringExtra(KeyBitmap));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		UsuarioBL.setPinSended(this, null);
	}

	@Override
	public void onWrongNumber() {
		// A wrong number returns to the profile without extras and leaves the pending pin in
		// place, unlike the success path.
		Intent intent = new Intent(this, PerfilActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

}
