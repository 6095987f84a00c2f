package com.ixtaren.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.ixtaren.common.app.ProfilePhotoScreenTest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The venue photo upload service: sends the photo for the venue, then reports that it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProfilePhotoScreenTest.PhotoTestApp.class)
public class AttachPhotoToVenueServiceTest {

    @Test
    public void photoIsSentForTheVenueAndCompletionBroadcast() throws Exception {
        AtomicReference<String> upload = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/photos/add", exchange -> {
            upload.set(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            byte[] body = "{\"meta\":{},\"response\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("rest_client.base_url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v2/");
        try {
            Application app = ApplicationProvider.getApplicationContext();
            File photo = new File(app.getCacheDir(), "venue.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            Intent intent = new Intent(app, AttachPhotoToVenueService.class)
                    .putExtra(AttachPhotoToVenueService.EXTRA_VENUE_ID, "V1")
                    .putExtra(AttachPhotoToVenueService.EXTRA_PATH, photo.getAbsolutePath())
                    .putExtra(AttachPhotoToVenueService.EXTRA_SHOW_UPLOAD_NOTIFICATION, false);

            Robolectric.buildIntentService(AttachPhotoToVenueService.class, intent).create().get().onHandleIntent(intent);

            assertTrue(upload.get().startsWith("POST "));
            assertTrue(upload.get().matches("(?s).*name=\"venueId\"\r\n(Content-Length: 2\r\n)?\r\nV1\r\n.*"));
            assertTrue(upload.get().contains("name=\"photo\"; filename=\"venue.jpg\""));
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            assertEquals(AttachPhotoToVenueService.BROADCAST_SERVICE_COMPLETE, broadcasts.get(broadcasts.size() - 1).getAction());
        } finally {
            System.clearProperty("rest_client.base_url");
            server.stop(0);
        }
    }
}
