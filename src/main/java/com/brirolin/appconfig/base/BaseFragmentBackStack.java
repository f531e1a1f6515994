/*
 * Fragment base whose onCreate reports getAnaliticsLabel to the host's initGA and which never
 * removes other fragments on resume.
 */
package com.brirolin.appconfig.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseFragmentBackStack<T extends IBaseActivity> extends BaseFragment<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so listener is set if the host implements IBaseActivity.
        if(listener!=null) {
            listener.initGA(getAnaliticsLabel());
        }
    }

    @Override
    public void removeFragmentsAdded() {

    }

    protected abstract String getAnaliticsLabel();
}
