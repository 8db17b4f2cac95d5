/*
 * Menu screen offering two teaching-slab options. initView reads the sub-menu entries passed in
 * the intent and reveals only the options whose IDs appear, labelling each with its entry's name.
 * initListener then makes each option open its own screen through IntentCalling, passing the shown
 * label as the title.
 */
package com.dalvenix.strawberry.java_package.teachingSlab;

import android.view.View;

import com.dalvenix.strawberry.IntentCalling;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;

import java.util.ArrayList;

public class TeachingSlabSelectionActivity extends BaseActivity {

    private CustomTextView ctvDefineSlab, ctvTopic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_slab_selection;
    }

    @Override
    protected void initListener() {

        ctvDefineSlab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label as it stands, which is the sub-menu entry's name when entry 12
                // was present and otherwise whatever the layout gives the view.
                IntentCalling.getInstanceIntentCalling().callTeachingSlabDefine(TeachingSlabSelectionActivity.this, ctvDefineSlab.getText().toString());
            }
        });

        ctvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentCalling.getInstanceIntentCalling().callTeachingSlabTopic(TeachingSlabSelectionActivity.this, ctvTopic.getText().toString());
            }
        });
    }

    @Override
    protected void initView() {
        // Null when the extra is missing; the null check below then leaves both options as the
        // layout defines them.
        ArrayList<Menu.SubMenu> listSubMenu = getIntent().getParcelableArrayListExtra("subMenu");

        ctvDefineSlab = (CustomTextView) findViewById(R.id.ctvDefineSlab);
        ctvTopic = (CustomTextView) findViewById(R.id.ctvTopic);

        if (listSubMenu != null) {

            for (Menu.SubMenu subMenu : listSubMenu) {
                // Entry 12 drives the define option and 13 the topic option; other IDs are
                // ignored, and if an ID repeats, the last entry's name wins.
                switch (subMenu.getS_MdlID()) {
                    case 12:
                        ctvDefineSlab.setText(subMenu.getSubModule());
                        ctvDefineSlab.setVisibility(View.VISIBLE);
                        break;

                    case 13:
                        ctvTopic.setText(subMenu.getSubModule());
                        ctvTopic.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    protected void bindDataWithUi() {

    }
}
