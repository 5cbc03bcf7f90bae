/*
 * Drives JsonRequest and ImageUploadRequest against the back end from BackEndServer and records
 * each outcome in told as a string, so a test can compare both the order and the content of what a
 * screen's callback hears. Tests that need a particular reply skip the network: deliver hands a
 * status and body straight to DtoResponseCallback through the same RequestTask chain a real
 * request uses. Outcomes come back asynchronously, so each step waits with StubServers.waitFor
 * until told has grown before it asserts or sends the next request.
 */
package com.welvibex.zq.api.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ImageUrlCallback;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.stub.BackEndServer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request layer's outcomes as a screen's callback receives them, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest extends WithStandIns {

    /** What a callback was told: "ok:data" or "fail:code:message". */
    private final List<String> told = new ArrayList<>();

    /**
     * The callback that all requests in a test share; success and failure both append to the one
     * list, so an index into told is that outcome's position among everything the test triggered.
     */
    private final ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            told.add("ok:" + data);
        }

        @Override
        public void onFailure(String message, int code) {
            told.add("fail:" + code + ":" + message);
        }
    };

    @Test
    public void answersOfTheBackEndReachTheCallback() throws Exception {
        JsonRequest<Boolean> request = new JsonRequest<>(ApiEnum.checkphoneregistered, Boolean.class, 0);
        request.put("phone", "13800000000");
        request.execute(callback);
        // The first answer must be in before the same request is sent again, so the two outcomes
        // sit at indexes 0 and 1 in the order they were sent.
        StubServers.waitFor(() -> !told.isEmpty());
        // A phone too short to be valid: the back end refuses it, and the refusal reaches the
        // callback as a failure carrying code 0 and the back end's own message text.
        request.put("phone", "123");
        request.execute(callback);
        StubServers.waitFor(() -> told.size() == 2);
        assertEquals("ok:true", told.get(0));
        assertEquals("fail:0:请输入正确的手机号", told.get(1));
    }

    @Test
    public void repliesThatAreNoEnvelopeOrOfTheWrongShapeFail() throws Exception {
        // Each deliver waits for its own outcome, so the failures land in this order: a body that
        // is not JSON, a proper envelope whose data is no Boolean, and an empty body.
        deliver(200, "<html>bad gateway</html>");
        deliver(200, "{\"success\":true,\"data\":{\"not\":\"a boolean\"}}");
        deliver(200, "");
        // The code tells the cause apart (-6 not JSON, -2 wrong data shape, -1 empty), and no
        // message is given, so it prints as null.
        assertEquals("fail:-6:null", told.get(0));
        assertEquals("fail:-2:null", told.get(1));
        assertEquals("fail:-1:null", told.get(2));
    }

    @Test
    public void aRefusedSessionLogsTheUserOut() throws Exception {
        UserModel user = ApplicationContext.getModelProvider().getUserModel();
        // The login goes through the same callback, so told[0] is the login's outcome and told[1]
        // is the later refusal.
        user.login("13800000000", "demo12345", callback);
        StubServers.waitFor(() -> !told.isEmpty());
        assertTrue(user.hasLoggedIn());

        // A 401 on a request that has nothing to do with the login must both fail the callback
        // with code 0 and clear the logged-in state.
        deliver(401, "");
        assertEquals("fail:0:null", told.get(1));
        assertFalse(user.hasLoggedIn());
    }

    @Test
    public void aBackEndThatIsDownGivesAFailure() throws Exception {
        // Starting and at once stopping the server leaves nothing answering, so the request's
        // connection fails; the finally starts it again so that later tests find the back end up.
        BackEndServer.start().stop();
        try {
            JsonRequest<Boolean> request = new JsonRequest<>(ApiEnum.checkphoneregistered, Boolean.class, 0);
            request.put("phone", "13800000000");
            request.execute(callback);
            StubServers.waitFor(() -> !told.isEmpty());
            // A failed connection reaches the callback as code 0 with no message.
            assertEquals("fail:0:null", told.get(0));
        } finally {
            BackEndServer.start();
        }
    }

    @Test
    public void anUploadOfAFileThatIsGoneFails() throws Exception {
        // The file does not exist; the adapter forwards the failure to the shared callback so that
        // it is recorded in the same format as the JSON tests.
        new ImageUploadRequest(0).upload(new File("gone.jpg"), new ImageUrlCallback() {
            @Override
            public void onSuccess(String originUrl, String compressedUrl) {
                told.add("ok:" + originUrl);
            }

            @Override
            public void onFailure(String message, int code) {
                callback.onFailure(message, code);
            }
        });
        StubServers.waitFor(() -> !told.isEmpty());
        assertEquals("fail:0:null", told.get(0));
    }

    /**
     * Feeds status and body to the response callback as if they had come off the wire, then waits
     * until told holds one entry more than before the call, so successive calls record their
     * outcomes in call order.
     */
    private void deliver(int status, String body) throws Exception {
        // Taken before the call, so the wait is relative to this delivery and not to outcomes
        // already recorded.
        int before = told.size();
        JsonRequest<Boolean> request = new JsonRequest<>(ApiEnum.checkphoneregistered, Boolean.class, 0);
        new DtoResponseCallback(new RequestTask(request, callback, new IdentityMapper(request))).onResult(status, body);
        StubServers.waitFor(() -> told.size() > before);
    }
}
