// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): a plain view that takes the PDF file to
// show (named as its content description) but draws no pages: the framework's PdfRenderer does not run under
// Robolectric. A long press tells the listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

import java.io.File;

public class PDFView extends View {
    private final GestureDetector mGestureDetector;
    private OnLongPressListener mOnLongPressListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mOnLongPressListener.onLongPress();
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        mOnLongPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public class Configurator {
        private final File mFile;

        Configurator(File file) {
            mFile = file;
        }

        /** Accepted for the caller: no pages are laid out, so there is nothing to swipe. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public void load() {
            setContentDescription(mFile.getName());
        }
    }
}
