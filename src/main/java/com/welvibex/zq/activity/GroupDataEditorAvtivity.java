/*
 * Lets a manager edit a group's or guild's name, introduction, area and avatar pictures, starting
 * from the GroupDetail passed in the launching intent, and hands the edits to
 * EditGroupPresenter.saveGroup. Picking an avatar runs through a camera or gallery activity whose
 * request code encodes the grid index. The chosen image then goes through ClipImageActivity
 * cropping and an upload, and onImageUploaded appends the result to profilePics and
 * profilePicsOrg, the lists shared with the grid adapter and the save call. Leaving by the back
 * button or back key always shows a confirm dialog, whose confirm runs submitGroup and whose
 * cancel finishes the screen.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.adapter.PictureGridAdapter;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.dto.Group;
import com.welvibex.zq.dto.GroupDetail;
import com.welvibex.zq.presenter.EditGroupPresenter;
import com.welvibex.zq.presenter.GroupEditCallback;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.ProfileEditView;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import com.welvibex.zq.widget.GroupConfirmDialog;
import com.welvibex.zq.widget.MyHomeGridView;
import com.welvibex.zq.widget.ChoiceDialogParams;
import com.welvibex.zq.widget.cityView.AreaPickerDialog;
import com.zhongqian.zq.R;

import java.io.File;
import java.util.List;

public class GroupDataEditorAvtivity extends BaseActivity implements StringTripleCallback,
    GroupConfirmDialog.GroupConfirmCallback, ChoiceDialogParams.ChoiceCallback, ProfileEditView {

  /**
   * 编辑头像Grid的点击事件监听器
   */
  AdapterView.OnItemClickListener iconClickListener = new PhotoPickItemClickListener(this);
  /**
   * 编辑头像Grid的长按事件监听器
   */
  AdapterView.OnItemLongClickListener iconLongClickListener = new DeleteItemLongClickListener(this);
  // 相机拍照输出的Uri
  private Uri photoUri;
  // 标识当前点击到哪一个item
  private int clickedIndex;
  // 头像url队列
  List<String> profilePics;
  /**
   * Kept in step with profilePics: onImageUploaded appends to both in the same call, so the same
   * index refers to one picture, and both lists go to saveGroup together.
   */
  List<String> profilePicsOrg;
  /**
   * 头像 适配器
   */
  PictureGridAdapter iconAdapter;
  /**
   * Set to true once an uploaded picture has been appended to the lists.
   */
  boolean changed;
  /**
   * 表示编辑的群详情
   */
  private GroupDetail groupDetail;
  /**
   * 正在上传头像对应的Grid子项
   */
  private View saveView;
  /**
   * GridView控件
   */
  private MyHomeGridView iconGrid;
  /**
   * 群名称
   */
  private EditText nameEdit;
  private EditText introduceEdit;
  private TextView groupLevelText;
  private TextView noAreaText;
  private TextView area1Text;
  private TextView area2Text;
  private TextView groupNumText;
  private TextView saveText;
  /**
   * 编辑群的表示层
   */
  private EditGroupPresenter presenter;
  /**
   * Comes from the TYPE_FLAG extra, default 0. onCreate treats only 1 as a guild, while
   * submitGroup treats only 0 as a group and uses guild messages for every other value.
   */
  private int mode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_data_editor);
    saveText = (TextView) findViewById(R.id.text_save);
    iconGrid = (MyHomeGridView) findViewById(R.id.gridview_group_icon);
    nameEdit = (EditText) findViewById(R.id.edit_group_name);
    introduceEdit = (EditText) findViewById(R.id.edit_group_introduce);
    noAreaText = (TextView) findViewById(R.id.text_no_area);
    area1Text = (TextView) findViewById(R.id.text_area1);
    area2Text = (TextView) findViewById(R.id.text_area2);
    groupNumText = (TextView) findViewById(R.id.text_group_num);
    groupLevelText = (TextView) findViewById(R.id.text_group_level);
    // The caller must supply GROUP_DETAILS with a non-null detail, because the lines below
    // dereference it without a check.
    groupDetail = (GroupDetail) getIntent().getSerializableExtra("GROUP_DETAILS");
    presenter = new EditGroupPresenter(this);
    // These references are kept as they are: the grid adapter is built from the same profilePics
    // reference, and onImageUploaded appends to it before calling notifyDataSetChanged.
    profilePics = groupDetail.getDetail().getProfilePics();
    profilePicsOrg = groupDetail.getDetail().getProfilePicsOrg();

    mode = getIntent().getIntExtra(GuildActivity.TYPE_FLAG, 0);

    if (mode == 1) {
      ((TextView) findViewById(R.id.title)).setText(getString(R.string.guild_manage));
      ((TextView) findViewById(R.id.nameType)).setText(getString(R.string.fill_guild_name));
      ((TextView) findViewById(R.id.introduceType)).setText(getString(R.string.fill_guild_introduce));
      ((TextView) findViewById(R.id.numType)).setText(getString(R.string.guild_size));
      if (!FormatUtils.isEmpty(groupDetail.getDetail().getGroupDescription())) {
        introduceEdit.setText(groupDetail.getDetail().getGroupDescription());
      } else {
        introduceEdit.setHint(getString(R.string.fill_guild_introduce_here));
      }
      groupLevelText.setVisibility(View.GONE);
    } else {
      ((TextView) findViewById(R.id.title)).setText(getString(R.string.group_manage));
      groupLevelText.setVisibility(View.VISIBLE);
      if (!FormatUtils.isEmpty(groupDetail.getDetail().getGroupDescription())) {
        introduceEdit.setText(groupDetail.getDetail().getGroupDescription());
      } else {
        introduceEdit.setHint(getString(R.string.fill_group_introduce_here));
      }
    }

    // When the detail has no picture list, no adapter is attached and iconAdapter stays null.
    if (groupDetail.getDetail().getProfilePics() != null) {
      iconAdapter = new PictureGridAdapter(this, profilePics, (byte) 0);
      iconGrid.setAdapter(iconAdapter);
    }

    if (!FormatUtils.isEmpty(groupDetail.getDetail().getGroupName())) {
      nameEdit.setText(groupDetail.getDetail().getGroupName());
    }
    // Area1 alone decides the layout: if it is non-empty, both area labels show and the "no area"
    // placeholder hides; otherwise only the placeholder shows.
    if (!FormatUtils.isEmpty(groupDetail.getDetail().getArea1())) {
      noAreaText.setVisibility(View.GONE);
      area1Text.setVisibility(View.VISIBLE);
      area2Text.setVisibility(View.VISIBLE);
      area1Text.setText(groupDetail.getDetail().getArea1());
      area2Text.setText(groupDetail.getDetail().getArea2());
    } else {
      area1Text.setVisibility(View.GONE);
      area2Text.setVisibility(View.GONE);
      noAreaText.setVisibility(View.VISIBLE);
    }
    if (!FormatUtils.isEmpty(groupDetail.getDetail().getCapacity())) {
      groupNumText.setText(groupDetail.getDetail().getCapacity());
    }
    // Every clickable view is routed to onClick. Grid taps go to the photo-pick listener and long
    // presses go to the delete listener.
    findViewById(R.id.btn_back).setOnClickListener(this);
    saveText.setOnClickListener(this);
    noAreaText.setOnClickListener(this);
    area1Text.setOnClickListener(this);
    area2Text.setOnClickListener(this);
    groupLevelText.setOnClickListener(this);
    iconGrid.setOnItemClickListener(iconClickListener);
    iconGrid.setOnItemLongClickListener(iconLongClickListener);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        // Type 1 is passed to the dialog, but onConfirm ignores it and always saves.
        new GroupConfirmDialog(this, this, getString(R.string.save_data_tips), groupDetail.getDetail().getGroupId(), 1).show();
        break;
      case R.id.text_save:
        submitGroup();
        break;
      // All three area views open the same picker, and its choice comes back through onResult.
      case R.id.text_no_area:
        new AreaPickerDialog(this, this).show();
        break;
      case R.id.text_area1:
        new AreaPickerDialog(this, this).show();
        break;
      case R.id.text_area2:
        new AreaPickerDialog(this, this).show();
        break;
      case R.id.text_group_level:
        Intent intent = new Intent(this, WebViewActivity.class);
        // The rules page URL is looked up under the key "createGroupRules" in the application's
        // common text model.
        intent.putExtra("url", application.getCommonTextModel().getUrl("createGroupRules"));
        startActivity(intent);
        break;
    }
  }

  /**
   * 提交群组信息
   */
  private void submitGroup() {
    Group detail = groupDetail.getDetail();
    // The name length is measured with FormatUtils.getCharCount on the trimmed text, not with
    // String.length().
    nameEdit.getText().toString().trim().getBytes();
    // The checks run in order: an empty untrimmed name, then a trimmed count from 4 to 14
    // inclusive, then an introduction of at most 100 characters measured before trimming. For
    // example, an introduction of 98 letters and 3 trailing spaces is rejected, even though 98
    // characters would be saved.
    int count = FormatUtils.getCharCount(nameEdit.getText().toString().trim());
    if (mode == 0) {
      if (nameEdit.getText().toString().length() <= 0) {
        toastIfAny(getString(R.string.group_tip4));
      } else if (count >= 4 && count <= 14) {
        if (introduceEdit.getText().toString().length() > 100) {
          toastIfAny(getString(R.string.group_tip2));
        } else {
          // Sends the trimmed name and introduction, both picture lists, and the current text of
          // the two area labels.
          presenter.saveGroup(detail.getGroupId(), nameEdit.getText().toString().trim(),
              introduceEdit.getText().toString().trim(), profilePics, profilePicsOrg,
              area1Text.getText().toString().trim(), area2Text.getText().toString().trim());
        }
      } else {
        toastIfAny(getString(R.string.group_tip));
      }
    } else {
      if (nameEdit.getText().toString().length() <= 0) {
        toastIfAny(getString(R.string.guild_tip1));
      } else if (count>= 4 && count <= 14) {
        if (introduceEdit.getText().toString().length() > 100) {
          toastIfAny(getString(R.string.guild_tip3));
        } else {
          presenter.saveGroup(detail.getGroupId(), nameEdit.getText().toString().trim(),
              introduceEdit.getText().toString().trim(), profilePics, profilePicsOrg,
              area1Text.getText().toString().trim(), area2Text.getText().toString().trim());
        }
      } else {
        toastIfAny(getString(R.string.guild_tip2));
      }
    }
  }

  /**
   * 选择地区的回调
   */
  @Override
  public final void onResult(String province, String area1, String area2) {
    // The province argument is not displayed; only the two area values are shown, and submitGroup
    // reads them back from these labels.
    noAreaText.setVisibility(View.GONE);
    area1Text.setVisibility(View.VISIBLE);
    area2Text.setVisibility(View.VISIBLE);
    area1Text.setText(area1);
    area2Text.setText(area2);
  }

  /**
   * 返回键弹出保存提示
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean result = true;
    // Only the first press is handled, not key repeats. Returning true stops the default back
    // handling, so leaving happens only through the dialog.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      new GroupConfirmDialog(this, this, getString(R.string.save_data_tips), groupDetail.getDetail().getGroupId(), 1).show();
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override
  public final void onConfirm(String msg, int type) {
    submitGroup();
  }

  @Override
  public final void onCancel() {
    // Leaves without saving.
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // The crop result is handled whatever the resultCode, provided an intent came back and the
      // cropped file exists.
      case ClipImageActivity.REQUEST_CODE://剪切后图片保存返回
        if (data != null) {
          String path = data.getStringExtra("crop_image");
          File file = new File(path);
          if (file.exists()) {
            // Remembers the grid child being uploaded: showStatus(2) disables it now, and
            // enableStep(2) later re-enables it.
            saveView = iconGrid.getChildAt(clickedIndex);
            presenter.view.showLoading();
            presenter.view.showStatus(2);
            ImageUploader uploader = ApiFactory.imageUploader((DataViewHolder) this);
            uploader.put("name", file.getName());
            // The reply is handled by a GroupEditCallback wrapping the presenter.
            uploader.put("type", Integer.valueOf(1));
            uploader.upload(file, new GroupEditCallback(presenter));
          }
        }
        break;
      default:
        // The camera may return no data intent, because its output goes to photoUri. The result is
        // ignored when it was not successful or when both are missing.
        if (resultCode != Activity.RESULT_OK || (data == null && photoUri == null)) {
          return;
        }
        // Codes 20 to 29 come from the camera launch in onConfirm(int), and 30 to 39 from the
        // gallery launch in onCancel(int). For example, 23 gives index 3 from the camera, and 35
        // gives index 5 from the gallery.
        if (requestCode >= 20 && requestCode < 40) {
          boolean longClick = requestCode < 30 ? true : false;
          clickedIndex = longClick ? (requestCode - 20) : (requestCode - 30);
          // Continues only when the tapped slot is the one right after the last picture and the
          // list is not at eight. For example, with 3 pictures only index 3 proceeds.
          if (clickedIndex == profilePics.size() && clickedIndex != 8/* 表头像总数是八张*/) {
            // The camera path crops from photoUri, where the capture was written, while the
            // gallery path crops from the Uri in the returned intent.
            if (longClick) {
              //路径给给截图剪切用
              ClipImageActivity.start(this, EditGroupPresenter.resolvePath(photoUri, this));
            } else if (data != null) {
              new StringBuilder("uri----").append(data.getData());
              //路径给给截图剪切用
              ClipImageActivity.start(this, EditGroupPresenter.resolvePath(data.getData(), this));
            }
          }
        }
        break;
    }
  }

  @Override
  public final void showEmpty() {
    finish();
  }

  @Override
  public final void onImageUploaded(String org, String relative) {
    try {
      // Exceptions are printed and swallowed, so a failed append leaves the screen open with no
      // message.
      profilePics.add(relative);
      profilePicsOrg.add(org);
      iconAdapter.notifyDataSetChanged();
      changed = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onConfirm(int clickedIndex) {
    // An empty MediaStore image row is inserted to get a Uri for the camera to write into. It is
    // kept in photoUri, because the camera result may carry no data. An index of 0 to 9 keeps the
    // request code inside the 20 to 29 band.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      ContentValues values = new ContentValues();
      photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          values);
      intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      startActivityForResult(intent, clickedIndex + 20);
    } else {
      Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public final void onCancel(int clickedIndex) {
    try {
      // Tries ACTION_GET_CONTENT first. If no activity handles it, it falls back to ACTION_PICK on
      // the external images URI with the same code, clickedIndex + 30.
      Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
      getAlbum.setType("image/*");
      startActivityForResult(getAlbum, clickedIndex + 30);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      try {
        Intent albumIntent = new Intent("android.intent.action.PICK", null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, clickedIndex + 30);
      } catch (Exception ex) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void showLoading() {
    showLoading(true);
  }

  @Override
  public final void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  public final void enableStep(int step) {
    // Step 1 is the save button and step 2 is the grid item being uploaded; showStatus disables
    // them and enableStep re-enables them. Step 2 needs saveView, which is set only once an upload
    // has started.
    if (step == 1) {
      saveText.setEnabled(true);
    }
    if (step == 2) {
      saveView.setEnabled(true);
    }
  }

  @Override
  public final void showStatus(int step) {
    if (step == 1) {
      saveText.setEnabled(false);
    }
    if (step == 2) {
      saveView.setEnabled(false);
    }
  }

  @Override
  public final void showError(String result) {
    toastIfAny(result);
  }

}
