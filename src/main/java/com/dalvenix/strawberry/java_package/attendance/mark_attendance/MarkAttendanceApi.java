/*
 * Sends the teacher's attendance marks for one class and subject to the server and reports the
 * outcome through ApiListener. The constructor loads the school and user details stored as JSON in
 * preferences. doInBackground builds a JSON body from its two string parameters and from the rows
 * in ActivityMarkAttendance.studentListArrayList, then posts it. It returns the body of a 200
 * response or an empty string. onPostExecute turns that string into an IsPrExistModel and calls
 * onSuccess or onFailure.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendanceApi {

    private Activity activity;
    private ApiListener mListener;
    private BoardLogo activeUserDetails;

    private Root schoolInfo;


    public MarkAttendanceApi(Activity activity, ApiListener mListener) {
        this.activity = activity;
        this.mListener = mListener;
        String schoolInfo = PreferenceUtils.getString("schoolDetails");
        // doInBackground reads getSchoolCode from this object, so the schoolDetails preference
        // must hold a serialized Root before the task runs.
        this.schoolInfo = new Gson().fromJson(schoolInfo, Root.class);
        String userInfo = PreferenceUtils.getString("userDetails");
        this.activeUserDetails = new Gson().fromJson(userInfo, BoardLogo.class);
    }

    public interface ApiListener {
        void onSuccess(String message);

        void onFailure(String errorMessage);
    }


    /**
     * Non-static so it can reach schoolInfo and mListener; start it from an instance, for example
     * api.new hitMarkAttApi().execute(classId, subId).
     */
    public class hitMarkAttApi extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {

                URL url = new URL("https://api.attendance-portal.example/api/Teacher/PostAttendance");

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("SchoolCode", schoolInfo.getSchoolCode());
                postDataParams.put("key", Constant.key);
                // Parameters are positional: params[0] is the class id and params[1] the subject
                // id, so execute needs at least two strings.
                postDataParams.put("ClassID", params[0]);
                postDataParams.put("SubID", params[1]);

                // Only students whose status is not fixed are sent
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < ActivityMarkAttendance.studentListArrayList.size(); i++) {
                    // With rows whose isConstant values are 0, 1 and 0, the array holds two
                    // entries, for the first and third students.
                    if (ActivityMarkAttendance.studentListArrayList.get(i).getIsConstant()==0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("StID", ActivityMarkAttendance.studentListArrayList.get(i).getStID());
                        jsonObject.put("Status", ActivityMarkAttendance.studentListArrayList.get(i).getStatus());
                        jsonObject.put("isLate", ActivityMarkAttendance.studentListArrayList.get(i).getIsLate());
                        jsonArray.put(jsonObject);
                    }
                }
                postDataParams.put("StudentAtt", jsonArray);


                // Output and the POST method are set before getOutputStream opens the connection,
                // because these settings cannot change once it is open.
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestMethod("POST");

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                try {
                    writer.write(postDataParams.toString());
                    writer.flush();
                } finally {
                    // Closing in finally releases the stream even when write throws; that
                    // IOException then reaches the catch below.
                    writer.close();
                    os.close();
                }
                // getOutputStream already opened the connection, so this call does nothing more;
                // getResponseCode then waits for the server's reply.
                conn.connect();

                int responseCode = conn.getResponseCode();

                // Any status other than 200 skips reading and falls through to the empty-string
                // return.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder("");
                    String line = "";
                    try {
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        in.close();
                    }
                    return sb.toString();
                }

            } catch (MalformedURLException e) {
                // Each failure is only printed, after which the method returns the empty string
                // below.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return of the body, so the connection is
                // released each time.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return "";
        }

        /**
         * Runs on the main thread after the background work, so listener callbacks may update
         * views directly.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!Generic.isEqualsIgnoreCaseNullEmpty(result)) {

                IsPrExistModel response;
                // Malformed text makes JsonParser throw a JsonParseException subtype, which is
                // reported with the same fixed message as an empty result.
                try {
                    JsonElement elem = new JsonParser().parse(result);
                    response = new Gson().fromJson(elem, IsPrExistModel.class);
                } catch (JsonParseException e) {
                    mListener.onFailure("Server Error !!!");
                    return;
                }

                // An ErrorCode of 0 counts as success; every other value is treated as failure and
                // forwards the server's message.
                if (response.getErrorCode() == 0) {
                    mListener.onSuccess(response.getMessage());
                } else {
                    mListener.onFailure(response.getMessage());
                }

            } else {
                mListener.onFailure("Server Error !!!");
            }
        }
    }

}
