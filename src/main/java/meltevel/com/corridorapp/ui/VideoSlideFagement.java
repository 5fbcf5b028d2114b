package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays one video from the app's external files directory each time its page is shown. The file
 * name comes from the "videoFile" argument.
 */
public class VideoSlideFagement extends BaseFragment {
    VideoView videoView;
    String videoFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_slide, container, false);
        videoView = v.findViewById(R.id.videoView);
        videoFile = getArguments().getString("videoFile");
        videoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getParentActivity().onLongClick();
                return false;
            }
        });
        return v;
    }

    /**
     * Starts the video from its beginning; before the view exists there is nothing to play.
     */
    @Override
    public void onVisible() {
        if (videoView == null) return;
        Uri uri = Uri.parse(getParentActivity().getExternalFilesDir("") + "/" + videoFile);
        videoView.setVideoPath(uri.getPath());
        videoView.start();
    }
}
