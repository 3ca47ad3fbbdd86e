/*
 * Thin static wrappers over Android package-signing and version queries, each returning the
 * platform call's result unchanged.
 */
package app.signing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SignatureUtils {
    public static boolean hasMultipleSigners(SigningInfo signingInfo) {
        boolean hasMultipleSigners = signingInfo.hasMultipleSigners();
        return hasMultipleSigners;
    }

    public static Signature[] getApkSigners(SigningInfo signingInfo) {
        Signature[] signers = signingInfo.getApkContentsSigners();
        return signers;
    }

    /**
     * The last argument is passed straight through as the certificate type that
     * hasSigningCertificate expects, telling it whether certificate holds raw X.509 bytes or a
     * SHA-256 digest.
     */
    public static boolean isSignedByCertificate(PackageManager packageManager, String packageName, byte[] certificate, int i) {
        boolean hasSigningCertificate = packageManager.hasSigningCertificate(packageName, certificate, i);
        return hasSigningCertificate;
    }

    /**
     * getLongVersionCode joins versionCodeMajor and versionCode into one long value.
     */
    public static long getVersionCode(PackageInfo packageInfo) {
        long longVersionCode = packageInfo.getLongVersionCode();
        return longVersionCode;
    }

    /**
     * Unlike getApkSigners, this also covers earlier certificates that the package has proven it
     * may use after key rotation.
     */
    public static Signature[] getSigningHistory(SigningInfo signingInfo) {
        Signature[] signers = signingInfo.getSigningCertificateHistory();
        return signers;
    }
}
