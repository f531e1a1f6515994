/*
 * Base activity that handles a panic click for either the Receipt or the Send dialog.
 */
package luxor.lansadex.library.interfaces;

import com.brirolin.appconfig.base.IBaseActivity;

public interface IPanicAlertActivity extends IBaseActivity {
    enum DialogType {
        Receipt,
        Send
    }

    void onPanicClick(DialogType dialogType);
}
