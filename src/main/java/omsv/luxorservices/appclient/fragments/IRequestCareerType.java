/*
 * Declares the contract for a host activity that can supply the career-type request entry at a
 * list position.
 */
package omsv.luxorservices.appclient.fragments;

import com.brirolin.appconfig.base.IBaseActivity;

import omsv.luxorservices.appclient.data.entities.ReqCareerType;

public interface IRequestCareerType extends IBaseActivity {

    ReqCareerType getRequestCareerType(int position);
}
