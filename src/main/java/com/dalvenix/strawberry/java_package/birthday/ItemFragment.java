/*
 * Builds one page of a birthday carousel for the page index and scale factor stored in the
 * fragment arguments. The page shows that person's name, nickname or parent label, and photo. The
 * person comes from the shared Constant.list_today list, chosen after reading the stored current
 * month. The page's root CarouselLinearLayout is then scaled by the given factor. Screen size is
 * read once in onCreate, before the view is built.
 */
package com.dalvenix.strawberry.java_package.birthday;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemFragment extends Fragment {

    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    /**
     * Pixel size of the default display, filled in by getWidthAndHeight during onCreate.
     */
    private int screenHeight;

    private int screenWidth;

    /**
     * Points at the shared list in Constant and is not copied, so later changes there show the
     * next time a view is created.
     */
    private ArrayList<ThisMonth> current_month_arraylist;

    /**
     * Arguments go in a Bundle instead of constructor parameters so the system can rebuild the
     * fragment with the same position and scale after recreation.
     */
    public static Fragment newInstance(Context context, int pos, float scale) {

        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        return Fragment.instantiate(context, ItemFragment.class.getName(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWidthAndHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nowhere to show a view, so null is returned and nothing is
        // inflated.
        if (container == null) {
            return null;
        }

        // Both values come from newInstance. The fragment must be created through it so that the
        // arguments exist.
        int position = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenHeight / 2);

        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_page2, container, false);

        CircleImageView image = (CircleImageView) linearLayout.findViewById(R.id.pagerImg);
        final CarouselLinearLayout root = (CarouselLinearLayout) linearLayout.findViewById(R.id.root_container);
        TextView tv_name = (TextView) linearLayout.findViewById(R.id.text);
        TextView tv_desig_nick = (TextView) linearLayout.findViewById(R.id.text2);
        TextView tv_say_birthday = (TextView) linearLayout.findViewById(R.id.say_birthday);

        //Get current Month
        int current_month = PreferenceUtils.getInt("current_month", getActivity());

        // Each month from 1 to 12 selects Constant.list_today. Any other stored value leaves the
        // field unchanged, which is null on the first view.
        switch (current_month) {
            case 1:
                current_month_arraylist = Constant.list_today;
                break;

            case 2:
                current_month_arraylist = Constant.list_today;
                break;

            case 3:
                current_month_arraylist = Constant.list_today;
                break;

            case 4:
                current_month_arraylist = Constant.list_today;
                break;
            case 5:
                current_month_arraylist = Constant.list_today;
                break;
            case 6:
                current_month_arraylist = Constant.list_today;
                break;
            case 7:
                current_month_arraylist = Constant.list_today;
                break;
            case 8:
                current_month_arraylist = Constant.list_today;
                break;
            case 9:
                current_month_arraylist = Constant.list_today;
                break;
            case 10:
                current_month_arraylist = Constant.list_today;
                break;
            case 11:
                current_month_arraylist = Constant.list_today;
                break;
            case 12:
                current_month_arraylist = Constant.list_today;
                break;
        }

        try {
            // position must be a valid index into the list. An out-of-range index throws, is
            // caught below, and skips the text, photo and fonts.
            if (current_month_arraylist != null && current_month_arraylist.size() > 0) {


                // Types 1 and 3 split the name on the bar. "Sam|Sammy" shows Sam with "(Sammy)" on
                // the second line, while "Sam" alone leaves the second line unset.
                if (current_month_arraylist.get(position).getUserType() == 1 || current_month_arraylist.get(position).getUserType() == 3) {


                    // Name is stored as "name|nickname"
                    String[] result = current_month_arraylist.get(position).getName().split("\\|");

                    String name = result[0];
                    String nickname = result.length > 1 ? result[1] : null;

                    if (name != null) {
                        tv_name.setText(name);
                    }

                    if (nickname != null) {
                        tv_desig_nick.setText("(" + nickname + ")");
                    }
                } else if (current_month_arraylist.get(position).getUserType() == 2) {
                    if (current_month_arraylist.get(position).getName() != null) {
                        tv_name.setText(current_month_arraylist.get(position).getName());
                        tv_desig_nick.setText(" (Parent)");
                    }
                }
                if (current_month_arraylist.get(position).getPhoto() != null) {

                    try {
                        String imageUrl = "https://media.campus.example" + current_month_arraylist.get(position).getPhoto();

                        // Caching is turned off for both memory and network, so the photo is
                        // fetched again each time a page view is created. The placeholder icon
                        // shows meanwhile and on error.
                        Picasso.get().load(imageUrl).placeholder(Generic.getIcNoProfileBig(getActivity()))
                                .error(Generic.getIcNoProfileBig(getActivity()))
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(image);
                    } catch (Exception e) {
                    }

                }
            }

            // Fonts are loaded from the app's assets for every view. A missing file throws and is
            // swallowed by the outer catch.
            final Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Ubuntu-Light.ttf");

            final Typeface myCustomFont2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Ubuntu-MediumItalic.ttf");

            final Typeface myCustomFont3 = Typeface.createFromAsset(getActivity().getAssets(), "font/Ubuntu-Regular.ttf");

            tv_desig_nick.setTypeface(myCustomFont);
            tv_name.setTypeface(myCustomFont3);
            tv_say_birthday.setTypeface(myCustomFont2);
        }catch (Exception e){

        }

        // Scaling runs outside the try, so the page is still scaled when filling its contents
        // failed.
        root.setScaleBoth(scale);

        return linearLayout;
    }

    /**
     * Needs the fragment to be attached, because it goes through getActivity. Calling it from
     * onCreate meets this.
     */
    private void getWidthAndHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

}
