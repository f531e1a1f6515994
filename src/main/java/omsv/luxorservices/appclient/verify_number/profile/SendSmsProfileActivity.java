/*
 * Sends the verification SMS for a phone change started from the profile screen, reusing the
 * Firebase send screen and only choosing where to go next. An optional KeyBitmap string extra is
 * passed on to the verify screen and back to PerfilActivity, so it survives the round trip. When
 * verification succeeds here, the profile gets the area code and trimmed phone, and the stored
 * pending pin is cleared.
 */
package omsv.luxorservices.appclient.verify_number.profile;

import android.content.Intent;

import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.sesion.PerfilActivity;
import omsv.luxorservices.appclient.verify_number.SendSmsFirebaseActivity;

public class SendSmsProfileActivity extends SendSmsFirebaseActivity {
	
	@Override
	public Class getVerifyActivityClass() {
		return VerifySmsProfileActivity.class;
	}

	@Override
	public void buildVerifyActionIntent(Intent intent) {
		// The KeyBitmap extra is copied only when present, so the verify screen receives exactly
		// what this screen was given.
		if(getIntent().hasExtra(VerifySmsProfileActivity.KeyBitmap)) {
			intent.putExtra(VerifySmsProfileActivity.KeyBitmap, getIntent().getStringExtra(VerifySmsProfileActivity.KeyBitmap));
		}
	}

	@Override
	public void onSuccessVerifySms(VerifyPinResponse verifyPinResponse) {
		Intent intent = new Intent(SendSmsProfileActivity.this, PerfilActivity.class);
		intent.putExtra(VerifySmsProfileActivity.KeyAreaCode, txtCountryCode.getText());
		intent.putExtra(VerifySmsProfileActivity.KeyPhoneNumber, txtPhoneNumber.getText().toString().trim());
		if(getIntent().hasExtra(VerifySmsProfileActivity.KeyBitmap)) {
			intent.putExtra(VerifySmsProfileActivity.KeyBitmap, getIntent().getStringExtra(VerifySmsProfileActivity.KeyBitmap));
		}
		// CLEAR_TOP returns to an existing PerfilActivity in the back stack and drops the screens
		// above it, instead of stacking a second profile.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		// Clearing the stored pin marks the verification as done, so it is not resumed later.
		UsuarioBL.setPinSended(SendSmsProfileActivity.this, null);
	}
}
