/*
 * Sends the verification SMS for phone login and, on a verified result, logs the client in through
 * LoginPhoneClientRest. The login uses the typed area code and phone, the selected country id and
 * the pin id from the response. Only after the login succeeds is the pending pin cleared and the
 * main screen opened as a fresh task.
 */
package omsv.luxorservices.appclient.verify_number.session;

import android.content.Intent;

import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.Country;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.LoginPhoneClientRest;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.SendSmsFirebaseActivity;

public class SendSmsSessionActivity extends SendSmsFirebaseActivity {

	@Override
	public Class getVerifyActivityClass() {
		return VerifySmsSessionActivity.class;
	}

	@Override
	public void onSuccessVerifySms(VerifyPinResponse verifyPinResponse) {
		// The cast requires the spinner to hold Country items, and intValue fails if the country
		// id is null.
		int countryId = ((Country) spnCountry.getSelectedItem()).getCountryId().intValue();
		new LoginPhoneClientRest(this, txtCountryCode.getText().toString(), txtPhoneNumber.getText().toString(), countryId, verifyPinResponse.getPinId()) {
			@Override
			public void onSuccess(ClientInfo clientInfo) {
				UsuarioBL.setPinSended(context, null);
				Intent lIntent = new Intent(context, Const.MainClass);
				// NEW_TASK together with CLEAR_TASK wipes the back stack, so Back from the main
				// screen cannot reach the login screens.
				lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				SendSmsSessionActivity.this.startActivity(lIntent);
				SendSmsSessionActivity.this.finish();
			}
		}.call("Iniciando sesi\u00f3n...");
	}

}
