package com.ixtaren.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.ixtaren.lib.types.Photo;
import com.ixtaren.lib.types.ResponseV2;
import com.ixtaren.lib.types.Venue;
import com.ixtaren.network.request.FoursquareRequest;
import com.ixtaren.network.request.RequestMethod;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.network.RequestManager;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import params.RequestParam;
import server.ServerBase;

/** The REST client's requests as its API builds them, sent to a server on loopback and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {

    private static Map<String, String> params(FoursquareRequest request) {
        Map<String, String> map = new HashMap<>();
        for (RequestParam param : request.getParams()) {
            map.put(param.name, param.value);
        }
        return map;
    }

    @Test
    public void builtRequestCarriesLocationAndSkipsConditionalParams() {
        FoursquareLocation location = new FoursquareLocation(40.5, -74.25).accuracy(12f);
        FoursquareRequest request = FoursquareApi.getAlternateVenuesForHistory(location, 1700000000L, 0);

        assertEquals(RequestMethod.POST, request.getMethod());
        assertEquals("/venues/search", request.getEndPoint());
        Map<String, String> params = params(request);
        assertEquals("40.5,-74.25", params.get("ll"));
        assertEquals("12.0", params.get("llAcc"));
        // No altitude fix, and a limit of 0 is left out.
        assertNull(params.get("alt"));
        assertFalse(params.containsKey("limit"));
        assertEquals("checkin", params.get("intent"));
    }

    @Test
    public void saveAllVenuesJoinsPrefixedIds() {
        FoursquareRequest request = FoursquareApi.saveAllVenues("L1", Arrays.asList("a", "b", "c"));

        assertEquals("/lists/L1/todos/additem", request.getEndPoint());
        assertEquals("va,vb,vc", params(request).get("itemIds"));
    }

    @Test(expected = RuntimeException.class)
    public void saveAllVenuesFailsWithoutVenues() {
        FoursquareApi.saveAllVenues("L1", Arrays.<String>asList());
    }

    @Test
    public void multiRequestSendsEachPartWithItsQuery() {
        FoursquareRequest first = new FoursquareRequest.Builder().get("/users/self").addParam("m", "swarm").build();
        FoursquareRequest second = new FoursquareRequest.Builder().get("/venues/v1").addParam("skip", null).build();

        assertEquals("/users/self?m=swarm,/venues/v1", params(FoursquareApi.multiRequestOf(first, second)).get("requests"));
    }

    @Test
    public void requestManagerSendsQueryAndReadsEnvelope() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/venues/v1", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] body = ("{\"meta\":{},\"notifications\":[{\"type\":\"inbox\",\"item\":{\"unreadCount\":3}}],"
                    + "\"response\":{\"id\":\"v1\",\"name\":\"Corner Cafe\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v2/";
            RequestManager manager = new RequestManager(new ServerBase(base), new OkHttpClient());
            FoursquareRequest request = new FoursquareRequest.Builder().get("/venues/v1").type(Venue.class)
                    .addLocation(new FoursquareLocation(1.5, 2.5)).build();

            ResponseV2<?> response = manager.execute(request);

            assertEquals("ll=1.5%2C2.5", query.get());
            Venue venue = (Venue) response.getResult();
            assertEquals("v1", venue.id);
            assertEquals("Corner Cafe", venue.name);
            assertEquals(3, response.getInboxUnreadCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void photoKeepsIdAndNameThroughParcel() {
        Photo photo = new Photo();
        photo.id = "p1";
        photo.name = "front";
        photo.url = "https://cdn.example/p1.jpg";
        photo.sizes = new int[]{120, 480};
        Parcel parcel = Parcel.obtain();
        photo.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Photo copy = Photo.CREATOR.createFromParcel(parcel);

        assertEquals("p1", copy.id);
        assertEquals("front", copy.name);
        assertEquals("https://cdn.example/p1.jpg", copy.url);
        assertTrue(Arrays.equals(new int[]{120, 480}, copy.sizes));
        parcel.recycle();
    }
}
