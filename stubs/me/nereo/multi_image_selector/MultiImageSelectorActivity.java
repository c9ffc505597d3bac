// Replacement for MultiImageSelector's MultiImageSelectorActivity (not served here): lists the
// device's pictures (MediaStore) as checkable rows, the default-selected ones checked, at most
// EXTRA_SELECT_COUNT of them (one and done in single mode), optionally a 拍照 button, and returns
// RESULT_OK with the chosen paths (ArrayList<String>) under EXTRA_RESULT. Views built in code.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the selection in one ordered set, which the confirm button, the camera result and the
 * saved state all read. Each picture is listed as a text row showing its full file path, with no
 * thumbnails, folder picker or preview as in the library's grid. In single mode a tap or a
 * finished photo returns just that one path. A cancelled photo has its new MediaStore row deleted.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private final List<String> paths = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private int max;
    private boolean multi;
    private ListView list;
    private Button confirm;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        max = multi ? intent.getIntExtra(EXTRA_SELECT_COUNT, 9) : 1;
        List<String> defaults = savedInstanceState != null ? savedInstanceState.getStringArrayList("selected")
                : intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) selected.addAll(defaults);
        if (savedInstanceState != null) cameraUri = savedInstanceState.getParcelable("camera_uri");
        paths.addAll(selected); // so the preselected pictures can be unchecked too
        for (String path : queryImages()) if (!selected.contains(path)) paths.add(path);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> takePhoto());
            bar.addView(camera);
        }
        confirm = new Button(this);
        confirm.setOnClickListener(v -> finishWith(selected));
        bar.addView(confirm);
        root.addView(bar);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; i < paths.size(); i++) list.setItemChecked(i, selected.contains(paths.get(i)));
        list.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", new ArrayList<>(selected));
        outState.putParcelable("camera_uri", cameraUri);
    }

    private void toggle(int position) {
        String path = paths.get(position);
        if (!multi) {
            List<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= max) {
            list.setItemChecked(position, false);
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        showCount();
    }

    private void showCount() {
        confirm.setText("确定(" + selected.size() + "/" + max + ")");
    }

    private List<String> queryImages() {
        List<String> found = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) found.add(path);
            }
        }
        return found;
    }

    /** The camera writes into a new MediaStore row; its file is added to the selection. */
    private void takePhoto() {
        if (multi && selected.size() >= max) {
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = capture.resolveActivity(getPackageManager()) == null ? null
                : getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, "无法使用相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            try (Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            }
        }
        if (path == null) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        if (!multi) selected.clear();
        selected.add(path);
        finishWith(selected);
    }

    private void finishWith(Collection<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(result)));
        finish();
    }
}
