/*
 * Computes an uppercase, colon-separated SHA-1 fingerprint of the app's own signing certificate.
 * It then compares that fingerprint, ignoring case, with the string given at construction.
 */
package com.talnevia.mobileoffice.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 概述：签名校验，比较应用签名证书的 SHA1 与给定的 SHA1（形如 0E:88:...:89）
 */
public class SignCheck {

    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * 取不到签名或任何一个签名不一致都视为校验失败
     */
    public boolean isSignatureValid() {
        String cer = getCertificateSHA1Fingerprint();
        // A null fingerprint counts as a mismatch. equalsIgnoreCase lets the expected value be
        // written in lower case.
        return cer != null && cer.equalsIgnoreCase(realCer);
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only an app with exactly one signature gets a fingerprint; none, or several, returns
            // null.
            if (signatures == null || signatures.length != 1) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Each byte becomes two uppercase hex digits joined by colons, so the 20-byte
                // SHA-1 digest gives 59 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
