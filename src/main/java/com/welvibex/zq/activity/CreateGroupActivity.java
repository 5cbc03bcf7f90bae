/*
 * Lets the user create a group, or a guild when the intent's TYPE_FLAG is 1, which changes the
 * labels and hints and swaps the rules link for the guild tips. Photos are picked by camera or
 * album with a request code that encodes the source and grid position, then cropped in
 * ClipImageActivity, then uploaded with AddMemberCallback. The create button checks the name and
 * introduction and passes them, with members, selectedIds, province and city, to
 * GroupCreatePresenter. Results come back through the SimpleActionView methods, and on success the
 * group details screen opens. Region choice arrives through onResult from AreaPickerDialog.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.adapter.PictureGridAdapter;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.presenter.GroupCreatePresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.SimpleActionView;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import com.welvibex.zq.widget.MyHomeGridView;
import com.welvibex.zq.widget.cityView.AreaPickerDialog;
import com.zhongqian.zq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity implements StringTripleCallback, SimpleActionView {

    /**
     * The same list instance backs the picture grid adapter and is passed to createGroup.
     */
    List<String> members;
    List<String> selectedIds;
    PopupWindow popupWindow;
    Uri imageUri;
    PictureGridAdapter headAdapter;
    LinearLayout createLayout;
    boolean hasImage;
    private MyHomeGridView headGridView;
    private EditText mEditTextGroupName, groupIntroduce;
    private TextView mTextUrban, mTextLevelDefinition, mTextGroupNum, createGroup;
    private String city, province;
    /**
     * clickedIndex is the grid position taken from the pick request code; after cropping it picks
     * the grid child to disable during upload.
     */
    private int createType, clickedIndex;
    private GroupCreatePresenter imageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        headGridView = (MyHomeGridView) findViewById(R.id.gridview_icon);
        mEditTextGroupName = (EditText) findViewById(R.id.edit_group_name);
        groupIntroduce = (EditText) findViewById(R.id.edit_group_introduce);
        mTextUrban = (TextView) findViewById(R.id.text_urban);
        mTextLevelDefinition = (TextView) findViewById(R.id.text_level_definition);
        createGroup = (TextView) findViewById(R.id.text_create_group);
        mTextGroupNum = (TextView) findViewById(R.id.text_group_num);
        members = new ArrayList<String>(0);
        selectedIds = new ArrayList<String>(0);
        // The adapter gets the members list itself, so changes to the list show up in the grid.
        headAdapter = new PictureGridAdapter(this, members, (byte) 0);
        headGridView.setAdapter(headAdapter);
        imageHelper = new GroupCreatePresenter(this);
        createLayout = (LinearLayout) findViewById(R.id.linera_create_group);
        mTextGroupNum.setText(getIntent().getStringExtra("GROUP_NUM"));
        // A missing flag defaults to 0, which gives the group layout.
        createType = getIntent().getIntExtra(GuildActivity.TYPE_FLAG, 0);
        if (createType == 1) {
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(getString(R.string.create_guild));
            tv = (TextView) findViewById(R.id.typeName);
            tv.setText(getString(R.string.guild_name));
            tv = (TextView) findViewById(R.id.typeIntroduce);
            tv.setText(getString(R.string.guild_introduce));
            tv = (TextView) findViewById(R.id.numType);
            tv.setText(getString(R.string.guild_size));
            mEditTextGroupName.setHint(getString(R.string.fill_guild_name));
            groupIntroduce.setHint(getString(R.string.fill_guild_introduce));
            mTextLevelDefinition.setVisibility(View.GONE);
            findViewById(R.id.guildTips).setVisibility(View.VISIBLE);
        } else {
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(getString(R.string.create_group));
            mTextLevelDefinition.setVisibility(View.VISIBLE);
            findViewById(R.id.guildTips).setVisibility(View.GONE);
        }
        createGroup.setOnClickListener(this);
        mTextUrban.setOnClickListener(this);
        mTextLevelDefinition.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        headGridView.setOnItemClickListener(itemClickListener);
        headGridView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The crop code carries the cropped image path. The upload starts only if that file exists.
            case ClipImageActivity.REQUEST_CODE:
                if (data != null) {
                    String path = data.getStringExtra("crop_image");
                    File avatar = new File(path);
                    if (avatar.exists()) {
                        // The cell being filled is disabled and a loading dialog is shown while
                        // the upload runs; AddMemberCallback receives that cell.
                        View targetView = headGridView.getChildAt(clickedIndex);
                        targetView.setEnabled(false);
                        showLoading(true);
                        ImageUploader imageUploader = ApiFactory.imageUploader(this);
                        imageUploader.put("name", avatar.getName());
                        imageUploader.put("type", 1);
                        imageUploader.upload(avatar, new AddMemberCallback(this, targetView));
                    }
                }
                break;
            default:
                // 20-29: camera, 30-39: album; the offset is the grid position
                if (resultCode == RESULT_OK && (data != null || imageUri != null) &&
                        (requestCode >= 20 && requestCode < 40)) {
                    // Example: code 23 is camera with clickedIndex 3, and code 35 is album with
                    // clickedIndex 5.
                    boolean camera = requestCode < 30;
                    clickedIndex = camera ? requestCode - 20 :
                            requestCode - 30;
                    // Crops only when the tapped cell is the slot right after the last photo and
                    // that slot is not index 8. With 3 photos, code 23 proceeds, while code 22 is
                    // ignored.
                    if (clickedIndex == members.size() && clickedIndex != 8) {
                        if (camera) {
                            // A camera result uses imageUri, which was set before launch, because
                            // data may be null; an album result uses data.getData().
                            ClipImageActivity.start(this, imageHelper.toCropUri(imageUri, this));
                        } else {
                            ClipImageActivity.start(this, imageHelper.toCropUri(data.getData(), this));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_urban:
                // This activity is passed as the StringTripleCallback, so the chosen region
                // arrives in onResult.
                AreaPickerDialog dialog = new AreaPickerDialog(this, this);
                dialog.show();
                break;
            case R.id.text_level_definition:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", application.getCommonTextModel().getUrl
                        ("createGroupRules"));
                startActivity(intent);
                break;
            case R.id.text_create_group:
                String groupName = mEditTextGroupName.getText().toString().trim();
                String groupInfo = groupIntroduce.getText().toString().trim();
                byte[] groupNameByte = mEditTextGroupName.getText().toString().trim().getBytes();
                // The value FormatUtils.getCharCount returns for the trimmed name must lie in 4..14
                // inclusive.
                int length = FormatUtils.getCharCount(mEditTextGroupName.getText().toString().trim());
                if (createType == 1) {
                    // This checks the untrimmed text length, while the count check below uses the
                    // trimmed name.
                    if (mEditTextGroupName.length() <= 0) {
                        toastIfAny(getString(R.string.guild_tip1));
                    } else if (length < 4 || length > 14) {
                        toastIfAny(getString(R.string.guild_tip2));
                    } else if (groupIntroduce.getText().toString().length() > 100) {
                        toastIfAny(getString(R.string.guild_tip3));
                    } else {
                        // The last argument is true for a guild and false for a group; the error
                        // strings differ by type in the same way.
                        imageHelper.createGroup(groupName, groupInfo, members, selectedIds,
                                province, city, true);
                    }
                } else {
                    if (mEditTextGroupName.length() <= 0) {
                        toastIfAny(getString(R.string.group_tip4));
                    } else if (length < 4 || length > 14) {
                        toastIfAny(getString(R.string.group_tip));
                    } else if (groupIntroduce.getText().toString().length() > 100) {
                        toastIfAny(getString(R.string.group_tip2));
                    } else {
                        imageHelper.createGroup(groupName, groupInfo, members, selectedIds,
                                province, city, false);
                    }
                }
                break;
            default:
                // Other ids, including btn_back, go to BaseActivity.onClick.
                super.onClick(v);
                break;
        }
    }

    /**
     * Called after a photo is added or removed; hasImage tells whether any photo remains.
     */
    final void updateGroupCreateRemaining() {
        hasImage = !members.isEmpty();
    }

    /**
     * Both listeners are built during field initialization with this activity, before onCreate
     * attaches them to the grid.
     */
    AdapterView.OnItemClickListener itemClickListener = new CreateGroupItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new CreateGroupItemLongClickListener
            (this);

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void onCreateSuccess(String id, String name) {
        // The new screen receives the id, the name and createType so it knows whether it shows a
        // group or a guild.
        finish();
        startActivity(new Intent(CreateGroupActivity.this, GroupDetailsActivity.class)
                .putExtra("group_id", id).putExtra("GROUP_NAME", name)
                .putExtra(GuildActivity.TYPE_FLAG, createType));
    }

    @Override
    public final void showMessage(String message) {
        toastIfAny(message);
    }

    @Override
    public final void showEmpty() {
        // showEmpty enables the create button and showRetry disables it.
        createGroup.setEnabled(true);
    }

    @Override
    public final void showRetry() {
        createGroup.setEnabled(false);
    }

    @Override
    public final void onResult(String province_id, String province_name, String
            city_name) {
        // Only the names are stored and displayed; clearing the compound drawables removes the
        // hint icon once a region is chosen.
        this.province = province_name;
        this.city = city_name;
        mTextUrban.setText(province_name + city_name);
        mTextUrban.setCompoundDrawables(null, null, null, null);
    }
}
