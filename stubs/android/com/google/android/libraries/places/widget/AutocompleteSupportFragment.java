// Stand-in for the Places SDK's AutocompleteSupportFragment (the real SDK needs Google's servers): a search box fragment holding the text shown in it.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class AutocompleteSupportFragment extends Fragment {

    private CharSequence text = "";
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setText(text);
        return input;
    }

    @Override
    public void onDestroyView() {
        input = null;
        super.onDestroyView();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        if (input != null) input.setText(this.text);
    }
}
