/*
 * Screen where a signed-in user types a question, can attach a gallery picture, and posts both to
 * the school server. initView loads the saved user details from preferences, binds views, fonts
 * and listeners, then fills the header from the user's type. Picking a picture goes through a
 * storage permission check and the gallery picker. onActivityResult checks the 5 MB limit,
 * previews the image and uploads it at once through hitUploadQuestionApi. Pressing done later
 * calls upload_question_api, which sends the text and, while have_img is true, type "2" with the
 * same generated file name used for the picture upload. The shared flags have_img and
 * showDiscardPopUp decide what is posted and whether leaving asks for confirmation.
 */
package com.dalvenix.strawberry.java_package.question;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FileSize;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.thought.Root;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadQuestion extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Second decode of the picked image, kept for the multipart body that Task_TurnoutPost
     * compresses.
     */
    Bitmap bitmapImageGallery;
    /**
     * Filesystem path of the picked image, read from the MediaStore DATA column in
     * onActivityResult.
     */
    String img_Decodable_Str;
    /**
     * Request code for the gallery picker; onActivityResult only handles results carrying this
     * value.
     */
    private static int RESULT_LOAD = 1;
    private TextView name_user, class_name, main_toolbar_title2, done;
    private EditText enterthought;
    private ImageView back, iv_cross;
    private String image_path;
    private File imageFileQues;
    private CircleImageView userimg;
    private RelativeLayout parent_co;
    private BoardLogo activeUserDetails;
    private Context context = UploadQuestion.this;
    private RelativeLayout rel, rel_main1, rel_main2;
    private TextView upload_img;
    private Uri currentImageUri;
    private String photoPath, finalPath;
    private File imagePath, imageQuestion;
    /**
     * Request code that routes the storage permission answer to onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    private static final int REQUEST_IMAGE_CAPTURE = 100;
    /**
     * Set when the user starts a pick; only Task_TurnoutPost.onPostExecute sets it back to false.
     */
    private boolean callForCamera = false;
    /**
     * True once a valid picture was accepted, so onBackPressed asks before leaving even with empty
     * text.
     */
    private boolean showDiscardPopUp = false;
    /**
     * Decides whether upload_question_api sends type "2" with image_path or type "1" with an empty
     * name.
     */
    private boolean have_img;
    private ImageView img;


    @Override
    protected int getLayoutId() {
        return R.layout.post_question;
    }

    @Override
    protected void initView() {
        // The user details must be parsed first, because setInitialProcess reads activeUserDetails
        // right away.
        String user = PreferenceUtils.getString("userDetails", UploadQuestion.this);
        activeUserDetails = new Gson().fromJson(user, BoardLogo.class);

        // Views are bound before the font, listener and text setup, since those steps dereference
        // the fields set here.
        setId();
        setFonts();
        setOnClickListener();
        initialize();
        setInitialProcess();
    }

    private void setInitialProcess() {


        String UserName = activeUserDetails.getUserDTL().getName();

        // User type 2 shows the name followed by a suffix string, or a fallback string when the
        // name is null.
        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            if (UserName != null)
                class_name.setText(UserName + context.getResources().getString(R.string.parent_comma));
            else
                class_name.setText(context.getResources().getString(R.string.parent_not_comma));
        } else if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 3) {

            if (UserName != null) {
                // For types 1 and 3 the name is read as two pipe-separated parts, so "X|Y" is
                // shown as "X , Y".
                String[] SeparatedNames = UserName.split("\\|");
                String nameFirst = SeparatedNames[0];
                String nameSecond = SeparatedNames[1];
                class_name.setText(nameFirst + " , " + nameSecond);
            }

            // Only types 1 and 3 get the app colour on the upload label and its compound
            // drawables.
            upload_img.setTextColor(getResources().getColor(R.color.app_color));
            setTextViewDrawableColor(upload_img, getResources().getColor(R.color.app_color));
            upload_img.setTextColor(getResources().getColor(R.color.app_color));
        }

        String url = "https://pro.school-portal.example" + ConstantsResUserVar.PHOTO_PATH_DATABASE;
        // The same fallback icon is used while loading and when loading fails, so the avatar never
        // stays blank.
        Picasso.get().load(url)
                .placeholder(Generic.
                        getIcNoProfileBig(context)).
                error(Generic.
                        getIcNoProfileBig(context)).
                into(userimg);
    }

    private void setFonts() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface tfitalic = Typeface.createFromAsset(getAssets(), "font/Ubuntu-LightItalic.ttf");
        Typeface tf_medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");

        // done is set twice below; the later light face wins, so only the title ends up medium.
        main_toolbar_title2.setTypeface(tf_medium);
        done.setTypeface(tf_medium);
        enterthought.setTypeface(tfitalic);
        done.setTypeface(tf);
        class_name.setTypeface(tf);
    }

    private void setOnClickListener() {
        enterthought.addTextChangedListener(this);
        done.setOnClickListener(this);
        back.setOnClickListener(this);
        upload_img.setOnClickListener(this);
    }

    /**
     * Listeners are attached in setOnClickListener during initView, so this hook has nothing to
     * do.
     */
    @Override
    protected void initListener() {


    }

    private void initialize() {
        done.setText(R.string.done);
        main_toolbar_title2.setText(R.string.post_question);
    }

    @Override
    protected void bindDataWithUi() {


    }

    private void setId() {
        done = (TextView) findViewById(R.id.done);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        enterthought = (EditText) findViewById(R.id.enter_thought);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        class_name = (TextView) findViewById(R.id.class_name);
        back = (ImageView) findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        upload_img = (TextView) findViewById(R.id.upload_img);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_img:
                if (isNetworkAvailable()) {
                    // The target file and URI are prepared before the permission check, so
                    // currentImageUri can be null when getImageFileUri bails out.
                    currentImageUri = getImageFileUri();
                    callForCamera = true;
                    uplloadUserPic();
                } else Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                break;

            case R.id.iv_cross:
                // Clears the preview and have_img; showDiscardPopUp keeps its value, so back still
                // asks for confirmation.
                upload_img.setVisibility(View.VISIBLE);
                iv_cross.setVisibility(View.GONE);
                img.setImageResource(0);
                have_img = false;
                break;


            case R.id.done:
                if (isNetworkAvailable()) {
                    // The untrimmed length must exceed 4, while onTextChanged enables done on the
                    // trimmed length.
                    if (enterthought.getText().toString().length() > 4) {
                        upload_question_api();
                    }
                } else
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();

                break;

            case R.id.logo:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled pick or an empty intent falls to the else branch, which clears both
            // flags.
            if (requestCode == RESULT_LOAD && resultCode == RESULT_OK && null != data) {

                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    // Move to first row
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    img_Decodable_Str = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                imageFileQues = new File(img_Decodable_Str);


                // FileSize measures the file at this path; the next check rejects anything above
                // 5.0 MB and keeps the previous state.
                FileSize.getInstanceFileSize().setSizeLong(imageFileQues.getAbsolutePath());

                if (FileSize.getInstanceFileSize().getAudioSizeFloatMb() > 5.0F) {
                    Toast.makeText(context, "Image size should be less than 5MB", Toast.LENGTH_SHORT).show();
                } else {
                    // If currentImageUri is null, this line throws and the catch clears
                    // showDiscardPopUp, skipping the preview and upload.
                    finalPath = currentImageUri.getPath();
                    showDiscardPopUp = true;
                    have_img = true;
                    upload_img.setVisibility(View.GONE);
                    iv_cross.setVisibility(View.VISIBLE);
                    img.setImageBitmap(BitmapFactory
                            .decodeFile(img_Decodable_Str));
                    bitmapImageGallery = BitmapFactory.decodeFile(img_Decodable_Str);
                    // The picture is uploaded as soon as it is picked, so the file name exists on
                    // the server before done sends image_path.
                    hitUploadQuestionApi();
                }
            } else {
                have_img = false;
                showDiscardPopUp = false;
            }
        } catch (Exception e) {
            showDiscardPopUp = false;
            e.printStackTrace();
        }


    }

    private Uri getImageFileUri() {

        // Target folder under the public Pictures directory; if it cannot be created the method
        // returns null.
        imagePath = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Palmboard");
        if (!imagePath.exists()) {
            if (!imagePath.mkdirs()) {
                return null;
            }
        }
        // The 5 MB check here measures the folder path, not a picked image.
        FileSize.getInstanceFileSize().setSizeLong(imagePath.getAbsolutePath());
        if (FileSize.getInstanceFileSize().getAudioSizeFloatMb() > 5.0F) {
            Toast.makeText(context, "Image size should be less than 5MB", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1.
            int month = cal.get(Calendar.MONTH) + 1;
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            int sec = cal.get(Calendar.SECOND);

            // Parts are joined with no padding or separator; for example hour 9, minute 5, second
            // 7 add "957" before ".jpg".
            image_path = ConstantsResUserVar.USER_ID_APP_USER + ConstantsResUserVar.USER_TYPE_APP_USER + dayOfMonth + month + year +
                    hour + min + sec + ".jpg";

            imageQuestion = new File(imagePath, image_path);
            photoPath = image_path;
            // An empty file is created at once so the returned URI points at an existing file; an
            // IOException is only logged.
            if (!imageQuestion.exists()) {
                try {
                    imageQuestion.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Uri.fromFile(imageQuestion);
    }

    private void uplloadUserPic() {
        checkForCameraPermission();
    }

    private void checkForCameraPermission() {
        // Both read and write storage must be granted before the picker opens; otherwise the
        // system dialog is shown and onRequestPermissionsResult continues.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            takePicFromCamera();

        } else {
            ActivityCompat.requestPermissions(UploadQuestion.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_Camera);
        }
    }

    // Opens the gallery picker for an image
    private void takePicFromCamera() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        // The result returns to onActivityResult tagged with RESULT_LOAD.
        startActivityForResult(i, RESULT_LOAD);
    }

    private void alertDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(UploadQuestion.this);
        // Discard finishes without setResult, so the caller receives the default cancelled result.
        builder.setMessage(R.string.discard_msg)
                .setPositiveButton("Discard Post", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Tints every non-null compound drawable (left, top, right, bottom); SRC_IN keeps each
     * drawable's shape and replaces its colour.
     */
    public void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Posts the question text to the server; runs only from the done button after the length and
     * network checks.
     */
    private void upload_question_api() {
        showLoadingDialog();
        String school_code, user_id, usertype;
        usertype = ConstantsResUserVar.USER_TYPE_APP_USER;


        school_code = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        user_id = ConstantsResUserVar.USER_ID_APP_USER;
        // Text of 4 characters or fewer is sent as null.
        String thought = null;
        if (enterthought.getText().toString().length() > 4) {
            thought = enterthought.getText().toString();
        }


        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = null;
        // have_img is set true when a picture is accepted and reset to false if its upload doesn't
        // return 201, so pressing done before that callback still sends type "2".
        if (have_img)
            call = apiInterface.postquestion(school_code, Constant.key, usertype, user_id, thought, "2", image_path, String.valueOf(activeUserDetails.getUserDTL().getCatID()));
        else
            call = apiInterface.postquestion(school_code, Constant.key, usertype, user_id, thought, "1", "", String.valueOf(activeUserDetails.getUserDTL().getCatID()));
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // The loading dialog is hidden on every path, success or failure.
                hideLoadingDialog();
                if (response.isSuccessful()) {

                    // Error code 0 means accepted: the user is told the question awaits
                    // verification, RESULT_OK is set and the screen closes.
                    if (response.body().getErrorCode() == 0) {
                        Log.d("", "" + response.body().getErrorCode());

                        try {
                            Toast.makeText(context, "Thanks for your submission. Your question will be added after verification", Toast.LENGTH_LONG).show();

                            Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception e) {

                        }
                    } else {
                        // Any non-zero error code keeps the screen open and shows the server's
                        // message.
                        Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // At least 5 characters after trimming turn done on; for example "  abc " trims to length
        // 3 and stays disabled.
        if (enterthought.getText().toString().trim().length() > 4) {
            done.setTextColor(getResources().getColor(R.color.app_color));
            done.setClickable(true);

        } else {
            done.setTextColor(getResources().getColor(R.color.module));
            done.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressed() {
        // Any typed text, even blank, or an accepted picture triggers the discard dialog instead
        // of closing.
        if (enterthought.getText().toString().length() > 0 || showDiscardPopUp) {
            alertDialog();
        } else
            finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The gallery opens only when read and write storage are both granted. Otherwise the
        // user gets a toast and nothing opens.
        if (requestCode == MY_PERMISSIONS_REQUEST_Camera) {
            // The current grant state is re-read rather than grantResults, so the outcome matches
            // the check in checkForCameraPermission.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                takePicFromCamera();
            } else {
                Toast.makeText(UploadQuestion.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Background multipart upload of bitmapImageGallery to the question upload endpoint, returning
     * the response body as one string.
     */
    class Task_TurnoutPost extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(
                UploadQuestion.this);
        JSONObject object_feed;

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                String url = "https://pro.school-portal.example/api/Upload/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER;
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(url);
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // JPEG at quality 75, sent under the part name "picture" with image_path as
                    // the file name.
                    bitmapImageGallery.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                    byte[] data = bos.toByteArray();
                    ByteArrayBody bab = new ByteArrayBody(data, image_path);
                    entity.addPart("picture", bab);

                } catch (Exception e) {
                    // If compressing fails, for example because bitmapImageGallery is null, an
                    // empty text part is sent under the same name.
                    entity.addPart("picture", new StringBody(""));
                }
                postRequest.setEntity(entity);
                HttpResponse response = httpClient.execute(postRequest);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                String sResponse;
                StringBuilder s = new StringBuilder();

                // Lines are appended without separators, so line breaks in the response are lost;
                // result stays null if any step throws.
                while ((sResponse = reader.readLine()) != null) {
                    s = s.append(sResponse);
                }
                result = s.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void onPostExecute(String resultString) {
            // Only clears callForCamera; the response string is not used here.
            callForCamera = false;
        }

    }


    /**
     * Uploads the picked file as multipart part "picture" named image_path, the same name
     * upload_question_api later sends.
     */
    void hitUploadQuestionApi() {
        showLoadingDialog();
        // A relative path passed to the Retrofit call, with the school code as the query value.
        String url = "api/Upload/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER;

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/JPEG"), imageFileQues);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("picture", image_path, requestFile);

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<String> call = apiInterface.UploadQuestionImg(url, body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoadingDialog();
                // Only 201 counts as success here; any other status clears have_img.
                if (response.code() == 201) {
                    have_img = true;
                } else {
                    have_img = false;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoadingDialog();
                have_img = false;
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }
}
