/*
 * Shows the details of one library book. onCreate binds the views, fills the user name from a
 * shared static, sets up the footer and asks APILibrary for the book whose id came in the
 * launching intent. On the success callback, setValues copies the first entry of the shared
 * BaseActivityLibrary.modelMainBookDetail into the text views and loads the cover image. A tap on
 * the logo goes back through ButterKnife wiring.
 */
package com.dalvenix.strawberry.java_package.library;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.library.api.APILibrary;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityELibrary extends AppCompatActivity {


    private Context context = this;

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;



    /*Book Details*/
    @BindView(R.id.iv_cover_pic)
    ImageView iv_cover_pic;

    @BindView(R.id.tv_accession_no)
    TextView tv_accession_no;

    @BindView(R.id.tv_book_title)
    TextView tv_book_title;

    @BindView(R.id.tv_author)
    TextView tv_author;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_storage_hint)
    TextView tv_storage_hint;

    @BindView(R.id.tv_yr_of_publication)
    TextView tv_yr_of_publication;

    @BindView(R.id.tv_book_no)
    TextView tv_book_no;

    @BindView(R.id.tv_class_no)
    TextView tv_class_no;

    @BindView(R.id.tv_issuable)
    TextView tv_issuable;



    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.logo)
    ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_library);
        // Must follow setContentView: ButterKnife looks the annotated views up in the inflated
        // layout, and a required view that is absent makes bind throw.
        ButterKnife.bind(this);
        main_toolbar_title2.setText("e-Library");

        // Read from a static; if it is null, the name view keeps its layout text.
        String nameuser = ConstantsResUserVar.NAME_DATABASE;
        if (nameuser!=null){
            name_user.setText(nameuser);
        }

        // Falls back to footer index 6 when the intent carries no footerIndex extra.
        FooterClickEvent footerClickEvent=new FooterClickEvent(context,this,getIntent().getIntExtra("footerIndex",6));

        APILibrary  apiLibrary=new APILibrary(Generic.getViewContext(this));
        // A missing bookID extra sends 0 as the id.
        apiLibrary.getBookDetail(this,getIntent().getIntExtra("bookID",0));
    }


    public void onBackClick() {
        onBackPressed();
    }

    private void setValues(){
        // The logo is switched to the back image only here, after a successful detail load.
        logo.setImageResource(R.drawable.back);

        // Only the first book in the list is shown; a null or empty list leaves every detail view
        // as laid out.
        if (BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL()!=null
                && !BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().isEmpty()){
            tv_accession_no.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getAccessionNumber());
            tv_book_title.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getTitle());
            tv_author.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getAuthor());
            tv_subject.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getSubject());
            tv_storage_hint.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getStorageHint());
            tv_yr_of_publication.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getPublicationYear());
            tv_book_no.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getBookNo());
            tv_class_no.setText(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getClassNo());

            // An IsIssuable of exactly 1 shows the yes string; any other value, such as 0 or 2,
            // shows no.
            if (1==BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getIsIssuable()){
                tv_issuable.setText(getResources().getString(R.string.yes));
            } else {
                tv_issuable.setText(getResources().getString(R.string.no));
            }


            // Caching is turned off for both network and memory, so each call fetches the cover
            // again; the same default library image serves as the placeholder while loading and as
            // the error image if the load fails.
            Picasso.get().load(BaseActivityLibrary.modelMainBookDetail.getArrayList_LBook_or_BookDTL().get(0).getCoverImg())
                    .placeholder(Generic.getIcNoLibraryBigImg(context))
                    .error(Generic.getIcNoLibraryBigImg(context))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(iv_cover_pic);
        }


    }

    /**
     * The only caller of setValues, so the detail views are filled only after this callback.
     */
    public void onSuccessGetBookDetail() {
        setValues();
    }

    public void onFailureGetBookDetail() {

    }
}
