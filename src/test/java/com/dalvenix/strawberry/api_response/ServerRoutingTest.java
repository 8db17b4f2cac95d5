/*
 * Checks that the app's own Retrofit interface, called with a *.example address, reaches the
 * SchoolServer the test loads. The test resets the server and loads one school lookup rule. It
 * then makes a blocking call and checks both the parsed body and the request the server recorded.
 */
package com.dalvenix.strawberry.api_response;

import static org.junit.Assert.assertEquals;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.Response;
import schoolserver.SchoolServer;

/** The app's own interface reaches the school server stand-in through the *.example hosts. */
@RunWith(AppTestRunner.class)
public class ServerRoutingTest {

    @Test
    public void verifySchoolReachesTheStandInAndParsesTheSchool() throws Exception {
        // reset() clears earlier routes and recorded requests before load() installs the one rule
        // for school ABC123.
        SchoolServer server = SchoolServer.get().reset().load("{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"ABC123\"},"
                + " \"reply\": {\"Status\": \"OK\", \"SchoolCode\": \"ABC123\", \"SchoolName\": \"Green School\", \"CountryCode\": \"+91\"}}]}");
        String url = "https://pro.schoolportal.example/api/school/DTL?SchCode=ABC123&key=" + Constant.key;

        // execute() runs the call on this thread, so the server has recorded the request once it
        // returns.
        Response<Root> response = RetrofitAdapter.createService(ApiInterface.class).getverifyDetails(url).execute();

        assertEquals("Green School", response.body().getSchoolName());
        // The server records each request's query parameters, which shows that the key in the
        // address arrived unchanged.
        assertEquals(Constant.key, server.requests("GET /api/school/DTL").get(0).params.get("key"));
    }
}
