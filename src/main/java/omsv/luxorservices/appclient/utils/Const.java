/*
 * Chooses, once when the class loads, which activity classes the app uses for its main screen, its
 * welcome screen and career-request confirmation, based on the CustomerConst flags. It also picks
 * which fragment to create for choosing a request career type. Callers read the static fields
 * instead of naming the activities directly.
 */
package omsv.luxorservices.appclient.utils;

import androidx.fragment.app.Fragment;

import luxor.lansadex.library.CustomerConst;

import omsv.luxorservices.appclient.MainActivity;
import omsv.luxorservices.appclient.MainActivityLuxor;
import omsv.luxorservices.appclient.MainActivityMs;
import omsv.luxorservices.appclient.request.ConfirmReqCareerFormsActivity;
import omsv.luxorservices.appclient.request.fragments.ReqCareerTypeMSFragment;
import omsv.luxorservices.appclient.request.fragments.RequestCareerTypeFragment;
import omsv.luxorservices.appclient.sesion.WellcomeActivitySuperTaxi;
import omsv.luxorservices.appclient.sesion.WellcomePagerActivity;

public class Const {

    public static Class MainClass = MainActivity.class;
    public static Class WellcomeClass = WellcomeActivitySuperTaxi.class;
    public static Class ConfirmRequestCareerClass = ConfirmReqCareerFormsActivity.class;

    static {



        // isLuxorMovilServices is checked first, so if it and isMotoServices or isElay are all
        // true, MainActivityLuxor wins. With no flag set, the MainActivity default stays.
        if (CustomerConst.isLuxorMovilServices){
            MainClass = MainActivityLuxor.class;

        }
        else if (CustomerConst.isMotoServices||CustomerConst.isElay){
            MainClass = MainActivityMs.class;
        }

        if (CustomerConst.isMotoServices||CustomerConst.isElay){
            WellcomeClass = WellcomePagerActivity.class;
            ConfirmRequestCareerClass = ConfirmReqCareerFormsActivity.class;
        }
    }

    /**
     * Returns RequestCareerTypeFragment unless isMotoServices or isElay is set, in which case
     * ReqCareerTypeMSFragment is built. parameter1 is passed unchanged to either.
     */
    public static Fragment newInstanceRequestCareerType(int parameter1) {
        if ((!CustomerConst.isMotoServices)&&(!CustomerConst.isElay))
            return RequestCareerTypeFragment.newInstance(parameter1);
        return ReqCareerTypeMSFragment.newInstance(parameter1);
    }
}
