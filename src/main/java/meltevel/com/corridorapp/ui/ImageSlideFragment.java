/*
 * Shows one image file from the app's external files directory as the background of a layout,
 * loaded with Glide when the fragment resumes. onCreateView binds the views and reads the file
 * name from the "imageFile" argument. onResume then calls showImage, whose isLoading and hasImage
 * flags stop a later resume from starting another load while one is pending or after one has
 * finished. onDestroy clears the flags, the background and the bitmap reference. A long press on
 * the background is handed to the host activity.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import hugo.weaving.DebugLog;

import java.io.File;

public class ImageSlideFragment extends BaseFragment {
    @BindView(R.id.imageBg)
    LinearLayout imageBg;
    String imageFile;
    File file;
    boolean hasImage = false;
    boolean isLoading = false;
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @DebugLog
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragement_image_slide, container, false);
        ButterKnife.bind(this, v);
        // Arguments with an "imageFile" string must be set before the view is created; without
        // arguments, getArguments returns null and this line throws NullPointerException.
        imageFile = getArguments().getString("imageFile");
        imageBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getParentActivity().onLongClick();
                // Returning false leaves the long press unconsumed.
                return false;
            }

        });
        return v;
    }

    @Override
    @DebugLog
    public void onResume() {
        super.onResume();
        showImage();
        imageBg.invalidate();

    }

    @DebugLog
    @Override
    public void onPause() {
        super.onPause();

    }

    @DebugLog
    private void showImage(boolean force) {
        // A load starts only when forced or when none is pending and none has finished; e.g. a
        // resume after the image has arrived (hasImage true) does nothing.
        if (force || (!isLoading && !hasImage)) {
            if (imageBg != null) {
                // The old background is cleared before the new load starts, so the previous image
                // is not left showing while Glide works.
                imageBg.setBackground(null);
                imageBg.invalidate();
                isLoading = true;
                File f = getParentActivity().getExternalFilesDir("");
                // The path is the directory's string, a slash and the file name, parsed as a Uri
                // and read back with getPath.
                Uri destinationUri = Uri.parse(f + "/" + imageFile);
                file = new File(destinationUri.getPath());
                // skipMemoryCache(true) makes each load read the file rather than reuse Glide's
                // memory cache; the target requests a bitmap sized for 1080 by 1920.
                Glide.with(this)
                        .load(file).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>(1080, 1920) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        bitmap = resource;
                        Drawable d = new BitmapDrawable(bitmap);
                        // Below Jelly Bean the bitmap is stored but never shown, and isLoading
                        // stays true, so later non-forced calls start nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            imageBg.setBackground(d);
                            isLoading = false;
                            hasImage = true;
                        }
                    }
                });
            }
        }
    }

    private void showImage() {
        showImage(false);
    }

    @Override
    @DebugLog
    public void onDestroy() {
        // Resetting both flags lets a later showImage call on this instance load again.
        hasImage = false;
        isLoading = false;
        imageBg.setBackground(null);
        // The bitmap belongs to Glide, which takes it back into its pool when this fragment's
        // request is cleared, so it is only let go here, never recycled.
        bitmap = null;
        super.onDestroy();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
