/*
 * Screen for entering a project name, a location, two party names and remarks, choosing up to six
 * images and submitting them as a form. Images picked in MultiImageSelectorActivity come back
 * through onActivityResult into image_list, which the adapter displays, and into select_pics, the
 * raw paths sent back to the picker as its preselection. On submit, readySubmit validates the
 * fields. solvePic then uploads images one at a time: each successful upload stores its returned
 * URL and calls solvePic again, until submitData posts the form and httpResponse shows a success
 * dialog on code 200. setListener and setOthers rely on initView having created the list and the
 * adapter.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.adapter.WordImageRecyclerMyClassifyAdapter;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.ImageDataBean;
import com.pridatec.cloudbrickcity.http.HttpRxListener;
import com.pridatec.cloudbrickcity.http.RtRxOkHttp;
import com.pridatec.cloudbrickcity.view.MyDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * The adapter calls takePhoto and deletePhoto through its Listener, and RtRxOkHttp reports results
 * through httpResponse.
 */
public class ProjectQueryActivity extends BaseActivity implements
		WordImageRecyclerMyClassifyAdapter.Listener, HttpRxListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.recy_img)
	RecyclerView recyImg;

	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_address)
	EditText etAddress;
	@BindView(R.id.et_jia_name)
	EditText etJiaName;
	@BindView(R.id.et_yi_name)
	EditText etYiName;
	@BindView(R.id.et_remarks)
	EditText etRemarks;

	private WordImageRecyclerMyClassifyAdapter imageRecyclerAdapter;
	private ProgressUploadFile uplodeUtils;// 图片上传
	private String api_token;
	/**
	 * This is the same list instance the adapter was built with. It holds the chosen images plus
	 * an optional empty entry at the end, and uploads write their URLs into its entries.
	 */
	private List<ImageDataBean> image_list;

	final int REQUEST_IMAGE = 1;
	/**
	 * Holds the picker's file paths. Validation and the picker's preselection use this list, not
	 * image_list.
	 */
	private ArrayList<String> select_pics = null;
	/**
	 * The picker's selection limit. When exactly this many images are chosen, no empty entry is
	 * appended.
	 */
	private int maxImgNums = 6;

	@Override
	public void initView() {
		setContentView(R.layout.activity_project_query);
		StatusbarUtil.setStatusBarColor(this, R.color.white);
		if (image_list == null) {
			image_list = new ArrayList<>();
		}
		imageRecyclerAdapter = new WordImageRecyclerMyClassifyAdapter(
				R.layout.image_recycler_items, image_list, this);
		uplodeUtils = new ProgressUploadFile();
		// The token is read once, so the form carries the value held when the screen was built.
		api_token = App.getInstance().getToken();
	}

	@Override
	public void setListener() {
		select_pics = new ArrayList<>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyImg.setLayoutManager(linearLayoutManager);
		recyImg.setNestedScrollingEnabled(false);
		recyImg.setHasFixedSize(true);
		recyImg.setAdapter(imageRecyclerAdapter);

		etRemarks.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the scrolling parent from taking the gesture so the remarks box can scroll
				// its own text, and returning false lets the EditText still handle the touch.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	@Override
	public void setOthers() {
		tvTitle.setText("项目查询");
		// The initial empty entry has no file, so solvePic never tries to upload it.
		ImageDataBean bean = new ImageDataBean();
		bean.setFileName("");
		bean.setUrl("");
		bean.setFile("");
		image_list.add(bean);
		imageRecyclerAdapter.setNewData(image_list);
	}

	@OnClick({ R.id.iv_title_left, R.id.bt_submit })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.bt_submit:
			readySubmit();
			break;
		}
	}

	/**
	 * Checks run in order, and only the first empty field is reported. Images are checked through
	 * select_pics because image_list always holds at least one entry.
	 */
	private void readySubmit() {
		if (TextUtils.isEmpty(Utils.getText(etName))) {
			toastMsg("请输入项目名称");
		} else if (TextUtils.isEmpty(Utils.getText(etAddress))) {
			toastMsg("请输入地点");
		} else if (TextUtils.isEmpty(Utils.getText(etJiaName))) {
			toastMsg("请输入甲方名称");
		} else if (TextUtils.isEmpty(Utils.getText(etYiName))) {
			toastMsg("请输入乙方名称");
		} else if (TextUtils.isEmpty(Utils.getText(etRemarks))) {
			toastMsg("请输入备注");
		} else if (select_pics.isEmpty()) {
			toastMsg("请选择图片");
		} else {
			solvePic();
		}
	}

	/**
	 * Starts at most one upload per call and returns at once, so the upload callback is what
	 * continues the chain. With three images, solvePic runs four times: three uploads, then
	 * submitData. Entries that already have a URL are skipped, so a retry after a failure resumes
	 * with the next image.
	 */
	private void solvePic() {
		showLoading();
		for (ImageDataBean info : image_list) {
			if (TextUtils.isEmpty(info.getUrl())
					&& !TextUtils.isEmpty(info.getFile())) {
				updateImg(info);
				return;
			}
		}
		submitData();
	}

	/**
	 * 图片上传 并给定urL
	 */
	private void updateImg(final ImageDataBean imgInfo) {
		File dir = new File(
				Environment.getExternalStorageDirectory() + "/".concat("CloudBrickCity/pic"));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Every image is compressed to the same upload.png. This is safe only because the next
		// compression waits for the previous upload's callback.
		final String pic = Environment.getExternalStorageDirectory() + "/"
				.concat("CloudBrickCity/pic").concat("/").concat("upload.png");
		ImageUtils.zipImage(imgInfo.getFile(), pic);
		File savePath = new File(pic);
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("images", savePath.getName(),
				uplodeUtils.createProgressRequestBody(null, savePath, null));
		builder.addFormDataPart("filename", "");
		builder.addFormDataPart("type", "1");
		uplodeUtils.update("http://upload.example/api/single_file_upload", builder,
				new InternetCallBack() {
					@Override
					public void onGetting(Boolean isSuccess, String result,
										  int requstId) {
						if (isSuccess) {
							try {
								// The uploaded image's URL is read from the response's "data"
								// field and stored on the entry, so the next pass of solvePic
								// skips it.
								String url = JsonPraise.optCode(result, "data");
								imgInfo.setUrl(url);
								solvePic();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// A failed upload ends the chain, but the URLs already stored are
							// kept.
							dismissLoading();
							toastMsg("图片上传失败,请重试");
						}
					}
				});
	}

	private void submitData() {
		List<String> photos = new ArrayList<>();
		for (ImageDataBean bean : image_list) {
			if (bean.getUrl() != null) {
				// Gson turns each URL into a quoted JSON string, so the URLs u1 and u2 give the
				// list ["u1", "u2"]. Its toString then reads like a JSON array.
				photos.add(new Gson().toJson(bean.getUrl()).toString());
			}
		}

		FormBody.Builder builder = new FormBody.Builder();
		builder.add("api_token", api_token);
		builder.add("title", Utils.getText(etName));
		// The form keys are nail for the first party and second for the second party.
		builder.add("nail", Utils.getText(etJiaName));
		builder.add("second", Utils.getText(etYiName));
		builder.add("address", Utils.getText(etAddress));
		builder.add("desc", Utils.getText(etRemarks));
		builder.add("images", photos.toString());

		Observable<BaseModel> submit = RtRxOkHttp.getApiService()
				.submitHelpToSee(builder.build());
		// Tag 1 selects the branch handled in httpResponse.
		RtRxOkHttp.getInstance().createRtRx(submit, ProjectQueryActivity.this, 1);
	}

	@Override
	public void httpResponse(Object info, boolean isSuccess, int tag) {
		// The loading view is dismissed on every response. A failure or a code other than 200
		// shows nothing further.
		dismissLoading();
		if (isSuccess) {
			switch (tag) {
				case 1:
					BaseModel baseModel = (BaseModel) info;
					if (baseModel.code == 200) {
						showSuccessDialog();
					}
					break;
				default:
					break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves both lists unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_IMAGE: {
				List<String> result_list = data
						.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				// The list is rebuilt from the returned paths rather than appended to, so the new
				// entries have no URLs and every image is uploaded again.
				image_list.clear();
				for (String result : result_list) {
					ImageDataBean beaninfo = new ImageDataBean();
					beaninfo.setFileName(new File(result).getName());
					beaninfo.setFile(result);
					beaninfo.setBase64(Bitmap2StrByBase64(result));
					image_list.add(beaninfo);
				}

				select_pics.clear();
				select_pics.addAll(result_list);
				// Choosing four images gives five entries, while choosing six gives exactly six
				// with no empty one.
				if (image_list.size() != maxImgNums) {
					image_list.add(new ImageDataBean());
				}
				imageRecyclerAdapter.setNewData(image_list);
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Reads the file, re-encodes it as JPEG at quality 60 and returns that as a Base64 string. A
	 * missing or undecodable file gives an empty string.
	 */
	public String Bitmap2StrByBase64(String url) {
		//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
		byte[] bytes = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			if (bitmap != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
				bytes = bos.toByteArray();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bytes == null ? "" : Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the list the adapter shares.
		image_list.clear();
	}

	/**
	 * Needs camera and storage permission. The picker opens with the current select_pics already
	 * checked and returns to onActivityResult under REQUEST_IMAGE.
	 */
	@Override
	public void takePhoto() {
		String[] permissions = new String[] { Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE };
		RuntimePermissionsManager manager = new RuntimePermissionsManager(
				this);
		boolean isPermissions = manager.checkPermissions(permissions);
		if (isPermissions) {
			Intent intent = new Intent(this,
					MultiImageSelectorActivity.class);
			intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA,
					true);
			intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
					maxImgNums);
			intent.putExtra(
					MultiImageSelectorActivity.EXTRA_SELECT_MODE,
					MultiImageSelectorActivity.MODE_MULTI);
			intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, select_pics);
			startActivityForResult(intent, REQUEST_IMAGE);
		} else {
			RuntimePermissionsManager.showDialog();
		}
	}

	@Override
	public void deletePhoto(ImageDataBean bean) {
		// The removed file's path is also dropped from select_pics, so validation and the next
		// picker launch match what is shown.
		image_list.remove(bean);
		String url = bean.getFile();
		for (Iterator<String> iterator = select_pics.iterator(); iterator.hasNext(); ) {
			String value = iterator.next();
			if (value.equals(url)) {
				iterator.remove();
			}
		}
		// Restores the trailing empty slot when the list has none left.
		if (image_list.isEmpty()
				|| !TextUtils.isEmpty(image_list.get(image_list.size() - 1).getFile())) {
			// When six images are shown and one is deleted, the remaining last entry still has a
			// file, so an empty entry is appended.
			image_list.add(new ImageDataBean());
		}
		imageRecyclerAdapter.setNewData(image_list);
	}

	/**
	 * Both buttons close the dialog and leave the screen.
	 */
	private void showSuccessDialog() {
		final MyDialog dialog = new MyDialog(this, R.layout.dialog_help_tips,
				true, true, Gravity.CENTER);
		dialog.show();
		TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}

}
