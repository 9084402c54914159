/*
 * Stores one payment certificate's id and value in a private SharedPreferences file, encrypts a
 * card security code with that certificate's RSA key, and maps card type names to fixed spellings.
 * The three readers use the same file and keys as saveCertificate and return an empty string when
 * nothing is saved.
 */
package app.resale;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PaymentCertificateUtils {
    /**
     * A missing value reads as "", so this is true only after a non-empty value has been saved.
     */
    public final static boolean hasCertificate(Context context) {
        final SharedPreferences preference = context.getSharedPreferences("payment_certificate_file", Context.MODE_PRIVATE);
        final String certificateValue = preference.getString("payment_api_certificate_value", "");
        return !TextUtils.isEmpty(certificateValue);
    }

    public final static String encryptWithCertificate(String certificateValue, String cvv) throws CertificateException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Rebuilds a PEM block: marker lines are stripped, all whitespace is removed, then a
        // newline is inserted after every 64 characters. For example, 130 characters become lines
        // of 64, 64 and 2 before the header and footer are added back.
        certificateValue = certificateValue.replaceAll("-----.*-----", "");
        certificateValue = certificateValue.replaceAll("[\\p{Space}]", "");
        certificateValue = certificateValue.replaceAll("(.{64})", "$1\n");
        certificateValue = "-----BEGIN CERTIFICATE-----\n" + certificateValue + "\n-----END CERTIFICATE-----";

        String secureVal = UUID.randomUUID().toString();
        // The first 16 characters of a random UUID string are prepended, so a three-digit code
        // yields a 19-character plaintext that differs on every call.
        final String cardSecurityCode = secureVal.substring(0, 16) + cvv;

        CertificateFactory factory = CertificateFactory.getInstance("X.509");

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(certificateValue.getBytes());
        X509Certificate paymentCertificate = (X509Certificate) factory.generateCertificate(byteArrayInputStream);

        // PKCS#1 v1.5 padding with the certificate's public key limits the plaintext to the key's
        // byte length minus 11.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, paymentCertificate);
        byte[] bytes = cipher.doFinal(cardSecurityCode.getBytes());

        // NO_WRAP returns the ciphertext as one Base64 line with no newlines.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public final static String getCertificateValue(Context context) {
        final SharedPreferences preference = context.getSharedPreferences("payment_certificate_file", Context.MODE_PRIVATE);
        final String certificateValue = preference.getString("payment_api_certificate_value", "");

        return certificateValue;
    }

    public final static String getCertificateId(Context context) {
        final SharedPreferences preference = context.getSharedPreferences("payment_certificate_file", Context.MODE_PRIVATE);
        final String certificateId = preference.getString("payment_api_certificate_id", "");
        return certificateId;
    }

    public final static String normalizeCardType(String mycardType) {
        // Comparisons ignore case and return fixed spellings, so "amex" gives "Amex". Any other
        // value, including null, is returned unchanged, so "MasterCard" without a space stays as
        // it is.
        if ("AMEX".equalsIgnoreCase(mycardType)) {
            mycardType = "Amex";
        } else if ("Visa".equalsIgnoreCase(mycardType)) {
            mycardType = "Visa";
        } else if ("Master Card".equalsIgnoreCase(mycardType)) {
            mycardType = "Mc";
        } else if ("DISCOVER_NETWORK".equalsIgnoreCase(mycardType)) {
            mycardType = "Discover";
        } else if ("DINERS".equalsIgnoreCase(mycardType)) {
            mycardType = "Diners";
        }

        return mycardType;
    }

    public final static void saveCertificate(Context context, CertificateInfo newCertificate) {
        final SharedPreferences preference = context.getSharedPreferences("payment_certificate_file", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preference.edit();

        editor.putString("payment_api_certificate_id", newCertificate.getCertificateId());
        editor.putString("payment_api_certificate_value", newCertificate.getCertificateValue());
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the getters see both new values immediately.
        editor.apply();
    }
}
