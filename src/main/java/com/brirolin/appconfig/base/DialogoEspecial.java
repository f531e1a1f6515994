/*
 * Non-cancelable DialogFragment that shows a TransparentProgressDialog with the spinner drawable.
 * It uses the same deferred dismiss as DialogoDeProceso: a dismiss that cannot run yet sets
 * completo and is retried in onResume.
 */
package com.brirolin.appconfig.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brirolin.appconfig.R;

public class DialogoEspecial extends DialogFragment {
    private TransparentProgressDialog progress;
	private boolean visible;
	private boolean completo;

    public TransparentProgressDialog getProgress() {
		return progress;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(completo){dismiss();}
	}

	public void ShowDialog( FragmentManager fragmaneg,String tag) {
		// Shows only when not already resumed, and clears any pending dismiss.
		if(!isResumed()){
			visible=true;
			completo=false;
			show(fragmaneg, tag);
		}
	}

	public boolean estaVisible(){return visible;}

	@Override
	public void 	dismiss(){
		if(isResumed() && (progress!=null) && (progress.isShowing())) {
			visible=false;
			progress.dismiss();
			super.dismiss();
		}
		else{completo=true;}
	}
	

	/**
	 * True makes the next onResume dismiss the dialog; false cancels a pending dismiss.
	 */
	public void setCompleto(boolean isCompleto){
		this.completo=isCompleto;
	}
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		progress 		  = new TransparentProgressDialog(getActivity(), R.drawable.spinner);
		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(false);
		setCancelable(false);
		return  progress;
	}
}
