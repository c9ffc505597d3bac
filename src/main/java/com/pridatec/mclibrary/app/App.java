/*
 * Static helpers that load images into an ImageView with Glide, so callers never need an App
 * instance. Each helper builds one request from a given source, which is a URL or path string, a
 * local file, a byte array or a resource id. Some helpers add options on top: an error or
 * placeholder image, a cache policy, a crossfade, or a rounded, circular or blur transform. The
 * class also keeps one static string for the whole process, written by setBug and read by getbug.
 */
package com.pridatec.mclibrary.app;

import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.function.GlideApp;
import com.pridatec.mclibrary.views.GlideCircleTransform;
import com.pridatec.mclibrary.views.GlideRoundTransform;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class App extends MultiDexApplication {
	public App() {

	}

	/**
	 * Stays null until setBug runs; because it is static, every caller in the process sees the
	 * same value.
	 */
	private static String bug = null;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static void setImage(Context context, String path, ImageView imageView) {
		Glide.with(context).load(path).into(imageView);
	}

	public static void setImageCache(Context context, String url, ImageView view) {

		RequestOptions options = new RequestOptions();
		options.error(R.mipmap.img2);//设置错误图片
		// Memory and disk caching are both turned off, so every call fetches the image again from
		// its source.
		options.skipMemoryCache(true);
		options.diskCacheStrategy(DiskCacheStrategy.NONE);
		// The request is started from the application context, so it follows the application's
		// lifecycle rather than that of the view's screen.
		Glide.with(context.getApplicationContext()).load(url).apply(options).into(view);
	}

	public static void setLocalImage(Context context, String path, ImageView imageView) {
		//	文件路径转 URI
		Uri uri = Uri.fromFile(new File(path));
		Glide.with(context).load(uri).into(imageView);
	}

	public static void setImage(Context context, byte[] url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	public static void setBug(String key) {
		bug = key;
	}

	public static String getbug() {
		return bug;
	}


	//加载本地Gif动画图片
	public static void setGifImage(Context context,  int id,ImageView view) {
		// DATA keeps the source bytes of the GIF in the disk cache, not the decoded frames.
		GlideApp.with(context).asGif().load(id).diskCacheStrategy(DiskCacheStrategy.DATA ).into(view);
	}


	public static void setRoundImage(Context context, String url, ImageView imageView) {

		// ALL caches both the source and the transformed result; the crossfade runs from the
		// placeholder to the loaded image.
		GlideApp.with(context)
				.load(url)
				.error(R.mipmap.img2)          //加载失败
				.placeholder(R.mipmap.bg_defult)     //加载中的默认占位符
				.transform(new GlideRoundTransform(context,10))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(imageView);
	}
	public static void setCircleImage(Context context, String url, ImageView imageView) {

		GlideApp.with(context)
				.load(url)
				.placeholder(R.mipmap.bg_defult)     //加载中的默认占位符
				.transform(new GlideCircleTransform(context))
				.into(imageView);
	}

	public static void setCircleImage(Context context, int resId, ImageView imageView) {

		GlideApp.with(context)
				.load(resId)
				.placeholder(R.mipmap.bg_defult)     //加载中的默认占位符
				.transform(new GlideCircleTransform(context))
				.into(imageView);
	}

	public static void setCircleImage(Context context, byte[] url, ImageView imageView) {
		GlideApp.with(context)
				.load(url)
				.placeholder(R.mipmap.bg_defult)     //加载中的默认占位符
				.transform(new GlideCircleTransform(context))
				.into(imageView);
	}


	//Glide 高斯模糊处理
	public static void setBlurImage(Context context, String  url,ImageView imageView ) {
		// 14 is the blur radius and 3 is the sampling factor; the image is scaled down by 3 before
		// it is blurred, which makes the blur cheaper.
		RequestOptions requestOptions = new RequestOptions()
				.transforms(new BlurTransformation(context,14,3));
		Glide.with(context)
				.load(url)
				.apply(requestOptions)
				.into(imageView);
	}




}
