/*
 * Wraps Glide, and Picasso in one case, to load URLs, drawables and file URIs into ImageViews,
 * with optional placeholders and fixed target sizes. Every Glide call turns off animation. The
 * sized variants take height before width but pass them to override or resize in width, height
 * order. getRandomColors picks one entry from a color array resource.
 */
package com.tormetix.bahasa.jawa.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormetix.bahasa.jawa.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Random;

public class ImageUtils {

    /**
     * errorImage is used only as the placeholder shown while the image loads.
     */
    public static void fromUrlWithSize(Context context, String url, ImageView target, int height, int width, int errorImage) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(errorImage)
                .override(width, height);

        Glide.with(context).load(url).apply(requestOptions).dontAnimate().into(target);
    }

    public static void fromUrl(Context context, String url, ImageView target) {
        RequestOptions requestOptions = new RequestOptions();
        // A white_smoke color resource serves as the placeholder until the URL loads.
        requestOptions.placeholder(R.color.white_smoke);

        Glide.with(context).load(url).apply(requestOptions).dontAnimate().into(target);

    }

    public static void fromDrawable(Context context, Drawable drawable, ImageView target) {
        Glide.with(context).load(drawable)
                .placeholder(R.drawable.ic_launcher_background)
                .dontAnimate()
                .into(target);
    }

    public static void fromDrawableWithSize(Context context, Drawable drawable, ImageView target, int height, int width, int errorImage) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(errorImage).override(width, height);

        Glide.with(context).load(drawable)
                .apply(requestOptions)
                .dontAnimate()
                .into(target);

    }

    public static int  getRandomColors(Context mContext) {
        int[] androidColors = mContext.getResources().getIntArray(R.array.pic_colors);
        // A new Random is made on each call. An empty array makes nextInt(0) throw
        // IllegalArgumentException.
        return androidColors[new Random().nextInt(androidColors.length)];
    }

    /**
     * Only the size is overridden, so no placeholder shows while the URI loads.
     */
    public static void fromFileWithSize(Context mContext, Uri file, ImageView mImageView, int mHeight, int mWidth) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(mWidth, mHeight);

        Glide.with(mContext).load(file).apply(requestOptions).dontAnimate().into(mImageView);

    }

    /**
     * Picasso scales the file to the given width and height and crops the center to fill it.
     */
    public static void fromFileWithSizePicasso(File file, ImageView mImageView, int mHeight, int mWidth) {
        Picasso.get()
                .load(file)
                .centerCrop()
                .resize(mWidth, mHeight)
                .into(mImageView);
    }
}
