/*
 * Displays a PDF from the app's external files directory. onCreateView reads the file name from
 * the "pdfFile" argument, builds the path and logs it with whether the file exists. It then loads
 * the file into a PDFView with pages scrolling vertically. A long press on the viewer is forwarded
 * to the host activity.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

import java.io.File;

public class PDFSlideFragment extends BaseFragment {
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pdf_slide, container, false);
        ButterKnife.bind(this, v);

        String pdfFile = getArguments().getString("pdfFile");


        final File f = getParentActivity().getExternalFilesDir("");
        // The path is the directory's string, a slash and the file name, parsed as a Uri and read
        // back with getPath.
        final Uri destinationUri = Uri.parse(f + "/" + pdfFile);

        final File file = new File(destinationUri.getPath());
        Log.i("PDFSlideFragment", "destinationUri.getPath():" + destinationUri.getPath());
        Log.i("PDFSlideFragment", "file.exists():" + file.exists());
        // The exists() result is only logged, so the load is started whether or not the file is
        // present.
        pdfView.fromFile(new File(destinationUri.getPath()))
                .swipeHorizontal(false)

                .load();
        pdfView.setOnLongPressListener(new OnLongPressListener() {
            @Override
            public void onLongPress() {
                getParentActivity().onLongClick();
            }
        });
        return v;
    }

}
