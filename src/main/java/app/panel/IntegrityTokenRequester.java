/*
 * Produces an integrity token on subscription. It hashes the device id into a nonce and passes a
 * request built from that nonce to the repository's integrity client. The outcome reaches the
 * subscriber through IntegrityTokenCallback or the failure listener.
 */
package app.panel;

import android.util.Base64;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rd.d_2;

public final class IntegrityTokenRequester implements ObservableOnSubscribe<String> {
    public final DeviceRepository deviceRepository;

    public IntegrityTokenRequester(DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws NoSuchAlgorithmException {
        DeviceRepository deviceRepository = this.deviceRepository;
        rd.a_2 integrityClient = deviceRepository.integrityClient;
        String deviceId = deviceRepository.deviceId;
        // The nonce is the SHA-256 of the device id, Base64 encoded (URL-safe, no wrap)
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        // UTF-8 is fixed so that a given device id always gives the same bytes, and so the same
        // nonce, whatever the platform default charset; a null id fails here.
        byte[] bytes = deviceId.getBytes(StandardCharsets.UTF_8);
        byte[] hashed = messageDigest.digest(bytes);
        String nonce = Base64.encodeToString(hashed, 10);
        // Neither listener calls onComplete, so each subscription yields one token or one error
        // and no completion signal.
        integrityClient.a(new d_2(nonce)).addOnSuccessListener(new IntegrityTokenCallback(emitter)).addOnFailureListener(error -> emitter.onError(error));
    }
}
