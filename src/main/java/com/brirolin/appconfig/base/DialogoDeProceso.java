/*
 * Wraps a ProgressDialog in a DialogFragment so it survives recreation. ShowDialog stores message,
 * style and maximum in the arguments, and onCreateDialog rebuilds the non-cancelable dialog from
 * them. A dismiss requested while the fragment is not resumed, or before the dialog is showing, is
 * recorded in completo and carried out on the next onResume.
 */
package com.brirolin.appconfig.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogoDeProceso  extends DialogFragment {
	private ProgressDialog progress;
	public static final String key_mensaje = "mensaje";
	public static final String key_style = "style";
    public static final String key_proceso = "proceso";
    public static final String key_max = "max";
    public static final String key_id_envio = "id_envio";
	/**
	 * Set by ShowDialog and cleared only by a dismiss that actually runs.
	 */
	private boolean visible;
	private boolean completo;

	public ProgressDialog getProgress() {
		return progress;
	}

    public void ShowDialog(String pMensaje, int pStyle, int pMax,  FragmentManager fragmaneg, String tag) {
		// Ignored while already resumed, so a second call on a showing instance does nothing.
		if(!isResumed()){
			visible=true;
			Bundle bundle =getArguments();
			// Reuses existing arguments, so calling it again overwrites the three keys.
			if(bundle == null){
				bundle  = new Bundle();
				setArguments(bundle);
			}
			bundle.putString(key_mensaje, pMensaje);
			bundle.putInt(key_style, pStyle);
            bundle.putInt(key_max, pMax);
			completo=false;
			show(fragmaneg, tag);
		}
	}

	public boolean estaVisible(){return visible;}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current progress so a horizontal dialog restores it in onCreateDialog.
        outState.putInt(key_proceso, progress.getProgress());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void 	dismiss(){
        // Example: a dismiss during a configuration change finds isResumed false and sets
        // completo, and then onResume calls dismiss again once the dialog is back.
        if(isResumed() && (progress!=null) && (progress.isShowing())) {
            visible=false;
            progress.dismiss();
            super.dismiss();
        }
		else{completo=true;}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(completo){dismiss();}
	}
	
	public void setProgreso(int pProgress){
		if(progress!=null){progress.setProgress(pProgress);}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		progress 		  = new ProgressDialog(getActivity());
		progress.setMessage(getArguments().getString(key_mensaje));
		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(false);
		setCancelable(false);

		int style = getArguments().getInt(key_style);
		progress.setProgressStyle(style);
		// Max and restored progress apply only to the horizontal style; the spinner style ignores
		// them.
		if(style == ProgressDialog.STYLE_HORIZONTAL){
            progress.setMax(getArguments().getInt(key_max));
            if(savedInstanceState!=null){
                progress.setProgress(savedInstanceState.getInt(key_proceso));
            }
		}
		return  progress;
	}

    /**
     * Needs onCreateDialog to have run.
     */
    public void setMessage(String pMessage) {
        progress.setMessage(pMessage);
    }
}
