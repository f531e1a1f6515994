// Replacement for the taxi company's server (the real one cannot be had): md5, the AES of the config pairs, distances and Google's polyline encoding.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Codecs {

    private Codecs() {
    }

    /** md5 as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first 16 bytes (ISO-8859-1) of the string, zero-padded. */
    private static byte[] key16(String s) {
        byte[] out = new byte[16];
        byte[] in = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(in, 0, out, 0, Math.min(16, in.length));
        return out;
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key16(key), "AES"), new IvParameterSpec(key16(iv)));
        return c;
    }

    /** AES-128/CBC/PKCS5, Base64 without line breaks, as the app's AES128 with a key and an iv. */
    public static String encrypt(String plain, String key, String iv) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64, String key, String iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's key and iv: the two halves of md5(imei), as the app's ConfiguracionBL derives them. */
    public static String[] deviceKeys(String imei) {
        String m = md5(imei);
        return new String[]{m.substring(0, m.length() / 2), m.substring(m.length() / 2)};
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline algorithm over lat/lng pairs. */
    public static String encodePolyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0;
        long prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** Whether the point lies inside the polygon (ray casting over the vertices in order). */
    public static boolean inPolygon(double lat, double lng, double[][] poly) {
        boolean inside = false;
        for (int i = 0, j = poly.length - 1; i < poly.length; j = i++) {
            if ((poly[i][1] > lng) != (poly[j][1] > lng)
                    && lat < (poly[j][0] - poly[i][0]) * (lng - poly[i][1]) / (poly[j][1] - poly[i][1]) + poly[i][0]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
