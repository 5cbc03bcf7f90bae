/*
 * Shows the logged-in user's profile as a form of text rows. Each row opens its own picker screen
 * with a distinct request code, and onActivityResult writes the returned value back into that row.
 * The row texts are the form state: saveProfile reads them back, turns placeholder strings into
 * empty values and labels into numeric codes, and sends one editprofile request with both photo
 * lists. Photos arrive through request codes 20–39, pass through ClipImageActivity, and are
 * uploaded once cropped. Leaving by the back button or key asks for confirmation; confirming saves
 * and cancelling finishes without saving.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.PictureGridAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import com.welvibex.zq.widget.GroupConfirmDialog;
import com.welvibex.zq.widget.MyHomeGridView;
import com.welvibex.zq.widget.cityView.AreaPickerDialog;
import com.zhongqian.zq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人信息
 */
public class ModificationInfoActivity extends BaseActivity implements View.OnClickListener,
		StringTripleCallback, GroupConfirmDialog.GroupConfirmCallback {

	private TextView nameText;
	private TextView nickNameText;
	private TextView genderText;
	private TextView birthdayText;
	private TextView signatureText;
	private TextView apartmentText;
	private TextView investmentStylesText;
	private TextView hobbiesText;
	private TextView invitationCodeText;
	private TextView streetAddressText;
	private ImageView genderImage;
	private ImageView birthdayImage;
	private RelativeLayout genderLayout;
	private RelativeLayout birthdayLayout;
	private MyHomeGridView photoGridView;
	PictureGridAdapter photoAdapter;
	LinearLayout infoLayout;
	/**
	 * Working copy of the profile's photo list shown in the grid; its size is the index of the
	 * only slot a new photo may fill.
	 */
	List<String> photos;
	/**
	 * Copied from the profile's orgPhotos at start and sent with every save as loaded here.
	 */
	List<String> orgPhotos;
	PopupWindow popupWindow;
	/**
	 * Grid slot of the photo being added, derived from a 20–39 request code and read again when
	 * the cropped image comes back.
	 */
	int selectedIndex;
	boolean photosChanged;
	/**
	 * Capture destination read when a camera request (20–29) returns, so it has to hold the
	 * captured image's uri by then.
	 */
	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Everything below reads the user model's profile, so a logged-out user leaves before any
		// view is built.
		if (!application.getUserModel().hasLoggedIn()) {
			finish();
			return;
		}

		// Fresh lists are filled from the profile so that editing photos here does not alter the
		// profile's own lists.
		photos = new ArrayList<String>(8);
		orgPhotos = new ArrayList<String>(8);

		photos.addAll(application.getUserModel().getProfile().getPhotos());
		orgPhotos.addAll(application.getUserModel().getProfile().getOrgPhotos());

		photosChanged = false;
		setContentView(R.layout.activity_modification_info);
		findViewById(R.id.rellay_name).setOnClickListener(this);
		findViewById(R.id.rellay_nick_name).setOnClickListener(this);
		genderLayout = (RelativeLayout) findViewById(R.id.rellay_gender);
		genderLayout.setOnClickListener(this);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rellay_birthday);
		birthdayLayout.setOnClickListener(this);
		findViewById(R.id.rellay_birthday).setOnClickListener(this);
		findViewById(R.id.rellay_signature).setOnClickListener(this);
		findViewById(R.id.rellay_streetAddress).setOnClickListener(this);
		findViewById(R.id.rellay_apartment).setOnClickListener(this);
		findViewById(R.id.rellay_investment_styles).setOnClickListener(this);
		findViewById(R.id.rellay_hobbihes).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.detail).setOnClickListener(this);
		photoGridView = (MyHomeGridView) findViewById(R.id.gridView1);
		photoAdapter = new PictureGridAdapter(this, photos);
		photoGridView.setAdapter(photoAdapter);
		nameText = (TextView) findViewById(R.id.text_name);
		nickNameText = (TextView) findViewById(R.id.text_nick_name);
		invitationCodeText = (TextView) findViewById(R.id.text_invitation_code);
		genderText = (TextView) findViewById(R.id.text_gender);
		birthdayText = (TextView) findViewById(R.id.text_birthday);
		signatureText = (TextView) findViewById(R.id.text_signature);
		streetAddressText = (TextView) findViewById(R.id.text_streetAddress);
		apartmentText = (TextView) findViewById(R.id.text_apartment);
		investmentStylesText = (TextView) findViewById(R.id.text_investment_styles);
		hobbiesText = (TextView) findViewById(R.id.text_hobbihes);
		genderImage = (ImageView) findViewById(R.id.image_gender);
		birthdayImage = (ImageView) findViewById(R.id.image_birthday);
		infoLayout = (LinearLayout) findViewById(R.id.linear_modify_info);

		if (!FormatUtils.isEmpty(application.getUserModel().getUser().getPhoneNumber())) {
			nameText.setText(application.getUserModel().getUser().getPhoneNumber().trim());
		}

		if (!FormatUtils.isEmpty(application.getUserModel().getUser().getInviteCode())) {
			invitationCodeText.setText(application.getUserModel().getUser().getInviteCode());
		}


		// Without a nickname the row shows the tip text, and saveProfile relies on that exact text
		// to send an empty nickname.
		if (application.getUserModel().getProfile().isHasNickname()) {
			if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getNickname())) {
				nickNameText.setText(application.getUserModel().getProfile().getNickname().trim());
			} else {
				nickNameText.setText(getString(R.string.modification_nickname_tip));
			}
		} else {
			nickNameText.setText(getString(R.string.modification_nickname_tip));
		}

		// A bank-card state of 2 locks gender and birthday: their rows stop taking clicks and
		// their arrow icons are hidden.
		if (2 == application.getUserModel().getUser().getBankCardBound()) {      //已绑定银行卡
			genderLayout.setEnabled(false);
			birthdayLayout.setEnabled(false);
			birthdayImage.setVisibility(View.GONE);
			genderImage.setVisibility(View.GONE);
		} else {                                                               //未绑定银行卡
			birthdayImage.setVisibility(View.VISIBLE);
			genderImage.setVisibility(View.VISIBLE);
			genderLayout.setEnabled(true);
			birthdayLayout.setEnabled(true);
		}



		// Profile gender 0 shows the man label and 1 the woman label; any other value shows
		// not-set, which saveProfile sends as 2.
		if (application.getUserModel().getProfile().getGender() == 0) {
			genderText.setText(getString(R.string.man));
		} else if (1 == application.getUserModel().getProfile().getGender()) {
			genderText.setText(getString(R.string.woman));
		} else {
			genderText.setText(getString(R.string.not_set));
		}

		if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getBirthday())) {
			birthdayText.setText(application.getUserModel().getProfile().getBirthday().trim());
		} else {
			// saveProfile sends whatever this row shows, so the time_1990 default goes out as a
			// real birthday.
			birthdayText.setText(R.string.time_1990);
		}


		if (FormatUtils.isEmpty(application.getUserModel().getProfile().getStatus())) {
			signatureText.setText(getString(R.string.modification_tip));
		} else {
			signatureText.setText(application.getUserModel().getProfile().getStatus().trim());
		}


		if (FormatUtils.isEmpty(application.getUserModel().getProfile().getStreetAddress())) {
			streetAddressText.setText(getString(R.string.not_set));
		} else {
			streetAddressText.setText(application.getUserModel().getProfile().getStreetAddress().trim());
		}


		// An empty living city shows the investing_policy0 string, the same text saveProfile turns
		// back into an empty livingCity.
		if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getLivingCity())) {
			apartmentText.setText(application.getUserModel().getProfile().getLivingCity()
					.trim());
		} else {
			apartmentText.setText(getString(R.string.investing_policy0));
		}

		// Policies 1 to 3 map to their own labels, and every other value maps to the
		// investing_policy0 label.
		int investmentStyles = application.getUserModel().getProfile().getInvestingPolicy();

		if (1 == investmentStyles) {
			investmentStylesText.setText(getString(R.string.investing_policy1));
		} else if (2 == investmentStyles) {
			investmentStylesText.setText(getString(R.string.investing_policy2));
		} else if (3 == investmentStyles) {
			investmentStylesText.setText(getString(R.string.investing_policy3));
		} else {
			investmentStylesText.setText(getString(R.string.investing_policy0));
		}

		if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getInterests())) {
			hobbiesText.setText(application.getUserModel().getProfile().getInterests().trim());
		} else {
			hobbiesText.setText(getString(R.string.bobbihes_tip));
		}

		//照片编辑
		photoGridView.setOnItemClickListener(new ModificationPhotoItemClickListener(this));    
		photoGridView.setOnItemLongClickListener(new ModificationPhotoLongClickListener(this));  
	}




	/**
	 * Each editable row starts its own screen with the current row text as an extra and a request
	 * code from 2 to 8 that onActivityResult uses to route the answer back. The area row instead
	 * opens a dialog that answers through onResult.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rellay_nick_name:       //点击编辑昵称
			Intent nicknameIntent = new Intent();
			nicknameIntent.putExtra("nick_name", nickNameText.getText().toString()
					.trim());
			nicknameIntent.setClass(this, ModifyNickNameActivity.class);
			startActivityForResult(nicknameIntent, 2);
			break;
		case R.id.rellay_gender:            //点击选择性别
			Intent gendereIntent = new Intent();
			gendereIntent
			.putExtra("gender", genderText.getText().toString().trim());
			gendereIntent.setClass(this, GenderSelectionActivity.class);
			startActivityForResult(gendereIntent, 3);
			break;
		case R.id.rellay_birthday:        //点击选择生日
			Intent dob = new Intent();
			dob.putExtra("birthday", birthdayText.getText().toString().trim());
			dob.setClass(this, DateOfBirthActivity.class);
			startActivityForResult(dob, 4);
			break;
		case R.id.rellay_signature:       //点击编辑签名
			Intent signature = new Intent();
			signature.putExtra("signature", signatureText.getText().toString().trim());
			signature.setClass(this, SignatureActivity.class);
			startActivityForResult(signature, 5);
			break;
		case R.id.rellay_apartment:       //选择地址
			AreaPickerDialog dialog = new AreaPickerDialog(this, this);
			dialog.show();
			break;
		case R.id.rellay_streetAddress:        //选择街道地址
			Intent streetAddress = new Intent();
			streetAddress.putExtra("address", streetAddressText.getText().toString().trim());
			streetAddress.setClass(this, StreetAddrActivity.class);
			startActivityForResult(streetAddress, 8);
			break;
		case R.id.rellay_investment_styles:    //点击选择投资方式
			Intent investmentStyles = new Intent();
			investmentStyles.putExtra("investmentStyles",
					investmentStylesText.getText().toString().trim());
			investmentStyles.setClass(this, InvestmentStylesActivity.class);
			startActivityForResult(investmentStyles, 6);
			break;
		case R.id.rellay_hobbihes:            //点击编辑爱好
			Intent hobbihes = new Intent();
			hobbihes.putExtra("hobbihes", hobbiesText.getText().toString().trim());
			hobbihes.setClass(this, HobbihesActivity.class);
			startActivityForResult(hobbihes, 7);
			break;
		// The dialog answers through onConfirm, which saves, or onCancel, which leaves.
		case R.id.btn_back:                           //点击返回
			new GroupConfirmDialog(ModificationInfoActivity.this, this, getString(R.string.save_data_tips), "", 1).show();
			break;
		case R.id.detail:                                  //点击保存
			saveProfile();
			// The save row is disabled once the request is sent, so further taps do not send it
			// again.
			findViewById(R.id.detail).setEnabled(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the editprofile request from what the rows currently display and sends it;
	 * ProfileUpdateCallback handles the response.
	 */
	private void saveProfile() {
		int gender = 0;
		int investingPolicy; 
		showLoading(true);
		ApiRequest request = ApiFactory.typedRequest(ApiEnum.editprofile,
				new ModificationProfileTypeToken(this).getType(), this);

		if (nickNameText.getText().toString().trim()
				.equals(getString(R.string.modification_nickname_tip))) {
			request.put("nickname", "");
		} else {
			request.put("nickname", nickNameText.getText().toString().trim());
		}

		// The first photo doubles as the avatar; with no photos the avatar is sent empty.
		if (photos.size() == 0) {
			request.put("avatar", "");
		} else {
			request.put("avatar", photos.get(0));
		}

		// Gender starts at 0, becomes 2 for anything but the man label, then 1 for the woman
		// label; e.g. the not-set label yields 2 and the woman label yields 1.
		String strGender = genderText.getText().toString().trim();
		if (!getString(R.string.man).equals(strGender)) {
			gender = 2;
		}

		if (getString(R.string.woman).equals(strGender)) {
			gender = 1;
		}

		request.put("gender", Integer.valueOf(gender));
		request.put("modifyPhoto", Boolean.valueOf(true));
		request.put("photos", photos);
		request.put("orgPhotos", orgPhotos);
		request.put("birthday", birthdayText.getText().toString().trim());

		String strPartment = apartmentText.getText().toString().trim();
		if (strPartment.equals(getString(R.string.investing_policy0))) {
			request.put("livingCity", "");
		} else {
			request.put("livingCity", strPartment);
		}

		String strStreetAddress = streetAddressText.getText().toString().trim();
		if (strStreetAddress.equals(getString(R.string.not_set))) {
			request.put("streetAddress", "");
		} else {
			request.put("streetAddress", strStreetAddress);
		}

		if (hobbiesText.getText().toString().trim()
				.equals(getString(R.string.bobbihes_tip))) {
			request.put("interests", "");
		} else {
			request.put("interests", hobbiesText.getText().toString().trim());
		}

		String signature = signatureText.getText().toString().trim();
		if (signature.equals(getString(R.string.modification_tip))) {
			request.put("status", "");
		} else {
			request.put("status", signature);
		}

		// Same pattern as gender: 1 for the policy1 label, otherwise 4, overridden by 2 or 3 for
		// those labels, so the policy0 placeholder goes out as 4.
		String investmentStyles = investmentStylesText.getText().toString().trim();
		investingPolicy = 1;
		if (!getString(R.string.investing_policy1).equals(investmentStyles)) {
			investingPolicy = 4;
		}

		if (getString(R.string.investing_policy2).equals(investmentStyles)) {
			investingPolicy = 2;
		}

		if (getString(R.string.investing_policy3).equals(investmentStyles)) {
			investingPolicy = 3;
		}
		request.put("investingPolicy", Integer.valueOf(investingPolicy));
		request.execute(new ProfileUpdateCallback(this));
	}

	/**
	 * Resolves a uri to a File. A file uri uses its path directly; any other uri is queried for
	 * the _data column of the first matching row. Returns null when the query gives no row,
	 * returns no cursor, or throws; the exception is only printed, and the cursor is closed in
	 * every case.
	 */
	private File queryFile(Uri uri, String selection, String[] selectionArgs) {
		File file = null;
		new StringBuilder("Uri---").append(uri);
		String[] projection = { "_data" };
		if (uri.getScheme().equals("file")) {
			file = new File(uri.getPath());
		} else {
			Cursor cursor = null;
			try {
				cursor = this.getContentResolver().query(uri, projection,
						selection, selectionArgs, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow("_data");
					String path = cursor.getString(index);
					file = new File(path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return file;
	}

	/**
	 * From KITKAT on, a document uri carries an id of the form type:id, e.g. image:42, which
	 * becomes a query on the matching MediaStore table with _id=42; other uris are queried as they
	 * are. Document types other than image, video or audio give no file.
	 */
	private String getPathFromUri(Uri uri) {
		File file;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(this, uri)) {
			String documentId = DocumentsContract.getDocumentId(uri);
			String[] ids = documentId.split(":");
			String type = ids[0];
			Uri contentUri = null;

			if ("image".equals(type)) {
				contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			} else if ("video".equals(type)) {
				contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			} else if ("audio".equals(type)) {
				contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}

			String selection = "_id=?";
			String[] selectionArgs = new String[] { ids[1] };
			file = contentUri == null ? null : queryFile(contentUri, selection, selectionArgs);
		} else {
			file = queryFile(uri, null, null);
		}

		// Gives an empty string instead of null when no existing file was found.
		if (file != null && file.exists()) {
			return file.getAbsolutePath();
		}
		return "";
	}

	/**
	 * Only the first back event of a press opens the confirm dialog and is consumed; repeated back
	 * events and all other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			new GroupConfirmDialog(ModificationInfoActivity.this, this, getString(R.string.save_data_tips), "", 1).show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so cancelled pickers leave their rows
		// unchanged.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				nameText.setText(data.getStringExtra("name"));
				break;
			case 2:
				nickNameText.setText(data.getStringExtra("nick_name"));
				break;
			case 3:
				// A missing gender extra defaults to 3, which shows as not set.
				int gender = data.getIntExtra("gender", 3);
				if (gender == 0) {
					genderText.setText(getString(R.string.man));
				} else if (1 == gender) {
					genderText.setText(getString(R.string.woman));
				} else {
					genderText.setText(getString(R.string.not_set));
				}
				break;
			case 4:
				birthdayText.setText(data.getStringExtra("dateBirth"));
				break;
			case 5:
				signatureText.setText(data.getStringExtra("signature"));
				break;
			case 6:
				// Picker indices are one below the profile's policy codes: 0, 1 and 2 show
				// policy1, policy2 and policy3. Any other value, including the missing-extra
				// default 3, leaves the row as it was.
				int stretegy = data.getIntExtra("investmentStyles", 3);
				if (stretegy == 0) {
					investmentStylesText.setText(getString(R.string.investing_policy1));
				} else if (1 == stretegy) {
					investmentStylesText.setText(getString(R.string.investing_policy2));
				} else if( 2 == stretegy){
					investmentStylesText.setText(getString(R.string.investing_policy3));
				}
				break;
			case 7:
				hobbiesText.setText(data.getStringExtra("hobbihes"));
				break;
			case 8:
				streetAddressText.setText(data.getStringExtra("address"));
				break;
			// The crop screen returns a file path; if the file exists, the grid cell at
			// selectedIndex is disabled and loading shown while the file uploads with type 1, and
			// ModificationCallback receives that cell.
			case ClipImageActivity.REQUEST_CODE:
				String path = data.getStringExtra("crop_image");
				File file = new File(path);
				if (file.exists()) {
					// selectedIndex still holds the slot chosen by the earlier 20–39 request that
					// led to this crop.
					View itemView = photoGridView.getChildAt(selectedIndex);
					itemView.setEnabled(false);
					showLoading(true);

					ImageUploader uploader = ApiFactory.imageUploader(this);
					uploader.put("name", file.getName());
					uploader.put("type", Integer.valueOf(1));
					uploader.upload(file, new ModificationCallback(this, itemView));
				}
				break;
			default:
				// 20-29: photo taken by camera, 30-39: photo picked from gallery; the offset is the grid slot
				if (requestCode >= 20 && requestCode < 40) {
					boolean isCamera = requestCode < 30;
					selectedIndex = isCamera ? requestCode - 20 : requestCode - 30;
					// Only the next empty slot can be filled, and never slot 8. For example, code
					// 33 with three photos selects slot 3 and goes on to cropping, while code 35
					// with three photos is dropped.
					if (selectedIndex != photos.size()
							|| (selectedIndex == 8)) {
						break;
					}
					if (isCamera) {
						// Camera results take their image from imageUri rather than from the
						// returned intent.
						ClipImageActivity.start(this, getPathFromUri(imageUri));
						break;
					}
					new StringBuilder("uri----").append(data.getData());
					// Gallery results carry the picked image as the intent's data uri.
					ClipImageActivity.start(this, getPathFromUri(data.getData()));
				}
				break;
			}
		}
	}

	/**
	 * The areaId is dropped; the row shows apartment and street joined with no separator, and
	 * saveProfile sends that as livingCity.
	 */
	@Override
	public final void onResult(String areaId, String apartment, String street) {
		apartmentText.setText(apartment + street);
	}


	/**
	 * Declining to save in the back dialog leaves the screen without sending anything.
	 */
	@Override
	public final void onCancel() {
		finish();
	}

	/**
	 * Accepting saves exactly as the save row does, including disabling that row.
	 */
	@Override
	public final void onConfirm(String error, int taskId) {
		saveProfile();
		findViewById(R.id.detail).setEnabled(false);
	}

}
