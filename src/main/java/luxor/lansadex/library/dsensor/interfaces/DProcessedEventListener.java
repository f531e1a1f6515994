/*
 * Callback that receives a processed sensor event as a DSensorEvent.
 */
package luxor.lansadex.library.dsensor.interfaces;

import luxor.lansadex.library.dsensor.DSensorEvent;

public interface DProcessedEventListener {
    void onProcessedValueChanged(DSensorEvent eventOut);
}
