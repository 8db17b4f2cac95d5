/*
 * Sends one composed message to the portal's SendMessage endpoint as a JSON POST and handles the
 * reply on the UI thread. The constructor reads the saved school details from preferences and
 * keeps them alongside the chosen class and contact lists. The inner task reads those three values
 * later, together with static user values and static compose-screen state: the attachment bytes,
 * the selected type and the recipient radio index. Its background step builds and sends the body,
 * and its post step parses the reply. On error code 0 the post step clears the attachment bytes
 * and closes the activity.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostMessage {
    private Activity activity;
    private ArrayList<Classes> classesArrayList;
    private ArrayList<Contacts> contactsArrayList;
    /**
     * Parsed once, in the constructor, so the school code and country code sent are the ones
     * stored when this object was built, not when the task runs.
     */
    private Root schoolInfo;

    public PostMessage(Activity activity, ArrayList<Classes> classesArrayList, ArrayList<Contacts> contactsArrayList) {
        this.activity = activity;
        this.classesArrayList = classesArrayList;
        this.contactsArrayList = contactsArrayList;
        String userDetails = PreferenceUtils.getString("schoolDetails", activity);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(userDetails, Root.class);
    }

    /**
     * The activity must be a BaseActivity, since the pre and post steps cast to it to show
     * and hide the loading dialog. Params: strings[0] is the message type, strings[1] the subject,
     * strings[2] the body.
     */
    public class PostMessageAPI extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            ((BaseActivity) activity).showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            // This value stays empty when an exception is caught or the status is not 200, and
            // onPostExecute receives it unchanged.
            String result = "";
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://pro.school-portal.example/api/Message/SendMessage");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SchoolCode",
                        schoolInfo.getSchoolCode());
                jsonObject.put("key", Constant.key);
                jsonObject.put("CountryCode",
                        schoolInfo.getCountryCode());
                jsonObject.put("UserID", ConstantsResUserVar.USER_ID_APP_USER);
                jsonObject.put("UserType",
                        ConstantsResUserVar.USER_TYPE_APP_USER);

                jsonObject.put("Subject", strings[1]);//Subject = 1
                jsonObject.put("Body", strings[2]);//Body = 2

                jsonObject.put("Device", 1);//Device = 1
                jsonObject.put("IPAddress", ConstantsResUserVar.IP_ANDROID_ID);

                // With an attachment the message type comes from the compose screen selection
                if(GenericCompose.BYTE_ARRAY != null) {
                    // Base64.DEFAULT inserts line breaks into long output, so the encoded
                    // attachment string contains newline characters inside the JSON value.
                    jsonObject.put("Attachment", Base64.encodeToString(GenericCompose.BYTE_ARRAY, Base64.DEFAULT));
                    jsonObject.put("MsgType", ActivityComposeMessageSms.SELECTED_ITEM);
                } else {
                    jsonObject.put("MsgType", strings[0]);
                }


                JSONArray jsonArray = new JSONArray();

                // Class IDs are sent as one comma-joined string rather than an array; for example,
                // IDs 4, 7 and 9 give "4,7,9", and an empty list gives "".
                StringBuilder stringBuilder = new StringBuilder();


                for (int i = 0; i < classesArrayList.size(); i++) {

                    // The length check puts a comma before the second and later IDs only, so the
                    // string never starts or ends with a comma.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                        stringBuilder.append(classesArrayList.get(i).getClassID());
                    } else {
                        stringBuilder.append(classesArrayList.get(i).getClassID());
                    }
                }

                // Each contact becomes one {ReceiverID, ReceiverType} object in the Recipient
                // array; with no contacts the array is sent empty.
                for (int j = 0; j < contactsArrayList.size(); j++) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("ReceiverID",
                            contactsArrayList.get(j).getReceiverID());
                    jsonObject1.put("ReceiverType",
                            contactsArrayList.get(j).getReceiverType());
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("Recipient", jsonArray);
                jsonObject.put("ClassIDs", stringBuilder.toString());
                // The recipient type is read from the popup's static field at the moment the task
                // runs, not when this object was built.
                jsonObject.put("RecipientType", ComposePopup.RadioButtonIndex);
                httpURLConnection = (HttpURLConnection) url.openConnection();

                // setDoOutput is needed before getOutputStream can be used to write the request
                // body.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);

                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestMethod("POST");
                OutputStream os = httpURLConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is written as UTF-8, and the writer is closed before the status is
                // read, so the whole request has been sent first.
                writer.write(jsonObject.toString());
                writer.flush();

                writer.close();
                os.close();
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Only a 200 status reads the body; any other code leaves result empty, and the
                // error body is never read.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder1 = new StringBuilder("");
                    String line;
                    // Lines are joined without separators, which is harmless for a JSON reply.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder1.append(line);
                    }
                    bufferedReader.close();
                    result = stringBuilder1.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Disconnect runs in finally, so the connection is released on success and after a
                // caught exception.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!Generic.isEqualsIgnoreCaseNullEmpty(result)) {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(result);
                Gson gson = new Gson();
                IsPrExistModel isPrExistModel = gson.fromJson(jsonElement, IsPrExistModel.class);
                // Error code 0 means success: the shared attachment is cleared so the next message
                // starts without one, the server message is shown and the screen closes. On other
                // codes the attachment is kept.
                if (isPrExistModel.getErrorCode() == 0) {
                    GenericCompose.BYTE_ARRAY = null;
                    Toast.makeText(activity, isPrExistModel.getMessage(), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (isPrExistModel.getErrorCode() == 1) {
                    Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, isPrExistModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            ((BaseActivity) activity).hideLoadingDialog();
        }
    }
}
