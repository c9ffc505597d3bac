/*
 * Shows a list of tiles one at a time, with a row of dot indicators, a name label, and controls
 * that step left or right through the list. initView takes the list from the "data" extra and the
 * title from "title". setListener then builds one dot per tile and shows the entry at index.
 * onViewClicked moves index with wrap-around and repaints the image, the name and the dots.
 * imageList position i matches atlasData position i, and index selects from both.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.base.App;
import com.pridatec.cloudbrickcity.base.BaseActivity;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.util.ArrayList;
import java.util.List;

public class LookPictureActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_banner_point)
    LinearLayout llBannerPoint;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * The tiles passed as the "data" extra. setListener reads atlasData.get(index), so this list
     * must hold at least one entry by then.
     */
    private List<TileDetails> atlasData;
    /**
     * Position of the tile on screen, kept between 0 and atlasData.size() - 1.
     */
    private int index = 0;
    /**
     * One dot view per tile, in the same order as atlasData.
     */
    List<ImageView> imageList;
    private String title;

    @Override
    public void initView() {
        setContentView(R.layout.activity_look_prcture);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        atlasData = new ArrayList<>();
        imageList = new ArrayList<>();
        // Replaces the empty list created just above with the list from the intent.
        atlasData = (List<TileDetails>) getIntent().getSerializableExtra("data");
        title = getIntent().getStringExtra("title");

    }

    @Override
    public void setListener() {
        // Builds the indicator row: one dot for each tile.
        for (int i = 0; i < atlasData.size(); i++) {

            ImageView image = new ImageView(this);
            image.setPadding(5, 0, 5, 0);
            //设置圆点图片
            image.setImageResource(R.drawable.dot_long_select_gray);
            //设置各个ImageView之间的距离
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //屏幕添加多个imageview时要除开第一个ImageView的位置
            if (i != 0) {
                // Every dot after the first gets a 10-pixel left margin and is disabled; the first
                // dot keeps no margin and stays enabled.
                layoutParams.leftMargin = 10;
                image.setEnabled(false);
            }
            //绑定参数
            image.setLayoutParams(layoutParams);
            //把ImageView添加到LinearLayout里面
            llBannerPoint.addView(image);
            //把imageview装到list里面，切换图片时更新圆点
            imageList.add(image);

        }

        App.setImage(this, atlasData.get(index).getS_img(), ivImage);
        tvName.setText(atlasData.get(index).getName());

        // All dots are set to gray first, then the current one is set to blue; each navigation
        // click repeats this step.
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
        }
        imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);
    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);

    }

    @OnClick({R.id.iv_title_left, R.id.ll_arrow_left, R.id.ll_arrow_right, R.id.iv_image, R.id.ll_chahao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:

                finish();

                break;
            case R.id.iv_image:
            // Tapping the image does the same as the right arrow and moves to the next tile.
            case R.id.ll_arrow_right:
                index++;
                // Wrap-around forward: with 4 tiles, index 3 becomes 4 and then resets to 0.
                if (index >= atlasData.size()) {
                    index = 0;
                }
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
                }
                imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);
                App.setImage(this, atlasData.get(index).getS_img(), ivImage);
                tvName.setText(atlasData.get(index).getName());
                break;
            case R.id.ll_arrow_left:
                index--;
                // Wrap-around backward: with 4 tiles, index 0 becomes -1 and then goes to 3.
                if (index < 0) {
                    index = atlasData.size() - 1;
                }
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setImageResource(R.drawable.dot_long_select_gray);
                }
                imageList.get(index).setImageResource(R.drawable.dot_long_select_blue);
                App.setImage(this, atlasData.get(index).getS_img(), ivImage);
                tvName.setText(atlasData.get(index).getName());
                break;

            // The close control ends the screen, the same as the back button.
            case R.id.ll_chahao:
                finish();
                break;
        }
    }
}
