/*
 * Callbacks for a panic click and for sending a position with its accuracy.
 */
package luxor.lansadex.library.interfaces;

public interface IPanicAlertListener {
    void onPanicClick();

    void onPanicSend(double latitud, double longitud, float precision);
}
