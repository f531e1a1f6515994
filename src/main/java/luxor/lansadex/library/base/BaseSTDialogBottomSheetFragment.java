/*
 * Bottom sheet dialog base that applies the library fonts. The regular and bold styling hooks of
 * BaseDialogBottomSheetFragment go to LetraUtils, and a light variant is offered as a public
 * method of its own.
 */
package luxor.lansadex.library.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirolin.appconfig.base.BaseDialogBottomSheetFragment;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.utils.LetraUtils;

public abstract class BaseSTDialogBottomSheetFragment<T extends IBaseActivity> extends BaseDialogBottomSheetFragment<T> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setRegularTypeFace(TextView... textViews) {
        LetraUtils.setRegularTypeFace(textViews);
    }

    @Override
    public void setBoldTypeFace(TextView... textViews) {
        LetraUtils.setBoldTypeFace(textViews);
    }

    public void setLightTypeFace(TextView... textViews) {
        LetraUtils.setLightTypeFace(textViews);
    }


}
