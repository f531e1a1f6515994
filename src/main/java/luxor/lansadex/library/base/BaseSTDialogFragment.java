/*
 * Dialog fragment base that routes the regular and bold styling hooks to LetraUtils and adds a
 * light variant. DialogoConfirmacion builds on it, so its labels get the same fonts.
 */
package luxor.lansadex.library.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirolin.appconfig.base.BaseDialogFragment;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.utils.LetraUtils;

public abstract class BaseSTDialogFragment<T extends IBaseActivity> extends BaseDialogFragment<T> {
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
