/*
 * Finishes phone login after the SMS code is checked. It logs in with the area code, phone and
 * country id saved in the pending pin, plus the response's pin id. A successful login clears the
 * pin and restarts at the main screen.
 */
package omsv.luxorservices.appclient.verify_number.session;

import android.content.Intent;

import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.LoginPhoneClientRest;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.VerifySmsFireabaseActivity;

public class VerifySmsSessionActivity extends VerifySmsFireabaseActivity {

	@Override
	public void onSuccessVerifySms(VerifyPinResponse verifyPinResponse) {
		// Using the stored values makes the login match the number the SMS was sent to.
		new LoginPhoneClientRest(this, pinSended.getAreaCode(), pinSended.getPhone(), pinSended.getCountryId(), verifyPinResponse.getPinId()) {
			@Override
			public void onSuccess(ClientInfo clientInfo) {
				// The pin is cleared before navigating, so a finished login leaves no pending
				// verification behind.
				UsuarioBL.setPinSended(context, null);
				Intent lIntent = new Intent(context, Const.MainClass);
				lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				VerifySmsSessionActivity.this.startActivity(lIntent);
				VerifySmsSessionActivity.this.finish();
			}
		}.call("Iniciando sesi\u00f3n...");
	}

	@Override
	public void onWrongNumber() {
		// A wrong number leaves the flow through the base class's openMainClass rather than
		// returning to a send screen.
		openMainClass();
	}
}
