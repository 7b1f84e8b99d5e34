/*
 * Builds an in-memory KeyStore holding the single X.509 certificate read from the app asset
 * "server.cer", stored under the alias "trust". Any failure while reading, parsing or storing is
 * printed and makes the method return null, so callers must check for null.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertificateUtil {

    public static KeyStore getKeyStore(Context context){
        KeyStore keyStore = null;
        InputStream caInput = null;
        try {
            AssetManager asset = context.getAssets();
            caInput = asset.open("server.cer");

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(caInput);
            // PKCS12 from the "BC" provider; if that provider is absent, NoSuchProviderException
            // leads to null.
            keyStore = KeyStore.getInstance("PKCS12", "BC");
            // Loading with nulls creates an empty store; setCertificateEntry needs a loaded store.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            return null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The asset stream is closed on success and on failure alike; an error while closing
            // is only printed.
            if (caInput != null){
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return keyStore;
    }

}
